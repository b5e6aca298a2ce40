package unnamed;

import android.app.Activity;
import android.view.animation.TranslateAnimation;

import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSMutableArray;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.uikit.UIGestureRecognizer;
import com.gallaren.java.uikit.UINavigationBar;
import com.gallaren.java.uikit.UINavigationController;
import com.gallaren.java.uikit.UIScreen;
import com.gallaren.java.uikit.UIToolbar;
import com.gallaren.java.uikit.UIView;
import com.gallaren.java.uikit.UIViewController;
import com.gallaren.java.uikit.protocols.UINavigationControllerDelegate;
import com.gallaren.mapping.utils.GenericMainContext;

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
	
	@Override
	public UIViewController getTopViewController(){
		// A non-empty viewControllers array wins: its first element, index 0, overwrites the
		// field. The stored field is returned only when the array is null or empty.
		if (viewControllers != null && viewControllers.count() > 0){
			topViewController = viewControllers.objectAtIndex(0);
		}
		return topViewController;
	}
	
	public UIViewController getVisibleViewController(){
		return visibleViewController;
	}	
	
	public Object initWithNavigationBarClassToolbarClass(Class<?> navigationBarClass, Class<?> toolbarClass){
		setNavigationBarHidden(false);
		return this;
	}

    public Object initWithNavigationBarClassToolbarClass(Class navigationBarClass,Class<?> toolbarClass,Class<?> r){
        setNavigationBarHidden(false);
        return BridgeHelper.invoke(this, UINavigationController.class, navigationBarClass, new NSString("setNavigationBarHidden"), Boolean.valueOf(isNavigationBarHidden()));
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
		topViewController.setNavigationController((UINavigationController)this);
		viewControllersStack.push(rootViewController);
		// Only the first call creates the array. Later roots go onto the stack but leave
		// viewControllers as it was.
		if(viewControllers == null)
		{
			NSMutableArray<UIViewController> array = new NSMutableArray<UIViewController>();
			array.addObject(rootViewController);
			this.setViewControllers(array);
		}
		setNavigationBarHidden(false);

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
		}
		return navigationBar;
	}
	
	public void onBackPressed(){
		navigationController.viewControllers().count();
	}
	
	public NSArray<UIViewController> popToRootViewControllerAnimated(boolean animated){
		return viewControllers;
	}
	
	public NSArray<UIViewController> popToViewControllerAnimated(UIViewController viewController, boolean animated){
		return null;
	}
	
	public UIViewController popViewControllerAnimated(boolean animated){
		// This throws rather than pop the last entry. On an empty stack, Stack.pop throws
		// EmptyStackException.
		if(viewControllersStack.size() == 1)
			throw new RuntimeException("Can't pop root view controller");
		UIViewController popedViewController = viewControllersStack.pop();
		popedViewController.setNavigationController(null);

		// The new top is popped here and then pushed back by pushViewControllerAnimated, which
		// runs initWithRootViewController again to reshow its view.
		pushViewControllerAnimated(viewControllersStack.pop(),true);
		return popedViewController;
	}

	/**
	 * Replaces the current view with the given controller's view,
	 * using a translation transition when animated.
	 */
	public void pushViewControllerAnimated(UIViewController viewController, boolean animated){
		// With no current top, only the new controller is installed. Otherwise the outgoing
		// controller is detached before its view is replaced.
		if (topViewController != null){
			UIView visibleView = topViewController.view;
			
			topViewController.setNavigationController(null);
			if (animated && visibleView != null){
				translateBetweenUIViewControllers(viewController, animated);
			} else {
				// On this path visibleViewController must be non-null.
				visibleViewController.viewDidAppear(true);
			}
		}
		// This call sets view to the new controller's view, so it must run before setContentView.
		// getActivity must not return null.
		initWithRootViewController(viewController);
		Activity parentActivity = this.getActivity();
		parentActivity.setContentView(view.getWrappedView());
	}

	/**
	 * Translation transition
	 */
	private void translateBetweenUIViewControllers(UIViewController viewControllerToDisplay, boolean animated){
		
		// Requires a non-null topViewController, which the caller checks.
		UIView visibleView = topViewController.view();
		UIViewController visibleViewController = topViewController;
		UIView viewToDisplay = viewControllerToDisplay.view();

		viewToDisplay.setHidden(false);
		
		// With a width of 1080, the outgoing view slides from 0 to -1080 while the incoming one
		// slides from 1080 to 0. The other branch mirrors both directions.
		float width = UIScreen.mainScreen().applicationFrame.size().width();
		TranslateAnimation translateAnimationOut = null;
		TranslateAnimation translateAnimationIn = null;
		if (animated){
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
		translateAnimationOut.setAnimationListener(new TranslateAnimationListener(this, animated, visibleView, visibleViewController, viewControllerToDisplay ));
	}	
	
	public void setDelegate(UINavigationControllerDelegate delegate){
		this.delegate = delegate;
	}

    public void setInteractivePopGestureRecognizer(UIGestureRecognizer ir){
        interactivePopGestureRecognizer = ir;
    }
	
	public void setNavigationBarHidden(boolean navigationBarHidden){
		this.navigationBarHidden = navigationBarHidden;
	}
	
	public void setNavigationBarHiddenAnimated(boolean navigationBarHidden, boolean animated){
		setNavigationBarHidden(navigationBarHidden);
	}	
	
	public void setToolbarHidden(boolean toolBarHidden){
		this.toolbarHidden = toolBarHidden;
	}
	
	public void setToolbarHiddenAnimated(boolean toolbarHidden, boolean animated){
	}
	
	public void setViewControllers(NSArray<UIViewController> viewControllers){
		// The check compares references. Passing the current array again skips the pushes. A new
		// array pushes all its controllers without clearing the stack, and a new null array
		// throws.
		if(viewControllers != this.viewControllers) {
            for (UIViewController controller: viewControllers.getWrappedList()) {
                controller.setNavigationController((UINavigationController)this);
                viewControllersStack.push(controller);
            }
        }
		this.viewControllers = viewControllers;
	}
	
	public void setViewControllersAnimated(NSArray<UIViewController> viewControllers, boolean animated){
		setViewControllers(viewControllers);
	}	
	
	public UIToolbar toolbar(){
		return toolbar;
	}
	
	public UIViewController topController(){
		if (viewControllers != null && viewControllers.count() > 0){
			topViewController = viewControllers.objectAtIndex(0);
		}
		return topViewController;
	}
	
	public UIViewController topViewController(){
		if (viewControllers != null && viewControllers.count() > 0){
			topViewController = viewControllers.objectAtIndex(0);
		}
		return topViewController;		
	}
	
	public NSArray<UIViewController> viewControllers(){
		return viewControllers;
	}
	
	public UIViewController visibleViewController(){
		return visibleViewController;
	}

}
