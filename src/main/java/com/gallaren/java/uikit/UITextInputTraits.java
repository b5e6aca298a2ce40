package com.gallaren.java.uikit;

/**
 * The keyboard and text-entry settings of a text field or search bar, as enums; getValue is the
 * ordinal, UIKit's number. (The protocol of the same name, in protocols, marks the objects that
 * have them.)
 */
public final class UITextInputTraits {

    public enum UITextAutocapitalizationType {
        UITextAutocapitalizationTypeNone,
        UITextAutocapitalizationTypeWords,
        UITextAutocapitalizationTypeSentences,
        UITextAutocapitalizationTypeAllCharacters;
    }

    public enum UITextAutocorrectionType {
        UITextAutocorrectionTypeDefault,
        UITextAutocorrectionTypeNo,
        UITextAutocorrectionTypeYes;
    }

    public enum UITextSpellCheckingType {
        UITextSpellCheckingTypeDefault,
        UITextSpellCheckingTypeNo,
        UITextSpellCheckingTypeYes;
    }

    public enum UIKeyboardType {
        UIKeyboardTypeDefault,
        UIKeyboardTypeASCIICapable,
        UIKeyboardTypeNumbersAndPunctuation,
        UIKeyboardTypeURL,
        UIKeyboardTypeNumberPad,
        UIKeyboardTypePhonePad,
        UIKeyboardTypeNamePhonePad,
        UIKeyboardTypeEmailAddress,
        UIKeyboardTypeDecimalPad,
        UIKeyboardTypeTwitter,
        UIKeyboardTypeWebSearch;
    }

    public enum UIKeyboardAppearance {
        UIKeyboardAppearanceDefault,
        UIKeyboardAppearanceDark,
        UIKeyboardAppearanceLight;
    }

    public enum UIReturnKeyType {
        UIReturnKeyDefault,
        UIReturnKeyGo,
        UIReturnKeyGoogle,
        UIReturnKeyJoin,
        UIReturnKeyNext,
        UIReturnKeyRoute,
        UIReturnKeySearch,
        UIReturnKeySend,
        UIReturnKeyYahoo,
        UIReturnKeyDone,
        UIReturnKeyEmergencyCall;
    }
}
