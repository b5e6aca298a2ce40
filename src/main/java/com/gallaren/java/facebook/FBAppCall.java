package com.gallaren.java.facebook;

import com.gallaren.java.foundations.NSString;

/**
 * One call to the Facebook app (a share dialog). The one given to a dialog's completion handler
 * carries the call's ID; the one returned when presenting a dialog has none.
 */
public class FBAppCall {

    private final NSString ID;

    public FBAppCall() {
        this(null);
    }

    FBAppCall(NSString ID) {
        this.ID = ID;
    }

    public NSString getID() {
        return ID;
    }
}
