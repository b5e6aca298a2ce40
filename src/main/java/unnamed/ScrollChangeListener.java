package unnamed;

import android.view.ViewTreeObserver;

import com.gallaren.java.uikit.UIScrollView;

/**
 * Fires for a scroll anywhere in the view tree and forwards it to scrollViewDidScroll when a
 * delegate exists.
 */
class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {

    final ScrollViewBase owner;

    ScrollChangeListener(ScrollViewBase owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollChanged() {

        if (owner.delegate() != null) {
            owner.delegate().scrollViewDidScroll((UIScrollView) owner);
        }
    }
}
