package com.gallaren.java.uikit;

import com.gallaren.java.foundations.NSBundle;
import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.foundations.NSString;

/**
 * A storyboard, named as in storyboardWithNameBundle. Android has no storyboard files: the
 * controllers and their segues are made in code (UIViewController.setSegues), so a storyboard
 * only carries its name and bundle.
 */
public class UIStoryboard extends NSObject {

    private final NSString name;
    private final NSBundle bundle;

    public UIStoryboard(NSString name, NSBundle bundle) {
        super();
        this.name = name;
        this.bundle = bundle;
    }

    public static UIStoryboard storyboardWithNameBundle(NSString name, NSBundle bundle) {
        return new UIStoryboard(name, bundle);
    }

    public NSString name() {
        return name;
    }

    public NSBundle bundle() {
        return bundle;
    }
}
