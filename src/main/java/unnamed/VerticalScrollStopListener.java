/*
 * Handles the vertical scroll view's stop signal by clearing the owner's decelerating flag. When a
 * delegate exists, it reports the end of deceleration and, if the y offset is zero, a scroll to
 * the top.
 */
package unnamed;

import com.gallaren.java.uikit.UIScrollView;
import com.gallaren.java.uikit.custom.listeners.OnScrollStoppedListener;
import com.gallaren.java.uikit.custom.views.CustomScrollView;

class VerticalScrollStopListener implements OnScrollStoppedListener {

    final ScrollViewBase owner;

    VerticalScrollStopListener(ScrollViewBase owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStopped() {

        owner.decelerating = false;

        if (owner.delegate() != null) {
            owner.delegate().scrollViewDidEndDecelerating((UIScrollView) owner);

            if (((CustomScrollView) owner.wrappedScrollView).getScrollY() == 0) {
                owner.delegate().scrollViewDidScrollToTop((UIScrollView) owner);
            }


            // With paging on, the delegate also gets will-end-dragging, with null for both the
            // velocity and the target offset.
            if (owner.pagingEnabled) {
                owner.delegate().scrollViewWillEndDraggingWithVelocityTargetContentOffset((UIScrollView) owner, null, null);
            }
        }
    }
}
