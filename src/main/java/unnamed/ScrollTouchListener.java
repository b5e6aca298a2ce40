/*
 * Turns raw touches on the scroll view into delegate callbacks for dragging, zooming and
 * deceleration, keeping the gesture state in flags on the owner that the stop listeners also
 * clear. A first finger starts a drag and a second finger starts a zoom. Move events announce
 * these, and the final lift reports the end of dragging and starts the scroller task.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.gallaren.java.uikit.UIScrollView;
import com.gallaren.java.uikit.UIView;
import com.gallaren.java.uikit.custom.views.CustomScrollView;

class ScrollTouchListener implements View.OnTouchListener {

    final ScrollViewBase owner;

    ScrollTouchListener(ScrollViewBase owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Masking drops the pointer index, so a second finger arrives as ACTION_POINTER_DOWN or
        // ACTION_POINTER_UP rather than as a plain down or up.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {

            case MotionEvent.ACTION_POINTER_DOWN:
                owner.zoom = true;
                break;
            case MotionEvent.ACTION_DOWN:
                owner.dragging = true;
                if (owner.isDecelerating() && owner.delegate() != null) {
                    owner.delegate().scrollViewWillBeginDecelerating((UIScrollView) owner);
                }
                break;
            case MotionEvent.ACTION_UP:
                owner.decelerating = true;

                // Only a move sets didDragScroll, and this listener never clears it, so a touch
                // that ends before its first move skips this callback. The decelerate argument is
                // always true here, because the flag was just set.
                if (owner.delegate() != null && owner.didDragScroll) {
                    owner.delegate().scrollViewDidEndDraggingWillDecelerate((UIScrollView) owner, owner.isDecelerating());
                }
                ((CustomScrollView) owner.wrappedScrollView).startScrollerTask();

                owner.zoom = false;
                owner.dragging = false;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                owner.zoom = false;
                owner.dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_MOVE:
                // This runs on each move while dragging, so will-begin-dragging repeats once per
                // move. A zoom is announced only when no drag is in progress.
                if (owner.dragging && owner.delegate() != null) {
                    owner.delegate().scrollViewWillBeginDragging((UIScrollView) owner);
                } else if (owner.zoom && owner.delegate() != null) {
                    // The delegate names the view that zooms; that view, not the scroll view, is
                    // the one about to zoom.
                    UIView zoomView = owner.delegate().viewForZoomingInScrollView((UIScrollView) owner);
                    owner.delegate().scrollViewWillBeginZoomingWithView((UIScrollView) owner, zoomView);
                }
                owner.decelerating = false;
                owner.didDragScroll = true;
                break;
            case MotionEvent.ACTION_SCROLL:
                owner.decelerating = true;
                break;
        }

        // Returning false leaves each event for the scroll view's own handling.
        return false;
    }
}
