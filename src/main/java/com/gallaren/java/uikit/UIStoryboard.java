package com.gallaren.java.uikit;

import com.gallaren.java.foundations.NSObject;

/**
 * A storyboard. Android has no storyboard files: the controllers and their segues are made in
 * code (UIViewController.setSegues), so none is ever loaded and a controller's storyboard is null.
 */
public class UIStoryboard extends NSObject {
}
