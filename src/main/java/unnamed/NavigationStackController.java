package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSMutableArray;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.uikit.UIGestureRecognizer;
import com.gallaren.java.uikit.UINavigationBar;
import com.gallaren.java.uikit.UINavigationController;
import com.gallaren.java.uikit.UINavigationItem;
import com.gallaren.java.uikit.UIScreen;
import com.gallaren.java.uikit.UIToolbar;
import com.gallaren.java.uikit.UIView;
import com.gallaren.java.uikit.UIViewController;
import com.gallaren.java.uikit.protocols.UINavigationBarDelegate;
import com.gallaren.java.uikit.protocols.UINavigationControllerDelegate;
import com.gallaren.mapping.utils.GenericMainContext;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Hosts a stack of child controllers and shows the top one by setting its view as the activity's
 * content view.
 */
public class NavigationStackController extends UIViewController {

    private UIViewController topViewController;
    private UINavigationBar navigationBar;
    protected NSArray<UIViewController> viewControllers;
    protected UINavigationControllerDelegate delegate;
	private boolean navigationBarHidden;
	public boolean toolbarHidden;
	public UIViewController visibleViewController;
	private UIGestureRecognizer interactivePopGestureRecognizer = null;
	/**
	 * Set while popViewControllerAnimated reshows the controller under the top.
	 */
	private boolean popping;
	/**
	 * initWithRootViewController and setViewControllers push onto this stack, and
	 * popViewControllerAnimated pops from it. It never pops below one entry.
	 */
	private Stack<UIViewController> viewControllersStack = new Stack<UIViewController>();
	
	/**
	 * toolbar
	 */
	public UIToolbar toolbar;
	
	public NavigationStackController(){
		super(GenericMainContext.sharedContext);
		
	}

	public NavigationStackController(Activity activity){
		super(activity);
	}

	public NavigationStackController(Activity activity, int layoutId){
		super(activity, layoutId);
	}


    public UINavigationControllerDelegate delegate(){
		return delegate;
	}
	
	public UINavigationControllerDelegate getDelegate(){
		return delegate;
	}
	
	public UINavigationBar getNavigationBar(){
		return navigationBar();
	}	
	
	public UIToolbar getToolbar(){
		return toolbar;
	}
	
	public boolean getToolbarHidden(){
		return toolbarHidden;
	}
	
	/**
	 * The controller on top of the stack.
	 */
	@Override
	public UIViewController getTopViewController(){
		return topViewController;
	}
	
	public UIViewController getVisibleViewController(){
		return visibleViewController;
	}	
	
	public Object initWithNavigationBarClassToolbarClass(Class<?> navigationBarClass, Class<?> toolbarClass){
		setNavigationBarHidden(false);
		return this;
	}

    public Object initWithNavigationBarClassToolbarClass(Class navigationBarClass,Class<?> toolbarClass,Class<?> clazz){
        setNavigationBarHidden(false);
        // clazz is the subclass to carry this controller over to.
        return BridgeHelper.invoke(this, UINavigationController.class, clazz, new NSString("setNavigationBarHidden"), Boolean.valueOf(isNavigationBarHidden()));
    }
	

	/**
	 * A null root returns this unchanged. Otherwise this controller takes over the root's view,
	 * makes the root the top and pushes it onto the stack.
	 */
	public Object initWithRootViewController(UIViewController rootViewController) {

		if (rootViewController == null)
			return this;
		view = rootViewController.view();
		topViewController = rootViewController;
		visibleViewController = rootViewController;
		topViewController.setNavigationController((UINavigationController)this);
		viewControllersStack.push(rootViewController);
		// viewControllers follows the stack, bottom first.
		syncViewControllers();
		setNavigationBarHidden(false);
		syncNavigationBar();

		return this;
	}

    public UIGestureRecognizer interactivePopGestureRecognizer(){
       return interactivePopGestureRecognizer;
    }
	
	public boolean isNavigationBarHidden(){
		return navigationBarHidden;
	}
	
	public boolean isToolbarHidden(){
		return toolbarHidden;
	}
	
	/**
	 * The bar is created lazily with the shared context on first access, so getNavigationBar never
	 * returns null.
	 */
	public UINavigationBar navigationBar(){
		if(navigationBar == null){
			navigationBar = new UINavigationBar(GenericMainContext.sharedContext);
			// The bar's back button asks this delegate, which pops a controller; the pop then
			// sets the bar's items.
			navigationBar.setDelegate(new UINavigationBarDelegate() {
				@Override
				public void navigationBarDidPushItem(UINavigationBar navigationBar, UINavigationItem item) {
				}

				@Override
				public boolean navigationBarShouldPopItem(UINavigationBar navigationBar, UINavigationItem item) {
					onBackPressed();
					return false;
				}
			});
		}
		return navigationBar;
	}
	
	/**
	 * Back goes one controller back, when there is one under the top. The navigation bar's back
	 * button calls it.
	 */
	public void onBackPressed(){
		if (viewControllersStack.size() > 1) {
			popViewControllerAnimated(true);
		}
	}
	
	/**
	 * Pops every controller above the root and shows the root; returns those popped, bottom
	 * first (empty when the root is on top).
	 */
	public NSArray<UIViewController> popToRootViewControllerAnimated(boolean animated){
		if (viewControllersStack.isEmpty()) {
			return new NSArray<UIViewController>();
		}
		return popToViewControllerAnimated(viewControllersStack.firstElement(), animated);
	}
	
	/**
	 * Pops the controllers above viewController and shows it; returns those popped, bottom first,
	 * or null when viewController is not in the stack.
	 */
	public NSArray<UIViewController> popToViewControllerAnimated(UIViewController viewController, boolean animated){
		int index = viewControllersStack.indexOf(viewController);
		if (index < 0) {
			return null;
		}
		NSMutableArray<UIViewController> popped = new NSMutableArray<UIViewController>();
		while (viewControllersStack.size() > index + 2) {
			UIViewController removed = viewControllersStack.remove(index + 1);
			removed.setNavigationController(null);
			popped.addObject(removed);
		}
		if (viewControllersStack.size() == index + 2) {
			popped.addObject(popViewControllerAnimated(animated));
		}
		return popped;
	}
	
	public UIViewController popViewControllerAnimated(boolean animated){
		// This throws rather than pop the last entry. On an empty stack, Stack.pop throws
		// EmptyStackException.
		if(viewControllersStack.size() == 1)
			throw new RuntimeException("Can't pop root view controller");
		UIViewController popedViewController = viewControllersStack.pop();
		popedViewController.setNavigationController(null);

		// The new top is popped here and then pushed back by pushViewControllerAnimated, which
		// runs initWithRootViewController again to reshow its view. The slide runs the other way
		// and the popped view leaves the hierarchy.
		popping = true;
		try {
			pushViewControllerAnimated(viewControllersStack.pop(), animated);
		} finally {
			popping = false;
		}
		return popedViewController;
	}

	/**
	 * Replaces the current view with the given controller's view,
	 * using a translation transition when animated.
	 */
	public void pushViewControllerAnimated(UIViewController viewController, boolean animated){
		if (delegate != null) {
			delegate.navigationControllerWillShowViewControllerAnimated((UINavigationController) this, viewController, animated);
		}
		// Whether the incoming view was shown before, taken before it is laid out again.
		boolean shownBefore = viewController.laidOut;
		boolean slid = false;
		// The outgoing controller (on a pop, the popped one) hears its disappearance, and an
		// incoming view shown before its appearance, as with present and dismiss.
		UIViewController outgoing = topViewController;
		if (outgoing != null) {
			outgoing.viewWillDisappear(animated);
		}
		if (shownBefore) {
			viewController.viewWillAppear(animated);
		}
		// With no current top, only the new controller is installed. Otherwise the outgoing
		// controller is detached before its view is replaced.
		if (topViewController != null){
			UIView visibleView = topViewController.view;
			
			topViewController.setNavigationController(null);
			if (animated && visibleView != null){
				// The push slide comes in from the right; a pop's from the left.
				translateBetweenUIViewControllers(viewController, !popping);
				slid = true;
			}
		}
		// This call sets view to the new controller's view, so it must run before setContentView.
		// getActivity must not return null.
		initWithRootViewController(viewController);
		Activity parentActivity = this.getActivity();
		View content = view.getWrappedView();
		if (content.getParent() instanceof ViewGroup) {
			((ViewGroup) content.getParent()).removeView(content);
		}
		parentActivity.setContentView(content);
		// Without a slide the incoming controller is shown at once. A view shown for the first
		// time hears its appearance on its first layout (ViewLayoutListener); one shown before
		// hears it here.
		if (!slid){
			if (outgoing != null) {
				outgoing.viewDidDisappear(animated);
			}
			if (shownBefore) {
				viewController.viewDidAppear(animated);
			}
			didShowViewController(viewController, animated);
		}
	}

	/**
	 * Tells the delegate the controller is shown; the slide's end calls it when there is one.
	 */
	void didShowViewController(UIViewController viewController, boolean animated){
		if (delegate != null && viewController != null) {
			delegate.navigationControllerDidShowViewControllerAnimated((UINavigationController) this, viewController, animated);
		}
	}

	private void syncViewControllers(){
		viewControllers = new NSArray<UIViewController>(new ArrayList<UIViewController>(viewControllersStack));
	}

	/**
	 * The navigation bar shows the stack's items: the top one, and a back button to the one
	 * under it. The bar is made on the first push when the Activity has an ActionBar to hold it.
	 */
	private void syncNavigationBar(){
		if (navigationBar == null && (navigationBarHidden || GenericMainContext.sharedContext == null
				|| GenericMainContext.sharedContext.getActionBar() == null)) {
			return;
		}
		NSMutableArray<Object> items = new NSMutableArray<Object>();
		for (UIViewController controller : viewControllersStack) {
			items.addObject(controller.navigationItem());
		}
		UINavigationBar bar = navigationBar();
		bar.setItems(items);
		setNavigationBarHidden(navigationBarHidden);
	}

	/**
	 * Translation transition
	 */
	private void translateBetweenUIViewControllers(UIViewController viewControllerToDisplay, boolean pushing){
		
		// Requires a non-null topViewController, which the caller checks.
		UIView visibleView = topViewController.view();
		UIViewController visibleViewController = topViewController;
		UIView viewToDisplay = viewControllerToDisplay.view();

		viewToDisplay.setHidden(false);
		
		// With a width of 1080, the outgoing view slides from 0 to -1080 while the incoming one
		// slides from 1080 to 0. The other branch mirrors both directions.
		// UIScreen measures in points and the animation moves pixels, so the width is scaled.
		float width = UIScreen.mainScreen().applicationFrame.size().width() * UIScreen.mainScreen().scale();
		TranslateAnimation translateAnimationOut = null;
		TranslateAnimation translateAnimationIn = null;
		if (pushing){
			translateAnimationOut = new TranslateAnimation(0, -width, 0, 0);
			translateAnimationIn = new TranslateAnimation(width, 0, 0, 0);
		} else {
			translateAnimationOut = new TranslateAnimation(0, width, 0, 0);
			translateAnimationIn = new TranslateAnimation(-width, 0, 0, 0);			
		}
		
		// Both animations must keep the same duration, because only one of them reports
		// completion.
		translateAnimationOut.setDuration(400);
		translateAnimationIn.setDuration(400);
		
		visibleView.getWrappedView().startAnimation(translateAnimationOut);
		viewToDisplay.getWrappedView().startAnimation(translateAnimationIn);
		
		translateAnimationOut.startNow();
		translateAnimationIn.startNow();
		
		// Only the outgoing animation carries the listener, so its end stands for the end of the
		// whole transition.
		translateAnimationOut.setAnimationListener(new TranslateAnimationListener(this, pushing, visibleView, visibleViewController, viewControllerToDisplay ));
	}	
	
	public void setDelegate(UINavigationControllerDelegate delegate){
		this.delegate = delegate;
	}

    public void setInteractivePopGestureRecognizer(UIGestureRecognizer recognizer){
        interactivePopGestureRecognizer = recognizer;
    }
	
	/**
	 * A bar already made is hidden or shown with its ActionBar.
	 */
	public void setNavigationBarHidden(boolean navigationBarHidden){
		this.navigationBarHidden = navigationBarHidden;
		if (navigationBar != null && navigationBar.getWrappedActionBar() != null) {
			if (navigationBarHidden) {
				navigationBar.getWrappedActionBar().hide();
			} else {
				navigationBar.getWrappedActionBar().show();
			}
		}
	}
	
	public void setNavigationBarHiddenAnimated(boolean navigationBarHidden, boolean animated){
		setNavigationBarHidden(navigationBarHidden);
	}	
	
	public void setToolbarHidden(boolean toolBarHidden){
		this.toolbarHidden = toolBarHidden;
	}
	
	public void setToolbarHiddenAnimated(boolean toolbarHidden, boolean animated){
	}
	
	/**
	 * The stack becomes these controllers, bottom first, in place of the old ones; the last is
	 * the top, shown at the next push or pop. A null array throws.
	 */
	public void setViewControllers(NSArray<UIViewController> viewControllers){
		if(viewControllers != this.viewControllers) {
            for (UIViewController controller: viewControllersStack) {
                controller.setNavigationController(null);
            }
            viewControllersStack.clear();
            for (UIViewController controller: viewControllers.getWrappedList()) {
                controller.setNavigationController((UINavigationController)this);
                viewControllersStack.push(controller);
            }
            topViewController = viewControllersStack.isEmpty() ? null : viewControllersStack.peek();
            visibleViewController = topViewController;
            syncViewControllers();
            syncNavigationBar();
        }
	}
	
	public void setViewControllersAnimated(NSArray<UIViewController> viewControllers, boolean animated){
		setViewControllers(viewControllers);
	}	
	
	public UIToolbar toolbar(){
		return toolbar;
	}
	
	public UIViewController topController(){
		return topViewController;
	}
	
	public UIViewController topViewController(){
		return topViewController;
	}
	
	public NSArray<UIViewController> viewControllers(){
		return viewControllers;
	}
	
	public UIViewController visibleViewController(){
		return visibleViewController;
	}

}
