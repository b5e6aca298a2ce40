package com.gallaren.java.uikit;

/**
 * The keyboard and text-entry settings of a text field or search bar, as enums of the values that
 * are read here, UIKit's defaults. (The protocol of the same name, in protocols, marks the objects
 * that have them.)
 */
public final class UITextInputTraits {

    public enum UITextAutocapitalizationType {
        UITextAutocapitalizationTypeSentences;
    }

    public enum UITextAutocorrectionType {
        UITextAutocorrectionTypeDefault;
    }

    public enum UITextSpellCheckingType {
        UITextSpellCheckingTypeDefault;
    }

    public enum UIKeyboardType {
        UIKeyboardTypeDefault;
    }

    public enum UIKeyboardAppearance {
        UIKeyboardAppearanceDefault;
    }

    public enum UIReturnKeyType {
        UIReturnKeyDefault;
    }
}
