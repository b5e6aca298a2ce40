/*
 * Exercises the UIKit-style view controller layer under Robolectric, against a real Activity that
 * setUp builds fresh and publishes as GenericMainContext.sharedContext before any controller
 * exists. Recorder subclasses log each life-cycle callback name into a list. Tests advance the
 * paused main looper with idle or finishSlide, then compare those lists with FIRST_LAYOUT or with
 * appear and disappear pairs. Presentation, navigation and segues each swap the activity's content
 * view, and content() reads back which view is currently shown, so most assertions check both the
 * controller graph and what the window displays.
 */
package com.gallaren.java.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.SEL;
import com.gallaren.java.uikit.protocols.UINavigationControllerDelegate;
import com.gallaren.mapping.utils.GenericMainContext;
import com.solridex.hypnotize.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * View controllers: their life cycle on the first layout, children, presentation, navigation with
 * its bar, segues and nibs.
 */
@RunWith(RobolectricTestRunner.class)
public class UIKitControllersTest {

    /**
     * Rebuilt before every test; its content frame is what presentation, navigation and segues
     * replace.
     */
    private Activity activity;

    /** A controller that records the calls it gets. */
    public static class Recorder extends UIViewController {
        /**
         * Callback names in the order received; tests clear it before a step so that only that
         * step's calls remain.
         */
        final List<String> calls = new ArrayList<String>();
        /**
         * Last segue handed to prepareForSegueSender; stays null until a segue is performed from
         * this controller.
         */
        UIStoryboardSegue prepared;

        Recorder(Activity activity) {
            super(activity);
        }

        /**
         * Used with R.layout.activity_main, whose inflated root carries the id mainView.
         */
        Recorder(Activity activity, int layoutId) {
            super(activity, layoutId);
        }

        @Override public void viewDidLoad() { calls.add("viewDidLoad"); }
        @Override public void viewWillAppear(boolean animated) { calls.add("viewWillAppear"); }
        @Override public void viewWillLayoutSubviews() { calls.add("viewWillLayoutSubviews"); }
        @Override public void viewDidLayoutSubviews() { calls.add("viewDidLayoutSubviews"); }
        @Override public void viewDidAppear(boolean animated) { calls.add("viewDidAppear"); }
        @Override public void viewWillDisappear(boolean animated) { calls.add("viewWillDisappear"); }
        @Override public void viewDidDisappear(boolean animated) { calls.add("viewDidDisappear"); }
        /**
         * Keeps the segue and drops the sender, so a test can check that the owner was asked to
         * prepare.
         */
        @Override public void prepareForSegueSender(UIStoryboardSegue segue, Object sender) { prepared = segue; }
    }

    /** A bar button target. */
    public static class Target {
        /**
         * Counts calls that reach tap() through a bar button's target and the selector named
         * "tap".
         */
        int taps;

        public void tap() {
            taps++;
        }
    }

    /**
     * setTheme has to run before setup(), because the window decor, including its ActionBar, is
     * built from the theme during creation.
     */
    @Before
    public void setUp() {
        // A theme with an ActionBar, which the navigation bar and tab items live on.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        controller.get().setTheme(android.R.style.Theme_Material);
        // setup() drives the activity through create, start and resume, so its window can lay
        // views out.
        activity = controller.setup().get();
        // Every test then sees this activity as the shared main context.
        GenericMainContext.sharedContext = activity;
    }

    /**
     * Moves the main looper's clock forward by millis, running posted and delayed work due in that
     * span; layout passes and animation frames only advance through here or finishSlide.
     */
    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Plays the slide out of outgoing to its end. Robolectric's animation runner stops when the
     * start time changes after startAnimation, as the slide's startNow() does, so the animation
     * is started again here.
     */
    private void finishSlide(UIView outgoing) {
        View view = outgoing.getWrappedView();
        view.startAnimation(view.getAnimation());
        idle(1000);
    }

    /**
     * The first child of the android.R.id.content frame, which is the view most recently passed to
     * setContentView.
     */
    private View content() {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Order of callbacks a controller must log across its first layout, from load to appearance,
     * one of each.
     */
    private static final List<String> FIRST_LAYOUT = Arrays.asList("viewDidLoad", "viewWillAppear",
            "viewWillLayoutSubviews", "viewDidLayoutSubviews", "viewDidAppear");

    @Test
    public void controllerFromLayoutGetsItsLifeCycleOnceOnFirstLayout() {
        Recorder controller = new Recorder(activity, R.layout.activity_main);
        // The layout is not inflated until view() is first called.
        assertFalse(controller.isViewLoaded());
        View view = controller.view().getWrappedView();
        assertEquals(R.id.mainView, view.getId());
        assertEquals("activity_main", controller.getLayoutName());
        // Inflating alone fires no callback, not even viewDidLoad; the callbacks wait until the
        // view is attached and laid out.
        assertTrue(controller.calls.isEmpty());

        activity.setContentView(view);
        idle(100);
        // A second layout pass must not repeat the sequence, so the list still equals FIRST_LAYOUT
        // after it.
        view.requestLayout();
        idle(100);
        assertEquals(FIRST_LAYOUT, controller.calls);

        // Setting the controller title also sets its navigation item title, which is what a
        // navigation bar would display.
        controller.setTitle(new NSString("A"));
        assertEquals("A", controller.title().getWrappedString());
        assertEquals("A", controller.navigationItem().title().getWrappedString());
    }

    @Test
    public void childrenJoinAndLeaveTheirParent() {
        Recorder parent = new Recorder(activity);
        Recorder child = new Recorder(activity);
        parent.addChildViewController(child);
        assertSame(parent, child.parentViewController());
        assertEquals(1, parent.childViewControllers().count());
        // The child counts as moving to its parent from addChildViewController until
        // didMoveToParentViewController is called.
        assertTrue(child.isMovingToParentViewController());
        child.didMoveToParentViewController(parent);
        assertFalse(child.isMovingToParentViewController());

        UITabBarController tabs = new UITabBarController(activity);
        // tabBarController() looks past the direct parent, so the grandchild finds the tab bar
        // controller two levels up; with no split view controller in that chain,
        // splitViewController() is null.
        tabs.addChildViewController(parent);
        assertSame(tabs, child.tabBarController());
        assertNull(child.splitViewController());

        // Removal clears both sides of the link: the child's parent and the parent's child list.
        child.removeFromParentViewController();
        assertNull(child.parentViewController());
        assertEquals(0, parent.childViewControllers().count());
    }

    @Test
    public void presentingShowsThePresentedViewAndDismissingBringsThePresenterBack() {
        Recorder presenter = new Recorder(activity);
        // The presenter's view is shown and laid out first, so it has an earlier appearance for
        // dismissal to restore.
        activity.setContentView(presenter.view().getWrappedView());
        idle(100);
        Recorder presented = new Recorder(activity, R.layout.activity_main);
        final boolean[] completed = new boolean[1];
        // The block receives finished=true once the animated presentation ends; its return value
        // is not checked here.
        presenter.presentViewControllerAnimatedCompletion(presented, true, new UIViewController.CompletionHanderBlock() {
            @Override
            public boolean completionBlock(boolean finished) {
                completed[0] = finished;
                return true;
            }
        });
        idle(500);
        assertTrue(completed[0]);
        // Presenting replaces the activity content with the presented view instead of layering it
        // over the presenter.
        assertSame(presented.view().getWrappedView(), content());
        assertSame(presenter, presented.presentingViewController());
        // getTopViewController on the presenter follows the presentation and returns the presented
        // controller.
        assertSame(presented, presenter.getTopViewController());
        assertEquals(FIRST_LAYOUT, presented.calls);

        presenter.calls.clear();
        // Non-animated dismissal with a null completion block; both views are swapped back on the
        // next looper pass.
        presented.dismissViewControllerAnimatedCompletion(false, null);
        idle(100);
        assertSame(presenter.view().getWrappedView(), content());
        assertNull(presenter.presentedViewController());
        // A view shown before hears its appearance again; the dismissed one its disappearance.
        assertEquals(Arrays.asList("viewWillAppear", "viewDidAppear"), presenter.calls);
        assertTrue(presented.calls.containsAll(Arrays.asList("viewWillDisappear", "viewDidDisappear")));
        presented.setModalPresentationStyle(UIViewController.UIModalPresentationStyle.UIModalPresentationPageSheet);
        // PageSheet maps to the value 1.
        assertEquals(1, presented.modalPresentationStyle().getValue());
    }

    @Test
    public void statusBarPreferencesAndSupportedOrientationsReachTheActivity() {
        // Anonymous controller restricting itself to portrait and asking for a hidden status bar.
        UIViewController portraitOnly = new UIViewController(activity) {
            @Override
            public int supportedInterfaceOrientations() {
                return (int) UIApplication.UIInterfaceOrientationMask.UIInterfaceOrientationMaskPortrait.getValue();
            }

            @Override
            public boolean prefersStatusBarHidden() {
                return true;
            }
        };
        activity.setContentView(portraitOnly.view().getWrappedView());
        idle(100);
        // The static call takes no controller, yet it reaches portraitOnly, whose view is the
        // shown content, and maps the portrait mask to SCREEN_ORIENTATION_PORTRAIT on the
        // activity.
        UIViewController.attemptRotationToDeviceOrientation();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(UIApplication.UIInterfaceOrientation.UIInterfaceOrientationPortrait, portraitOnly.interfaceOrientation());
        // Landscape left lies outside the portrait mask, so autorotation to it is refused.
        assertFalse(portraitOnly.shouldAutorotateToInterfaceOrientation(UIApplication.UIInterfaceOrientation.UIInterfaceOrientationLandscapeLeft));

        // The hidden preference is applied here, both to the application's flag and to the window
        // as FLAG_FULLSCREEN.
        portraitOnly.setNeedsStatusBarAppearanceUpdate();
        assertTrue(UIApplication.sharedApplication().isStatusBarHidden());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void editButtonTogglesEditing() {
        Recorder controller = new Recorder(activity);
        // The edit item wraps an Android Button; one click turns editing on and changes its title
        // from Edit to Done.
        UIBarButtonItem edit = controller.editButtonItem();
        assertEquals("Edit", ((Button) edit.getWrappedView()).getText().toString());
        edit.getWrappedView().performClick();
        assertTrue(controller.isEditing());
        assertEquals("Done", ((Button) edit.getWrappedView()).getText().toString());
    }

    @Test
    public void navigationPushesAndPopsWithTheBarShowingTheTopItem() {
        Recorder root = new Recorder(activity);
        root.setTitle(new NSString("Root"));
        Recorder second = new Recorder(activity);
        second.setTitle(new NSString("Second"));
        Target target = new Target();
        UIBarButtonItem add = new UIBarButtonItem(activity);
        // The selector "tap" names Target.tap(), so a click on the bar button must land in taps.
        add.initWithTitleStyleTargetAction(new NSString("Add"), UIBarButtonItem.UIBarButtonItemStyle.UIBarButtonItemStylePlain,
                target, new SEL("tap"));
        // Set on the second controller's item, so the button appears only while that controller is
        // on top.
        second.navigationItem().setRightBarButtonItem(add);
        final List<UIViewController> shown = new ArrayList<UIViewController>();

        UINavigationController navigation = new UINavigationController(activity);
        navigation.initWithRootViewController(root);
        // The delegate records each controller that navigation reports as shown.
        navigation.setDelegate(new UINavigationControllerDelegate() {
            @Override
            public void navigationControllerDidShowViewControllerAnimated(UINavigationController n, UIViewController c, boolean a) {
                shown.add(c);
            }
        });
        activity.setContentView(navigation.view().getWrappedView());
        idle(100);

        // Drops the root's first-layout calls so that only the push's effects on it remain.
        root.calls.clear();
        navigation.pushViewControllerAnimated(second, true);
        // A push slides the outgoing root view away, so that slide is the one played to its end.
        finishSlide(root.view());
        assertEquals(Arrays.asList("viewWillDisappear", "viewDidDisappear"), root.calls);
        assertSame(second.view().getWrappedView(), content());
        // The covered root view is hidden, while the content frame shows the pushed view.
        assertTrue(root.view().isHidden());
        assertSame(second, navigation.topViewController());
        assertSame(navigation, second.navigationController());
        assertEquals(2, navigation.viewControllers().count());
        assertEquals(FIRST_LAYOUT, second.calls);
        // Only the push reached the delegate; the root's first display did not.
        assertEquals(Arrays.asList(second), shown);

        UINavigationBar bar = navigation.navigationBar();
        assertSame(second.navigationItem(), bar.topItem);
        assertSame(root.navigationItem(), bar.backItem);
        // The bar is the ActionBar's custom view: child 0 is the back button, child 1 an item
        // layout holding the title text and then the right bar button.
        LinearLayout barLayout = (LinearLayout) activity.getActionBar().getCustomView();
        Button back = (Button) barLayout.getChildAt(0);
        // Back title is the single left angle quote, a space, then the previous item's title.
        assertEquals("\u2039 Root", back.getText().toString());
        ViewGroup itemLayout = (ViewGroup) barLayout.getChildAt(1);
        assertEquals("Second", ((TextView) itemLayout.getChildAt(0)).getText().toString());
        itemLayout.getChildAt(1).performClick();
        assertEquals(1, target.taps);

        root.calls.clear();
        // Back pops with animation, so this time the outgoing view is the second controller's.
        back.performClick();
        finishSlide(second.view());
        assertSame(root.view().getWrappedView(), content());
        assertSame(root, navigation.topViewController());
        assertEquals(1, navigation.viewControllers().count());
        // A popped controller no longer reports a navigation controller.
        assertNull(second.navigationController());
        assertEquals(Arrays.asList("viewWillAppear", "viewDidAppear"), root.calls);
        assertTrue(second.calls.containsAll(Arrays.asList("viewWillDisappear", "viewDidDisappear")));
        assertSame(root.navigationItem(), bar.topItem);
        assertNull(bar.backItem);
        // Popping the root throws a RuntimeException with this message rather than emptying the
        // stack.
        try {
            navigation.popViewControllerAnimated(true);
            fail("the root was popped");
        } catch (RuntimeException expected) {
            assertEquals("Can't pop root view controller", expected.getMessage());
        }
    }

    @Test
    public void popToRootAndNonAnimatedPushesKeepTheStackInOrder() {
        Recorder root = new Recorder(activity);
        Recorder second = new Recorder(activity);
        Recorder third = new Recorder(activity);
        UINavigationController navigation = new UINavigationController(activity);
        navigation.initWithRootViewController(root);
        // Non-animated pushes swap the content at once, so no idle is needed before checking it.
        navigation.pushViewControllerAnimated(second, false);
        navigation.pushViewControllerAnimated(third, false);
        assertSame(third.view().getWrappedView(), content());
        assertEquals(3, navigation.viewControllers().count());

        // The popped controllers come back bottom to top, here [second, third].
        NSArray<UIViewController> popped = navigation.popToRootViewControllerAnimated(false);
        assertEquals(Arrays.asList(second, third), popped.getWrappedList());
        assertSame(root, navigation.topViewController());
        assertSame(root.view().getWrappedView(), content());
        // Popping to a controller that is no longer on the stack returns null.
        assertNull(navigation.popToViewControllerAnimated(third, false));

        NSArray<UIViewController> replaced = new NSArray<UIViewController>(new ArrayList<UIViewController>(Arrays.asList(third, second)));
        // setViewControllers replaces the whole stack and the last element becomes top: for
        // [third, second] the top is second.
        navigation.setViewControllers(replaced);
        assertEquals(Arrays.asList(third, second), navigation.viewControllers().getWrappedList());
        assertSame(second, navigation.getTopViewController());
    }

    @Test
    public void seguesRunTheirHandlerOrPushOrPresent() {
        Recorder source = new Recorder(activity);
        Recorder destination = new Recorder(activity);
        final int[] runs = new int[1];
        // The factory runs the perform handler immediately, so runs is 1 without any perform()
        // call.
        UIStoryboardSegue segue = UIStoryboardSegue.segueWithIdentifierSourceDestinationPerformHandler(new NSString("go"),
                source, destination, new UIStoryboardSegue.PerformHandler() {
                    @Override
                    public void performAction() {
                        runs[0]++;
                    }
                });
        assertEquals(1, runs[0]);
        assertEquals("go", segue.identifier().getWrappedString());
        assertSame(source, segue.sourceViewController());
        assertSame(destination, segue.destinationViewController());

        // A modal segue without a source is performed from the controller that owns it.
        UIStoryboardSegue modal = new UIStoryboardSegue(new NSString("show"), null, destination, "modal");
        // The lookup by identifier calls prepareForSegueSender on the owner, fills in the null
        // source with the owner, then presents because the kind is "modal".
        source.setSegues(new ArrayList<UIStoryboardSegue>(Arrays.asList(modal)));
        source.performSegueWithIdentifierSender(new NSString("show"), this);
        assertSame(modal, source.prepared);
        assertSame(source, modal.sourceViewController());
        assertSame(destination, source.presentedViewController());
        try {
            // An identifier with no matching segue throws IllegalArgumentException.
            source.performSegueWithIdentifierSender(new NSString("nope"), null);
            fail("an unknown segue was performed");
        } catch (IllegalArgumentException expected) {
        }

        Recorder pushed = new Recorder(activity);
        UINavigationController navigation = new UINavigationController(activity);
        navigation.initWithRootViewController(destination);
        // A "push" segue pushes onto the source's navigation controller, where destination is the
        // root.
        new UIStoryboardSegue(new NSString("push"), destination, pushed, "push").perform();
        assertSame(pushed, navigation.topViewController());
        // The unwinding segue from pushed back to destination pops the stack to destination.
        destination.segueForUnwindingToViewControllerFromViewControllerIdentifier(destination, pushed, new NSString("back")).perform();
        assertSame(destination, navigation.topViewController());
    }

    @Test
    public void nibIsTheLayoutOfItsName() {
        // "Activity_Main" finds the layout activity_main, so case does not matter in the name
        // lookup.
        UINib nib = UINib.nibWithNibNameBundle(new NSString("Activity_Main"), null);
        assertNotNull(nib);
        NSObject owner = new NSObject();
        // Instantiating yields one element, the inflated root, and records the nib on its owner.
        NSArray views = nib.instantiateWithOwnerOptions(owner, null);
        assertEquals(1, views.count());
        assertEquals(R.id.mainView, ((UIView) views.objectAtIndex(0)).getWrappedView().getId());
        assertSame(nib, owner.nib());
        // An unknown name gives null instead of throwing.
        assertNull(UINib.nibWithNibNameBundle(new NSString("NoSuchLayout"), null));

        Recorder fromNib = new Recorder(activity);
        // The controller loads the same layout by name and becomes the next responder of its view.
        fromNib.initWithNibNameBundle(new NSString("Activity_Main"), null);
        assertEquals(R.id.mainView, fromNib.view().getWrappedView().getId());
        assertSame(fromNib, fromNib.view().nextResponder());
    }
}
