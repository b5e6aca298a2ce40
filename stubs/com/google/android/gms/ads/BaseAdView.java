/*
 * Stand-in for the Google Mobile Ads SDK of 2014: the plain Android view under AdView,
 * PublisherAdView and SearchAdView. No ad network is reached. A load reports to the listener
 * later on the main thread, as the SDK does: with no ad unit id, onAdFailedToLoad
 * (ERROR_CODE_INVALID_REQUEST); otherwise the view shows a plain "Ad" placeholder and
 * onAdLoaded follows. A click on a loaded view opens the ad as a click would: onAdOpened, then
 * onAdLeftApplication. As in the SDK, the ad size can be set only once.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.function.Supplier;

public class BaseAdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public BaseAdView(Context context) {
        super(context);
    }

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        if (this.adSize != null) {
            throw new IllegalStateException("The ad size can only be set once on AdView.");
        }
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    protected void load() {
        report(adUnitId, this::showPlaceholder, this::getAdListener);
    }

    private void showPlaceholder() {
        if (getChildCount() == 0) {
            TextView label = new TextView(getContext());
            label.setText("Ad");
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.BLACK);
            label.setBackgroundColor(Color.LTGRAY);
            float density = getResources().getDisplayMetrics().density;
            AdSize size = adSize == null ? AdSize.BANNER : adSize;
            addView(label, new LayoutParams(Math.round(size.getWidth() * density), Math.round(size.getHeight() * density)));
        }
        setOnClickListener(v -> {
            if (adListener != null) {
                adListener.onAdOpened();
                adListener.onAdLeftApplication();
            }
        });
    }

    /**
     * Posts the outcome of a load for adUnitId: onLoaded and onAdLoaded, or the failure, to the
     * listener current at that time.
     */
    static void report(String adUnitId, Runnable onLoaded, Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener current = listener.get();
            if (adUnitId == null || adUnitId.isEmpty()) {
                if (current != null) {
                    current.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                }
                return;
            }
            onLoaded.run();
            if (current != null) {
                current.onAdLoaded();
            }
        });
    }
}
