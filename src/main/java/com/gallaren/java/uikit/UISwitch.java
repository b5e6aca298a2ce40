package com.gallaren.java.uikit;

import android.content.Context;

import unnamed.SwitchControl;

/**
 * An on/off switch; the implementation is SwitchControl's. Only the Context constructor builds the
 * Android switch.
 */
public class UISwitch extends SwitchControl {

    public UISwitch(Context context) {
        super(context);
    }
}
