package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

/**
 * Stands in for the Facebook SDK 3.x UiLifecycleHelper: keeps the dialog handed to the Facebook
 * app and, when the activity's result for it comes back, tells the dialog callback (onError when
 * the result carries no data or an error description, onComplete otherwise). The stand-in has no
 * session cache to restore: onResume and onStop do nothing; after onDestroy results are dropped.
 */
public class UiLifecycleHelper {

    private final Activity activity;
    private FacebookDialog.PendingCall pendingCall;
    private boolean destroyed;

    public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
        this.activity = activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        destroyed = false;
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        destroyed = true;
        pendingCall = null;
    }

    public void trackPendingDialogCall(FacebookDialog.PendingCall call) {
        pendingCall = call;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data,
            FacebookDialog.Callback dialogCallback) {
        FacebookDialog.PendingCall call = pendingCall;
        if (call == null || requestCode != call.getRequestCode() || destroyed) {
            return;
        }
        if (data != null && !call.getCallId().toString().equals(data.getStringExtra(FacebookDialog.EXTRA_CALL_ID))) {
            return;
        }
        pendingCall = null;
        if (dialogCallback == null) {
            return;
        }
        Bundle extras = data == null ? null : data.getExtras();
        if (data == null || resultCode == Activity.RESULT_CANCELED) {
            dialogCallback.onError(call, new Exception("The dialog was canceled"), extras);
        } else if (extras != null && extras.containsKey(FacebookDialog.EXTRA_ERROR_DESCRIPTION)) {
            dialogCallback.onError(call, new Exception(extras.getString(FacebookDialog.EXTRA_ERROR_DESCRIPTION)), extras);
        } else {
            dialogCallback.onComplete(call, extras);
        }
    }

    public Activity getActivity() {
        return activity;
    }
}
