/*
 * On the first global layout of the controller's view, marks the controller as laid out and runs
 * its load, appear and layout callbacks in that order. It then unregisters itself so they run only
 * once.
 */
package unnamed;

import android.os.Build;
import android.view.ViewTreeObserver;

class ViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ViewController controller;

    ViewLayoutListener(ViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onGlobalLayout() {
        controller.laidOut = true;
        controller.viewDidLoad();
        controller.viewWillAppear(true);
        controller.viewWillLayoutSubviews();
        controller.viewDidLayoutSubviews();
        controller.viewDidAppear(true);
        // Before API level 16, only the older removal method exists.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            controller.view.getWrappedView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            controller.view.getWrappedView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
