package com.gallaren.java.uikit;

import android.app.Activity;

import unnamed.Slider;

/**
 * A control for picking a value from a continuous range; the implementation is Slider's.
 */
public class UISlider extends Slider {

    public UISlider(Activity activity) {
        super(activity);
    }
}
