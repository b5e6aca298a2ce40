package com.gallaren.java.facebook;

import android.os.Bundle;

import com.facebook.widget.FacebookDialog;
import com.gallaren.java.foundations.NSError;
import com.gallaren.java.foundations.NSMutableDictionary;
import com.gallaren.java.foundations.NSString;
import com.gallaren.mapping.utils.GenericMainContext;

/**
 * Holds the lifecycle helper the share dialogs are tracked with and the handler of the last
 * share, and turns the Facebook app's answer into a call of that handler: results didComplete
 * (Boolean), completionGesture ("post" or "cancel") and postId on success, an NSError (domain
 * com.facebook.sdk, code 2, the reason as description) when the share failed or was dismissed. The
 * handler is called once, then dropped.
 */
public class FBHelper {

    /**
     * The error code of a dialog that failed or was dismissed (FBErrorDialog).
     */
    public static final int FBErrorDialog = 2;

    public static FBDialogs.FBDialogsBlock.FBDialogAppCallCompletionHandler sharingCompletionHandler;

    static UiLifecycleHelper uiHelper;

    static final FacebookDialog.Callback dialogCallback = new FacebookDialog.Callback() {
        @Override
        public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
            NSMutableDictionary<NSString, Object> results = new NSMutableDictionary<NSString, Object>();
            results.setObjectForKey(FacebookDialog.getNativeDialogDidComplete(data), new NSString("didComplete"));
            String gesture = FacebookDialog.getNativeDialogCompletionGesture(data);
            if (gesture != null) {
                results.setObjectForKey(new NSString(gesture), new NSString("completionGesture"));
            }
            String postId = FacebookDialog.getNativeDialogPostId(data);
            if (postId != null) {
                results.setObjectForKey(new NSString(postId), new NSString("postId"));
            }
            finish(results, null);
        }

        @Override
        public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
            finish(null, new NSError(FBRequestConnection.FacebookSDKDomain, FBErrorDialog, new NSString(error.getMessage())));
        }
    };

    private static void finish(NSMutableDictionary<NSString, Object> results, NSError error) {
        FBDialogs.FBDialogsBlock.FBDialogAppCallCompletionHandler handler = sharingCompletionHandler;
        sharingCompletionHandler = null;
        if (handler != null) {
            handler.perform(new FBAppCall(), results, error);
        }
    }

    /**
     * The current helper; a new one for the shared activity when there is none or it belongs to
     * another activity.
     */
    public static UiLifecycleHelper getUiHelper() {
        if (uiHelper == null || uiHelper.getActivity() != GenericMainContext.sharedContext) {
            UiLifecycleHelper.createSharedUiHelper();
        }
        return uiHelper;
    }
}
