package com.gallaren.java.googleplaygame;

/**
 * The push service a device token is registered with.
 */
public enum GPGPushNotificationEnvironment {
    GPGPushNotificationEnvironmentProduction,
    GPGPushNotificationEnvironmentSandbox
}
