package com.gallaren.java.uikit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gallaren.java.coregraphics.CGRect;

import unnamed.SegmentedControl;

/**
 * A row of segments of which one is selected; the implementation is SegmentedControl's.
 */
public class UISegmentedControl extends SegmentedControl {

    /**
     * getValue is the ordinal, UIKit's number.
     */
    public enum UISegmentedControlStyle {
        UISegmentedControlStylePlain,
        UISegmentedControlStyleBordered,
        UISegmentedControlStyleBar,
        UISegmentedControlStyleBezeled;

        public int getValue() {
            return ordinal();
        }
    }

    /**
     * Where a segment stands in the row, for per-position appearance; getValue is the ordinal.
     */
    public enum UISegmentedControlSegment {
        UISegmentedControlSegmentAny,
        UISegmentedControlSegmentLeft,
        UISegmentedControlSegmentCenter,
        UISegmentedControlSegmentRight,
        UISegmentedControlSegmentAlone;

        public int getValue() {
            return ordinal();
        }
    }

    public UISegmentedControl() {
        super();
    }

    public UISegmentedControl(Context context) {
        super(context);
    }

    public UISegmentedControl(View view) {
        super(view);
    }

    public UISegmentedControl(CGRect frame) {
        super(frame);
    }

    public UISegmentedControl(ViewGroup viewGroup) {
        super(viewGroup);
    }

    public UISegmentedControl(int resourceId) {
        super(resourceId);
    }

    public UISegmentedControl(UIView view) {
        super(view);
    }
}
