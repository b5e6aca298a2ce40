package com.gallaren.java.uikit;

/**
 * Text settings shared by the text views.
 */
public class NSText {

    /**
     * How lines of text line up. getValue is the ordinal, the UIKit number.
     */
    public enum NSTextAlignment {
        NSTextAlignmentLeft,
        NSTextAlignmentCenter,
        NSTextAlignmentRight;

        public int getValue() {
            return ordinal();
        }
    }
}
