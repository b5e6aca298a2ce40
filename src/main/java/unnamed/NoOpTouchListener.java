/*
 * Touch listener that keeps its scroll view owner but never reads it, so the view's own touch
 * handling runs unchanged.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener {

    final ScrollViewBase owner;

    NoOpTouchListener(ScrollViewBase owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Leaves every touch unconsumed.
        return false;
    }
}
