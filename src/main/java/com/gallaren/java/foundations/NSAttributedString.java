/*
 * Wraps text in a SpannableStringBuilder that every constructor fills: from a String or NSString,
 * from the characters of a java.text.AttributedString, or as a copy of another
 * NSAttributedString's builder; toString gives the plain characters.
 */
package com.gallaren.java.foundations;

import android.text.SpannableStringBuilder;

import java.text.AttributedCharacterIterator;
import java.text.AttributedString;

/**
 * A string with attributes over an Android SpannableStringBuilder, so that Android text layouts can
 * read it directly. Only the characters of a java.text.AttributedString are taken over.
 */
public class NSAttributedString extends NSObject {

    protected SpannableStringBuilder wrappedSpannable;

    public NSAttributedString() {
        this("");
    }

    public NSAttributedString(String string) {
        super();
        // A null string becomes empty text, so the builder always exists after these constructors.
        this.wrappedSpannable = new SpannableStringBuilder(string == null ? "" : string);
    }

    public NSAttributedString(NSString string) {
        this(string == null ? null : string.getWrappedString());
    }

    public NSAttributedString(AttributedString attributedString) {
        this(charactersOf(attributedString));
    }

    public NSAttributedString(NSAttributedString attributedString) {
        super();
        // Copies the other builder, so later edits to either one do not show in the other.
        this.wrappedSpannable = new SpannableStringBuilder(attributedString.wrappedSpannable);
    }

    private static String charactersOf(AttributedString attributedString) {
        if (attributedString == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        AttributedCharacterIterator iterator = attributedString.getIterator();
        // Walks from first() until DONE; an empty AttributedString makes first() return DONE at
        // once, giving empty text.
        for (char c = iterator.first(); c != AttributedCharacterIterator.DONE; c = iterator.next()) {
            text.append(c);
        }
        return text.toString();
    }

    public SpannableStringBuilder getWrappedSpannable() {
        return wrappedSpannable;
    }

    @Override
    public String toString() {
        return wrappedSpannable.toString();
    }
}
