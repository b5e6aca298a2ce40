package com.gallaren.java.uikit;

import android.app.Activity;
import android.content.Context;

import com.gallaren.java.coregraphics.CGRect;

import unnamed.Slider;

/**
 * A control for picking a value from a continuous range; the implementation is Slider's.
 */
public class UISlider extends Slider {

    public UISlider() {
        super();
    }

    public UISlider(Activity activity) {
        super(activity);
    }

    public UISlider(Context context) {
        super(context);
    }

    public UISlider(CGRect frame) {
        super(frame);
    }
}
