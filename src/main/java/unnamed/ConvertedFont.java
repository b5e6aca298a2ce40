/*
 * Builds Android Typeface-backed fonts for requests given as a name, a size, a style, a text style
 * or a descriptor. The static factories that return a UIFont each write the requested size into
 * the shared static UIFont.pointSize as well, so that value follows the latest call.
 * fontWithNameSize splits a name such as "serif_bold" into a family and a style, and it prefers a
 * matching .ttf file in the app's fonts assets. fontWithDescriptor reads a descriptor's text
 * style, name or family, size and traits. It then passes the request on to
 * preferredFontForTextStyle or fontWithNameSize, or it builds a default-typeface font. The Context
 * constructor sets UIFont's static context and family name.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;

import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSDictionary;
import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.uikit.UIFont;
import com.gallaren.java.uikit.UIFontDescriptor;
import com.gallaren.mapping.utils.GenericMainContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Instance getters such as familyName(), fontName() and leading() return static fields, so every
 * instance reports the same value, and whatever last assigned one of them changes it for all.
 * pointSize() is this font's own size (getWrappedFontSize).
 */
public class ConvertedFont extends NSObject {

    public static NSString familyName;
    public static NSString fontName;
    public static float leading;
    public static float pointSize;
    /**
     * Read once when the class initializes. buttonFontSize, labelFontSize and fontWithNameSize
     * build views and read assets with it, so it must be non-null before any of them runs.
     */
    protected static Context context = GenericMainContext.sharedContext;
    /**
     * The starting value of both per-instance sizes below, and the value systemFontSize returns.
     */
    public static final float TEXT_SIZE_MEDIUM = 18f;
    /**
     * Nothing in this class assigns these metrics, so they read 0 unless something outside sets
     * them.
     */
    public float ascender;
    public float capHeight;
    public float descender;
    public float lineHeight;
    public float xHeight;
    /**
     * Kept apart from wrappedFontSize: only its own getter and setter touch it, and pointSize()
     * never reads it.
     */
    private float wrappedTextSize = TEXT_SIZE_MEDIUM;
    protected float wrappedFontSize = TEXT_SIZE_MEDIUM;
    public Typeface typeface;

    {
        // Runs before every constructor body, so the no-argument constructor yields
        // Typeface.DEFAULT. The size-and-typeface constructor then replaces it with its argument.
        typeface = Typeface.DEFAULT;
    }

    /**
     * Sets only this font's size and typeface; the shared static names and pointSize are left as
     * they are.
     */
    public ConvertedFont(float size, Typeface tf) {
        super();
        this.wrappedFontSize = size;
        this.typeface = tf;
    }

    public ConvertedFont() {
        super();
    }

    /**
     * Also writes the static context and family name on UIFont, so building one of these changes
     * them for every later caller. The family is "Roboto" on Honeycomb or later, else "Droid".
     */
    public ConvertedFont(Context context) {
        super(context);
        typeface = Typeface.DEFAULT;
        UIFont.context = context;
        UIFont.familyName = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB ? new NSString("Roboto")
                : new NSString("Droid");
        UIFont.fontName = new NSString("sans-serif");
    }

    public ConvertedFont(Typeface typeFace) {
        super();
        typeface = typeFace;

        // Maps the four named typefaces to a static font name, and anything else falls to
        // "sans-serif". Because fontName is static, this constructor renames every instance.
        if (typeFace.equals(Typeface.DEFAULT_BOLD)) {
            fontName = new NSString("sans-serif-bold");
        } else if (typeFace.equals(Typeface.MONOSPACE)) {
            fontName = new NSString("monospace");
        } else if (typeFace.equals(Typeface.SANS_SERIF)) {
            fontName = new NSString("sans-serif");
        } else if (typeFace.equals(Typeface.SERIF)) {
            fontName = new NSString("serif");
        } else {
            fontName = new NSString("sans-serif");
        }
        UIFont.familyName = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB ? new NSString("Roboto")
                : new NSString("Droid");
    }

    /**
     * The size goes into the shared static pointSize, as with the other factories, and into this
     * font's own size (getWrappedFontSize).
     */
    public static UIFont boldSystemFontOfSize(float size) {
        UIFont font = new UIFont(Typeface.DEFAULT_BOLD);
        UIFont.pointSize = size;
        font.wrappedFontSize = size;
        return font;
    }

    /**
     * The default text size of a freshly built Button on the static context, in pixels as
     * TextView.getTextSize reports it.
     */
    public static float buttonFontSize() {
        return new Button(context).getTextSize();
    }

    /**
     * Always three entries: the two fixed names, then the current static familyName, which may
     * repeat one of them or be null if it was never set.
     */
    public static NSArray<NSString> familyNames() {
        List<NSString> list = new ArrayList<NSString>();

        list.add(new NSString("Droid"));
        list.add(new NSString("Roboto"));
        list.add(familyName);
        NSArray<NSString> result = new NSArray<NSString>(list);
        result.setWrappedList(list);
        return result;
    }

    /**
     * Only "Droid" and "Roboto", matched exactly and case-sensitively, get their fixed names, with
     * the static familyName appended last. Any other family gives an empty result, and a null
     * argument throws NullPointerException.
     */
    public static NSArray<NSString> fontNamesForFamilyName(NSString familyName) {
        List<NSString> list = new ArrayList<NSString>();
        NSArray<NSString> result = new NSArray<NSString>(list);
        result.setWrappedList(list);
        if (familyName.getWrappedString().equals("Droid")) {
            list.add(new NSString("serif"));
            list.add(new NSString("sans-serif"));
            list.add(new NSString("monospace"));
            list.add(new NSString("normal"));
        } else if (familyName.getWrappedString().equals("Roboto")) {
            list.add(new NSString("Roboto Thin"));
            list.add(new NSString("Roboto Light"));
            list.add(new NSString("Roboto Regular"));
            list.add(new NSString("Roboto Bold"));
            list.add(new NSString("Roboto Black"));
            list.add(new NSString("Roboto Condensed"));
        } else {
            return result;
        }
        list.add(ConvertedFont.familyName);

        return result;
    }

    /**
     * The font the descriptor names (its name, else its family; the system font when it names
     * neither), found as fontWithNameSize finds it, at pointSize, or at the descriptor's size when
     * pointSize is 0. Bold and italic traits are applied. A text style's descriptor with no size
     * or traits of its own, at size 0, gives that style's font (preferredFontForTextStyle).
     */
    public static UIFont fontWithDescriptor(UIFontDescriptor descriptor, float pointSize) {
        // The text style is read from the raw dictionary because FontDescriptorStore.objectForKey
        // answers null for that key. A descriptor with no dictionary has no style.
        Object style = descriptor.getWrappedDictionary() == null ? null
                : descriptor.getWrappedDictionary().objectForKey(UIFontDescriptor.UIFONT_DESCRIPTOR_TEXT_STYLE_ATTRIBUTE);
        // Example: a headline descriptor with no size and no traits, called with 0, returns
        // 17-point bold. A size on either side, or any trait, sends it down the general path
        // instead.
        if (style instanceof NSString && pointSize <= 0 && descriptor.pointSize() <= 0 && descriptor.symbolicTraits() == null) {
            return preferredFontForTextStyle((NSString) style);
        }
        // objectForKey answers from the name and family captured when the descriptor was built,
        // not from later edits to its dictionary.
        Object name = descriptor.objectForKey(UIFontDescriptor.UIFONT_DESCRIPTOR_NAME_ATTRIBUTE);
        if (!(name instanceof NSString)) {
            name = descriptor.objectForKey(UIFontDescriptor.UIFONT_DESCRIPTOR_FAMILY_ATTRIBUTE);
        }
        // Example: pointSize 0 with a descriptor size of 14 gives 14, while pointSize 20 wins over
        // any descriptor size. When both are 0 the size is 0.
        float size = pointSize > 0 ? pointSize : descriptor.pointSize();
        UIFont font = name instanceof NSString ? fontWithNameSize((NSString) name, size) : new UIFont(size, Typeface.DEFAULT);
        UIFontDescriptor.UIFontDescriptorSymbolicTraits traits = descriptor.symbolicTraits();
        // Traits are compared by identity against single values, so only exactly Bold or exactly
        // Italic restyles the typeface. Null or any other value leaves it as found.
        if (traits == UIFontDescriptor.UIFontDescriptorSymbolicTraits.UIFontDescriptorTraitBold) {
            font.typeface = Typeface.create(font.typeface, Typeface.BOLD);
        } else if (traits == UIFontDescriptor.UIFontDescriptorSymbolicTraits.UIFontDescriptorTraitItalic) {
            font.typeface = Typeface.create(font.typeface, Typeface.ITALIC);
        }
        // The named path already set this in fontWithNameSize; this line also covers the unnamed
        // path.
        UIFont.pointSize = size;
        return font;
    }

    public static UIFont fontWithNameSize(NSString fontFamilyName, float fontSize) {
        String customFontFilename = fontFamilyName.getWrappedString();
        int style = Typeface.NORMAL;
        String actualFontFileName = fontFamilyName.getWrappedString();

        // A style may follow the family name after '_' or '-', e.g. "serif_bold"
        if (customFontFilename.contains("_")) {
            // Example: "serif_bold" gives family "serif" with BOLD. In "a_b_c" only "b" is read as
            // the style, and "c" is ignored.
            String[] fileNameArray = customFontFilename.split("_");
            actualFontFileName = fileNameArray[0];
            String fontFamilyStyle = fileNameArray[1];
            style = getTypeFaceStyle(fontFamilyStyle);
        } else if (customFontFilename.contains("-")) {
            // Only a style word after the last '-' is split off; otherwise the whole name is the
            // family, so "sans-serif-condensed" stays whole.
            String[] fileNameArray = customFontFilename.split("-(?=[^-]*$)");
            String fontFamilyStyle = fileNameArray[1];
            style = getTypeFaceStyle(fontFamilyStyle);
            // Examples: "serif-italic" becomes "serif" in ITALIC and "sans-serif-normal" becomes
            // "sans-serif" in NORMAL. An unknown word also maps to NORMAL, so without the explicit
            // "normal" check the family keeps its full name.
            if (style != Typeface.NORMAL || fontFamilyStyle.equalsIgnoreCase("normal")) {
                actualFontFileName = fileNameArray[0];
            }
        }

        UIFont font = new UIFont(context);

        // The size goes into UIFont's static pointSize, which is shared by all UIFont instances,
        // and into this font's own size.
        UIFont.pointSize = fontSize;
        font.wrappedFontSize = fontSize;
        // Typeface.create with the split family and style; the asset check below may replace it.
        font.typeface = Typeface.create(actualFontFileName, style);
        String[] assets = null;
        boolean customTypeFaceExists = false;
        try {
            // Looks for the full requested name plus ".ttf", not the split family: "Title_bold" is
            // looked up as fonts/Title_bold.ttf. An IOException is printed and leaves the system
            // typeface in place.
            assets = context.getAssets().list("fonts");
            customTypeFaceExists = java.util.Arrays.asList(assets).contains(
                    fontFamilyName.getWrappedString() + ".ttf");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A bundled font file with the full name takes precedence
        if (customTypeFaceExists) {
            font.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/"
                    + fontFamilyName.getWrappedString() + ".ttf");
        }

        return font;
    }

    /**
     * Matches ignoring case. Null, empty, "normal" and any unknown word all give NORMAL, which is
     * why fontWithNameSize checks for "normal" separately to tell them apart.
     */
    private static int getTypeFaceStyle(String fontFamilyStyle) {
        int style;
        if (fontFamilyStyle == null || fontFamilyStyle.isEmpty()
                || fontFamilyStyle.equalsIgnoreCase("normal")) {
            style = Typeface.NORMAL;
        } else if (fontFamilyStyle.equalsIgnoreCase("bold")) {
            style = Typeface.BOLD;
        } else if (fontFamilyStyle.equalsIgnoreCase("italic")) {
            style = Typeface.ITALIC;
        } else {
            style = Typeface.NORMAL;
        }
        return style;
    }

    /**
     * Keeps the requested size but swaps the DEFAULT typeface given to the constructor for an
     * italic one created from the family name "Droid".
     */
    public static UIFont italicSystemFontOfSize(float size) {
        UIFont font = new UIFont(Typeface.DEFAULT);
        UIFont.pointSize = size;
        font.wrappedFontSize = size;
        font.typeface = Typeface.create("Droid", Typeface.ITALIC);
        return font;
    }

    /**
     * The same pixel value as buttonFontSize.
     */
    public static float labelFontSize() {
        return buttonFontSize();
    }

    /**
     * The font of a text style at UIKit's default size for it: headline 17 bold, body 17,
     * subheadline 15 and caption 1 12 in bold italic, footnote 13 and caption 2 11 in italic (the
     * typefaces of preferredFontDescriptorWithTextStyle); any other style is the 17-point body.
     */
    public static UIFont preferredFontForTextStyle(NSString style) {
        // A null style becomes the empty name, which matches no style and gives the 17-point
        // normal body font. Example: caption 2 gives 11 points in ITALIC.
        String name = style == null ? "" : style.getWrappedString();
        float size = 17f;
        int typefaceStyle = Typeface.NORMAL;
        if (name.equals(UIFontDescriptor.UIFONT_TEXT_STYLE_HEADLINE)) {
            typefaceStyle = Typeface.BOLD;
        } else if (name.equals(UIFontDescriptor.UIFONT_TEXT_STYLE_SUBHEADLINE)) {
            size = 15f;
            typefaceStyle = Typeface.BOLD_ITALIC;
        } else if (name.equals(UIFontDescriptor.UIFONT_TEXT_STYLE_FOOTNOTE)) {
            size = 13f;
            typefaceStyle = Typeface.ITALIC;
        } else if (name.equals(UIFontDescriptor.UIFONT_TEXT_STYLE_CAPTION1)) {
            size = 12f;
            typefaceStyle = Typeface.BOLD_ITALIC;
        } else if (name.equals(UIFontDescriptor.UIFONT_TEXT_STYLE_CAPTION2)) {
            size = 11f;
            typefaceStyle = Typeface.ITALIC;
        }
        UIFont font = new UIFont(size, Typeface.create(Typeface.DEFAULT, typefaceStyle));
        UIFont.pointSize = size;
        return font;
    }

    public static float smallSystemFontSize() {
        return 12f;
    }

    public static UIFont systemFontOfSize(float size) {
        UIFont font = new UIFont(Typeface.DEFAULT);
        UIFont.pointSize = size;
        font.wrappedFontSize = size;
        return font;
    }

    public static float systemFontSize() {
        return TEXT_SIZE_MEDIUM;
    }

    public float ascender() {
        return ascender;
    }
    public float capHeight() {
        return capHeight;
    }
    public float descender() {
        return descender;
    }
    public NSString familyName() {
        return familyName;
    }

    /**
     * The static font name goes under the family key, and this font's own size, boxed to a Float,
     * goes under the size key. The dictionary constructor reads the Float as a Number, so a
     * 14-point font gives a descriptor with pointSize 14, and family "monospace" when fontName is
     * "monospace".
     */
    public UIFontDescriptor fontDescriptor() {
        Map<NSString, Object> map = new HashMap<NSString, Object>();
        map.put(UIFontDescriptor.NS_FONT_FAMILY, fontName());
        map.put(UIFontDescriptor.NS_POINT_SIZE, pointSize());
        NSDictionary<NSString, Object> dict = new NSDictionary<NSString, Object>(map);
        return new UIFontDescriptor(dict);
    }

    public NSString fontName() {
        return fontName;
    }

    public UIFont fontWithSize(float fontSize) {
        // A new font with this object's typeface at the new size; this object keeps its size.
        UIFont font = new UIFont(fontSize, typeface);
        UIFont.pointSize = fontSize;
        return font;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public float getWrappedFontSize() {
        return wrappedFontSize;
    }

    public float getWrappedTextSize() {
        return wrappedTextSize;
    }

    public float leading() {
        return leading;
    }
    public float lineHeight() {
        return lineHeight;
    }
    /**
     * The per-instance size, as opposed to the static pointSize field that the factories write.
     */
    public float pointSize() {
        return wrappedFontSize;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setWrappedFontSize(float fontSize) {
        this.wrappedFontSize = fontSize;
    }

    public void setWrappedTextSize(float textSize) {
        this.wrappedTextSize = textSize;
    }

    public float xHeight() {
        return xHeight;
    }

}
