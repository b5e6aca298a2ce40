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
    final boolean animated;
    final UIView fromView;
    final UIViewController fromController;
    final UIViewController toController;

    TranslateAnimationListener(NavigationStackController owner, boolean animated, UIView fromView, UIViewController fromController, UIViewController toController) {
        this.owner = owner;
        this.animated = animated;
        this.fromView = fromView;
        this.fromController = fromController;
        this.toController = toController;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // When animated, the old view is only hidden and stays in the hierarchy. Otherwise it is
        // removed and its controller gets viewDidUnload.
        if (animated){
            fromView.setHidden(true);
        } else {
            fromView.removeFromSuperview();

            fromController.viewDidUnload();
        }
        // The incoming controller gets viewDidAppear before viewDidLoad. A null target is skipped.
        if (toController != null){
            toController.viewDidAppear(true);
            toController.viewDidLoad();
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
