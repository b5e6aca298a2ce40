/*
 * Models a storyboard segue between a source and a destination view controller, with an identifier
 * and a kind string that defaults to "push". perform either defers entirely to a stored perform
 * handler or picks a navigation-controller or presentation call from the kind. The static factory
 * instead builds a UIStoryboardSegue and runs its handler at once. The remaining members are
 * paired ObjC-style and getter-style accessors over the same fields, plus init methods that fill
 * those fields.
 */
package unnamed;

import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.uikit.UINavigationController;
import com.gallaren.java.uikit.UIStoryboardSegue;
import com.gallaren.java.uikit.UIViewController;

public class SegueBase extends NSObject implements com.gallaren.java.foundations.protocols.NSObject {
    protected UIStoryboardSegue.PerformHandler performHandler;
    /**
     * The kind is compared by string equality in perform, so any value other than "push" or
     * "unwind" takes the present branch.
     */
    String segueKind = "push";
    public UIViewController sourceViewController;
    public UIViewController destinationViewController;
    public NSString identifier;

    public SegueBase() {
        super();
    }

    public SegueBase(NSString identifier, UIViewController source, UIViewController destination, String segueKind) {
        this.segueKind = segueKind;
        this.sourceViewController = source;
        this.destinationViewController = destination;
        this.identifier = identifier;
    }

    /**
     * Runs the transition: the perform handler when there is one; otherwise by kind, "push" onto
     * the source's navigation controller (presenting when it has none), "unwind" back to the
     * destination (dismissing the source when it was presented, else popping to the destination),
     * and any other kind presents the destination from the source. Without source or destination
     * nothing happens.
     */
    public void perform() {
        // A handler overrides the kind completely: with one set, source, destination and segueKind
        // are never read.
        if (performHandler != null) {
            performHandler.performAction();
            return;
        }
        if (sourceViewController == null || destinationViewController == null) {
            return;
        }
        // May be null when the source is not inside a navigation stack; each branch below checks
        // it before use.
        UINavigationController navigationController = sourceViewController.navigationController();
        if ("unwind".equals(segueKind)) {
            if (sourceViewController.presentingViewController() != null) {
                sourceViewController.dismissViewControllerAnimatedCompletion(true, null);
            } else if (navigationController != null) {
                navigationController.popToViewControllerAnimated(destinationViewController, true);
            }
        } else if ("push".equals(segueKind) && navigationController != null) {
            navigationController.pushViewControllerAnimated(destinationViewController, true);
        } else {
            sourceViewController.presentViewControllerAnimatedCompletion(destinationViewController, true, null);
        }
    }

    /**
     * The handler is run immediately, during construction, rather than when perform is later
     * called on the returned segue.
     */
    public static UIStoryboardSegue segueWithIdentifierSourceDestinationPerformHandler(NSString identifier, UIViewController source, UIViewController destination, UIStoryboardSegue.PerformHandler performHandler) {
        UIStoryboardSegue segue = new UIStoryboardSegue();
        segue.destinationViewController = destination;
        segue.sourceViewController = source;
        segue.identifier = identifier;
        segue.performHandler = performHandler;
        // A failing handler, or a null one throwing inside performAction, is caught and printed,
        // and the segue is still returned.
        try {
            performHandler.performAction();
        } catch(Exception e) { e.printStackTrace(); }

        return segue;
    }


    /**
     * This and getDestinationViewController read the same field; the other paired accessors below
     * follow the same pattern.
     */
    public UIViewController destinationViewController() {
        return destinationViewController;
    }

    public UIViewController getDestinationViewController() {
        return destinationViewController;
    }

    public NSString getIdentifier() {
        return identifier;
    }

    public UIStoryboardSegue.PerformHandler getPerformHandler() {
        return performHandler;
    }

    public String getSegueKind() {
        return segueKind;
    }

    public UIViewController getSourceViewController() {
        return sourceViewController;
    }

    public NSString identifier() {
        return identifier;
    }

    /**
     * Leaves segueKind unchanged, so it keeps "push" or whatever was set before; the cast succeeds
     * only when this instance is a UIStoryboardSegue.
     */
    public UIStoryboardSegue initWithIdentifierSourceDestination(
            NSString identifier, UIViewController source, UIViewController destination) {
        this.sourceViewController = source;
        this.identifier = identifier;
        this.destinationViewController = destination;
        return (UIStoryboardSegue) this;
    }

    /**
     * Passes a fresh UIStoryboardSegue, its class, the requested class, the selector name and the
     * three arguments to BridgeHelper.invoke, and returns that call's result as is.
     */
    public Object initWithIdentifierSourceDestination(Class asClass, NSString identifier, UIViewController source, UIViewController destination) {
        return BridgeHelper.invoke(new UIStoryboardSegue(), UIStoryboardSegue.class, asClass, new NSString("initWithIdentifierSourceDestination"), identifier, source, destination);
    }

    public void setDestinationViewController(UIViewController destinationViewController) {
        this.destinationViewController = destinationViewController;
    }

    public void setIdentifier(NSString identifier) {
        this.identifier = identifier;
    }

    public void setPerformHandler(UIStoryboardSegue.PerformHandler performHandler) {
        this.performHandler = performHandler;
    }

    public void setSegueKind(String segueKind) {
        this.segueKind = segueKind;
    }

    public void setSourceViewController(UIViewController sourceViewController) {
        this.sourceViewController = sourceViewController;
    }

    public UIViewController sourceViewController() {
        return sourceViewController;
    }

}
