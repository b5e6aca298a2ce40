package unnamed;

import android.view.animation.Animation;

import com.gallaren.java.uikit.UIView;
import com.gallaren.java.uikit.UIViewController;

/**
 * Finishes a slide transition by running the lifecycle calls on both controllers when the outgoing
 * animation ends.
 */
class TranslateAnimationListener implements Animation.AnimationListener{
    final NavigationStackController owner;
    final boolean pushing;
    final UIView fromView;
    final UIViewController fromController;
    final UIViewController toController;
    /**
     * Whether the incoming controller's view was shown before (a pop brings it back); taken when
     * the slide starts, before the view is laid out again.
     */
    final boolean toShownBefore;

    TranslateAnimationListener(NavigationStackController owner, boolean pushing, UIView fromView, UIViewController fromController, UIViewController toController) {
        this.owner = owner;
        this.pushing = pushing;
        this.fromView = fromView;
        this.fromController = fromController;
        this.toController = toController;
        this.toShownBefore = toController != null && toController.laidOut;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // On a push, the old view is only hidden and stays in the hierarchy. On a pop it is
        // removed and its controller gets viewDidUnload.
        if (pushing){
            fromView.setHidden(true);
        } else {
            fromView.removeFromSuperview();

            fromController.viewDidUnload();
        }
        fromController.viewDidDisappear(true);
        // A view shown for the first time got viewDidLoad and viewDidAppear on its first layout
        // (ViewLayoutListener); a view shown before (brought back by a pop) gets viewDidAppear
        // here. A null target is skipped.
        if (toController != null && toShownBefore){
            toController.viewDidAppear(true);
        }
        owner.didShowViewController(toController, true);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
