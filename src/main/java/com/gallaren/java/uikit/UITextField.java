package com.gallaren.java.uikit;

import com.gallaren.java.coregraphics.CGRect;

import unnamed.WrappedTextField;

/**
 * A one-line editable text; the implementation is WrappedTextField's, over an Android EditText.
 */
public class UITextField extends WrappedTextField {

    /**
     * The frame drawn around the text.
     */
    public enum UITextBorderStyle {
        UITextBorderStyleNone,
        UITextBorderStyleLine,
        UITextBorderStyleBezel,
        UITextBorderStyleRoundedRect;
    }

    /**
     * When an overlay view (clear button, left or right view) shows.
     */
    public enum UITextFieldViewMode {
        UITextFieldViewModeNever;
    }

    public UITextField(CGRect frame) {
        super(frame);
    }
}
