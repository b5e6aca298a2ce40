package com.gallaren.java.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;
import com.gallaren.mapping.utils.GenericMainContext;

/**
 * Ties the Facebook SDK's UiLifecycleHelper to an activity: the activity passes on its lifecycle
 * (FBGenericCustomActivity does) and its activity results, which carry the Facebook app's answer to
 * a share dialog; that answer reaches FBHelper's sharing completion handler. The helper made last
 * is the one FBHelper hands to the dialogs, until its activity is destroyed.
 */
public class UiLifecycleHelper {

    private final com.facebook.UiLifecycleHelper wrappedHelper;

    public UiLifecycleHelper(Activity activity) {
        wrappedHelper = new com.facebook.UiLifecycleHelper(activity, null);
    }

    /**
     * A new helper for the shared activity (GenericMainContext.sharedContext), which becomes
     * FBHelper's.
     */
    public static UiLifecycleHelper createSharedUiHelper() {
        UiLifecycleHelper helper = new UiLifecycleHelper(GenericMainContext.sharedContext);
        FBHelper.uiHelper = helper;
        return helper;
    }

    public void onCreate(Bundle savedInstanceState) {
        wrappedHelper.onCreate(savedInstanceState);
    }

    public void onResume() {
        wrappedHelper.onResume();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        wrappedHelper.onActivityResult(requestCode, resultCode, data, FBHelper.dialogCallback);
    }

    public void onStop() {
        wrappedHelper.onStop();
    }

    public void onDestroy() {
        wrappedHelper.onDestroy();
        if (FBHelper.uiHelper == this) {
            FBHelper.uiHelper = null;
        }
    }

    public void trackPendingDialogCall(FacebookDialog.PendingCall call) {
        wrappedHelper.trackPendingDialogCall(call);
    }

    public Activity getActivity() {
        return wrappedHelper.getActivity();
    }
}
