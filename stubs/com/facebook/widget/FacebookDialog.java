package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

/**
 * Stands in for the Facebook SDK 3.x FacebookDialog and its share dialog: present() hands the
 * link to the Facebook app through the platform intent, started for result with request code
 * 0xfacf; the app's answer comes back to the activity's onActivityResult, which passes it to
 * UiLifecycleHelper. canPresentShareDialog asks the package manager whether an app takes that
 * intent.
 */
public class FacebookDialog {

    public static final String PLATFORM_ACTION = "com.facebook.platform.PLATFORM_ACTIVITY";
    public static final String EXTRA_CALL_ID = "com.facebook.platform.protocol.CALL_ID";
    public static final String EXTRA_DID_COMPLETE = "com.facebook.platform.extra.DID_COMPLETE";
    public static final String EXTRA_COMPLETION_GESTURE = "com.facebook.platform.extra.COMPLETION_GESTURE";
    public static final String EXTRA_POST_ID = "com.facebook.platform.extra.POST_ID";
    public static final String EXTRA_ERROR_DESCRIPTION = "com.facebook.platform.status.ERROR_DESCRIPTION";
    static final int REQUEST_CODE = 0xfacf;

    public enum ShareDialogFeature {
        SHARE_DIALOG
    }

    /**
     * Told of the Facebook app's answer to a dialog.
     */
    public interface Callback {
        void onComplete(PendingCall pendingCall, Bundle data);

        void onError(PendingCall pendingCall, Exception error, Bundle data);
    }

    /**
     * A dialog handed to the Facebook app whose answer has not come back yet.
     */
    public static class PendingCall {
        private final UUID callId = UUID.randomUUID();

        PendingCall(Intent requestIntent) {
            requestIntent.putExtra(EXTRA_CALL_ID, callId.toString());
        }

        public UUID getCallId() {
            return callId;
        }

        public int getRequestCode() {
            return REQUEST_CODE;
        }
    }

    private final Activity activity;
    private final Intent intent;

    private FacebookDialog(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
        return context != null && new Intent(PLATFORM_ACTION).resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean getNativeDialogDidComplete(Bundle result) {
        return result != null && result.getBoolean(EXTRA_DID_COMPLETE);
    }

    public static String getNativeDialogCompletionGesture(Bundle result) {
        return result == null ? null : result.getString(EXTRA_COMPLETION_GESTURE);
    }

    public static String getNativeDialogPostId(Bundle result) {
        return result == null ? null : result.getString(EXTRA_POST_ID);
    }

    public PendingCall present() {
        PendingCall call = new PendingCall(intent);
        activity.startActivityForResult(intent, call.getRequestCode());
        return call;
    }

    public static class ShareDialogBuilder {
        private final Activity activity;
        private final Intent intent = new Intent(PLATFORM_ACTION);

        public ShareDialogBuilder(Activity activity) {
            this.activity = activity;
            intent.putExtra("com.facebook.platform.protocol.PROTOCOL_ACTION",
                    "com.facebook.platform.action.request.FEED_DIALOG");
        }

        public ShareDialogBuilder setLink(String link) {
            intent.putExtra("com.facebook.platform.extra.LINK", link);
            return this;
        }

        public ShareDialogBuilder setCaption(String caption) {
            intent.putExtra("com.facebook.platform.extra.CAPTION", caption);
            return this;
        }

        public ShareDialogBuilder setDescription(String description) {
            intent.putExtra("com.facebook.platform.extra.DESCRIPTION", description);
            return this;
        }

        public ShareDialogBuilder setPicture(String picture) {
            intent.putExtra("com.facebook.platform.extra.IMAGE", picture);
            return this;
        }

        public FacebookDialog build() {
            return new FacebookDialog(activity, intent);
        }
    }
}
