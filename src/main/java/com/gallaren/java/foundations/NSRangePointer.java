package com.gallaren.java.foundations;

/**
 * An out-parameter for a range: a method that takes one writes the range it found into it.
 */
public class NSRangePointer {

    public NSRange range;

    public NSRangePointer() {
        this(new NSRange());
    }

    public NSRangePointer(NSRange range) {
        this.range = range;
    }

    public NSRange getRange() {
        return range;
    }

    public void setRange(NSRange range) {
        this.range = range;
    }
}
