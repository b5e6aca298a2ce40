package unnamed;

import android.view.ViewTreeObserver;

import com.gallaren.java.uikit.UIScrollView;

/**
 * Fires for a scroll anywhere in the view tree and forwards it to scrollViewDidScroll when a
 * delegate exists and this scroll view's own offset moved since the delegate was last told, so a
 * scroll elsewhere in the window, or one already reported, is not passed on.
 */
class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {

    final ScrollViewBase owner;

    ScrollChangeListener(ScrollViewBase owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollChanged() {

        if (owner.takeScrollChange() && owner.delegate() != null) {
            owner.delegate().scrollViewDidScroll((UIScrollView) owner);
        }
    }
}
