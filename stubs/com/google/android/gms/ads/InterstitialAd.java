/*
 * Stand-in for the Google Mobile Ads SDK of 2014: a full-screen ad. No ad network is reached: a
 * load reports as BaseAdView's does and marks the ad loaded. show() on a loaded ad uses it up and
 * shows a plain placeholder dialog: onAdOpened, then onAdClosed when its Close button dismisses
 * it. With an in-app purchase listener the dialog also has a Buy button, which hands the listener
 * a purchase request. show() on an ad not loaded does nothing (the SDK only logs then).
 */
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

import com.google.android.gms.ads.purchase.InAppPurchase;
import com.google.android.gms.ads.purchase.InAppPurchaseListener;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private InAppPurchaseListener inAppPurchaseListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setInAppPurchaseListener(InAppPurchaseListener listener) {
        this.inAppPurchaseListener = listener;
    }

    public InAppPurchaseListener getInAppPurchaseListener() {
        return inAppPurchaseListener;
    }

    public void loadAd(AdRequest request) {
        load();
    }

    protected void load() {
        BaseAdView.report(adUnitId, () -> loaded = true, this::getAdListener);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("Ad").setCancelable(false)
                .setPositiveButton("Close", null);
        final InAppPurchaseListener purchases = inAppPurchaseListener;
        if (purchases != null) {
            builder.setNeutralButton("Buy", (dialog, which) -> purchases.onInAppPurchaseRequested(new InAppPurchase() {
            }));
        }
        builder.setOnDismissListener(dialog -> {
            if (adListener != null) {
                adListener.onAdClosed();
            }
        });
        builder.show();
        if (adListener != null) {
            adListener.onAdOpened();
        }
    }
}
