package com.gallaren.java.svprogresshud;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gallaren.mapping.utils.GenericMainContext;

/**
 * The overlay behind SVProgressHUD: a text-only box (no spinner or ring) centred over the
 * activity's content, in SVProgressHUD's foreground colour and font when they are set (white
 * system text otherwise), on the overlay's background.
 */
final class ProgressHUDHelper {

    private static final int DEFAULT_BACKGROUND = Color.argb(204, 0, 0, 0);

    /**
     * The overlay. It is made on GenericMainContext.sharedContext when the class is first used, so
     * that context must be set by then; a show on another activity makes it anew there, keeping
     * its background colour.
     */
    static TextView overlay = newOverlay(GenericMainContext.sharedContext, DEFAULT_BACKGROUND);

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private static final Runnable hide = new Runnable() {
        @Override
        public void run() {
            remove();
        }
    };

    private ProgressHUDHelper() {
    }

    private static TextView newOverlay(Activity activity, int background) {
        if (activity == null) {
            return null;
        }
        TextView overlay = new TextView(activity);
        overlay.setGravity(Gravity.CENTER);
        int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        overlay.setPadding(padding, padding, padding, padding);
        overlay.setBackgroundColor(background);
        return overlay;
    }

    /**
     * Shows status on activity's content, replacing what the overlay showed. With seconds above 0
     * the overlay hides itself that many seconds later; otherwise it stays until dismiss. Runs on
     * the main thread.
     */
    static void showInViewWithoutIndicator(final Activity activity, final String status, final float seconds) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(hide);
                if (overlay == null || overlay.getContext() != activity) {
                    remove();
                    int background = DEFAULT_BACKGROUND;
                    if (overlay != null && overlay.getBackground() instanceof ColorDrawable) {
                        background = ((ColorDrawable) overlay.getBackground()).getColor();
                    }
                    overlay = newOverlay(activity, background);
                }
                overlay.setText(status);
                overlay.setTextColor(SVProgressHUD.SVProgressHUDForegroundColor == null ? Color.WHITE
                        : SVProgressHUD.SVProgressHUDForegroundColor.getWrappedColor());
                if (SVProgressHUD.SVProgressHUDFont != null) {
                    overlay.setTypeface(SVProgressHUD.SVProgressHUDFont.getTypeface());
                    overlay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, SVProgressHUD.SVProgressHUDFont.getWrappedFontSize());
                }
                if (overlay.getParent() == null) {
                    ViewGroup content = activity.findViewById(android.R.id.content);
                    content.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                }
                if (seconds > 0) {
                    handler.postDelayed(hide, Math.round(seconds * 1000));
                }
            }
        });
    }

    /**
     * Hides the overlay, on the main thread.
     */
    static void dismiss(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(hide);
                remove();
            }
        });
    }

    /**
     * Whether the overlay is on activity's content now.
     */
    static boolean isShowing(Activity activity) {
        return overlay != null && overlay.getParent() != null
                && overlay.getContext() == activity;
    }

    private static void remove() {
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }
}
