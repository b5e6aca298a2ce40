package com.gallaren.java.foundations;

/**
 * An out-parameter for a range: a method that takes one writes the range it found into it.
 */
public class NSRangePointer {

    public NSRange range;
}
