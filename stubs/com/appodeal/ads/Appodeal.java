/*
 * Stand-in for the Appodeal ad SDK (not served as a jar): no network and no real ads. After
 * initialize, the ad types in its mask count as loaded. An interstitial is a plain dialog whose
 * Close button fires the InterstitialCallbacks set at that moment; the bottom banner is a plain
 * bar over the bottom of the activity's content.
 */
package com.appodeal.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.appodeal.ads.initializing.ApdInitializationCallback;
import com.appodeal.ads.initializing.ApdInitializationError;

import java.util.ArrayList;

public class Appodeal {
    public static final int INTERSTITIAL = 3;
    public static final int BANNER_BOTTOM = 8;

    private static final String BANNER_TAG = "appodeal-banner";
    private static int loadedTypes;
    private static InterstitialCallbacks interstitialCallbacks;

    public static void initialize(Context context, String appKey, int adTypes, ApdInitializationCallback callback) {
        // The app key is ignored, and the callback runs before initialize returns with no errors,
        // while the Appodeal SDK contacts its servers and calls back later.
        loadedTypes |= adTypes;
        if (callback != null) {
            callback.onInitializationFinished(new ArrayList<ApdInitializationError>());
        }
    }

    public static boolean isLoaded(int adType) {
        return loadedTypes != 0 && (loadedTypes & adType) == adType;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static boolean show(Activity activity, int adType) {
        if (adType == BANNER_BOTTOM && loadedTypes != 0) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content.findViewWithTag(BANNER_TAG) == null) {
                TextView bar = new TextView(activity);
                bar.setTag(BANNER_TAG);
                bar.setText("Ad");
                bar.setGravity(Gravity.CENTER);
                bar.setTextColor(Color.BLACK);
                bar.setBackgroundColor(Color.LTGRAY);
                int height = (int) (50 * activity.getResources().getDisplayMetrics().density);
                content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
            }
            return true;
        }
        if (adType == INTERSTITIAL && isLoaded(INTERSTITIAL)) {
            // Only onInterstitialClosed is ever fired here, while the Appodeal SDK also reports
            // shown, clicked and failed interstitials through these callbacks.
            new AlertDialog.Builder(activity)
                    .setTitle("Ad")
                    .setCancelable(false)
                    .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (interstitialCallbacks != null) {
                                interstitialCallbacks.onInterstitialClosed();
                            }
                        }
                    })
                    .show();
            return true;
        }
        return false;
    }

    public static void hide(Activity activity, int adType) {
        if (adType == BANNER_BOTTOM) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            View bar = content.findViewWithTag(BANNER_TAG);
            if (bar != null) {
                content.removeView(bar);
            }
        }
    }
}
