package com.gallaren.java.uikit;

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
    }

    public UISegmentedControl() {
        super();
    }
}
