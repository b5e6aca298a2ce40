/*
 * Handles the horizontal scroll view's stop signal by clearing the owner's decelerating flag and
 * then telling any delegate that deceleration has ended.
 */
package unnamed;

import com.gallaren.java.uikit.UIScrollView;
import com.gallaren.java.uikit.custom.listeners.OnScrollStoppedListener;
import com.gallaren.java.uikit.custom.views.CustomHorizontalScrollView;

class HorizontalScrollStopListener implements OnScrollStoppedListener {

    final ScrollViewBase owner;

    HorizontalScrollStopListener(ScrollViewBase owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStopped() {

        owner.decelerating = false;

        if (owner.delegate() != null) {
            owner.delegate().scrollViewDidEndDecelerating((UIScrollView) owner);
        }

        // A horizontal offset of zero, which is the left edge, is reported to the delegate as a
        // scroll to the top.
        if (((CustomHorizontalScrollView) owner.wrappedScrollView).getScrollX() == 0) {
            if (owner.delegate() != null) {
                owner.delegate().scrollViewDidScrollToTop((UIScrollView) owner);
            }
        }
    }
}
