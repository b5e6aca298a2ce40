package com.gallaren.java.uikit;

/**
 * A tab bar view. Callers name it as a type and read its UIBarStyle, which the other bars (search
 * bar, navigation bar) share.
 */
public class UITabBar extends UIView {

    /**
     * A bar's look; only the default is read here.
     */
    public enum UIBarStyle {
        UIBarStyleDefault;
    }
}
