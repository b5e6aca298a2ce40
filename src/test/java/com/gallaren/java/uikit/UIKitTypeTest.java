/*
 * Robolectric tests, run with native graphics, that check the UIKit-style fonts, font descriptors
 * and text system against real Android typefaces, layouts and bitmaps. Before each test, setUp
 * builds one Activity and hands it to GenericMainContext.sharedContext, the UIFont constructor and
 * UIImage.activity. Typefaces are compared through width(): two count as the same face when a
 * fixed sample measures the same within 0.01. The text tests connect a storage, a layout manager
 * and containers, then check glyph ranges, line fragments, edit tracking and drawn pixels.
 */
package com.gallaren.java.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.gallaren.java.coregraphics.CGAffineTransform;
import com.gallaren.java.coregraphics.CGPoint;
import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.coregraphics.CGSize;
import com.gallaren.java.foundations.NSCoder;
import com.gallaren.java.foundations.NSData;
import com.gallaren.java.foundations.NSDictionary;
import com.gallaren.java.foundations.NSRange;
import com.gallaren.java.foundations.NSRangePointer;
import com.gallaren.java.foundations.NSSet;
import com.gallaren.java.foundations.NSString;
import com.gallaren.mapping.utils.GenericMainContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Fonts, font descriptors and the text system: storage, layout manager, containers, attachments,
 * shadows, and the view print formatter.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UIKitTypeTest {

    /**
     * Long enough to wrap onto several lines in a 110-point-wide container, which the layout tests
     * rely on.
     */
    private static final String TEXT = "The quick brown fox jumps over the lazy dog again and again";

    private Activity activity;

    @Before
    public void setUp() {
        // setup() runs the activity through create, start and resume, so it exists before it is
        // shared below.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GenericMainContext.sharedContext = activity;
        new UIFont(activity);
        UIImage.activity = activity;
    }

    /**
     * Gives a typeface a fingerprint: the width of a fixed sample string at size 20. Equal widths
     * within 0.01 are taken as the same face, and different widths as different faces.
     */
    private static float width(Typeface typeface) {
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        paint.setTextSize(20);
        return paint.measureText("Hamburgefonstiv");
    }

    @Test
    public void fontsComeBySizeNameFamilyAndStyle() {
        UIFont system = UIFont.systemFontOfSize(14);
        assertEquals(14f, system.getWrappedFontSize(), 0f);
        assertEquals(14f, system.pointSize(), 0f);
        UIFont bold = UIFont.boldSystemFontOfSize(15);
        assertEquals(Typeface.BOLD, bold.getTypeface().getStyle());
        assertEquals(15f, bold.getWrappedFontSize(), 0f);
        // fontWithSize yields a new font that keeps the same Typeface object, while the original
        // keeps its own size of 15.
        UIFont bigger = bold.fontWithSize(30);
        assertSame(bold.getTypeface(), bigger.getTypeface());
        assertEquals(30f, bigger.getWrappedFontSize(), 0f);
        assertEquals(15f, bold.getWrappedFontSize(), 0f);

        UIFont serif = UIFont.fontWithNameSize(new NSString("serif_italic"), 20f);
        assertEquals(Typeface.ITALIC, serif.getTypeface().getStyle());
        // After a name-based lookup, the static UIFont.pointSize holds the size that was
        // requested, here 20.
        assertEquals(20f, UIFont.pointSize, 0f);
        // a family with hyphens stays whole; only a style word after the last one is split off
        for (String name : new String[] {"sans-serif-condensed-bold", "sans-serif-condensed"}) {
            // A name ending in "bold" is expected to resolve to the condensed family with BOLD,
            // and the bare family to NORMAL. UIFont and unnamed.ConvertedFont must both agree with
            // the typeface made directly.
            float condensed = width(Typeface.create("sans-serif-condensed", name.endsWith("bold") ? Typeface.BOLD : Typeface.NORMAL));
            assertEquals(condensed, width(UIFont.fontWithNameSize(new NSString(name), 9f).getTypeface()), 0.01f);
            assertEquals(condensed, width(unnamed.ConvertedFont.fontWithNameSize(new NSString(name), 9f).getTypeface()), 0.01f);
        }
        // Helvetica is not on the machine: the bundled copy of a machine font answers for it
        UIFont helvetica = UIFont.fontWithNameSize(new NSString("Helvetica"), 12f);
        // The Helvetica lookup at 12 has just run, but serif's own pointSize() still reports 20.
        assertEquals(20f, serif.pointSize(), 0f);
        Typeface bundled = Typeface.createFromAsset(activity.getAssets(), "fonts/Helvetica.ttf");
        assertEquals(width(bundled), width(helvetica.getTypeface()), 0.01f);
        // Shows that the bundled Helvetica really differs from the default face, so the equality
        // above is not a trivial match.
        assertNotEquals(width(Typeface.DEFAULT), width(helvetica.getTypeface()), 0.01f);

        // Every family that is listed must yield at least one font name.
        for (NSString family : UIFont.familyNames().getWrappedList()) {
            assertTrue(family.getWrappedString(), UIFont.fontNamesForFamilyName(family).count() > 0);
        }
        assertEquals(7, UIFont.fontNamesForFamilyName(new NSString("Roboto")).count());

        // The headline text style is expected to map to a bold 17-point font, and caption2 to 11
        // points.
        UIFont headline = UIFont.preferredFontForTextStyle(new NSString(UIFontDescriptor.UIFONT_TEXT_STYLE_HEADLINE));
        assertEquals(Typeface.BOLD, headline.getTypeface().getStyle());
        assertEquals(17f, headline.getWrappedFontSize(), 0f);
        assertEquals(11f, UIFont.preferredFontForTextStyle(new NSString(UIFontDescriptor.UIFONT_TEXT_STYLE_CAPTION2))
                .getWrappedFontSize(), 0f);
        // A size argument of 0 keeps the descriptor's own size, so the descriptor route gives the
        // same bold 17-point headline.
        UIFont fromStyle = UIFont.fontWithDescriptor(UIFontDescriptor.preferredFontDescriptorWithTextStyle(
                new NSString(UIFontDescriptor.UIFONT_TEXT_STYLE_HEADLINE)), 0);
        assertEquals(17f, fromStyle.getWrappedFontSize(), 0f);
        assertEquals(Typeface.BOLD, fromStyle.getTypeface().getStyle());

        // The descriptor carries 16 while the call passes 0f, so the result is 16 and the face is
        // the one the Helvetica name lookup gives.
        UIFont described = UIFont.fontWithDescriptor(
                UIFontDescriptor.fontDescriptorWithNameSize(new NSString("Helvetica"), 16f), 0f);
        assertEquals(16f, described.getWrappedFontSize(), 0f);
        assertEquals(width(helvetica.getTypeface()), width(described.getTypeface()), 0.01f);
    }

    @Test
    public void fontDescriptorsKeepTheirAttributes() {
        UIFontDescriptor named = UIFontDescriptor.fontDescriptorWithNameSize(new NSString("Helvetica"), 16f);
        assertEquals(new NSString("Helvetica"), named.objectForKey(UIFontDescriptor.UIFONT_DESCRIPTOR_NAME_ATTRIBUTE));
        // The size attribute is stored as a boxed Float, so it needs a cast before comparison.
        assertEquals(16f, (Float) named.objectForKey(UIFontDescriptor.UIFONT_DESCRIPTOR_SIZE_ATTRIBUTE), 0f);

        // A uniform 2x scale matrix. Both the factory and the derived descriptor are expected to
        // store this very object, not a copy.
        CGAffineTransform matrix = new CGAffineTransform(2, 0, 0, 2, 0, 0);
        UIFontDescriptor skewed = UIFontDescriptor.fontDescriptorWithNameMatrix(new NSString("Helvetica"), matrix);
        assertSame(matrix, skewed.objectForKey(UIFontDescriptor.UIFONT_DESCRIPTOR_MATRIX_ATTRIBUTE));
        assertSame(matrix, named.fontDescriptorWithMatrix(matrix).objectForKey(UIFontDescriptor.UIFONT_DESCRIPTOR_MATRIX_ATTRIBUTE));
        // The bold trait is stored under the traits attribute and turns into a BOLD typeface when
        // a font is made from it.
        UIFontDescriptor bold = named.fontDescriptorWithSymbolicTraits(
                UIFontDescriptor.UIFontDescriptorSymbolicTraits.UIFontDescriptorTraitBold);
        assertEquals(UIFontDescriptor.UIFontDescriptorSymbolicTraits.UIFontDescriptorTraitBold,
                bold.objectForKey(UIFontDescriptor.UIFONT_DESCRIPTOR_TRAITS_ATTRIBUTE));
        assertEquals(Typeface.BOLD, UIFont.fontWithDescriptor(bold, 10f).getTypeface().getStyle());
        assertEquals(new NSString("Serif"), named.fontDescriptorWithFamily(new NSString("Serif"))
                .objectForKey(UIFontDescriptor.UIFONT_DESCRIPTOR_FAMILY_ATTRIBUTE));

        UIFontDescriptor body = UIFontDescriptor.preferredFontDescriptorWithTextStyle(
                new NSString(UIFontDescriptor.UIFONT_TEXT_STYLE_BODY));
        // The body text style is expected to resolve to the name "sans-serif".
        assertEquals(new NSString("sans-serif"), body.objectForKey(UIFontDescriptor.UIFONT_DESCRIPTOR_NAME_ATTRIBUTE));
        NSSet<NSString> keys = new NSSet<NSString>(Collections.singletonList(new NSString("fontFamily")));
        // Matching on the single mandatory key "fontFamily" is expected to return 5 descriptors
        // for the Helvetica descriptor.
        assertEquals(5, named.matchingFontDescriptorsWithMandatoryKeys(keys).count());

        // copyWithZone(null) must give a separate attribute map with equal contents, so a change
        // to one does not reach the other.
        UIFontDescriptor copy = (UIFontDescriptor) named.copyWithZone(null);
        assertNotSame(named.fontAttributes(), copy.fontAttributes());
        assertEquals(named.fontAttributes(), copy.fontAttributes());

        /* A subclass chosen at run time gets the attributes. */
        Map<NSString, Object> attributes = new HashMap<NSString, Object>();
        // The value is stored under NS_FONT_NAME and read back below through the name attribute
        // key, so both keys must reach the same entry.
        attributes.put(UIFontDescriptor.NS_FONT_NAME, new NSString("Mono"));
        // The Class-taking init must return an instance of the class it is given, not a plain
        // UIFontDescriptor.
        UIFontDescriptor made = new UIFontDescriptor().initWithFontAttributes(Special.class,
                new NSDictionary<NSString, Object>(attributes));
        assertTrue(made instanceof Special);
        assertEquals(new NSString("Mono"), made.objectForKey(UIFontDescriptor.UIFONT_DESCRIPTOR_NAME_ATTRIBUTE));
    }

    /** A descriptor subclass for the Class-taking init. */
    public static class Special extends UIFontDescriptor {
    }

    @Test
    public void textStorageTracksEditsAndLayoutWrapsIntoContainers() {
        NSTextStorage storage = new NSTextStorage(new NSString(TEXT));
        NSLayoutManager manager = new NSLayoutManager();
        NSTextContainer container = new NSTextContainer();
        // Tall enough (1000) for all of TEXT, so this one container takes every glyph.
        container.initWithSize(new CGSize(110, 1000));
        manager.addTextContainer(container);
        // The container is added before the manager is attached to the storage. The back-reference
        // to the storage is checked next.
        storage.addLayoutManager(manager);
        assertSame(storage, manager.textStorage());
        assertEquals(1, storage.layoutManagers().count());
        // One glyph per character: the glyph count equals TEXT's length.
        assertEquals(TEXT.length(), manager.numberOfGlyphs());
        assertEquals(new NSRange(0, TEXT.length()), manager.glyphRangeForTextContainer(container));

        // Receives the glyph range of the first line. The range must be non-empty and shorter than
        // TEXT, which shows that the text wrapped.
        NSRangePointer firstLine = new NSRangePointer();
        CGRect fragment = manager.lineFragmentRectForGlyphAtIndexEffectiveRange(0, firstLine);
        assertTrue(firstLine.range.length > 0 && firstLine.range.length < TEXT.length());
        assertEquals(0f, fragment.origin.y, 0f);
        CGRect used = manager.usedRectForTextContainer(container);
        assertTrue(used.size.width <= 110f);
        // A used height of more than two line heights means at least three lines were laid out
        // within the 110 width.
        assertTrue(used.size.height > 2 * fragment.size.height);
        // A point 1.5 line heights down falls on the second line. Lines follow each other from
        // glyph 0, so the index found equals the first line's length, for example 18 when the
        // first line holds 18 glyphs.
        long secondLine = manager.glyphIndexForPointInTextContainer(new CGPoint(6, fragment.size.height * 1.5f), container);
        assertEquals(firstLine.range.length, secondLine);
        // An index past the end (500), asked with false, yields null rather than a glyph.
        assertNull(manager.glyphAtIndexIsValidIndex(500, false));
        // Glyph 3 is the space after "The", which is expected to report the elastic property.
        assertEquals(NSLayoutManager.NSGlyphPropertyElastic, manager.propertyForGlyphAtIndex(3));

        // The text is changed first and then reported. Replacing "The quick" (9 chars) with "A"
        // shortens it by 8, so the range is (0,1) and the change is -8.
        storage.getWrappedSpannable().replace(0, 9, "A");
        storage.editedRangeChangeInLength(NSTextStorage.NSTextStorageEditActions.NSTextStorageEditedCharacters,
                new NSRange(0, 1), -8);
        assertEquals(NSTextStorage.NSTextStorageEditActions.NSTextStorageEditedCharacters, storage.editedMask());
        assertEquals(new NSRange(0, 1), storage.editedRange());
        assertEquals(-8, storage.changeInLength());
        // The manager's glyph count follows the reported edit, dropping by the same 8.
        assertEquals(TEXT.length() - 8, manager.numberOfGlyphs());
        // An attribute invalidation replaces the earlier edit state: the mask becomes attributes
        // only, the range becomes (5,2) and the length change is 0.
        storage.invalidateAttributesInRange(new NSRange(5, 2));
        assertEquals(NSTextStorage.NSTextStorageEditActions.NSTextStorageEditedAttributes, storage.editedMask());
        assertEquals(new NSRange(5, 2), storage.editedRange());
        assertEquals(0, storage.changeInLength());

        // two short containers share the lines; what fits neither is not laid out
        NSTextContainer second = new NSTextContainer();
        // Each container is one line tall plus 1 point. The first container is shrunk with setSize
        // to match the second.
        second.initWithSize(new CGSize(110, fragment.size.height + 1));
        container.setSize(new CGSize(110, fragment.size.height + 1));
        manager.addTextContainer(second);
        NSRange inFirst = manager.glyphRangeForTextContainer(container);
        NSRange inSecond = manager.glyphRangeForTextContainer(second);
        // The second container takes up exactly where the first ends, and the first unlaid index
        // is the end of the second.
        assertEquals(NSRange.NSMaxRange(inFirst), inSecond.location);
        assertEquals(NSRange.NSMaxRange(inSecond), manager.firstUnlaidCharacterIndex());
        // Text is still left over, because two one-line containers cannot hold all of TEXT.
        assertTrue(manager.firstUnlaidCharacterIndex() < manager.numberOfGlyphs());
        // A null effective-range pointer is accepted here.
        assertSame(second, manager.textContainerForGlyphAtIndexEffectiveRange(inSecond.location, null));

        // Draws the first container's line in black into a 120x40 image context. The image is
        // taken before the context ends, and success is judged by counting mostly opaque pixels.
        UIGraphics.UIGraphicsBeginImageContext(new CGSize(120, 40));
        UIColor.blackColor().setFill();
        manager.drawGlyphsForGlyphRangeAtPoint(inFirst, new CGPoint(0, 0));
        Bitmap drawn = UIGraphics.UIGraphicsGetImageFromCurrentImageContext().getWrappedImage();
        UIGraphics.UIGraphicsEndImageContext();
        int inked = 0;
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 40; y++) {
                inked += Color.alpha(drawn.getPixel(x, y)) > 128 ? 1 : 0;
            }
        }
        assertTrue(inked > 20);
        // Removing the manager also clears its back-reference to the storage.
        storage.removeLayoutManager(manager);
        assertNull(manager.textStorage());
    }

    @Test
    public void attachmentsShadowsAndPrintFormatters() {
        // An 8x8 bitmap encoded as PNG gives attachment data that really decodes.
        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.PNG, 100, png);
        NSTextAttachment attachment = new NSTextAttachment();
        // The init returns the receiver, keeps the type identifier and decodes the data into an
        // image 8 wide.
        assertSame(attachment, attachment.initWithDataOfType(new NSData(png.toByteArray()), new NSString("public.png")));
        assertEquals(new NSString("public.png"), attachment.fileType());
        assertEquals(8, attachment.image().getWrappedImage().getWidth());
        // The storage holds only the attachment character, so glyph 0 is the attachment.
        NSTextStorage storage = new NSTextStorage(new NSString(String.valueOf((char) NSTextAttachment.NSAttachmentCharacter)));
        NSLayoutManager manager = new NSLayoutManager();
        manager.addTextContainer(new NSTextContainer());
        storage.addLayoutManager(manager);
        // (-1,-1) is the answer for a glyph with no attachment size set. Setting the size for
        // range (0,1) affects only glyph 0.
        assertEquals(new CGSize(-1, -1), manager.attachmentSizeForGlyphAtIndex(0));
        manager.setAttachmentSizeForGlyphRange(new CGSize(10, 12), new NSRange(0, 1));
        assertEquals(new CGSize(10, 12), manager.attachmentSizeForGlyphAtIndex(0));
        assertEquals(new CGSize(-1, -1), manager.attachmentSizeForGlyphAtIndex(1));

        NSShadow shadow = new NSShadow();
        // A fresh shadow has a zero offset.
        assertEquals(new CGSize(0, 0), shadow.shadowOffset());
        shadow.setShadowBlurRadius(3);
        shadow.setShadowOffset(new CGSize(1, 2));
        shadow.setShadowColor(UIColor.redColor());
        assertEquals(3f, shadow.getShadowBlurRadius(), 0f);
        // The copy is taken while the blur is 3. Its offset is equal but a different object, so
        // later changes to the original leave the copy alone.
        NSShadow copy = (NSShadow) shadow.copyWithZone(null);
        assertEquals(new CGSize(1, 2), copy.shadowOffset());
        assertNotSame(shadow.shadowOffset(), copy.shadowOffset());
        // A negative blur radius is stored as 0. Only the original is changed, so the copy keeps
        // 3.
        shadow.setShadowBlurRadius(-4);
        assertEquals(0f, shadow.shadowBlurRadius(), 0f);
        NSCoder coder = new NSCoder();
        // The copy is encoded and decoded into a new shadow: the blur comes back as 3, and the
        // color comes back as the same instance.
        copy.encodeWithCoder(coder);
        NSShadow decoded = (NSShadow) new NSShadow().initWithCoder(coder);
        assertEquals(3f, decoded.shadowBlurRadius(), 0f);
        assertSame(copy.shadowColor(), decoded.shadowColor());

        UIViewPrintFormatter formatter = new UIViewPrintFormatter();
        UIView printed = new UIView(activity);
        // The view field is public and is set directly; view() returns that same object.
        formatter.view = printed;
        assertSame(printed, formatter.view());
    }

    @Test
    public void containersAndLayoutHandleTheirEdgeCases() {
        NSTextContainer container = new NSTextContainer();
        // A new container has a default line fragment padding of 5.
        assertEquals(5f, container.lineFragmentPadding(), 0f);
        CGRect remaining = new CGRect(1, 1, 1, 1);
        // The proposed rect starts at x=-10 with width 50. The part left of 0 is cut off, giving x
        // 0 and width 40 (-10+50), and the remaining rect comes back with zero size.
        CGRect proposed = container.lineFragmentRectForProposedRectAtIndexWritingDirectionRemainingRect(
                new CGRect(-10, 0, 50, 20), 0, 0, remaining);
        assertEquals(new CGRect(0, 0, 40, 20), proposed);
        assertEquals(new CGSize(0, 0), remaining.size);

        NSTextStorage storage = new NSTextStorage(new NSString(TEXT));
        NSLayoutManager manager = new NSLayoutManager();
        storage.addLayoutManager(manager);
        // with no container nothing is laid out
        assertEquals(0, manager.firstUnlaidCharacterIndex());
        container.initWithSize(new CGSize(60, 100));
        container.setMaximumNumberOfLines(1);
        container.setLineBreakMode(NSTextContainer.NSLineBreakByTruncatingTail);
        manager.addTextContainer(container);
        NSRange truncated = manager.truncatedGlyphRangeInLineFragmentForGlyphAtIndex(0);
        assertTrue(truncated.location != NSRange.NSNotFound && truncated.length > 0);
        // A negative index must throw IndexOutOfBoundsException, and isValidGlyphIndex must agree
        // that -1 is invalid.
        try {
            manager.glyphAtIndex(-1);
            throw new AssertionError("an invalid glyph index must throw");
        } catch (IndexOutOfBoundsException expected) {
            assertFalse(manager.isValidGlyphIndex(-1));
        }
    }
}
