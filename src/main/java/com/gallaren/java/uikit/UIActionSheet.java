package com.gallaren.java.uikit;

import android.content.Context;

import unnamed.ActionSheet;

/**
 * A list of choices shown in a dialog, with a delegate told of the one tapped; the behaviour is
 * in ActionSheet.
 */
public class UIActionSheet extends ActionSheet {

    /**
     * getValue is UIKit's number: Automatic -1, Default 0, BlackTranslucent 2, BlackOpaque 1.
     */
    public enum UIActionSheetStyle {
        UIActionSheetStyleAutomatic(-1),
        UIActionSheetStyleDefault(0),
        UIActionSheetStyleBlackTranslucent(2),
        UIActionSheetStyleBlackOpaque(1);

        private final int value;

        UIActionSheetStyle(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public UIActionSheet() {
        super();
    }

    public UIActionSheet(Context context) {
        super(context);
    }
}
