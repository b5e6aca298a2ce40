package com.gallaren.java.uikit;

import com.gallaren.java.coregraphics.CGRect;

import unnamed.WrappedTextField;

/**
 * A one-line editable text; the implementation is WrappedTextField's, over an Android EditText.
 */
public class UITextField extends WrappedTextField {

    /**
     * The frame drawn around the text; getValue is the ordinal, UIKit's number.
     */
    public enum UITextBorderStyle {
        UITextBorderStyleNone,
        UITextBorderStyleLine,
        UITextBorderStyleBezel,
        UITextBorderStyleRoundedRect;
    }

    /**
     * When an overlay view (clear button, left or right view) shows; getValue is the ordinal.
     */
    public enum UITextFieldViewMode {
        UITextFieldViewModeNever,
        UITextFieldViewModeWhileEditing,
        UITextFieldViewModeUnlessEditing,
        UITextFieldViewModeAlways;
    }

    public UITextField(CGRect frame) {
        super(frame);
    }
}
