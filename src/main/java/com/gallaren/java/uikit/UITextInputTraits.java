package com.gallaren.java.uikit;

/**
 * Compile shell, not the real class: UIViewController names UISearchDisplayController, whose
 * signatures reach this type, so it must exist for issue 6 to build. It only carries the enums UISearchBar names. Issue 7 brings the
 * real one, which replaces this file.
 */
public final class UITextInputTraits {

    private UITextInputTraits() {
    }

    public enum UITextAutocapitalizationType {
        UITextAutocapitalizationTypeNone
    }

    public enum UITextAutocorrectionType {
        UITextAutocorrectionTypeDefault
    }

    public enum UIKeyboardType {
        UIKeyboardTypeDefault
    }

    public enum UITextSpellCheckingType {
        UITextSpellCheckingTypeDefault
    }
}
