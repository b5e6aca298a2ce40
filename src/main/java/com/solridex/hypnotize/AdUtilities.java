/*
 * Process-wide singleton that shows an Appodeal interstitial and passes its close event to one
 * registered listener. A caller registers a listener with setCallback and then calls showAd. When
 * the ad is dismissed, the listener's interAdClosed runs.
 */
package com.solridex.hypnotize;

import android.content.Context;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;

public class  AdUtilities {

    private static final AdUtilities ourInstance = new AdUtilities();
    /**
     * Holds one listener at a time: a later setCallback replaces the earlier one, and a null
     * listener means closing the ad notifies nobody.
     */
    public AdLisetenrs callback;
    Context context;
    Boolean adInit = false;
    Boolean isStartup = true;

    public static AdUtilities getInstance() {
        return ourInstance;
    }

    private AdUtilities() {

    }

    /**
     * Does nothing unless an interstitial is already loaded, so the listener never fires in that
     * case. The context must be a MainActivity, or the cast throws ClassCastException.
     */
    public void showAd(final Context context) {
        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
            Appodeal.show((MainActivity) context, Appodeal.INTERSTITIAL);
            // Only onInterstitialClosed reaches the listener; the other ad events do nothing.
            Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                @Override
                public void onInterstitialLoaded(boolean b) {

                }

                @Override
                public void onInterstitialFailedToLoad() {

                }

                @Override
                public void onInterstitialShowFailed() {

                }

                @Override
                public void onInterstitialShown() {

                }

                @Override
                public void onInterstitialClicked() {

                }

                @Override
                public void onInterstitialClosed() {
                    if (callback != null) {
                        callback.interAdClosed();
                    }
                }

                @Override
                public void onInterstitialExpired() {

                }
            });
        }
    }

    public void setAdinitUpdate() {
        adInit = false;
    }

    public interface AdLisetenrs {
        void interAdClosed();
    }


    public void setCallback(AdLisetenrs callback) {
        this.callback = callback;
    }

    public void setStartup(Boolean startup) {
        isStartup = startup;
    }

    public Boolean getStartup() {
        return isStartup;
    }

    public AdLisetenrs getCallback() {
        return callback;
    }
}
