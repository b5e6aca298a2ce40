package com.gallaren.java.uikit.custom.listeners;

/**
 * Told when the Android Back button is pressed while the implementer has focus.
 */
public interface BackButtonPressedCallback {

    void backButtonPressed();
}
