package com.gallaren.java.uikit;

/**
 * A tab bar view. Callers name it as a type and read its UIBarStyle, which the other bars (search
 * bar, navigation bar) share.
 */
public class UITabBar extends UIView {

    /**
     * A bar's look: getValue is the ordinal, UIKit's number.
     */
    public enum UIBarStyle {
        UIBarStyleDefault,
        UIBarStyleBlack;
    }
}
