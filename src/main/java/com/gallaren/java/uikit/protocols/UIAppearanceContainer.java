package com.gallaren.java.uikit.protocols;

/**
 * A container whose contents can be given their own appearance (appearanceWhenContainedIn). It
 * declares nothing.
 */
public interface UIAppearanceContainer {
}
