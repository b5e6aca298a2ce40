package com.gallaren.java.uikit;

/**
 * The view at the root of a view hierarchy, as a type only: the root here is an Activity's
 * content, nothing makes a window, so there is no key window.
 */
public class UIWindow extends UIView {
}
