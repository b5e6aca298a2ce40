package com.gallaren.java.uikit;

import android.app.Activity;

import com.gallaren.java.coregraphics.CGSize;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSBundle;
import com.gallaren.java.foundations.NSCoder;
import com.gallaren.java.foundations.NSSet;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.SEL;
import com.gallaren.java.foundations.protocols.NSCoding;
import com.gallaren.java.uikit.constants.UIGeometry;
import com.gallaren.java.uikit.protocols.UILayoutSupport;
import com.gallaren.java.uikit.protocols.UIViewControllerRestoration;
import com.gallaren.java.uikit.protocols.UIViewControllerTransitioningDelegate;

import java.util.List;

import unnamed.ViewController;

/**
 * Every override below calls the ViewController method of the same name with its arguments
 * unchanged and returns its result. All behaviour therefore lives in ViewController, and this
 * class keeps no fields of its own. Code added to an override should keep the super call so the
 * base class still runs.
 */
public class UIViewController extends ViewController{
	public interface CompletionHanderBlock {
		/**
		 * Fields declared in an interface are implicitly public static final. So state is one
		 * constant, always false, shared by every implementation, and no implementer can set it
		 * per call.
		 */
		boolean state = false;

		/**
		 * This is the only abstract method, so the interface can be written as a lambda, for
		 * example finished -> true.
		 */
		boolean completionBlock(boolean finished);

	}

	public UIViewController() {
		super();
	}

	public UIViewController(Activity activity) {
		super(activity);
	}

	/**
	 * Here nibName is an int and is passed through as is. The NSString nib name taken by
	 * initWithNibNameBundle is a separate path.
	 */
	public UIViewController(Activity activity, int nibName) {
		super(activity, nibName);
	}

	/**
	 * Static methods cannot be overridden. This one only forwards to ViewController's version, and
	 * a subclass that declares the same static method hides it rather than replacing it.
	 */
	public static void attemptRotationToDeviceOrientation() {
		ViewController.attemptRotationToDeviceOrientation();
	}

	/**
	 * Prepares interstitial ads for presentation.
	 */
	public static void prepareInterstitialAds() {
		// This is the same static forwarding as above. Calling it on ViewController directly does
		// exactly the same thing.
		ViewController.prepareInterstitialAds();
	}

	/**
	 * Adds the specified view controller as a child of the current view controller.
	 * 
	 * @param childController
	 */
	@Override
	public void addChildViewController(UIViewController childController) {
		// The parameter is typed UIViewController, matching ViewController's declaration, so only
		// this class or its subclasses can be added as children.
		super.addChildViewController(childController);
	}

	/**
	 * Tells the view controller that the app has finished restoring application state.
	 */
	@Override
	public void applicationFinishedRestoringState() {
		super.applicationFinishedRestoringState();
	}

	/**
	 * Indicates whether the view controller should try to automatically set its scroll view insets.
	 * @return
	 */
	@Override
	public boolean automaticallyAdjustsScrollViewInsets() {
		return super.automaticallyAdjustsScrollViewInsets();
	}

	/**
	 *  Returns a Boolean value indicating whether an appearance change message is automatically sent to contained child view controllers.
	 * @return
	 */
	@Override
	public boolean automaticallyForwardAppearanceAndRotationMethodsToChildViewControllers() {
		return super.automaticallyForwardAppearanceAndRotationMethodsToChildViewControllers();
	}

	/**
	 * Tells a child view controller that its appearance is about to change.
	 * @param animated
	 * @param isAppearing
	 */
	@Override
	public void beginAppearanceTransitionAnimated(boolean animated, boolean isAppearing) {
		super.beginAppearanceTransitionAnimated(animated, isAppearing);
	}

	/**
	 *  The view controller layout guide representing the bottom of the visible view controller area.
	 * @return
	 */
	@Override
	public UILayoutSupport bottomLayoutGuide() {
		return super.bottomLayoutGuide();
	}

	/**
	 * Returns a Boolean value indicating whether the view controller can currently present banner ads.
	 * @return
	 */
	@Override
	public boolean canDisplayBannerAds() {
		return super.canDisplayBannerAds();
	}

	/**
	 * Asks the view controller whether a segue should be triggered from a storyboard unwind action.
	 * @param action
	 * @param fromViewController
	 * @param sender
	 * @return
	 */
	@Override
	public boolean canPerformUnwindSegueActionFromViewControllerWithSender(SEL action, UIViewController fromViewController, Object sender) {
		return super.canPerformUnwindSegueActionFromViewControllerWithSender(action, fromViewController, sender);
	}

	/**
	 * Returns the child view controller for determining whether the status bar is hidden.
	 * @return
	 */
	@Override
	public UIViewController childViewControllerForStatusBarHidden() {
		return super.childViewControllerForStatusBarHidden();
	}

	/**
	 * Returns the child view controller for determining the status bar style.
	 * @return
	 */
	@Override
	public UIViewController childViewControllerForStatusBarStyle() {
		return super.childViewControllerForStatusBarStyle();
	}

	/**
	 *  The view controller’s immediate children. 
	 * @return
	 */
	@Override
	public NSArray<UIViewController> childViewControllers() {
		return super.childViewControllers();
	}

	/**
	 * The content size of the view contained by the view controller when the controller is configured to be embedded in a popover.
	 * @return
	 */
	@Override
	public CGSize contentSizeForViewInPopover() {
		return super.contentSizeForViewInPopover();
	}

	/**
	 * Tells the receiver to restore any state it encoded in an earlier state restoration archive.
	 * @param coder
	 */
	@Override
	public void decodeRestorableStateWithCoder(NSCoder coder) {
		super.decodeRestorableStateWithCoder(coder);
	}

	/**
	 * Indicates whether this view controller's view is covered when it or one of its descendants presents a view controller.
	 * @return
	 */
	@Override
	public boolean definesPresentationContext() {
		return super.definesPresentationContext();
	}

	/**
	 * Called after the first half of a rotation animation has completed.
	 * @param oldOrientation
	 */
	@Override
	public void didAnimateFirstHalfOfRotationToInterfaceOrientation(UIApplication.UIInterfaceOrientation oldOrientation) {
		super.didAnimateFirstHalfOfRotationToInterfaceOrientation(oldOrientation);
	}

	/**
	 * Notifies this view controller that the move to a parent view controller has completed.
	 * @param parent
	 */
	@Override
	public void didMoveToParentViewController(UIViewController parent) {
		super.didMoveToParentViewController(parent);
	}

	/**
	 * Tells the view controller that a memory warning has occurred.
	 */
	@Override
	public void didReceiveMemoryWarning() {
		super.didReceiveMemoryWarning();
	}

	/**
	 * Informs the view controller that the rotation from the specified interface orientation has finished.
	 * @param fromInterfaceOrientation
	 */
	@Override
	public void didRotateFromInterfaceOrientation(
			UIApplication.UIInterfaceOrientation fromInterfaceOrientation) {
		super.didRotateFromInterfaceOrientation(fromInterfaceOrientation);
	}

	/**
	 * Returns a Boolean value indicating whether the current input view is dismissed automatically when changing controls.
	 * @return
	 */
	@Override
	public boolean disablesAutomaticKeyboardDismissal() {
		return super.disablesAutomaticKeyboardDismissal();
	}

	/**
	 * Dismisses the view that was presented modally by the view controller.
	 * @param animated
	 */
	@Override
	public void dismissModalViewControllerAnimated(boolean animated) {
		super.dismissModalViewControllerAnimated(animated);
	}

	/**
	 * Dismisses the view controller that was presented modally by the view controller.
	 * @param animated
	 * @param completion
	 */
	@Override
	public void dismissViewControllerAnimatedCompletion(boolean animated, CompletionHanderBlock completion) {
		// The completion is handed to ViewController exactly as given. Whether it may be null, and
		// when it runs, are decided there.
		super.dismissViewControllerAnimatedCompletion(animated, completion);
	}

	/**
	 * Returns the set of screen edges that should be extended by the view to allow content to respect the translucency settings of the bars at the top and bottom of the screen.
	 * @return
	 */
	@Override
	public UIGeometry.UIRectEdge edgesForExtendedLayout() {
		return super.edgesForExtendedLayout();
	}

	/**
	 * Returns a bar button item that toggles its title between Edit and Done. 
	 * @return
	 */
	@Override
	public UIBarButtonItem editButtonItem() {
		return super.editButtonItem();
	}

	/**
	 * Both saving and restoring state go through ViewController. A subclass that encodes extra
	 * values should call super here and in decodeRestorableStateWithCoder, so the base values are
	 * written and read the same way.
	 */
	@Override
	public void encodeRestorableStateWithCoder(NSCoder coder) {
		super.encodeRestorableStateWithCoder(coder);
	}

	@Override
	public void encodeWithCoder(NSCoder aCoder) {
		super.encodeWithCoder(aCoder);
	}

	/**
	 * Tells the receiving view controller that a view appearance event has completed.
	 */
	@Override
	public void endAppearanceTransition() {
		super.endAppearanceTransition();
	}

	/**
	 * Returns a Boolean value indicating whether the extended layout includes opaque bars.
	 * @return
	 */
	@Override
	public boolean extendedLayoutIncludesOpaqueBars() {
		return super.extendedLayoutIncludesOpaqueBars();
	}

	/**
	 * This stays protected because an override cannot narrow visibility. Only subclasses and
	 * classes in this package can reach the Activity through it.
	 */
	@Override
	protected Activity getActivity() {
		return super.getActivity();
	}

	/**
	 * Returns whether the view controller is configured to try and automatically set its scroll view insets.
	 * @return
	 */
	@Override
	public boolean getAutomaticallyAdjustsScrollViewInsets() {
		// The get-prefixed accessors and their bare-named counterparts, such as
		// automaticallyAdjustsScrollViewInsets, forward to different super methods. This class
		// does not link them, and whether overriding one changes what the other returns is decided
		// in ViewController.
		return super.getAutomaticallyAdjustsScrollViewInsets();
	}

	@Override
	public UILayoutSupport getBottomLayoutGuide() {
		return super.getBottomLayoutGuide();
	}

	@Override
	public boolean getDefinesPresentationContext() {
		return super.getDefinesPresentationContext();
	}

	@Override
	public UIGeometry.UIRectEdge getEdgesForExtendedLayout() {
		return super.getEdgesForExtendedLayout();
	}

	@Override
	public boolean getExtendedLayoutIncludesOpaqueBars() {
		return super.getExtendedLayoutIncludesOpaqueBars();
	}
	/**
	 * Determines how the view controller should request interstitial ads.
	 * @return
	 */
	@Override
	public ADInterstitialPresentationPolicy getInterstitialPresentationPolicy() {
		return super.getInterstitialPresentationPolicy();
	}

	@Override
	public boolean getIsViewLoaded() {
		// getIsViewLoaded and isViewLoaded are two separate forwards with no tie between them
		// here.
		return super.getIsViewLoaded();
	}

	@Override
	public int getLayoutId() {
		return super.getLayoutId();
	}

	/**
	 * This is protected, like getActivity, so callers outside subclasses and this package cannot
	 * use it.
	 */
	@Override
	protected String getLayoutName() {
		return super.getLayoutName();
	}

	@Override
	public boolean getModalPresentationCapturesStatusBarAppearance() {
		return super.getModalPresentationCapturesStatusBarAppearance();
	}
	@Override
	public UIModalPresentationStyle getModalPresentationStyle() {
		return super.getModalPresentationStyle();
	}
	@Override
	public UIModalTransitionStyle getModalTransitionStyle() {
		return super.getModalTransitionStyle();
	}
	@Override
	public UINavigationController getNavigationController() {
		return super.getNavigationController();
	}

	@Override
	public UINavigationItem getNavigationItem() {
		return super.getNavigationItem();
	}
	@Override
	public NSBundle getNibBundle() {
		return super.getNibBundle();
	}
	@Override
	public NSString getNibName() {
		return super.getNibName();
	}
	@Override
	public CGSize getPreferredContentSize() {
		return super.getPreferredContentSize();
	}
	@Override
	public UIViewControllerRestoration getRestorationClass() {
		return super.getRestorationClass();
	}
	@Override
	public NSString getRestorationIdentifier() {
		return super.getRestorationIdentifier();
	}
	@Override
	public UISearchDisplayController getSearchDisplayController() {
		return super.getSearchDisplayController();
	}
	@Override
	public UIStoryboard getStoryboard() {
		return super.getStoryboard();
	}
	@Override
	public UITabBarController getTabBarController() {
		return super.getTabBarController();
	}
	@Override
	public NSString getTitle() {
		return super.getTitle();
	}

	@Override
	public UILayoutSupport getTopLayoutGuide() {
		return super.getTopLayoutGuide();
	}

	@Override
	public UIViewController getTopViewController() {
		return super.getTopViewController();
	}
	@Override
	public UIViewControllerTransitioningDelegate getTransitioningDelegate() {
		return super.getTransitioningDelegate();
	}

	@Override
	public UIView getView() {
		return super.getView();
	}

	@Override
	public boolean getWantsFullScreenLayout() {
		return super.getWantsFullScreenLayout();
	}

	/**
	 * Whether the bottom bar is hidden when the view controller is pushed on to a navigation controller.
	 * @return
	 */
	@Override
	public boolean hidesBottomBarWhenPushed() {
		return super.hidesBottomBarWhenPushed();
	}

	/**
	 * Initializes the view controller.
	 */
	@Override
	public Object init() {
		// The result is typed Object, so callers must cast it. The type does not promise that it
		// is this instance.
		return super.init();
	}

	@Override
	public Object initWitchGL() {
		return super.initWitchGL();
	}

	@Override
	public NSCoding initWithCoder(NSCoder aDecoder) {
		// This returns NSCoding rather than a view controller type, following ViewController's
		// declaration, so callers cast before using it as a controller.
		return super.initWithCoder(aDecoder);
	}

	/**
	 * Initializes the view controller with the given nib name and bundle.
	 */
	@Override
	public Object initWithNibNameBundle(NSString nibName, NSBundle nibBundle) {
		return super.initWithNibNameBundle(nibName, nibBundle);
	}

	@Override
	public UIApplication.UIInterfaceOrientation interfaceOrientation() {
		return super.interfaceOrientation();
	}

	@Override
	public ADInterstitialPresentationPolicy interstitialPresentationPolicy() {
		return super.interstitialPresentationPolicy();
	}

	/**
	 * Returns a Boolean value that indicates whether the view controller is in the process of being dismissed.
	 * @return
	 */
	@Override
	public boolean isBeingDismissed() {
		return super.isBeingDismissed();
	}

	/**
	 *  Returns a Boolean value that indicates whether the view controller is in the process of being presented.
	 * @return
	 */
	@Override
	public boolean isBeingPresented() {
		return super.isBeingPresented();
	}

	@Override
	public boolean isCanDisplayBannerAds() {
		return super.isCanDisplayBannerAds();
	}

	/**
	 *  Returns a Boolean value indicating whether the view controller's view is currently displaying a banner ad.
	 * @return
	 */
	@Override
	public boolean isDisplayingBannerAd() {
		return super.isDisplayingBannerAd();
	}

	/**
	 * A Boolean value that indicates whether the view controller is in editing mode.
	 * @return
	 */
	@Override
	public boolean isEditing() {
		return super.isEditing();
	}

	@Override
	public boolean isFirstResponder() {
		return super.isFirstResponder();
	}

	/**
	 * Controls whether the modal view controller accepts input for all touch events outside the modal view controller.
	 * @return
	 */
	@Override
	public boolean isModalInPopover() {
		return super.isModalInPopover();
	}

	/**
	 * Returns whether this view controller is being removed from a parent controller.
	 * @return
	 */
	@Override
	public boolean isMovingFromParentViewController() {
		return super.isMovingFromParentViewController();
	}

	/**
	 * Returns whether this view controller is being added to a parent controller.
	 * @return
	 */
	@Override
	public boolean isMovingToParentViewController() {
		return super.isMovingToParentViewController();
	}
	@Override
	public boolean isPresentingFullScreenAd() {
		return super.isPresentingFullScreenAd();
	}

	/**
	 * @return YES if the view has been loaded
	 */
	@Override
	public boolean isViewLoaded() {
		return super.isViewLoaded();
	}

	/**
	 * Creates the view that the controller manages.
	 */
	@Override
	public void loadView() {
		super.loadView();
	}

	@Override
	public boolean modalPresentationCapturesStatusBarAppearance() {
		return super.modalPresentationCapturesStatusBarAppearance();
	}

	/**
	 * If this view controller has been presented modally, the modal presentation style
	 * @return
	 */
	@Override
	public UIModalPresentationStyle modalPresentationStyle() {
		return super.modalPresentationStyle();
	}

	/**
	 * If this view controller has been presented modally, the modal transition style.
	 * @return
	 */
	@Override
	public UIModalTransitionStyle modalTransitionStyle() {
		return super.modalTransitionStyle();
	}

	/**
	 * The view controller presented modally by this view controller.
	 * @return
	 */
	@Override
	public UIViewController modalViewController() {
		return super.modalViewController();
	}

	@Override
	public void motionBeganWithEvent(
			UIEvent.UIEventSubtype motion, UIEvent event) {

		super.motionBeganWithEvent(motion, event);
	}

	@Override
	public void motionCancelledWithEvent(
			UIEvent.UIEventSubtype motion, UIEvent event) {

		super.motionCancelledWithEvent(motion, event);
	}

	@Override
	public void motionEndedWithEvent(
			UIEvent.UIEventSubtype motion, UIEvent event) {

		super.motionEndedWithEvent(motion, event);
	}


	/**
	 * Returns this view controller’s nearest ancestor in the view controller hierarchy that is a navigation controller. 
	 * @return
	 */
	@Override
	public UINavigationController navigationController() {
		return super.navigationController();
	}

	/**
	 * A navigation item object to use when this view controller is pushed or popped onto a navigation controller.
	 * @return
	 */
	@Override
	public UINavigationItem navigationItem() {
		return super.navigationItem();
	}

	/**
	 * The bundle containing the view controller’s nib file, if specified.
	 * @return
	 */
	@Override
	public NSBundle nibBundle() {
		return super.nibBundle();
	}

	/**
	 * The name of the view controller’s nib file, if specified.
	 * @return
	 */
	@Override
	public NSString nibName() {
		return super.nibName();
	}

	/**
	 *  The view that is returned if UIViewController:loadView is not overridden
	 * @return
	 */
	@Override
	public UIView originalContentView() {
		return super.originalContentView();
	}

	/**
	 * The parent view controller.
	 * @return
	 */
	@Override
	public UIViewController parentViewController() {
		return super.parentViewController();
	}

	/**
	 * Triggers the execution of the specified segue.
	 * @param identifier
	 * @param sender
	 */
	@Override
	public void performSegueWithIdentifierSender(NSString identifier, Object sender) {
		super.performSegueWithIdentifierSender(identifier, sender);
	}

	/**
	 * The view controller preferred content size while being displayed inside a popover.
	 * @return
	 */
	@Override
	public CGSize preferredContentSize() {
		return super.preferredContentSize();
	}


	/**
	 * Returns the orientation to use when this view controller is being presented.
	 * @return
	 */
	@Override
	public UIApplication.UIInterfaceOrientation preferredInterfaceOrientationForPresentation() {
		return super.preferredInterfaceOrientationForPresentation();
	}

	/**
	 * Returns the style of status bar to use for this view controller.
	 * @return
	 */
	@Override
	public UIApplication.UIStatusBarStyle preferredStatusBarStyle() {
		return super.preferredStatusBarStyle();
	}

	/**
	 *  Returns the animation to use when the status bar hidden state changes.
	 * @return
	 */
	@Override
	public UIApplication.UIStatusBarAnimation preferredStatusBarUpdateAnimation() {
		return super.preferredStatusBarUpdateAnimation();
	}

	/**
	 * Returns a Boolean value indicating whether the status bar should be hidden.
	 * @return
	 */
	@Override
	public boolean prefersStatusBarHidden() {
		return super.prefersStatusBarHidden();
	}

	/**
	 * Notifies the view controller that the specified segue is about to be performed.
	 * @param segue
	 * @param sender
	 */
	@Override
	public void prepareForSegueSender(UIStoryboardSegue segue, Object sender) {
		super.prepareForSegueSender(segue, sender);
	}

	/**
	 * Presents a view controller modally.
	 * @param viewController
	 * @param animated
	 */
	@Override
	public void presentModalViewControllerAnimated(UIViewController viewController, boolean animated) {
		super.presentModalViewControllerAnimated(viewController, animated);
	}

	/**
	 * Presents a view controller modally.
	 * @param viewControllerToPresent
	 * @param animated
	 * @param completion
	 */
	@Override
	public void presentViewControllerAnimatedCompletion(UIViewController viewControllerToPresent, boolean animated, CompletionHanderBlock completion) {
		super.presentViewControllerAnimatedCompletion(viewControllerToPresent, animated, completion);
	}

	/**
	 * Returns the view controller that was presented by this view controller or its nearest ancestor.
	 * @return
	 */
	@Override
	public UIViewController presentedViewController() {
		return super.presentedViewController();
	}

	/**
	 * Returns the view controller that presented this view controller or its nearest ancestor.
	 * @return
	 */
	@Override
	public UIViewController presentingViewController() {

		return super.presentingViewController();
	}

	/**
	 * Returns a Boolean value that indicates whether the view controller specifies the transition style for view controllers it presents.
	 * @return
	 */
	@Override
	public boolean providesPresentationContextTransitionStyle() {
		return super.providesPresentationContextTransitionStyle();
	}

	@Override
	public void remoteControlReceivedWithEvent(
			UIEvent event) {

		super.remoteControlReceivedWithEvent(event);
	}

	/**
	 * Removes the view controller from its parent.
	 */
	@Override
	public void removeFromParentViewController() {
		super.removeFromParentViewController();
	}

	/**
	 * Request that an interstitial ad be displayed.
	 * @return
	 */
	@Override
	public boolean requestInterstitialAdPresentation() {
		return super.requestInterstitialAdPresentation();
	}

	/**
	 * The class that is used to restore this view controller.
	 * @return
	 */
	@Override
	public UIViewControllerRestoration restorationClass() {
		return super.restorationClass();
	}

	/**
	 * The identifier associated with this view controller.
	 * @return
	 */
	@Override
	public NSString restorationIdentifier() {
		return super.restorationIdentifier();
	}

	/**
	 * A view displayed along the bottom edge of the screen
	 * @return
	 */
	@Override
	public UIView rotatingFooterView() {
		return super.rotatingFooterView();
	}

	/**
	 * A view displayed along the top edge of the screen
	 * @return
	 */
	@Override
	public UIView rotatingHeaderView() {
		return super.rotatingHeaderView();
	}

	/**
	 * The search display controller associated with this view controller.
	 * @return
	 */
	@Override
	public UISearchDisplayController searchDisplayController() {
		return super.searchDisplayController();
	}

	/**
	 * Indicates which segue to trigger during an unwind action.
	 * @param toViewController
	 * @param fromViewController
	 * @param identifier
	 * @return
	 */
	@Override
	public UIStoryboardSegue segueForUnwindingToViewControllerFromViewControllerIdentifier(UIViewController toViewController, UIViewController fromViewController, NSString identifier) {
		return super.segueForUnwindingToViewControllerFromViewControllerIdentifier(toViewController, fromViewController, identifier);
	}

	/**
	 * Sets whether the view controller should try to automatically set its scroll view insets.
	 * @param automaticallyAdjustsScrollViewInsets
	 */
	@Override
	public boolean setAutomaticallyAdjustsScrollViewInsets(boolean automaticallyAdjustsScrollViewInsets) {
		// Unlike the other setters, this one returns a boolean: whatever ViewController's setter
		// reports.
		return super.setAutomaticallyAdjustsScrollViewInsets(automaticallyAdjustsScrollViewInsets);
	}

	@Override
	public void setCanDisplayBannerAds(boolean canDisplayBannerAds) {
		super.setCanDisplayBannerAds(canDisplayBannerAds);
	}

	/**
	 * Sets the content size of the view while being displayed inside a popover.
	 * @param contentSize
	 */
	@Override
	public void setContentSizeForViewInPopover(CGSize contentSize) {
		super.setContentSizeForViewInPopover(contentSize);
	}

	@Override
	public void setDefinesPresentationContext(boolean definesPresentationContext) {
		super.setDefinesPresentationContext(definesPresentationContext);
	}

	@Override
	public void setEdgesForExtendedLayout(UIGeometry.UIRectEdge edgesForExtendedLayout) {
		super.setEdgesForExtendedLayout(edgesForExtendedLayout);
	}

	/**
	 * Toggles the editability of the view controller’s content. 
	 * @param editing
	 */
	@Override
	public void setEditing(boolean editing) {
		super.setEditing(editing);
	}

	/**
	 * Toggles the editing mode of the view controller.
	 * @param editing
	 * @param animated
	 */
	@Override
	public void setEditingAnimated(boolean editing, boolean animated) {
		super.setEditingAnimated(editing, animated);
	}

	@Override
	public void setExtendedLayoutIncludesOpaqueBars(boolean extendedLayoutIncludesOpaqueBars) {
		super.setExtendedLayoutIncludesOpaqueBars(extendedLayoutIncludesOpaqueBars);
	}

	/**
	 * Sets whether the bottom bar is hidden when the view controller is pushed on to a navigation controller.
	 * @param hidesBottomBarWhenPushed
	 */
	@Override
	public void setHidesBottomBarWhenPushed(boolean hidesBottomBarWhenPushed) {
		super.setHidesBottomBarWhenPushed(hidesBottomBarWhenPushed);
	}

	@Override
	public void setInterstitialPresentationPolicy(ADInterstitialPresentationPolicy interstitialPresentationPolicy) {
		super.setInterstitialPresentationPolicy(interstitialPresentationPolicy);
	}

	@Override
	public void setIsChild(boolean isChild) {
		// Neither addChildViewController nor removeFromParentViewController calls this setter from
		// this class. Any link between the child flag and the parent relationship is in
		// ViewController.
		super.setIsChild(isChild);
	}

	/**
	 * If the view controller has been presented modally, sets the presentation style.
	 * @param modalPresentationStyle
	 */
	@Override
	public void setModalPresentationStyle(UIModalPresentationStyle modalPresentationStyle) {
		super.setModalPresentationStyle(modalPresentationStyle);
	}

	/**
	 * If the view controller has been presented modally, sets the transition style.
	 * @param modalTransitionStyle
	 */
	@Override
	public void setModalTransitionStyle(UIModalTransitionStyle modalTransitionStyle) {
		super.setModalTransitionStyle(modalTransitionStyle);
	}

	@Override
	public void setNavigationController(UINavigationController navigationController) {
		super.setNavigationController(navigationController);
	}

	/**
	 * Marks the current view controller’s status bar as needing to be redrawn.
	 */
	@Override
	public void setNeedsStatusBarAppearanceUpdate() {
		super.setNeedsStatusBarAppearanceUpdate();
	}

	@Override
	public void setSKView(UIView sKView) {
		// setSKView and startCycelViewforGl keep their names exactly as declared in
		// ViewController, so @Override still matches.
		super.setSKView(sKView);
	}

	@Override
	public void setSegues(List<UIStoryboardSegue> segues) {
		// The list is handed to ViewController as given, with no check in this class.
		super.setSegues(segues);
	}

	@Override
	public void setTabBarItem(UITabBarItem tabBarItem) {
		super.setTabBarItem(tabBarItem);
	}

	@Override
	public void setTitle(NSString title) {
		super.setTitle(title);
	}

	/**
	 * Sets the items to display in the toolbar
	 * @param toolbarItems
	 * @param animated
	 */
	@Override
	public void setToolbarItemsAnimated(NSArray<?> toolbarItems, boolean animated) {
		// NSArray<?> accepts elements of any type, and this class does not check that they are bar
		// button items.
		super.setToolbarItemsAnimated(toolbarItems, animated);
	}

	@Override
	public void setView(UIView view) {
		super.setView(view);
	}

	@Override
	public void setWantsFullScreenLayout(boolean wantsFullScreenLayout) {
		super.setWantsFullScreenLayout(wantsFullScreenLayout);
	}

	@Override
	public boolean shouldAutomaticallyForwardAppearanceMethods() {
		return super.shouldAutomaticallyForwardAppearanceMethods();
	}

	@Override
	public boolean shouldAutomaticallyForwardRotationMethods() {
		return super.shouldAutomaticallyForwardRotationMethods();
	}

	@Override
	public boolean shouldAutorotate() {
		return super.shouldAutorotate();
	}

	@Override
	public boolean shouldAutorotateToInterfaceOrientation(UIApplication.UIInterfaceOrientation orientation) {
		return super.shouldAutorotateToInterfaceOrientation(orientation);
	}

	/**
	 * Determines whether a segue can be executed from a storyboard
	 * @param identifier
	 * @param sender
	 * @return
	 */
	@Override
	public boolean shouldPerformSegueWithIdentifierSender(NSString identifier, Object sender) {
		return super.shouldPerformSegueWithIdentifierSender(identifier, sender);
	}

	@Override
	public boolean shouldPresentInterstitialAd() {
		return super.shouldPresentInterstitialAd();
	}

	/**
	 * The nearest ancestor in the view controller hierarchy that is a split view controller.
	 * @return
	 */
	@Override
	public UISplitViewController splitViewController() {
		return super.splitViewController();
	}

	@Override
	public void startCycelViewforGl() {
		super.startCycelViewforGl();
	}

	/**
	 * The storyboard object associated with the view controller.
	 * @return
	 */
	@Override
	public UIStoryboard storyboard() {
		return super.storyboard();
	}

	/**
	 * Returns the types of interface orientations that this view controller supports.
	 * @return
	 */
	@Override
	public int supportedInterfaceOrientations() {
		// This returns a plain int, as declared by ViewController, not one of the enums below.
		return super.supportedInterfaceOrientations();
	}

	/**
	 * A tab bar controller object that currently manages the view controller.
	 * @return
	 */
	@Override
	public UITabBarController tabBarController() {
		return super.tabBarController();
	}

	/**
	 * The tab bar item that represents the view controller when added to a tab bar controller.
	 * @return
	 */
	@Override
	public UITabBarItem tabBarItem() {
		return super.tabBarItem();
	}

	@Override
	public NSString title() {
		return super.title();
	}

	/**
	 * Contains the toolbar items displayed by the view controller in its navigation controller’s toolbar.
	 * @return
	 */
	@Override
	public NSArray<?> toolbarItems() {
		return super.toolbarItems();
	}

	/**
	 * The view controller layout guide representing the top of the visible view controller area.
	 * @return
	 */
	@Override
	public UILayoutSupport topLayoutGuide() {
		return super.topLayoutGuide();
	}

	@Override
	public void touchesBeganWithEvent(
			NSSet<UITouch> touches, UIEvent event) {

		// The touch set and event go through unchanged; this class neither filters nor copies
		// them.
		super.touchesBeganWithEvent(touches, event);
	}

	@Override
	public void touchesCancelledWithEvent(
			NSSet<UITouch> touches, UIEvent event) {

		super.touchesCancelledWithEvent(touches, event);
	}

	@Override
	public void touchesEndedWithEvent(NSSet<UITouch> touches, UIEvent event) {
		super.touchesEndedWithEvent(touches, event);
	}

	@Override
	public void touchesMovedWithEvent(NSSet<UITouch> touches, UIEvent event) {
		super.touchesMovedWithEvent(touches, event);
	}

	/**
	 * Returns the transition coordinator object associated with an active view controller transition
	 * @return
	 */
	@Override
	public Object transitionCoordinator() {

		return super.transitionCoordinator();
	}

	@Override
	public void transitionFromViewControllerToViewControllerDurationOptionsAnimationsCompletion(UIViewController fromViewController, UIViewController toViewController, float duration,
			int options, UIView.UIViewBlock animations, boolean completion) {
		// Here completion is a boolean, not a CompletionHanderBlock, and options is a plain int.
		// Both reach ViewController unchanged. duration is a float, while the rotation methods
		// take a double.
		super.transitionFromViewControllerToViewControllerDurationOptionsAnimationsCompletion(fromViewController, toViewController, duration, options, animations, completion);

	}

	@Override
	public UIViewControllerTransitioningDelegate transitioningDelegate() {
		return super.transitioningDelegate();
	}

	/**
	 * Updates the current view constraints to provide values that better fit the size and orientation of the view.
	 */
	@Override
	public void updateViewConstraints() {
		super.updateViewConstraints();
	}

	/**
	 * The view managed by the view controller.
	 * @return
	 */
	@Override
	public UIView view() {
		return super.view();
	}

	/**
	 * Asks the view controller for the view controller in its hierarchy to receive an unwind action.
	 * @param action
	 * @param fromViewController
	 * @param sender
	 * @return
	 */
	@Override
	public UIViewController viewControllerForUnwindSegueActionFromViewControllerWithSender(SEL action, UIViewController fromViewController, Object sender) {
		return super.viewControllerForUnwindSegueActionFromViewControllerWithSender(action, fromViewController, sender);
	}

	/**
	 * Notifies the view controller that its view was added to a view hierarchy.
	 * @param animated
	 */
	@Override
	public void viewDidAppear(boolean animated) {
		super.viewDidAppear(animated);
	}

	/**
	 * Notifies the view controller that its view was removed from a view hierarchy.
	 * @param animated
	 */
	@Override
	public void viewDidDisappear(boolean animated) {
		super.viewDidDisappear(animated);
	}

	/**
	 * Notifies the view controller that its view has just laid out its subviews.
	 */
	@Override
	public void viewDidLayoutSubviews() {
		super.viewDidLayoutSubviews();
	}

	/**
	 * Called after the controller's view is loaded into memory.
	 */
	@Override
	public void viewDidLoad() {
		super.viewDidLoad();
	}

	/**
	 * Called when the controller's view is released from memory.
	 */
	@Override
	public void viewDidUnload() {
		super.viewDidUnload();
	}

	/**
	 * Notifies the view controller that its view is about to be added to a view hierarchy.
	 * @param animated
	 */
	@Override
	public void viewWillAppear(boolean animated) {
		super.viewWillAppear(animated);
	}

	/**
	 * Notifies the view controller that its view is about to be removed from a view hierarchy.
	 * @param animated
	 */
	@Override
	public void viewWillDisappear(boolean animated) {
		super.viewWillDisappear(animated);
	}

	/**
	 * Notifies the view controller that its view is about to layout its subviews.
	 */
	@Override
	public void viewWillLayoutSubviews() {
		super.viewWillLayoutSubviews();
	}

	/**
	 * Called when the controller's view is about to be removed from memory.
	 */
	@Override
	public void viewWillUnload() {
		super.viewWillUnload();
	}

	@Override
	public boolean wantsFullScreenLayout() {
		return super.wantsFullScreenLayout();
	}

	/**
	 * Called before the first half of a rotation animation to a new orientation.
	 * @param oldOrientation
	 * @param duration
	 */
	@Override
	public void willAnimateFirstHalfOfRotationToInterfaceOrientationDuration(UIApplication.UIInterfaceOrientation oldOrientation , double duration) {
		super.willAnimateFirstHalfOfRotationToInterfaceOrientationDuration(oldOrientation, duration);
	}

	/**
	 * Informs the view controller that the interface is about to rotate.
	 * @param interfaceOrientation
	 * @param duration
	 */
	@Override
	public void willAnimateRotationToInterfaceOrientationDuration(
			UIApplication.UIInterfaceOrientation interfaceOrientation, double duration) {

		super.willAnimateRotationToInterfaceOrientationDuration(interfaceOrientation, duration);
	}

	/**
	 * Called during a rotation animation for the second half of the transition after rotating to a new orientation.
	 * @param fromInterfaceOrientation
	 * @param duration
	 */
	@Override
	public void willAnimateSecondHalfOfRotationFromInterfaceOrientationDuration(
			UIApplication.UIInterfaceOrientation fromInterfaceOrientation, double duration) {

		super.willAnimateSecondHalfOfRotationFromInterfaceOrientationDuration(fromInterfaceOrientation, duration);
	}

	/**
	 * Notifies the view controller that it is about to be moved to a parent view controller.
	 * @param parent
	 */
	@Override
	public void willMoveToParentViewController(UIViewController parent) {
		super.willMoveToParentViewController(parent);
	}

	/**
	 * Notifies the view controller that its view is about to be rotated to a new orientation.
	 * @param interfaceOrientation
	 * @param duration
	 */
	@Override
	public void willRotateToInterfaceOrientationDuration(UIApplication.UIInterfaceOrientation interfaceOrientation, double duration) {
		super.willRotateToInterfaceOrientationDuration(interfaceOrientation, duration);
	}

	/**
	 * getValue returns the number given to each constant, not its declaration position. Reordering
	 * these constants still leaves None at 0, Automatic at 1 and Manual at 2.
	 */
	public enum ADInterstitialPresentationPolicy {
		ADInterstitialPresentationPolicyNone(0),
		ADInterstitialPresentationPolicyAutomatic(1), 
		ADInterstitialPresentationPolicyManual(2); 

		/**
		 * This package-private field only shares its name with Enum.ordinal(). It cannot override
		 * that final method, so ordinal() still reports the declaration position.
		 */
		int ordinal;

		ADInterstitialPresentationPolicy(int ordinal) {
			this.ordinal = ordinal;
		}
		public int getValue() {return ordinal;}
	}

	/**
	 * getValue is the declaration position: CoverVertical is 0, FlipHorizontal 1, CrossDissolve 2
	 * and PartialCurl 3. Inserting or reordering constants changes these numbers.
	 */
	public enum UIModalTransitionStyle {
		UIModalTransitionStyleCoverVertical,
		UIModalTransitionStyleFlipHorizontal,
		UIModalTransitionStyleCrossDissolve,
		UIModalTransitionStylePartialCurl;

		// Get the integer value from the constant
		public int getValue(){return this.ordinal(); }
	}

	/**
	 * Each constant carries UIKit's value: FullScreen 0, PageSheet 1, FormSheet 2, CurrentContext
	 * 3, Custom 4, OverFullScreen 5, OverCurrentContext 6, Popover 7 and None -1.
	 */
	public enum UIModalPresentationStyle {
		UIModalPresentationFullScreen(0),
		UIModalPresentationPageSheet(1),
		UIModalPresentationFormSheet(2),
		UIModalPresentationCurrentContext(3),
		UIModalPresentationCustom(4),
		UIModalPresentationNone(-1),
		UIModalPresentationOverFullScreen(5),
		UIModalPresentationOverCurrentContext(6),
		UIModalPresentationPopover(7);

		/**
		 * This initializer runs before either constructor body. The int constructor's assignment
		 * therefore wins, and the no-argument constructor leaves the value at 0.
		 */
		int value = 0;

		UIModalPresentationStyle() {}

		UIModalPresentationStyle(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}
}
