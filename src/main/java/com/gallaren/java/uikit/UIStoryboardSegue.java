package com.gallaren.java.uikit;

import com.gallaren.java.foundations.NSString;

import unnamed.SegueBase;

/**
 * A transition from a source view controller to a destination; the behaviour is in SegueBase.
 */
public class UIStoryboardSegue extends SegueBase {

    /**
     * The block a segue made with segueWithIdentifierSourceDestinationPerformHandler runs.
     */
    public interface PerformHandler {
        void performAction();
    }

    public UIStoryboardSegue() {
        super();
    }

    /**
     * segueKind is "push" (onto the source's navigation controller), "modal" (presented by the
     * source) or "unwind" (back to the destination).
     */
    public UIStoryboardSegue(NSString identifier, UIViewController source, UIViewController destination, String segueKind) {
        super(identifier, source, destination, segueKind);
    }
}
