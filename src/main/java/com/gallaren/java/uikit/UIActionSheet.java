package com.gallaren.java.uikit;

import unnamed.ActionSheet;

/**
 * A list of choices shown in a dialog, with a delegate told of the one tapped; the behaviour is
 * in ActionSheet.
 */
public class UIActionSheet extends ActionSheet {

    /**
     * The type of ActionSheet's style property; no style is named or read here.
     */
    public enum UIActionSheetStyle {
    }

    public UIActionSheet() {
        super();
    }
}
