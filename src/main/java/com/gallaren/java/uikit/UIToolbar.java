package com.gallaren.java.uikit;

/**
 * A bar of bar button items at the bottom of the screen.
 */
public class UIToolbar extends UIView {
}
