/*
 * Stand-in for the Appodeal ad SDK's initialization callback (the SDK is not served as a jar).
 */
package com.appodeal.ads.initializing;

import java.util.List;

public interface ApdInitializationCallback {
    void onInitializationFinished(List<ApdInitializationError> errors);
}
