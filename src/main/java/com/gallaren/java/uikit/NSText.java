package com.gallaren.java.uikit;

import android.view.Gravity;

/**
 * Text settings shared by the text views.
 */
public class NSText {

    private NSText() {
    }

    /**
     * How lines of text line up. getValue is the ordinal, the UIKit number, so values()[n] reads a
     * stored number back.
     */
    public enum NSTextAlignment {
        NSTextAlignmentLeft(Gravity.LEFT),
        NSTextAlignmentCenter(Gravity.CENTER_HORIZONTAL),
        NSTextAlignmentRight(Gravity.RIGHT),
        NSTextAlignmentJustified(Gravity.LEFT),
        NSTextAlignmentNatural(Gravity.START);

        private final int wrappedGravity;

        NSTextAlignment(int gravity) {
            this.wrappedGravity = gravity;
        }

        /**
         * The horizontal Android gravity that lines text up this way.
         */
        public int getWrappedGravity() {
            return wrappedGravity;
        }

        public int getValue() {
            return ordinal();
        }
    }
}
