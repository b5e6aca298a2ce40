package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.Choreographer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.gallaren.java.coregraphics.CGSize;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSBundle;
import com.gallaren.java.foundations.NSCoder;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.SEL;
import com.gallaren.java.foundations.protocols.NSCoding;
import com.gallaren.java.uikit.UIApplication;
import com.gallaren.java.uikit.UIBarButtonItem;
import com.gallaren.java.uikit.UINavigationController;
import com.gallaren.java.uikit.UINavigationItem;
import com.gallaren.java.uikit.UINib;
import com.gallaren.java.uikit.UIResponder;
import com.gallaren.java.uikit.UISearchDisplayController;
import com.gallaren.java.uikit.UISplitViewController;
import com.gallaren.java.uikit.UIStoryboard;
import com.gallaren.java.uikit.UIStoryboardSegue;
import com.gallaren.java.uikit.UITabBarController;
import com.gallaren.java.uikit.UITabBarItem;
import com.gallaren.java.uikit.UIView;
import com.gallaren.java.uikit.UIViewController;
import com.gallaren.java.uikit.UIViewController.ADInterstitialPresentationPolicy;
import com.gallaren.java.uikit.UIViewController.CompletionHanderBlock;
import com.gallaren.java.uikit.UIViewController.UIModalPresentationStyle;
import com.gallaren.java.uikit.UIViewController.UIModalTransitionStyle;
import com.gallaren.java.uikit.constants.UIGeometry;
import com.gallaren.java.uikit.protocols.UILayoutSupport;
import com.gallaren.java.uikit.protocols.UIViewControllerRestoration;
import com.gallaren.java.uikit.protocols.UIViewControllerTransitioningDelegate;
import com.gallaren.mapping.utils.GenericMainContext;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The logic of UIViewController. A controller belongs to an Activity and manages one view, loaded
 * on the first view() call: from the layout resource given to the constructor, else from the nib
 * (the layout of the nib's name in lower case), else a plain UIView. The view's first global
 * layout brings viewDidLoad, viewWillAppear, viewWillLayoutSubviews, viewDidLayoutSubviews and
 * viewDidAppear, once and in that order (ViewLayoutListener). A controller shows its view by
 * making it the Activity's content view: presenting a controller shows the presented one's view,
 * dismissing shows the presenter's again; a view shown before hears viewWillAppear and
 * viewDidAppear each time it comes back. Child controllers, segues, editing, status-bar
 * preferences and rotation support follow UIKit; the iAd members only keep their flags, as there
 * is no iAd on Android.
 */
public class ViewController extends UIResponder implements NSCoding {

    /**
     * Every controller whose view was loaded, for attemptRotationToDeviceOrientation.
     */
    private static final List<WeakReference<ViewController>> loaded = new ArrayList<WeakReference<ViewController>>();
    private static boolean interstitialAdsPrepared;

    /**
     * The managed view; null until loaded.
     */
    protected UIView view;
    /**
     * The navigation controller whose stack shows this controller.
     */
    protected UINavigationController navigationController;
    /**
     * Set on the view's first layout, when the appearance calls arrive (ViewLayoutListener).
     */
    protected boolean laidOut;

    private Activity activity;
    private int layoutId;
    private UIView installedView;
    private NSString nibName;
    private NSBundle nibBundle;
    private NSString title;
    private UINavigationItem navigationItem;
    private UITabBarItem tabBarItem;
    private NSArray<?> toolbarItems;
    private final List<UIViewController> childViewControllers = new ArrayList<UIViewController>();
    private UIViewController parentViewController;
    private UIViewController presentedViewController;
    private UIViewController presentingViewController;
    private List<UIStoryboardSegue> segues = new ArrayList<UIStoryboardSegue>();
    private boolean editing;
    private UIBarButtonItem editButtonItem;
    private UIModalTransitionStyle modalTransitionStyle = UIModalTransitionStyle.UIModalTransitionStyleCoverVertical;
    private UIModalPresentationStyle modalPresentationStyle = UIModalPresentationStyle.UIModalPresentationFullScreen;
    private boolean definesPresentationContext;
    private boolean automaticallyAdjustsScrollViewInsets = true;
    private boolean extendedLayoutIncludesOpaqueBars;
    private UIGeometry.UIRectEdge edgesForExtendedLayout = UIGeometry.UIRectEdge.UIRectEdgeAll;
    private boolean hidesBottomBarWhenPushed;
    private boolean wantsFullScreenLayout;
    private CGSize contentSizeForViewInPopover = new CGSize(320, 1100);
    private ADInterstitialPresentationPolicy interstitialPresentationPolicy =
            ADInterstitialPresentationPolicy.ADInterstitialPresentationPolicyNone;
    private boolean canDisplayBannerAds;
    private boolean beingPresented;
    private boolean beingDismissed;
    private boolean movingToParent;
    private boolean movingFromParent;
    private Boolean appearing;
    private boolean appearingAnimated;
    private NSString restorationIdentifier;
    private boolean glCycleRunning;

    private final UILayoutSupport topLayoutGuide = new UILayoutSupport() {
    };

    private final UILayoutSupport bottomLayoutGuide = new UILayoutSupport() {
    };

    /**
     * A controller of GenericMainContext.sharedContext.
     */
    public ViewController() {
        this(GenericMainContext.sharedContext);
    }

    public ViewController(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * A controller whose view is the layout resource layoutId, inflated in activity.
     */
    public ViewController(Activity activity, int layoutId) {
        this(activity);
        this.layoutId = layoutId;
    }

    /**
     * Applies, to its Activity, the orientations the controller on screen supports (its
     * supportedInterfaceOrientations, or the current one when it does not autorotate).
     */
    public static void attemptRotationToDeviceOrientation() {
        for (ViewController controller : liveControllers()) {
            View wrapped = controller.view == null ? null : controller.view.getWrappedView();
            if (wrapped != null && wrapped.isAttachedToWindow() && controller.presentedViewController == null
                    && controller.activity != null) {
                controller.activity.setRequestedOrientation(controller.shouldAutorotate()
                        ? requestedOrientationFor(controller.supportedInterfaceOrientations())
                        : ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            }
        }
    }

    /**
     * iAd: marks interstitial ads as prepared. No ad is shown on Android.
     */
    public static void prepareInterstitialAds() {
        interstitialAdsPrepared = true;
    }

    private static List<ViewController> liveControllers() {
        List<ViewController> live = new ArrayList<ViewController>();
        for (int i = loaded.size() - 1; i >= 0; i--) {
            ViewController controller = loaded.get(i).get();
            if (controller == null) {
                loaded.remove(i);
            } else {
                live.add(controller);
            }
        }
        return live;
    }

    /**
     * The Activity orientation for a UIInterfaceOrientationMask (Portrait 2, PortraitUpsideDown 4,
     * LandscapeRight 8, LandscapeLeft 16).
     */
    static int requestedOrientationFor(int mask) {
        boolean portrait = (mask & 2) != 0;
        boolean upsideDown = (mask & 4) != 0;
        boolean landscapeRight = (mask & 8) != 0;
        boolean landscapeLeft = (mask & 16) != 0;
        boolean anyPortrait = portrait || upsideDown;
        boolean anyLandscape = landscapeRight || landscapeLeft;
        if (anyPortrait && !anyLandscape) {
            return portrait && upsideDown ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                    : portrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
        }
        if (anyLandscape && !anyPortrait) {
            return landscapeRight && landscapeLeft ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    : landscapeRight ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        }
        return portrait && upsideDown && anyLandscape ? ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    private UIViewController asController() {
        return (UIViewController) this;
    }

    private Activity hostActivity() {
        return activity != null ? activity : GenericMainContext.sharedContext;
    }

    // The view and its life cycle

    /**
     * The managed view, loaded (loadView) on the first call.
     */
    public UIView view() {
        if (view == null) {
            loadView();
            // A loadView that assigned the field rather than calling setView still gets its view
            // installed; a view set by a subclass outside loadView (a navigation controller shows
            // its top controller's) stays that controller's.
            if (view == null) {
                installView(new UIView(hostActivity()));
            } else if (view != installedView) {
                installView(view);
            }
        }
        return view;
    }

    public UIView getView() {
        return view();
    }

    /**
     * Makes view the managed view: its touches not handled go on to this controller, and its
     * first layout brings the appearance calls.
     */
    public void setView(UIView view) {
        installView(view);
    }

    private void installView(UIView newView) {
        view = newView;
        installedView = newView;
        laidOut = false;
        if (newView == null) {
            return;
        }
        newView.setNextResponder(this);
        View wrapped = newView.getWrappedView();
        if (wrapped != null) {
            wrapped.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener(this));
            wrapped.requestLayout();
        }
        liveControllers();
        loaded.add(new WeakReference<ViewController>(this));
    }

    /**
     * Creates the view: the layout resource of the constructor, else the nib's layout, else a
     * plain UIView of the Activity.
     */
    public void loadView() {
        if (layoutId != 0 && hostActivity() != null) {
            setView(new UIView(LayoutInflater.from(hostActivity()).inflate(layoutId, null, false)));
            return;
        }
        if (nibName != null) {
            UINib nib = UINib.nibWithNibNameBundle(nibName, nibBundle);
            if (nib != null) {
                setView((UIView) nib.instantiateWithOwnerOptions(this, null).objectAtIndex(0));
                return;
            }
        }
        setView(new UIView(hostActivity()));
    }

    public boolean isViewLoaded() {
        return view != null;
    }

    public boolean getIsViewLoaded() {
        return isViewLoaded();
    }

    public void viewDidLoad() {
    }

    public void viewWillAppear(boolean animated) {
    }

    public void viewDidAppear(boolean animated) {
    }

    public void viewWillDisappear(boolean animated) {
    }

    public void viewDidDisappear(boolean animated) {
    }

    public void viewWillLayoutSubviews() {
    }

    public void viewDidLayoutSubviews() {
    }

    public void viewWillUnload() {
    }

    public void viewDidUnload() {
    }

    public void updateViewConstraints() {
    }

    public void didReceiveMemoryWarning() {
    }

    public void applicationFinishedRestoringState() {
    }

    /**
     * Starts an appearance change of a child: viewWillAppear or viewWillDisappear now, the
     * matching did call at endAppearanceTransition.
     */
    public void beginAppearanceTransitionAnimated(boolean animated, boolean isAppearing) {
        appearing = isAppearing;
        appearingAnimated = animated;
        if (isAppearing) {
            viewWillAppear(animated);
        } else {
            viewWillDisappear(animated);
        }
    }

    public void endAppearanceTransition() {
        if (appearing == null) {
            return;
        }
        boolean wasAppearing = appearing;
        appearing = null;
        if (wasAppearing) {
            viewDidAppear(appearingAnimated);
        } else {
            viewDidDisappear(appearingAnimated);
        }
    }

    /**
     * Makes the view the content of the Activity, with animation when given; a view shown before
     * hears viewWillAppear and viewDidAppear (its first layout brings them otherwise).
     */
    void showAsContent(Activity host, boolean animated, Animation animation) {
        boolean shownBefore = laidOut;
        if (shownBefore) {
            viewWillAppear(animated);
        }
        View wrapped = view().getWrappedView();
        if (wrapped != null && host != null) {
            if (wrapped.getParent() instanceof ViewGroup) {
                ((ViewGroup) wrapped.getParent()).removeView(wrapped);
            }
            view.setHidden(false);
            host.setContentView(wrapped);
            if (animated && animation != null) {
                wrapped.startAnimation(animation);
            }
        }
        if (shownBefore) {
            viewDidAppear(animated);
        }
    }

    public void startCycelViewforGl() {
        if (glCycleRunning) {
            return;
        }
        glCycleRunning = true;
        Choreographer.getInstance().postFrameCallback(new Choreographer.FrameCallback() {
            private boolean attached;

            @Override
            public void doFrame(long frameTimeNanos) {
                View wrapped = view == null ? null : view.getWrappedView();
                if (wrapped != null && wrapped.isAttachedToWindow()) {
                    attached = true;
                    view.setNeedsDisplay();
                } else if (attached) {
                    glCycleRunning = false;
                    return;
                }
                Choreographer.getInstance().postFrameCallback(this);
            }
        });
    }

    /**
     * Sets up a GL controller; its view is redrawn every frame once startCycelViewforGl runs.
     */
    public Object initWitchGL() {
        return this;
    }

    /**
     * The SpriteKit or GL view becomes the managed view.
     */
    public void setSKView(UIView sKView) {
        setView(sKView);
    }

    // Creation and archiving

    @Override
    public Object init() {
        return this;
    }

    /**
     * The view will be the layout named nibName in lower case (UINib); bundle may be null.
     */
    public Object initWithNibNameBundle(NSString nibName, NSBundle nibBundle) {
        this.nibName = nibName;
        this.nibBundle = nibBundle;
        return this;
    }

    public NSString nibName() {
        return nibName;
    }

    public NSString getNibName() {
        return nibName;
    }

    public NSBundle nibBundle() {
        return nibBundle;
    }

    public NSBundle getNibBundle() {
        return nibBundle;
    }

    protected Activity getActivity() {
        return activity;
    }

    public int getLayoutId() {
        return layoutId;
    }

    /**
     * The resource name of the view's layout: that of the layout id, else the nib name in lower
     * case, else null.
     */
    protected String getLayoutName() {
        if (layoutId != 0 && hostActivity() != null) {
            return hostActivity().getResources().getResourceEntryName(layoutId);
        }
        return nibName == null ? null : nibName.getWrappedString().toLowerCase();
    }

    /**
     * Writes the title, nib name, restoration identifier and editing flag, in that order.
     */
    @Override
    public void encodeWithCoder(NSCoder coder) {
        coder.encodeObject(title);
        coder.encodeObject(nibName);
        coder.encodeObject(restorationIdentifier);
        coder.encodeObject(Boolean.valueOf(editing));
    }

    @Override
    public NSCoding initWithCoder(NSCoder coder) {
        setTitle((NSString) coder.decodeValue());
        nibName = (NSString) coder.decodeValue();
        restorationIdentifier = (NSString) coder.decodeValue();
        editing = (Boolean) coder.decodeValue();
        return this;
    }

    /**
     * Writes the title and editing flag.
     */
    public void encodeRestorableStateWithCoder(NSCoder coder) {
        coder.encodeObject(title);
        coder.encodeObject(Boolean.valueOf(editing));
    }

    public void decodeRestorableStateWithCoder(NSCoder coder) {
        setTitle((NSString) coder.decodeValue());
        setEditing((Boolean) coder.decodeValue());
    }

    public NSString restorationIdentifier() {
        return restorationIdentifier;
    }

    public NSString getRestorationIdentifier() {
        return restorationIdentifier;
    }

    /**
     * Null: nothing here gives a controller a restoration class.
     */
    public UIViewControllerRestoration restorationClass() {
        return null;
    }

    public UIViewControllerRestoration getRestorationClass() {
        return null;
    }

    // Title and items

    public NSString title() {
        return title;
    }

    public NSString getTitle() {
        return title;
    }

    /**
     * Also the title of the navigation item and, when there is one, of the tab bar item.
     */
    public void setTitle(NSString title) {
        this.title = title;
        if (title != null && navigationItem != null) {
            navigationItem.setTitle(title);
        }
        if (tabBarItem != null) {
            tabBarItem.setTitle(title);
        }
    }

    /**
     * What a navigation bar shows for this controller; made on first use with the title.
     */
    public UINavigationItem navigationItem() {
        if (navigationItem == null) {
            navigationItem = hostActivity() != null ? new UINavigationItem(hostActivity()) : new UINavigationItem();
            if (title != null) {
                navigationItem.setTitle(title);
            }
        }
        return navigationItem;
    }

    public UINavigationItem getNavigationItem() {
        return navigationItem();
    }

    public UITabBarItem tabBarItem() {
        return tabBarItem;
    }

    public void setTabBarItem(UITabBarItem tabBarItem) {
        this.tabBarItem = tabBarItem;
    }

    public NSArray<?> toolbarItems() {
        return toolbarItems;
    }

    public void setToolbarItemsAnimated(NSArray<?> toolbarItems, boolean animated) {
        this.toolbarItems = toolbarItems;
    }

    /**
     * A bar button item whose taps toggle editing; its title is Edit, or Done while editing.
     */
    public UIBarButtonItem editButtonItem() {
        if (editButtonItem == null) {
            editButtonItem = new UIBarButtonItem(hostActivity());
            editButtonItem.initWithBarButtonSystemItemTargetAction(UIBarButtonItem.UIBarButtonSystemItem.UIBarButtonSystemItemEdit,
                    new EditToggle(this), new SEL("toggle"));
            showEditing();
        }
        return editButtonItem;
    }

    /**
     * The target of the edit button item.
     */
    private static final class EditToggle {
        private final ViewController controller;

        EditToggle(ViewController controller) {
            this.controller = controller;
        }

        public void toggle() {
            controller.setEditingAnimated(!controller.isEditing(), true);
        }
    }

    private void showEditing() {
        if (editButtonItem != null) {
            editButtonItem.setTitle(new NSString(editing ? "Done" : "Edit"));
            editButtonItem.setStyle(editing ? UIBarButtonItem.UIBarButtonItemStyle.UIBarButtonItemStyleDone
                    : UIBarButtonItem.UIBarButtonItemStyle.UIBarButtonItemStyleBordered);
        }
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        setEditingAnimated(editing, false);
    }

    public void setEditingAnimated(boolean editing, boolean animated) {
        this.editing = editing;
        showEditing();
    }

    // Containment

    public NSArray<UIViewController> childViewControllers() {
        return new NSArray<UIViewController>(new ArrayList<UIViewController>(childViewControllers));
    }

    /**
     * Adds child (taking it from its old parent) after telling it willMoveToParentViewController;
     * the caller tells it didMoveToParentViewController, as in UIKit.
     */
    public void addChildViewController(UIViewController child) {
        if (child == null || child == this || ((ViewController) child).parentViewController == this) {
            return;
        }
        ViewController added = child;
        if (added.parentViewController != null) {
            child.removeFromParentViewController();
        }
        added.movingToParent = true;
        child.willMoveToParentViewController(asController());
        childViewControllers.add(child);
        added.parentViewController = asController();
        child.setIsChild(true);
    }

    /**
     * Takes the controller from its parent and tells it didMoveToParentViewController(null); the
     * caller tells it willMoveToParentViewController(null) first, as in UIKit.
     */
    public void removeFromParentViewController() {
        if (parentViewController == null) {
            return;
        }
        movingFromParent = true;
        ((ViewController) parentViewController).childViewControllers.remove(this);
        parentViewController = null;
        setIsChild(false);
        didMoveToParentViewController(null);
        movingFromParent = false;
    }

    public void willMoveToParentViewController(UIViewController parent) {
    }

    /**
     * Ends a move to a parent: isMovingToParentViewController is true from addChildViewController
     * until here.
     */
    public void didMoveToParentViewController(UIViewController parent) {
        movingToParent = false;
    }

    public UIViewController parentViewController() {
        return parentViewController;
    }

    /**
     * Nothing to keep: a child is known by its parentViewController.
     */
    public void setIsChild(boolean mbIsChild) {
    }

    public boolean isMovingToParentViewController() {
        return movingToParent;
    }

    public boolean isMovingFromParentViewController() {
        return movingFromParent;
    }

    public boolean automaticallyForwardAppearanceAndRotationMethodsToChildViewControllers() {
        return true;
    }

    public boolean shouldAutomaticallyForwardAppearanceMethods() {
        return true;
    }

    public boolean shouldAutomaticallyForwardRotationMethods() {
        return true;
    }

    /**
     * Replaces the view of the child from by that of the child to in its superview, fading it in
     * over duration seconds; animations runs in between.
     */
    public void transitionFromViewControllerToViewControllerDurationOptionsAnimationsCompletion(UIViewController fromViewController,
            UIViewController toViewController, float duration, int options, UIView.UIViewBlock animations, boolean completion) {
        if (fromViewController == null || toViewController == null) {
            return;
        }
        UIView fromView = fromViewController.view();
        UIView toView = toViewController.view();
        if (fromView.superview() != null) {
            fromView.superview().insertSubviewAboveSubview(toView, fromView);
        }
        if (animations != null) {
            animations.perform();
        }
        fromView.removeFromSuperview();
        if (duration > 0 && toView.getWrappedView() != null) {
            AlphaAnimation fade = new AlphaAnimation(0f, 1f);
            fade.setDuration((long) (duration * 1000));
            toView.getWrappedView().startAnimation(fade);
        }
    }

    /**
     * The nearest navigation controller: this controller's own, else its parent's.
     */
    public UINavigationController navigationController() {
        if (navigationController != null || parentViewController == null) {
            return navigationController;
        }
        return parentViewController.navigationController();
    }

    public UINavigationController getNavigationController() {
        return navigationController();
    }

    public void setNavigationController(UINavigationController navigationController) {
        this.navigationController = navigationController;
    }

    public UITabBarController tabBarController() {
        for (UIViewController c = parentViewController; c != null; c = c.parentViewController()) {
            if (c instanceof UITabBarController) {
                return (UITabBarController) c;
            }
        }
        return null;
    }

    public UITabBarController getTabBarController() {
        return tabBarController();
    }

    public UISplitViewController splitViewController() {
        for (UIViewController c = parentViewController; c != null; c = c.parentViewController()) {
            if (c instanceof UISplitViewController) {
                return (UISplitViewController) c;
            }
        }
        return null;
    }

    /**
     * Null: Android has no storyboard files, controllers and their segues are made in code.
     */
    public UIStoryboard storyboard() {
        return null;
    }

    public UIStoryboard getStoryboard() {
        return storyboard();
    }

    /**
     * Null: nothing here ties a search display controller to a view controller.
     */
    public UISearchDisplayController searchDisplayController() {
        return null;
    }

    public UISearchDisplayController getSearchDisplayController() {
        return null;
    }

    /**
     * The controller on top: the one this controller presents, followed up, else this one.
     */
    public UIViewController getTopViewController() {
        return presentedViewController != null ? presentedViewController.getTopViewController() : asController();
    }

    // Presentation

    /**
     * Shows viewControllerToPresent's view as the Activity's content (sliding up, or fading in for
     * the other transition styles, when animated); this controller hears viewWillDisappear and
     * viewDidDisappear, and completion runs once the view is shown. A controller already
     * presenting another presents nothing.
     */
    public void presentViewControllerAnimatedCompletion(UIViewController viewControllerToPresent, boolean animated,
            CompletionHanderBlock completion) {
        if (viewControllerToPresent == null || presentedViewController != null || viewControllerToPresent == this) {
            return;
        }
        ViewController presented = viewControllerToPresent;
        presentedViewController = viewControllerToPresent;
        presented.presentingViewController = asController();
        presented.beingPresented = true;
        viewWillDisappear(animated);
        presented.showAsContent(hostActivity(), animated, presented.transitionAnimation(true));
        viewDidDisappear(animated);
        presented.beingPresented = false;
        if (completion != null) {
            completion.completionBlock(true);
        }
    }

    public void presentModalViewControllerAnimated(UIViewController viewController, boolean animated) {
        presentViewControllerAnimatedCompletion(viewController, animated, null);
    }

    /**
     * Dismisses the controller this one presents, or, when it presents none, this controller
     * from its presenter: the presenter's view is the content again, the dismissed controller
     * hears viewWillDisappear and viewDidDisappear, then completion runs. With nothing to
     * dismiss, nothing happens.
     */
    public void dismissViewControllerAnimatedCompletion(boolean animated, CompletionHanderBlock completion) {
        ViewController presenter = presentedViewController != null ? this : (ViewController) presentingViewController;
        if (presenter == null) {
            return;
        }
        ViewController dismissed = presenter.presentedViewController;
        if (dismissed.presentedViewController != null) {
            dismissed.dismissViewControllerAnimatedCompletion(false, null);
        }
        dismissed.beingDismissed = true;
        dismissed.viewWillDisappear(animated);
        presenter.presentedViewController = null;
        dismissed.presentingViewController = null;
        presenter.showAsContent(presenter.hostActivity(), animated, dismissed.transitionAnimation(false));
        dismissed.viewDidDisappear(animated);
        dismissed.beingDismissed = false;
        if (completion != null) {
            completion.completionBlock(true);
        }
    }

    public void dismissModalViewControllerAnimated(boolean animated) {
        dismissViewControllerAnimatedCompletion(animated, null);
    }

    /**
     * The animation of the transition style: a slide up (cover vertical) when presenting, else a
     * fade in.
     */
    private Animation transitionAnimation(boolean presenting) {
        Animation animation;
        if (presenting && modalTransitionStyle == UIModalTransitionStyle.UIModalTransitionStyleCoverVertical) {
            float height = hostActivity() == null ? 0 : hostActivity().getResources().getDisplayMetrics().heightPixels;
            animation = new TranslateAnimation(0, 0, height, 0);
        } else {
            animation = new AlphaAnimation(0f, 1f);
        }
        animation.setDuration(300);
        return animation;
    }

    public UIViewController presentedViewController() {
        return presentedViewController;
    }

    public UIViewController presentingViewController() {
        return presentingViewController;
    }

    public UIViewController modalViewController() {
        return presentedViewController;
    }

    public boolean isBeingPresented() {
        return beingPresented;
    }

    public boolean isBeingDismissed() {
        return beingDismissed;
    }

    public UIModalTransitionStyle modalTransitionStyle() {
        return modalTransitionStyle;
    }

    public UIModalTransitionStyle getModalTransitionStyle() {
        return modalTransitionStyle;
    }

    public void setModalTransitionStyle(UIModalTransitionStyle modalTransitionStyle) {
        this.modalTransitionStyle = modalTransitionStyle;
    }

    public UIModalPresentationStyle modalPresentationStyle() {
        return modalPresentationStyle;
    }

    public UIModalPresentationStyle getModalPresentationStyle() {
        return modalPresentationStyle;
    }

    public void setModalPresentationStyle(UIModalPresentationStyle modalPresentationStyle) {
        this.modalPresentationStyle = modalPresentationStyle;
    }

    public boolean definesPresentationContext() {
        return definesPresentationContext;
    }

    public boolean getDefinesPresentationContext() {
        return definesPresentationContext;
    }

    public void setDefinesPresentationContext(boolean definesPresentationContext) {
        this.definesPresentationContext = definesPresentationContext;
    }

    public boolean providesPresentationContextTransitionStyle() {
        return false;
    }

    public boolean modalPresentationCapturesStatusBarAppearance() {
        return false;
    }

    public boolean getModalPresentationCapturesStatusBarAppearance() {
        return modalPresentationCapturesStatusBarAppearance();
    }

    public boolean isModalInPopover() {
        return false;
    }

    public boolean disablesAutomaticKeyboardDismissal() {
        return modalPresentationStyle == UIModalPresentationStyle.UIModalPresentationFormSheet;
    }

    /**
     * Null: nothing here gives a controller a transitioning delegate.
     */
    public UIViewControllerTransitioningDelegate transitioningDelegate() {
        return null;
    }

    public UIViewControllerTransitioningDelegate getTransitioningDelegate() {
        return null;
    }

    /**
     * No transition coordinator exists on Android: null.
     */
    public Object transitionCoordinator() {
        return null;
    }

    // Segues

    /**
     * The segues performSegueWithIdentifierSender chooses from, by identifier.
     */
    public void setSegues(List<UIStoryboardSegue> segues) {
        this.segues = segues == null ? new ArrayList<UIStoryboardSegue>() : segues;
    }

    /**
     * Performs the segue of that identifier: prepareForSegueSender, then its perform. A segue
     * without a source gets this controller. An unknown identifier throws
     * IllegalArgumentException, as UIKit does.
     */
    public void performSegueWithIdentifierSender(NSString identifier, Object sender) {
        UIStoryboardSegue found = null;
        for (UIStoryboardSegue segue : segues) {
            if (segue.identifier() != null && segue.identifier().equals(identifier)) {
                found = segue;
                break;
            }
        }
        if (found == null) {
            throw new IllegalArgumentException("Receiver has no segue with identifier '" + identifier + "'");
        }
        if (found.sourceViewController() == null) {
            found.setSourceViewController(asController());
        }
        prepareForSegueSender(found, sender);
        found.perform();
    }

    public void prepareForSegueSender(UIStoryboardSegue segue, Object sender) {
    }

    public boolean shouldPerformSegueWithIdentifierSender(NSString identifier, Object sender) {
        return true;
    }

    /**
     * Whether this controller has the unwind action: a public method of that name taking the
     * sender or nothing.
     */
    public boolean canPerformUnwindSegueActionFromViewControllerWithSender(SEL action, UIViewController fromViewController,
            Object sender) {
        return action != null && (action.respondsTo(this) || action.respondsTo(this, sender));
    }

    /**
     * This controller when it can perform the action, else the first child that can, else null.
     */
    public UIViewController viewControllerForUnwindSegueActionFromViewControllerWithSender(SEL action,
            UIViewController fromViewController, Object sender) {
        if (canPerformUnwindSegueActionFromViewControllerWithSender(action, fromViewController, sender)) {
            return asController();
        }
        for (UIViewController child : childViewControllers) {
            UIViewController found = child.viewControllerForUnwindSegueActionFromViewControllerWithSender(action,
                    fromViewController, sender);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * An unwind segue from fromViewController back to toViewController.
     */
    public UIStoryboardSegue segueForUnwindingToViewControllerFromViewControllerIdentifier(UIViewController toViewController,
            UIViewController fromViewController, NSString identifier) {
        return new UIStoryboardSegue(identifier, fromViewController, toViewController, "unwind");
    }

    // Layout

    public UILayoutSupport topLayoutGuide() {
        return topLayoutGuide;
    }

    public UILayoutSupport getTopLayoutGuide() {
        return topLayoutGuide;
    }

    public UILayoutSupport bottomLayoutGuide() {
        return bottomLayoutGuide;
    }

    public UILayoutSupport getBottomLayoutGuide() {
        return bottomLayoutGuide;
    }

    public boolean automaticallyAdjustsScrollViewInsets() {
        return automaticallyAdjustsScrollViewInsets;
    }

    public boolean getAutomaticallyAdjustsScrollViewInsets() {
        return automaticallyAdjustsScrollViewInsets;
    }

    /**
     * Returns the value now set.
     */
    public boolean setAutomaticallyAdjustsScrollViewInsets(boolean automaticallyAdjustsScrollViewInsets) {
        this.automaticallyAdjustsScrollViewInsets = automaticallyAdjustsScrollViewInsets;
        return automaticallyAdjustsScrollViewInsets;
    }

    public UIGeometry.UIRectEdge edgesForExtendedLayout() {
        return edgesForExtendedLayout;
    }

    public UIGeometry.UIRectEdge getEdgesForExtendedLayout() {
        return edgesForExtendedLayout;
    }

    public void setEdgesForExtendedLayout(UIGeometry.UIRectEdge edgesForExtendedLayout) {
        this.edgesForExtendedLayout = edgesForExtendedLayout;
    }

    public boolean extendedLayoutIncludesOpaqueBars() {
        return extendedLayoutIncludesOpaqueBars;
    }

    public boolean getExtendedLayoutIncludesOpaqueBars() {
        return extendedLayoutIncludesOpaqueBars;
    }

    public void setExtendedLayoutIncludesOpaqueBars(boolean extendedLayoutIncludesOpaqueBars) {
        this.extendedLayoutIncludesOpaqueBars = extendedLayoutIncludesOpaqueBars;
    }

    public boolean hidesBottomBarWhenPushed() {
        return hidesBottomBarWhenPushed;
    }

    public void setHidesBottomBarWhenPushed(boolean hidesBottomBarWhenPushed) {
        this.hidesBottomBarWhenPushed = hidesBottomBarWhenPushed;
    }

    public boolean wantsFullScreenLayout() {
        return wantsFullScreenLayout;
    }

    public boolean getWantsFullScreenLayout() {
        return wantsFullScreenLayout;
    }

    public void setWantsFullScreenLayout(boolean wantsFullScreenLayout) {
        this.wantsFullScreenLayout = wantsFullScreenLayout;
    }

    public CGSize contentSizeForViewInPopover() {
        return contentSizeForViewInPopover;
    }

    public void setContentSizeForViewInPopover(CGSize contentSize) {
        this.contentSizeForViewInPopover = contentSize;
    }

    /**
     * 0 by 0: nothing here sets a preferred content size.
     */
    public CGSize preferredContentSize() {
        return new CGSize(0, 0);
    }

    public CGSize getPreferredContentSize() {
        return preferredContentSize();
    }

    /**
     * No header or footer view turns with the interface: null.
     */
    public UIView rotatingHeaderView() {
        return null;
    }

    public UIView rotatingFooterView() {
        return null;
    }

    // Status bar and rotation

    public UIApplication.UIStatusBarStyle preferredStatusBarStyle() {
        return UIApplication.UIStatusBarStyle.UIStatusBarStyleDefault;
    }

    public UIApplication.UIStatusBarAnimation preferredStatusBarUpdateAnimation() {
        return UIApplication.UIStatusBarAnimation.UIStatusBarAnimationFade;
    }

    public boolean prefersStatusBarHidden() {
        return false;
    }

    public UIViewController childViewControllerForStatusBarHidden() {
        return null;
    }

    public UIViewController childViewControllerForStatusBarStyle() {
        return null;
    }

    /**
     * Applies prefersStatusBarHidden and preferredStatusBarStyle (of the child named by
     * childViewControllerForStatusBar…, when there is one) to the application's status bar.
     */
    public void setNeedsStatusBarAppearanceUpdate() {
        UIViewController hiddenSource = childViewControllerForStatusBarHidden() != null
                ? childViewControllerForStatusBarHidden() : asController();
        UIViewController styleSource = childViewControllerForStatusBarStyle() != null
                ? childViewControllerForStatusBarStyle() : asController();
        UIApplication application = UIApplication.sharedApplication();
        application.setStatusBarHiddenWithAnimation(hiddenSource.prefersStatusBarHidden(),
                hiddenSource.preferredStatusBarUpdateAnimation());
        application.setStatusBarStyle(styleSource.preferredStatusBarStyle());
    }

    /**
     * The orientation of the controller's Activity.
     */
    public UIApplication.UIInterfaceOrientation interfaceOrientation() {
        return UIApplicationBridge.orientationOf(hostActivity());
    }

    public UIApplication.UIInterfaceOrientation preferredInterfaceOrientationForPresentation() {
        return interfaceOrientation();
    }

    public boolean shouldAutorotate() {
        return true;
    }

    /**
     * A UIInterfaceOrientationMask: all but upside down, as on a phone.
     */
    public int supportedInterfaceOrientations() {
        return (int) UIApplication.UIInterfaceOrientationMask.UIInterfaceOrientationMaskAllButUpsideDown.getValue();
    }

    public boolean shouldAutorotateToInterfaceOrientation(UIApplication.UIInterfaceOrientation orientation) {
        return (supportedInterfaceOrientations() & (1 << (int) orientation.getValue())) != 0;
    }

    public void willRotateToInterfaceOrientationDuration(UIApplication.UIInterfaceOrientation interfaceOrientation, double duration) {
    }

    public void willAnimateRotationToInterfaceOrientationDuration(UIApplication.UIInterfaceOrientation interfaceOrientation,
            double duration) {
    }

    public void willAnimateFirstHalfOfRotationToInterfaceOrientationDuration(UIApplication.UIInterfaceOrientation oldOrientation,
            double duration) {
    }

    public void didAnimateFirstHalfOfRotationToInterfaceOrientation(UIApplication.UIInterfaceOrientation oldOrientation) {
    }

    public void willAnimateSecondHalfOfRotationFromInterfaceOrientationDuration(
            UIApplication.UIInterfaceOrientation fromInterfaceOrientation, double duration) {
    }

    public void didRotateFromInterfaceOrientation(UIApplication.UIInterfaceOrientation fromInterfaceOrientation) {
    }

    // iAd: Android has no iAd, so only the flags are kept and no ad shows.

    public boolean canDisplayBannerAds() {
        return canDisplayBannerAds;
    }

    public boolean isCanDisplayBannerAds() {
        return canDisplayBannerAds;
    }

    public void setCanDisplayBannerAds(boolean canDisplayBannerAds) {
        this.canDisplayBannerAds = canDisplayBannerAds;
    }

    public boolean isDisplayingBannerAd() {
        return false;
    }

    public boolean isPresentingFullScreenAd() {
        return false;
    }

    /**
     * The view under any banner; with no banner, the view itself.
     */
    public UIView originalContentView() {
        return view();
    }

    public ADInterstitialPresentationPolicy interstitialPresentationPolicy() {
        return interstitialPresentationPolicy;
    }

    public ADInterstitialPresentationPolicy getInterstitialPresentationPolicy() {
        return interstitialPresentationPolicy;
    }

    public void setInterstitialPresentationPolicy(ADInterstitialPresentationPolicy interstitialPresentationPolicy) {
        this.interstitialPresentationPolicy = interstitialPresentationPolicy;
    }

    /**
     * No interstitial can be shown: false.
     */
    public boolean requestInterstitialAdPresentation() {
        return false;
    }

    /**
     * Whether interstitials would be shown automatically now: prepared, with the automatic policy.
     * None is ever shown.
     */
    public boolean shouldPresentInterstitialAd() {
        return interstitialAdsPrepared
                && interstitialPresentationPolicy == ADInterstitialPresentationPolicy.ADInterstitialPresentationPolicyAutomatic;
    }

    // Responder chain

    /**
     * Touches the view does not handle go to the controller, then to its parent controller.
     */
    @Override
    public UIResponder nextResponder() {
        return parentViewController;
    }
}
