package com.gallaren.java.googleplaygame;

/**
 * The push service a device token is registered with. A type only: GPGManager takes one and
 * reads no value of it.
 */
public enum GPGPushNotificationEnvironment {
}
