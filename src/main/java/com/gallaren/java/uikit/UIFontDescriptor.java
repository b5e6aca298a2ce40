/*
 * Font descriptor class that keeps font attributes in a wrapped dictionary; it defines String and
 * NSString key constants, text-style names and an enum of symbolic traits. Its constructors,
 * static factories and instance methods all pass straight to FontDescriptorStore, except
 * preferredFontDescriptorWithTextStyle. That method lets the superclass build the descriptor and
 * then writes the style into the descriptor's inner map. The NS_ key constants share text with the
 * plain string keys, so those attributes have both a String and an NSString form.
 */
package com.gallaren.java.uikit;

import android.content.Context;

import com.gallaren.java.coregraphics.CGAffineTransform;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSCoder;
import com.gallaren.java.foundations.NSDictionary;
import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.foundations.NSSet;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.NSZone;
import com.gallaren.java.foundations.protocols.NSCoding;

import unnamed.FontDescriptorStore;

public class UIFontDescriptor extends FontDescriptorStore {

    /**
     * Plain string keys; NS_POINT_SIZE, NS_SYMBOLIC_TRAITS, NS_FONT_NAME, NS_FACE and
     * NS_FONT_FAMILY wrap five of them, and SIZE has no NSString form here.
     */
    public static final String POINT_SIZE = "pointSize";
    public static final String SIZE = "size";
    /**
     * Private, so code outside this class reaches this key only as NS_FACE.
     */
    private static final String FACE = "face";
    public static final String FONT_FAMILY = "fontFamily";
    public static final String FONT_NAME = "fontName";
    public static final String SYMBOLIC_TRAITS = "symbolicTraits";

    /**
     * Style names are held as Strings, but preferredFontDescriptorWithTextStyle takes an NSString,
     * so one of these has to be wrapped before it can be passed.
     */
    public static final String UIFONT_TEXT_STYLE_HEADLINE = "UIFontTextStyleHeadline";
    public static final String UIFONT_TEXT_STYLE_BODY = "UIFontTextStyleBody";
    public static final String UIFONT_TEXT_STYLE_FOOTNOTE = "UIFontTextStyleFootnote";
    public static final String UIFONT_TEXT_STYLE_CAPTION1 = "UIFontTextStyleCaption1";
    public static final String UIFONT_TEXT_STYLE_CAPTION2 = "UIFontTextStyleCaption2";
    public static final String UIFONT_TEXT_STYLE_SUBHEADLINE = "UIFontTextStyleSubheadline";

    /**
     * Final NSString attribute keys; the text-style key is the only one written by code in this
     * class.
     */
    public static final NSString UIFONT_DESCRIPTOR_FAMILY_ATTRIBUTE = new NSString("UIFontDescriptorFamilyAttribute");
    public static final NSString UIFONT_DESCRIPTOR_NAME_ATTRIBUTE = new NSString("UIFontDescriptorNameAttribute");
    public static final NSString UIFONT_DESCRIPTOR_FACE_ATTRIBUTE = new NSString("UIFontDescriptorFaceAttribute");
    public static final NSString UIFONT_DESCRIPTOR_SIZE_ATTRIBUTE = new NSString("UIFontDescriptorSizeAttribute");
    public static final NSString UIFONT_DESCRIPTOR_VISIBLE_NAME_ATTRIBUTE = new NSString("UIFontDescriptorVisibleNameAttribute");
    public static final NSString UIFONT_DESCRIPTOR_MATRIX_ATTRIBUTE = new NSString("UIFontDescriptorMatrixAttribute");
    public static final NSString UIFONT_DESCRIPTOR_CHARACTER_SET_ATTRIBUTE = new NSString("UIFontDescriptorCharacterSetAttribute");
    public static final NSString UIFONT_DESCRIPTOR_CASCADE_LIST_ATTRIBUTE = new NSString("UIFontDescriptorCascadeListAttribute");
    public static final NSString UIFONT_DESCRIPTOR_TRAITS_ATTRIBUTE = new NSString("UIFontDescriptorTraitsAttribute");
    public static final NSString UIFONT_DESCRIPTOR_FIXED_ADVANCE_ATTRIBUTE = new NSString("UIFontDescriptorFixedAdvanceAttribute");
    public static final NSString UIFONT_DESCRIPTOR_FEATURE_SETTINGS_ATTRIBUTE = new NSString("UIFontDescriptorFeatureSettingsAttribute");
    public static final NSString UIFONT_DESCRIPTOR_TEXT_STYLE_ATTRIBUTE = new NSString("UIFontDescriptorTextStyleAttribute");

    /**
     * Wraps FONT_NAME, so its text is "fontName", just as NS_FACE and NS_FONT_FAMILY carry FACE
     * and FONT_FAMILY.
     */
    public static NSString NS_FONT_NAME = new NSString(FONT_NAME);
    /**
     * The key of the matrix, "matrix", the key fontDescriptorWithNameMatrix writes it under.
     */
    public static NSString NS_MATRIX = new NSString("matrix");
    public static NSString NS_FACE = new NSString(FACE);

    /**
     * POINT_SIZE and SYMBOLIC_TRAITS are compile-time constants, so these wrap "pointSize" and
     * "symbolicTraits" whatever the field order.
     */
    public static final NSString NS_POINT_SIZE = new NSString(POINT_SIZE);
    public static final NSString NS_SYMBOLIC_TRAITS = new NSString(SYMBOLIC_TRAITS);
    public static NSString NS_FONT_FAMILY = new NSString(FONT_FAMILY);

    /**
     * Each constructor only runs the matching FontDescriptorStore constructor; the no-argument one
     * runs the superclass's no-argument constructor implicitly.
     */
    public UIFontDescriptor(Context applicationContext) {
        super(applicationContext);
    }

    public UIFontDescriptor() {}

    public UIFontDescriptor(NSDictionary dictionary) {
        super(dictionary);
    }

    public UIFontDescriptor(UIFont newFont, CGAffineTransform matrix) {
        super(newFont, matrix);
    }

    /**
     * The superclass factory must be declared to return UIFontDescriptor for this return to
     * compile, so these static factories add no conversion of their own.
     */
    public static UIFontDescriptor fontDescriptorWithFontAttributes(NSDictionary attributes) {
        return FontDescriptorStore.fontDescriptorWithFontAttributes(attributes);
    }

    public static UIFontDescriptor fontDescriptorWithNameMatrix(NSString fontName, CGAffineTransform matrix) {
        return FontDescriptorStore.fontDescriptorWithNameMatrix(fontName, matrix);
    }

    public static UIFontDescriptor fontDescriptorWithNameSize(NSString fontName, float size) {
        return FontDescriptorStore.fontDescriptorWithNameSize(fontName, size);
    }

    /**
     * The descriptor keeps the style under UIFONT_DESCRIPTOR_TEXT_STYLE_ATTRIBUTE, so
     * UIFont.fontWithDescriptor gives the style's font.
     */
    @SuppressWarnings("unchecked")
    public static UIFontDescriptor preferredFontDescriptorWithTextStyle(NSString style) {
        UIFontDescriptor descriptor = FontDescriptorStore.preferredFontDescriptorWithTextStyle(style);
        // This runs after the superclass has built the descriptor: the first getWrappedDictionary
        // gives its NSDictionary, the second gives that dictionary's inner map, and the style is
        // stored there under the text-style key.
        descriptor.getWrappedDictionary().getWrappedDictionary().put(UIFONT_DESCRIPTOR_TEXT_STYLE_ATTRIBUTE, style);
        return descriptor;
    }

    /**
     * This and every override below hand the same arguments to the FontDescriptorStore method with
     * the same signature and return its result unchanged.
     */
    @Override
    public NSObject copyWithZone(NSZone zone) {
        return super.copyWithZone(zone);
    }

    @Override
    public void encodeWithCoder(NSCoder coder) {
        super.encodeWithCoder(coder);
    }

    @Override
    public NSDictionary fontAttributes() {
        return super.fontAttributes();
    }

    @Override
    public UIFontDescriptor fontDescriptorByAddingAttributes(NSDictionary attributes) {
        return super.fontDescriptorByAddingAttributes(attributes);
    }

    @Override
    public UIFontDescriptor fontDescriptorWithFace(NSString face) {
        return super.fontDescriptorWithFace(face);
    }

    @Override
    public UIFontDescriptor fontDescriptorWithFamily(NSString family) {
        return super.fontDescriptorWithFamily(family);
    }

    @Override
    public UIFontDescriptor fontDescriptorWithMatrix(CGAffineTransform matrix) {
        return super.fontDescriptorWithMatrix(matrix);
    }

    @Override
    public UIFontDescriptor fontDescriptorWithSize(float size) {
        return super.fontDescriptorWithSize(size);
    }

    @Override
    public UIFontDescriptor fontDescriptorWithSymbolicTraits(UIFontDescriptorSymbolicTraits traits) {
        return super.fontDescriptorWithSymbolicTraits(traits);
    }

    @Override
    public CGAffineTransform getMatrix() {
        return super.getMatrix();
    }

    @Override
    public float getPointSize() {
        return super.getPointSize();
    }

    @Override
    public NSString getPostscriptName() {
        return super.getPostscriptName();
    }

    @Override
    public UIFontDescriptorSymbolicTraits getSymbolicTraits() {
        return super.getSymbolicTraits();
    }

    /**
     * The dictionary whose inner map preferredFontDescriptorWithTextStyle writes the text style
     * into.
     */
    @Override
    public NSDictionary getWrappedDictionary() {
        return super.getWrappedDictionary();
    }

    @Override
    public NSString getWrappedFace() {
        return super.getWrappedFace();
    }

    @Override
    public NSString getWrappedFontFamily() {
        return super.getWrappedFontFamily();
    }

    @Override
    public NSCoding initWithCoder(NSCoder coder) {
        return super.initWithCoder(coder);
    }

    @Override
    public UIFontDescriptor initWithFontAttributes(NSDictionary attributes) {
        return super.initWithFontAttributes(attributes);
    }

    @Override
    public UIFontDescriptor initWithFontAttributes(Class clazz, NSDictionary attributes) {
        return super.initWithFontAttributes(clazz, attributes);
    }

    @Override
    public NSArray<UIFont> matchingFontDescriptorsWithMandatoryKeys(NSSet<NSString> mandatoryKeys) {
        return super.matchingFontDescriptorsWithMandatoryKeys(mandatoryKeys);
    }

    @Override
    public CGAffineTransform matrix() {
        return super.matrix();
    }

    /**
     * Takes an NSString key, the same type as the NS_ and UIFONT_DESCRIPTOR_ constants above; the
     * superclass does the lookup.
     */
    @Override
    public Object objectForKey(NSString key) {
        return super.objectForKey(key);
    }

    @Override
    public float pointSize() {
        return super.pointSize();
    }

    @Override
    public NSString postscriptName() {
        return super.postscriptName();
    }

    @Override
    public void setWrappedDictionary(NSDictionary dictionary) {
        super.setWrappedDictionary(dictionary);
    }

    @Override
    public void setWrappedFace(NSString face) {
        super.setWrappedFace(face);
    }

    @Override
    public void setWrappedFontFamily(NSString family) {
        super.setWrappedFontFamily(family);
    }

    @Override
    public UIFontDescriptorSymbolicTraits symbolicTraits() {
        return super.symbolicTraits();
    }

    /**
     * Codes run 1 to 20 in declaration order, so getValue equals ordinal()+1 until setNumber
     * changes one; Bold, for example, is 2. The codes are consecutive, not bits: Italic 1 OR Bold
     * 2 gives 3, which is Expanded's code.
     */
    public static enum UIFontDescriptorSymbolicTraits {

        UIFontDescriptorTraitItalic(1),
        UIFontDescriptorTraitBold(2),
        UIFontDescriptorTraitExpanded(3),
        UIFontDescriptorTraitCondensed(4),
        UIFontDescriptorTraitMonoSpace(5),
        UIFontDescriptorTraitVertical(6),
        UIFontDescriptorTraitUIOptimized(7),
        UIFontDescriptorTraitTightLeading(8),
        UIFontDescriptorTraitLooseLeading(9),
        // Unknown class
        UIFontDescriptorClassUnknown(10),
        // Old style serifs
        UIFontDescriptorClassOldStyleSerifs(11),
        // Transitional serifs
        UIFontDescriptorClassTransitionalSerifs(12),
        // Modern serifs
        UIFontDescriptorClassModernSerifs(13),
        // Clarendon serifs
        UIFontDescriptorClassClarendonSerifs(14),
        // Slab serifs
        UIFontDescriptorClassSlabSerifs(15),
        // Freeform serifs
        UIFontDescriptorClassFreeformSerifs(16),
        // Sans serif
        UIFontDescriptorClassSansSerif(17),
        // Ornamentals
        UIFontDescriptorClassOrnamentals(18),
        // Scripts
        UIFontDescriptorClassScripts(19),
        // Symbolic
        UIFontDescriptorClassSymbolic(20);

        private UIFontDescriptorSymbolicTraits(int number){
            this.number = number;
        }

        /**
         * Not final, so setNumber can change it.
         */
        private int number;

        public int getNumber() {
            return number;
        }

        /**
         * Each enum constant is a single shared instance, so a new number is seen by every holder
         * of that constant for the rest of the run, through getNumber and getValue alike.
         */
        public void setNumber(int number) {
            this.number = number;
        }

        /**
         * Returns the same field as getNumber, giving this enum the getValue accessor the other
         * enums here have.
         */
        public int getValue(){
            return number;
        }
    };

}
