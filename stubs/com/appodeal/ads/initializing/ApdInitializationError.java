/*
 * Stand-in for the Appodeal ad SDK's initialization error (the SDK is not served as a jar).
 */
package com.appodeal.ads.initializing;

public class ApdInitializationError extends Exception {
}
