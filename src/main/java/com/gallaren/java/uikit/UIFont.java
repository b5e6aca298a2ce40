/*
 * Font class whose static factories and instance accessors mostly return the ConvertedFont result
 * unchanged; four static methods do their own work. fontWithNameSize turns a font name into an
 * Android Typeface family and style, then swaps in a .ttf from the assets fonts folder when a file
 * has exactly that name. familyNames and, for its two known families, fontNamesForFamilyName build
 * fixed name lists ending with the inherited static familyName. fontWithNameSize reads assets
 * through the inherited static context, which must be non-null when it is called.
 */
package com.gallaren.java.uikit;

import android.content.Context;
import android.graphics.Typeface;

import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSString;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ConvertedFont;

public class UIFont extends ConvertedFont {

    /**
     * familyNames lists this name first, and fontNamesForFamilyName maps it to the generic names
     * serif, sans-serif, monospace and normal.
     */
    public static final String DEFAULT_FONT_FAMILY = "Droid";
    public static final float TEXT_SIZE_MICRO = 12;

    public UIFont(Context applicationContext) {
        super(applicationContext);
    }

    /**
     * Size and typeface go to the superclass constructor; fontWithNameSize instead uses the
     * context form and sets the fields afterwards.
     */
    public UIFont(float pointSize, Typeface typeface) {
        super(pointSize, typeface);
    }

    public UIFont(Typeface typeface) {
        super(typeface);
    }

    public UIFont() {}

    /**
     * This and the static methods down to fontWithDescriptor only return the ConvertedFont static
     * of the same name, so their sizes and styles come from there.
     */
    public static UIFont boldSystemFontOfSize(float fontSize) {
        return ConvertedFont.boldSystemFontOfSize(fontSize);
    }

    public static float buttonFontSize() {
        return ConvertedFont.buttonFontSize();
    }

    public static UIFont italicSystemFontOfSize(float fontSize) {
        return ConvertedFont.italicSystemFontOfSize(fontSize);
    }

    public static float labelFontSize() {
        return ConvertedFont.labelFontSize();
    }

    public static UIFont preferredFontForTextStyle(NSString style) {
        return ConvertedFont.preferredFontForTextStyle(style);
    }

    public static float smallSystemFontSize() {
        return ConvertedFont.smallSystemFontSize();
    }

    public static UIFont systemFontOfSize(float fontSize) {
        return ConvertedFont.systemFontOfSize(fontSize);
    }

    public static float systemFontSize() {
        return ConvertedFont.systemFontSize();
    }

    public static UIFont fontWithDescriptor(UIFontDescriptor descriptor, float pointSize) {
        return ConvertedFont.fontWithDescriptor(descriptor, pointSize);
    }

    /**
     * A "_" in the name is checked first, and "-" is checked only if there is none. The part
     * before the separator is the family and the next part picks the style: "Roboto-Bold" gives
     * family "Roboto" with BOLD. Past "_" any further parts are ignored; with "-" only a style
     * word after the last one is split off, so "sans-serif-condensed" stays a whole family.
     */
    public static UIFont fontWithNameSize(NSString fontName, float fontSize) {

        String fontFamily = fontName.getWrappedString();
        int typefaceStyle = Typeface.NORMAL;
        if (fontFamily.contains("_")) {
            String[] styledFont = fontFamily.split("_");
            fontFamily = styledFont[0];
            String style = styledFont[1];
            typefaceStyle = getTypeFaceStyle(style);
        } else if (fontFamily.contains("-")) {
            // The lookahead matches only the last hyphen, so "sans-serif-bold" splits into
            // "sans-serif" and "bold".
            String[] styledFont = fontFamily.split("-(?=[^-]*$)");
            String style = styledFont[1];
            typefaceStyle = getTypeFaceStyle(style);
            // The "normal" test is needed because getTypeFaceStyle also returns NORMAL for unknown
            // words; without it, "Roboto-Normal" would keep the suffix in its family name.
            if (typefaceStyle != Typeface.NORMAL || style.equalsIgnoreCase("normal")) {
                fontFamily = styledFont[0];
            }
        }
        // This family-and-style typeface is the one returned whenever no asset font matches.
        UIFont font = new UIFont(context);
        UIFont.pointSize = fontSize;
        font.wrappedFontSize = fontSize;
        font.typeface = Typeface.create(fontFamily, typefaceStyle);

        boolean customFontExists = false;

        // check if a matching font file exists in the asset folder
        try {
            // Looks up the full original name, not the parsed family, so "Roboto-Bold" needs
            // fonts/Roboto-Bold.ttf; List.contains compares with String.equals, so the case must
            // match.
            customFontExists = Arrays.asList(context.getAssets().list("fonts")).contains(fontName.getWrappedString() + ".ttf");
        } catch (IOException e) {
            // A failed listing is only printed; customFontExists stays false and the system
            // typeface built above stays in place.
            e.printStackTrace();
        }

        // if so, create the typeface from asset folder
        if (customFontExists)
            font.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName.getWrappedString() + ".ttf");
        return font;
    }

    /**
     * Matching is case-insensitive; only "bold" and "italic" give other styles, so null, empty,
     * "normal" and any unknown word, such as "Condensed", all give NORMAL.
     */
    private static int getTypeFaceStyle(String style) {
        int typefaceStyle;
        if (style == null || style.isEmpty() || style.equalsIgnoreCase("normal"))
            typefaceStyle = Typeface.NORMAL;
        else if (style.equalsIgnoreCase("bold"))
            typefaceStyle = Typeface.BOLD;
        else if (style.equalsIgnoreCase("italic"))
            typefaceStyle = Typeface.ITALIC;
        else
            typefaceStyle = Typeface.NORMAL;

        return typefaceStyle;
    }

    /**
     * The list is built fresh on each call in a fixed order: DEFAULT_FONT_FAMILY, "Roboto", then
     * the inherited static familyName.
     */
    public static NSArray<NSString> familyNames() {
        List<NSString> familyNames = new ArrayList<NSString>();
        familyNames.add(new NSString(DEFAULT_FONT_FAMILY));
        familyNames.add(new NSString("Roboto"));
        familyNames.add(familyName);
        NSArray<NSString> out = new NSArray<NSString>(familyNames);
        out.setWrappedList(familyNames);
        return out;
    }

    public static NSArray<NSString> fontNamesForFamilyName(NSString family) {
        List<NSString> fontNames = new ArrayList<NSString>();
        NSArray<NSString> out = new NSArray<NSString>(fontNames);
        out.setWrappedList(fontNames);

        // The family match is exact and case-sensitive; any other family, such as "roboto", leaves
        // the list empty.
        if(family.getWrappedString().equals(DEFAULT_FONT_FAMILY)) {
            fontNames.add(new NSString("serif"));
            fontNames.add(new NSString("sans-serif"));
            fontNames.add(new NSString("monospace"));
            fontNames.add(new NSString("normal"));
            fontNames.add(familyName);
        } else if (family.getWrappedString().equals("Roboto")) {
            fontNames.add(new NSString("Roboto Thin"));
            fontNames.add(new NSString("Roboto Light"));
            fontNames.add(new NSString("Roboto Regular"));
            fontNames.add(new NSString("Roboto Bold"));
            fontNames.add(new NSString("Roboto Black"));
            fontNames.add(new NSString("Roboto Condensed"));
            fontNames.add(familyName);
        }
        return out;
    }

    @Override
    public float ascender() {
        return super.ascender();
    }

    @Override
    public float capHeight() {
        return super.capHeight();
    }

    @Override
    public float descender() {
        return super.descender();
    }

    @Override
    public NSString familyName() {
        return super.familyName();
    }

    @Override
    public UIFontDescriptor fontDescriptor() {
        return super.fontDescriptor();
    }

    @Override
    public NSString fontName() {
        return super.fontName();
    }

    @Override
    public UIFont fontWithSize(float fontSize) {
        return super.fontWithSize(fontSize);
    }

    @Override
    public Typeface getTypeface() {
        return super.getTypeface();
    }

    @Override
    public float getWrappedTextSize() {
        return super.getWrappedTextSize();
    }

    @Override
    public float leading() {
        return super.leading();
    }

    @Override
    public float lineHeight() {
        return super.lineHeight();
    }

    @Override
    public float pointSize() {
        return super.pointSize();
    }

    @Override
    public void setTypeface(Typeface typeface) {
        super.setTypeface(typeface);
    }

    @Override
    public void setWrappedTextSize(float textSize) {
        super.setWrappedTextSize(textSize);
    }

    @Override
    public float xHeight() {
        return super.xHeight();
    }
}
