package com.gallaren.java.uikit;

import unnamed.SegmentedControl;

/**
 * A row of segments of which one is selected; the implementation is SegmentedControl's.
 */
public class UISegmentedControl extends SegmentedControl {

    /**
     * The segmented control styles; none is named or read here.
     */
    public enum UISegmentedControlStyle {
    }

    /**
     * Where a segment stands in the row, for per-position appearance; none is named or read here.
     */
    public enum UISegmentedControlSegment {
    }

    public UISegmentedControl() {
        super();
    }
}
