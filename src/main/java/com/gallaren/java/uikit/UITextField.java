package com.gallaren.java.uikit;

import android.content.Context;
import android.widget.EditText;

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

        public int getValue() {
            return ordinal();
        }
    }

    /**
     * When an overlay view (clear button, left or right view) shows; getValue is the ordinal.
     */
    public enum UITextFieldViewMode {
        UITextFieldViewModeNever,
        UITextFieldViewModeWhileEditing,
        UITextFieldViewModeUnlessEditing,
        UITextFieldViewModeAlways;

        public int getValue() {
            return ordinal();
        }
    }

    public UITextField() {
        super();
    }

    public UITextField(Context context) {
        super(context);
    }

    public UITextField(EditText editText) {
        super(editText);
    }

    public UITextField(CGRect frame) {
        super(frame);
    }
}
