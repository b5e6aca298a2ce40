package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ImageSpan;

import com.gallaren.java.coregraphics.CGAffineTransform;
import com.gallaren.java.coregraphics.CGContextRef;
import com.gallaren.java.coregraphics.CGPoint;
import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.coregraphics.CGSize;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSCoder;
import com.gallaren.java.foundations.NSDictionary;
import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.foundations.NSRange;
import com.gallaren.java.foundations.NSRangePointer;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.protocols.NSCoding;
import com.gallaren.java.uikit.NSLayoutManager;
import com.gallaren.java.uikit.NSTextContainer;
import com.gallaren.java.uikit.NSTextStorage;
import com.gallaren.java.uikit.UIColor;
import com.gallaren.java.uikit.UIFont;
import com.gallaren.java.uikit.UIGraphics;
import com.gallaren.java.uikit.protocols.NSLayoutManagerDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The logic of NSLayoutManager over an Android StaticLayout of the text storage. Glyphs are the
 * characters one for one, so glyph and character indexes are the same. The text is laid out in
 * lines as wide as the first container (less its padding at both ends) in the base font of 12
 * points; Android spans in the text (sizes, images) are honoured. The
 * lines then fill the containers in order, each taking as many as fit its height; lines that fit
 * none are not laid out. Rectangles are in points in their container's space. Drawing goes to the
 * current graphics context. Layout is made when first asked for and thrown away by every edit of
 * the text or change of a container.
 */
public class ConvertedLayoutManager extends NSObject implements NSCoding {

    private NSTextStorage textStorage;

    private final List<NSTextContainer> textContainers = new ArrayList<NSTextContainer>();

    private boolean allowsNonContiguousLayout;

    private boolean showsControlCharacters;

    private boolean showsInvisibleCharacters;

    private boolean usesFontLeading = true;

    private float hyphenationFactor;

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    private final Map<Integer, CGSize> attachmentSizes = new HashMap<Integer, CGSize>();

    private final Set<Integer> notShownGlyphs = new HashSet<Integer>();

    private final Set<Integer> drawsOutsideGlyphs = new HashSet<Integer>();

    private CGRect extraLineFragmentRect = new CGRect();

    private CGRect extraLineFragmentUsedRect = new CGRect();

    private NSTextContainer extraLineFragmentTextContainer;

    private StaticLayout layout;

    /**
     * For each line: the index of its container, or -1 when it fits none.
     */
    private int[] lineContainers;

    /**
     * For each line: how far its container's space is shifted up from the layout's.
     */
    private float[] lineOffsets;

    public ConvertedLayoutManager() {
        super();
        textPaint.setTextSize(12f);
    }

    public ConvertedLayoutManager(Context context) {
        this();
    }

    // Storage and containers

    public NSTextStorage textStorage() {
        return textStorage;
    }

    /**
     * Set by NSTextStorage.addLayoutManager.
     */
    public void setTextStorage(NSTextStorage textStorage) {
        this.textStorage = textStorage;
        invalidate();
    }

    public NSArray textContainers() {
        return new NSArray<NSTextContainer>(new ArrayList<NSTextContainer>(textContainers));
    }

    public void addTextContainer(NSTextContainer container) {
        insertTextContainerAtIndex(container, textContainers.size());
    }

    public void insertTextContainerAtIndex(NSTextContainer container, long index) {
        textContainers.add((int) Math.max(0, Math.min(index, textContainers.size())), container);
        container.setLayoutManager((NSLayoutManager) this);
        invalidate();
    }

    public void removeTextContainerAtIndex(long index) {
        NSTextContainer removed = textContainers.remove((int) index);
        removed.setLayoutManager(null);
        invalidate();
    }

    /**
     * A container's size or padding changed; the layout is made again.
     */
    public void textContainerChangedGeometry(NSTextContainer container) {
        invalidate();
    }

    /**
     * Null: nothing here gives a layout manager a delegate.
     */
    public NSLayoutManagerDelegate delegate() {
        return null;
    }

    // Settings

    public boolean allowsNonContiguousLayout() {
        return allowsNonContiguousLayout;
    }

    /**
     * The text is always laid out from its start, so never.
     */
    public boolean hasNonContiguousLayout() {
        return false;
    }

    public boolean showsControlCharacters() {
        return showsControlCharacters;
    }

    public boolean showsInvisibleCharacters() {
        return showsInvisibleCharacters;
    }

    public boolean usesFontLeading() {
        return usesFontLeading;
    }

    public float hyphenationFactor() {
        return hyphenationFactor;
    }

    /**
     * Writes the settings: non-contiguous layout, control and invisible characters, font leading
     * and the hyphenation factor, in that order.
     */
    @Override
    public void encodeWithCoder(NSCoder coder) {
        coder.encodeObject(Boolean.valueOf(allowsNonContiguousLayout));
        coder.encodeObject(Boolean.valueOf(showsControlCharacters));
        coder.encodeObject(Boolean.valueOf(showsInvisibleCharacters));
        coder.encodeObject(Boolean.valueOf(usesFontLeading));
        coder.encodeObject(Float.valueOf(hyphenationFactor));
    }

    @Override
    public NSCoding initWithCoder(NSCoder coder) {
        allowsNonContiguousLayout = (Boolean) coder.decodeValue();
        showsControlCharacters = (Boolean) coder.decodeValue();
        showsInvisibleCharacters = (Boolean) coder.decodeValue();
        usesFontLeading = (Boolean) coder.decodeValue();
        hyphenationFactor = (Float) coder.decodeValue();
        invalidate();
        return this;
    }

    // Layout

    private CharSequence text() {
        return textStorage == null ? "" : textStorage.getWrappedSpannable();
    }

    private NSTextContainer firstContainer() {
        return textContainers.isEmpty() ? null : textContainers.get(0);
    }

    private float padding(NSTextContainer container) {
        return container == null ? 0f : container.lineFragmentPadding();
    }

    private void invalidate() {
        layout = null;
        lineContainers = null;
        lineOffsets = null;
    }

    /**
     * The layout, made now when there is none.
     */
    private StaticLayout layout() {
        if (layout != null) {
            return layout;
        }
        NSTextContainer first = firstContainer();
        float width = first == null ? Float.MAX_VALUE : first.size().width - 2 * padding(first);
        int layoutWidth = width >= 1_000_000f ? 1_000_000 : Math.max(1, (int) Math.floor(width));
        CharSequence text = text();
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, layoutWidth)
                .setIncludePad(false)
                .setLineSpacing(usesFontLeading ? 0f : -textPaint.getFontMetrics().leading, 1f)
                .setHyphenationFrequency(hyphenationFactor > 0 ? Layout.HYPHENATION_FREQUENCY_NORMAL
                        : Layout.HYPHENATION_FREQUENCY_NONE);
        if (first != null) {
            if (first.maximumNumberOfLines() > 0) {
                builder.setMaxLines((int) Math.min(Integer.MAX_VALUE, first.maximumNumberOfLines()));
            }
            TextUtils.TruncateAt truncation = truncationOf(first.lineBreakMode());
            if (truncation != null) {
                builder.setEllipsize(truncation).setEllipsizedWidth(layoutWidth);
                if (first.maximumNumberOfLines() <= 0) {
                    builder.setMaxLines(1);
                }
            }
        }
        layout = builder.build();
        placeLines();
        return layout;
    }

    private static TextUtils.TruncateAt truncationOf(int lineBreakMode) {
        switch (lineBreakMode) {
            case ConvertedTextContainer.NSLineBreakByTruncatingHead:
                return TextUtils.TruncateAt.START;
            case ConvertedTextContainer.NSLineBreakByTruncatingTail:
                return TextUtils.TruncateAt.END;
            case ConvertedTextContainer.NSLineBreakByTruncatingMiddle:
                return TextUtils.TruncateAt.MIDDLE;
            default:
                return null;
        }
    }

    /**
     * Gives each line a container: the containers take the lines in order, as many as fit their
     * height.
     */
    private void placeLines() {
        int lines = layout.getLineCount();
        lineContainers = new int[lines];
        lineOffsets = new float[lines];
        int container = 0;
        float containerTop = 0;
        for (int line = 0; line < lines; line++) {
            while (container < textContainers.size()
                    && layout.getLineBottom(line) - containerTop > textContainers.get(container).size().height
                    && layout.getLineTop(line) - containerTop > 0) {
                container++;
                containerTop = layout.getLineTop(line);
            }
            if (container < textContainers.size()
                    && layout.getLineBottom(line) - containerTop > textContainers.get(container).size().height) {
                container = textContainers.size();
            }
            lineContainers[line] = container < textContainers.size() ? container : -1;
            lineOffsets[line] = containerTop;
        }
        updateExtraLineFragment();
    }

    /**
     * An empty text, or one ending in a line break, has an extra empty line fragment after it.
     */
    private void updateExtraLineFragment() {
        CharSequence text = text();
        NSTextContainer first = firstContainer();
        if (first == null || (text.length() > 0 && text.charAt(text.length() - 1) != '\n')) {
            extraLineFragmentRect = new CGRect();
            extraLineFragmentUsedRect = new CGRect();
            extraLineFragmentTextContainer = null;
            return;
        }
        int lastLine = layout.getLineCount() - 1;
        float top = text.length() == 0 ? 0 : layout.getLineBottom(lastLine) - lineOffsets[lastLine];
        float height = textPaint.getFontMetrics(null);
        extraLineFragmentRect = new CGRect(0, top, first.size().width, height);
        extraLineFragmentUsedRect = new CGRect(padding(first), top, 1f, height);
        extraLineFragmentTextContainer = first;
    }

    private int lineOf(long glyphIndex) {
        StaticLayout l = layout();
        return l.getLineForOffset((int) Math.max(0, Math.min(glyphIndex, text().length())));
    }

    private NSTextContainer containerOfLine(int line) {
        layout();
        int index = lineContainers.length == 0 ? (textContainers.isEmpty() ? -1 : 0) : lineContainers[line];
        return index < 0 ? null : textContainers.get(index);
    }

    private NSRange lineRange(int line) {
        StaticLayout l = layout();
        return new NSRange(l.getLineStart(line), l.getLineEnd(line) - l.getLineStart(line));
    }

    private int firstUnlaidIndex() {
        if (layout == null) {
            return 0;
        }
        for (int line = 0; line < lineContainers.length; line++) {
            if (lineContainers[line] < 0) {
                return layout.getLineStart(line);
            }
        }
        return textContainers.isEmpty() ? 0 : text().length();
    }

    public void ensureGlyphsForCharacterRange(NSRange range) {
        layout();
    }

    public void ensureGlyphsForGlyphRange(NSRange range) {
        layout();
    }

    public void ensureLayoutForBoundingRectInTextContainer(CGRect bounds, NSTextContainer container) {
        layout();
    }

    public void ensureLayoutForCharacterRange(NSRange range) {
        layout();
    }

    public void ensureLayoutForGlyphRange(NSRange range) {
        layout();
    }

    public void ensureLayoutForTextContainer(NSTextContainer container) {
        layout();
    }

    /**
     * Without a block nothing can be enumerated; the layout is made.
     */
    public void enumerateEnclosingRectsForGlyphRangeWithinSelectedGlyphRangeInTextContainerUsingBlock() {
        layout();
    }

    /**
     * Without a block nothing can be enumerated; the layout is made.
     */
    public void enumerateLineFragmentsForGlyphRangeUsingBlock() {
        layout();
    }

    /**
     * The indexes are passed by value, so nothing can be written back; the layout is made. Use
     * firstUnlaidCharacterIndex and firstUnlaidGlyphIndex.
     */
    public void getFirstUnlaidCharacterIndexGlyphIndex(long charIndex, long glyphIndex) {
        layout();
    }

    public long firstUnlaidCharacterIndex() {
        layout();
        return firstUnlaidIndex();
    }

    public long firstUnlaidGlyphIndex() {
        return firstUnlaidCharacterIndex();
    }

    /**
     * The text changed: the layout is thrown away.
     */
    public void processEditingForTextStorageEditedRangeChangeInLengthInvalidatedRange(NSTextStorage storage,
            NSTextStorage.NSTextStorageEditActions editMask, NSRange newCharRange, int delta, NSRange invalidatedCharRange) {
        if (delta != 0) {
            attachmentSizes.clear();
            notShownGlyphs.clear();
            drawsOutsideGlyphs.clear();
        }
        invalidate();
    }

    public void invalidateGlyphsForCharacterRangeChangeInLengthActualCharacterRange(NSRange charRange, int lengthChange,
            NSRangePointer actualCharRange) {
        invalidate();
        if (actualCharRange != null) {
            actualCharRange.range = new NSRange(charRange.location, charRange.length);
        }
    }

    public void invalidateLayoutForCharacterRangeActualCharacterRange(NSRange charRange, NSRangePointer actualCharRange) {
        invalidate();
        if (actualCharRange != null) {
            actualCharRange.range = new NSRange(charRange.location, charRange.length);
        }
    }

    /**
     * Nothing to mark: the text is drawn afresh each time drawGlyphsForGlyphRangeAtPoint is asked.
     */
    public void invalidateDisplayForCharacterRange(NSRange charRange) {
    }

    public void invalidateDisplayForGlyphRange(NSRange glyphRange) {
        invalidateDisplayForCharacterRange(glyphRange);
    }

    // Glyphs

    public int numberOfGlyphs() {
        return text().length();
    }

    public boolean isValidGlyphIndex(long glyphIndex) {
        return glyphIndex >= 0 && glyphIndex < numberOfGlyphs();
    }

    /**
     * The glyph (the character) at glyphIndex; an index past the text throws
     * IndexOutOfBoundsException, as NSRangeException.
     */
    public Object glyphAtIndex(long glyphIndex) {
        if (!isValidGlyphIndex(glyphIndex)) {
            throw new IndexOutOfBoundsException("glyph index " + glyphIndex + " out of bounds");
        }
        return text().charAt((int) glyphIndex);
    }

    /**
     * The glyph at glyphIndex, or null when the index is not valid.
     */
    public Object glyphAtIndexIsValidIndex(long glyphIndex, boolean isValidIndex) {
        return isValidGlyphIndex(glyphIndex) ? text().charAt((int) glyphIndex) : null;
    }

    /**
     * Copies the characters of glyphRange into glyphs when it is a char[]; returns how many glyphs
     * the range has.
     */
    public int getGlyphsInRangeGlyphsPropertiesCharacterIndexesBidiLevels(NSRange glyphRange, Object glyphs, int properties,
            long characterIndexes, char bidiLevels) {
        int start = Math.max(0, glyphRange.location);
        int end = Math.min(numberOfGlyphs(), NSRange.NSMaxRange(glyphRange));
        if (glyphs instanceof char[]) {
            char[] out = (char[]) glyphs;
            for (int i = start; i < end && i - start < out.length; i++) {
                out[i - start] = text().charAt(i);
            }
        }
        return Math.max(0, end - start);
    }

    public long characterIndexForGlyphAtIndex(long glyphIndex) {
        return Math.max(0, Math.min(glyphIndex, numberOfGlyphs()));
    }

    public long glyphIndexForCharacterAtIndex(long charIndex) {
        return Math.max(0, Math.min(charIndex, numberOfGlyphs()));
    }

    public NSRange characterRangeForGlyphRangeActualGlyphRange(NSRange glyphRange, NSRangePointer actualGlyphRange) {
        if (actualGlyphRange != null) {
            actualGlyphRange.range = new NSRange(glyphRange.location, glyphRange.length);
        }
        return new NSRange(glyphRange.location, glyphRange.length);
    }

    public NSRange glyphRangeForCharacterRangeActualCharacterRange(NSRange charRange, NSRangePointer actualCharRange) {
        if (actualCharRange != null) {
            actualCharRange.range = new NSRange(charRange.location, charRange.length);
        }
        return new NSRange(charRange.location, charRange.length);
    }

    /**
     * NSLayoutManager's glyph property bits: control characters, white space (elastic) and
     * combining marks (non-base).
     */
    public int propertyForGlyphAtIndex(long glyphIndex) {
        char c = (Character) glyphAtIndex(glyphIndex);
        if (Character.isISOControl(c)) {
            return NSLayoutManager.NSGlyphPropertyControlCharacter;
        }
        if (Character.isWhitespace(c)) {
            return NSLayoutManager.NSGlyphPropertyElastic;
        }
        int type = Character.getType(c);
        if (type == Character.NON_SPACING_MARK || type == Character.COMBINING_SPACING_MARK
                || type == Character.ENCLOSING_MARK) {
            return NSLayoutManager.NSGlyphPropertyNonBaseCharacter;
        }
        return 0;
    }

    public boolean notShownAttributeForGlyphAtIndex(long glyphIndex) {
        return notShownGlyphs.contains((int) glyphIndex);
    }

    public void setNotShownAttributeForGlyphAtIndex(boolean flag, long glyphIndex) {
        if (flag) {
            notShownGlyphs.add((int) glyphIndex);
        } else {
            notShownGlyphs.remove((int) glyphIndex);
        }
    }

    public boolean drawsOutsideLineFragmentForGlyphAtIndex(long glyphIndex) {
        return drawsOutsideGlyphs.contains((int) glyphIndex);
    }

    public void setDrawsOutsideLineFragmentForGlyphAtIndex(boolean flag, long glyphIndex) {
        if (flag) {
            drawsOutsideGlyphs.add((int) glyphIndex);
        } else {
            drawsOutsideGlyphs.remove((int) glyphIndex);
        }
    }

    /**
     * The size set for the attachment glyph at glyphIndex, or the size its image span has; (-1, -1)
     * when the glyph is no attachment.
     */
    public CGSize attachmentSizeForGlyphAtIndex(long glyphIndex) {
        CGSize set = attachmentSizes.get((int) glyphIndex);
        if (set != null) {
            return new CGSize(set.width, set.height);
        }
        CharSequence text = text();
        if (isValidGlyphIndex(glyphIndex) && text instanceof Spanned) {
            ImageSpan[] images = ((Spanned) text).getSpans((int) glyphIndex, (int) glyphIndex + 1, ImageSpan.class);
            if (images.length > 0 && images[0].getDrawable() != null) {
                android.graphics.Rect bounds = images[0].getDrawable().getBounds();
                return new CGSize(bounds.width(), bounds.height());
            }
        }
        return new CGSize(-1, -1);
    }

    public void setAttachmentSizeForGlyphRange(CGSize attachmentSize, NSRange glyphRange) {
        for (int i = glyphRange.location; i < NSRange.NSMaxRange(glyphRange); i++) {
            attachmentSizes.put(i, new CGSize(attachmentSize.width, attachmentSize.height));
        }
    }

    /**
     * The glyphs are the characters; there is nothing to replace.
     */
    public void setGlyphsPropertiesCharacterIndexesFontForGlyphRange(Object glyphs, Object props, long charIndexes,
            UIFont aFont, NSRange glyphRange) {
    }

    // Line fragments and geometry

    public NSTextContainer textContainerForGlyphAtIndexEffectiveRange(long glyphIndex, NSRangePointer effectiveRange) {
        NSTextContainer container = containerOfLine(lineOf(glyphIndex));
        if (effectiveRange != null && container != null) {
            effectiveRange.range = glyphRangeForTextContainer(container);
        }
        return container;
    }

    /**
     * The glyphs of the lines container holds; (0, 0) for a container that holds none.
     */
    public NSRange glyphRangeForTextContainer(NSTextContainer container) {
        StaticLayout l = layout();
        int index = textContainers.indexOf(container);
        int start = -1;
        int end = -1;
        for (int line = 0; line < lineContainers.length; line++) {
            if (lineContainers[line] == index && index >= 0) {
                if (start < 0) {
                    start = l.getLineStart(line);
                }
                end = l.getLineEnd(line);
            }
        }
        return start < 0 ? new NSRange(0, 0) : new NSRange(start, end - start);
    }

    /**
     * The glyphs of container; the value is not used.
     */
    public NSRange glyphRangeForBoundingRectInTextContainer(NSTextContainer container, float value) {
        return glyphRangeForTextContainer(container);
    }

    /**
     * The glyphs of the lines of container that bounds reaches.
     */
    public NSRange glyphRangeForBoundingRectWithoutAdditionalLayoutInTextContainer(CGRect bounds, NSTextContainer container) {
        StaticLayout l = layout();
        int index = textContainers.indexOf(container);
        int start = -1;
        int end = -1;
        for (int line = 0; line < lineContainers.length; line++) {
            if (lineContainers[line] != index || index < 0) {
                continue;
            }
            float top = l.getLineTop(line) - lineOffsets[line];
            float bottom = l.getLineBottom(line) - lineOffsets[line];
            if (bottom > CGRect.CGRectGetMinY(bounds) && top < CGRect.CGRectGetMaxY(bounds)) {
                if (start < 0) {
                    start = l.getLineStart(line);
                }
                end = l.getLineEnd(line);
            }
        }
        return start < 0 ? new NSRange(0, 0) : new NSRange(start, end - start);
    }

    /**
     * The line's fragment: the container's width, the line's height, in the container's space;
     * effectiveGlyphRange gets the line's glyphs.
     */
    public CGRect lineFragmentRectForGlyphAtIndexEffectiveRange(long glyphIndex, NSRangePointer effectiveGlyphRange) {
        int line = lineOf(glyphIndex);
        if (effectiveGlyphRange != null) {
            effectiveGlyphRange.range = lineRange(line);
        }
        NSTextContainer container = containerOfLine(line);
        float width = container == null ? layout.getWidth() : Math.min(container.size().width, layout.getWidth()
                + 2 * padding(container));
        return new CGRect(0, layout.getLineTop(line) - lineOffsets[line], width,
                layout.getLineBottom(line) - layout.getLineTop(line));
    }

    /**
     * The part of the line's fragment the glyphs take, padding included at the start.
     */
    public CGRect lineFragmentUsedRectForGlyphAtIndexEffectiveRange(long glyphIndex, NSRangePointer effectiveGlyphRange) {
        int line = lineOf(glyphIndex);
        if (effectiveGlyphRange != null) {
            effectiveGlyphRange.range = lineRange(line);
        }
        float pad = padding(containerOfLine(line));
        return new CGRect(pad + layout.getLineLeft(line), layout.getLineTop(line) - lineOffsets[line],
                layout.getLineWidth(line), layout.getLineBottom(line) - layout.getLineTop(line));
    }

    /**
     * Where the glyph sits, from the origin of its line fragment: x along the line (after the
     * padding), y the baseline.
     */
    public CGPoint locationForGlyphAtIndex(long glyphIndex) {
        int line = lineOf(glyphIndex);
        float pad = padding(containerOfLine(line));
        return new CGPoint(pad + layout.getPrimaryHorizontal((int) glyphIndex), layout.getLineBaseline(line)
                - layout.getLineTop(line));
    }

    /**
     * The rectangle the glyphs of glyphRange take in container (lines outside it left out).
     */
    public CGRect boundingRectForGlyphRangeInTextContainer(NSRange glyphRange, NSTextContainer container) {
        StaticLayout l = layout();
        int index = textContainers.indexOf(container);
        int start = Math.max(0, glyphRange.location);
        int end = Math.min(numberOfGlyphs(), NSRange.NSMaxRange(glyphRange));
        RectF union = null;
        float pad = padding(container);
        for (int line = l.getLineForOffset(start); line < l.getLineCount() && l.getLineStart(line) < Math.max(end, start + 1); line++) {
            if (lineContainers[line] != index) {
                continue;
            }
            int lineStart = Math.max(start, l.getLineStart(line));
            int lineEnd = Math.min(end, l.getLineEnd(line));
            float left = l.getPrimaryHorizontal(lineStart);
            float right = lineEnd >= l.getLineEnd(line) ? l.getLineRight(line) : l.getPrimaryHorizontal(lineEnd);
            RectF rect = new RectF(pad + Math.min(left, right), l.getLineTop(line) - lineOffsets[line],
                    pad + Math.max(left, right), l.getLineBottom(line) - lineOffsets[line]);
            if (union == null) {
                union = rect;
            } else {
                union.union(rect);
            }
        }
        return union == null ? new CGRect() : CGRect.convertRectFToCGRect(union);
    }

    /**
     * The area the text takes in container, padding included.
     */
    public CGRect usedRectForTextContainer(NSTextContainer container) {
        StaticLayout l = layout();
        int index = textContainers.indexOf(container);
        float width = 0;
        float top = -1;
        float bottom = 0;
        for (int line = 0; line < lineContainers.length; line++) {
            if (lineContainers[line] == index && index >= 0) {
                width = Math.max(width, Math.min(l.getLineWidth(line), l.getWidth()));
                if (top < 0) {
                    top = l.getLineTop(line) - lineOffsets[line];
                }
                bottom = l.getLineBottom(line) - lineOffsets[line];
            }
        }
        if (extraLineFragmentTextContainer == container && container != null) {
            bottom = Math.max(bottom, CGRect.CGRectGetMaxY(extraLineFragmentRect));
        }
        return new CGRect(0, Math.max(0, top), width == 0 && bottom == 0 ? 0 : width + 2 * padding(container),
                bottom - Math.max(0, top));
    }

    /**
     * The glyph nearest point in container.
     */
    public long glyphIndexForPointInTextContainer(CGPoint point, NSTextContainer container) {
        StaticLayout l = layout();
        int index = textContainers.indexOf(container);
        int chosen = -1;
        for (int line = 0; line < lineContainers.length; line++) {
            if (lineContainers[line] != index) {
                continue;
            }
            chosen = line;
            if (point.y < l.getLineBottom(line) - lineOffsets[line]) {
                break;
            }
        }
        if (chosen < 0) {
            return 0;
        }
        int offset = l.getOffsetForHorizontal(chosen, point.x - padding(container));
        return Math.min(offset, Math.max(0, l.getLineEnd(chosen) - 1));
    }

    public long characterIndexForPointInTextContainerFractionOfDistanceBetweenInsertionPoints(CGPoint point,
            NSTextContainer container, float partialFraction) {
        return glyphIndexForPointInTextContainer(point, container);
    }

    /**
     * How far point is across the glyph nearest it, 0..1.
     */
    public float fractionOfDistanceThroughGlyphForPointInTextContainer(CGPoint point, NSTextContainer container) {
        int glyph = (int) glyphIndexForPointInTextContainer(point, container);
        if (!isValidGlyphIndex(glyph)) {
            return 0f;
        }
        float left = padding(container) + layout.getPrimaryHorizontal(glyph);
        float right = padding(container) + (glyph + 1 < layout.getLineEnd(lineOf(glyph))
                ? layout.getPrimaryHorizontal(glyph + 1) : layout.getLineRight(lineOf(glyph)));
        if (right <= left) {
            return 0f;
        }
        return Math.max(0f, Math.min(1f, (point.x - left) / (right - left)));
    }

    /**
     * Without out-parameters nothing can be returned; the layout is made.
     */
    public void glyphIndexForPointInTextContainerFractionOfDistanceThroughGlyph() {
        layout();
    }

    /**
     * The number of insertion points of the line holding charIndex: one before each character and
     * one at the end.
     */
    public long getLineFragmentInsertionPointsForCharacterAtIndexAlternatePositionsInDisplayOrderPositionsCharacterIndexes(
            long charIndex, boolean aFlag, boolean direction, float positions, long charIndexes) {
        return lineRange(lineOf(charIndex)).length + 1;
    }

    /**
     * The glyphs of the line holding glyphIndex.
     */
    public NSRange rangeOfNominallySpacedGlyphsContainingIndex(long glyphIndex) {
        return lineRange(lineOf(glyphIndex));
    }

    /**
     * The glyphs an ellipsis stands for in the line of glyphIndex; (NSNotFound, 0) when the line
     * is whole.
     */
    public NSRange truncatedGlyphRangeInLineFragmentForGlyphAtIndex(long glyphIndex) {
        int line = lineOf(glyphIndex);
        int count = layout.getEllipsisCount(line);
        if (count <= 0) {
            return new NSRange(NSRange.NSNotFound, 0);
        }
        return new NSRange(layout.getLineStart(line) + layout.getEllipsisStart(line), count);
    }

    public CGRect extraLineFragmentRect() {
        layout();
        return extraLineFragmentRect;
    }

    public CGRect extraLineFragmentUsedRect() {
        layout();
        return extraLineFragmentUsedRect;
    }

    public NSTextContainer extraLineFragmentTextContainer() {
        layout();
        return extraLineFragmentTextContainer;
    }

    /**
     * Sets the extra fragment until the next layout works it out again.
     */
    public void setExtraLineFragmentRectUsedRectTextContainer(CGRect fragmentRect, CGRect usedRect, NSTextContainer container) {
        layout();
        extraLineFragmentRect = fragmentRect;
        extraLineFragmentUsedRect = usedRect;
        extraLineFragmentTextContainer = container;
    }

    /**
     * The layout places every line itself; a fragment given here is kept until the next layout in
     * the extra fragment only when glyphRange is empty.
     */
    public void setLineFragmentRectForGlyphRangeUsedRect(CGRect fragmentRect, NSRange glyphRange, CGRect usedRect) {
        if (glyphRange.length == 0) {
            setExtraLineFragmentRectUsedRectTextContainer(fragmentRect, usedRect, firstContainer());
        }
    }

    /**
     * Line positions follow from the layout; this makes it.
     */
    public void setLocationForStartOfGlyphRange(CGPoint location, NSRange glyphRange) {
        layout();
    }

    /**
     * Containers take lines in order by height; this makes the layout.
     */
    public void setTextContainerForGlyphRange(NSTextContainer container, NSRange glyphRange) {
        layout();
    }

    // Drawing

    private static Canvas currentCanvas() {
        CGContextRef context = UIGraphics.UIGraphicsGetCurrentContext();
        return context == null ? null : context.getWrappedCanvas();
    }

    /**
     * Fills the background colour spans of glyphsToShow, with origin as the container's origin.
     */
    public void drawBackgroundForGlyphRangeAtPoint(NSRange glyphsToShow, CGPoint origin) {
        Canvas canvas = currentCanvas();
        CharSequence text = text();
        if (canvas == null || !(text instanceof Spanned)) {
            return;
        }
        NSTextContainer container = firstContainer();
        Spanned spanned = (Spanned) text;
        for (BackgroundColorSpan span : spanned.getSpans(glyphsToShow.location, NSRange.NSMaxRange(glyphsToShow),
                BackgroundColorSpan.class)) {
            int start = Math.max(glyphsToShow.location, spanned.getSpanStart(span));
            int end = Math.min(NSRange.NSMaxRange(glyphsToShow), spanned.getSpanEnd(span));
            CGRect rect = boundingRectForGlyphRangeInTextContainer(new NSRange(start, end - start), container);
            Paint paint = new Paint();
            paint.setColor(span.getBackgroundColor());
            canvas.drawRect(origin.x + rect.origin.x, origin.y + rect.origin.y, origin.x + CGRect.CGRectGetMaxX(rect),
                    origin.y + CGRect.CGRectGetMaxY(rect), paint);
        }
    }

    /**
     * Draws the lines holding glyphsToShow, with origin as the origin of their container, in the
     * current context's fill colour; the lines of later containers are drawn at the same origin.
     */
    public void drawGlyphsForGlyphRangeAtPoint(NSRange glyphsToShow, CGPoint origin) {
        CGContextRef context = UIGraphics.UIGraphicsGetCurrentContext();
        Canvas canvas = context == null ? null : context.getWrappedCanvas();
        if (canvas == null || numberOfGlyphs() == 0) {
            return;
        }
        StaticLayout l = layout();
        int first = lineOf(glyphsToShow.location);
        int last = lineOf(Math.max(glyphsToShow.location, NSRange.NSMaxRange(glyphsToShow) - 1));
        textPaint.setColor(context.getFillColor());
        for (int line = first; line <= last; line++) {
            if (lineContainers[line] < 0) {
                continue;
            }
            int saved = canvas.save();
            float pad = padding(textContainers.get(lineContainers[line]));
            canvas.translate(origin.x + pad, origin.y - lineOffsets[line]);
            canvas.clipRect(0, l.getLineTop(line), l.getWidth(), l.getLineBottom(line));
            l.draw(canvas);
            canvas.restoreToCount(saved);
        }
    }

    private void drawLineAcross(NSRange glyphRange, float y, CGPoint containerOrigin) {
        CGContextRef context = UIGraphics.UIGraphicsGetCurrentContext();
        Canvas canvas = context == null ? null : context.getWrappedCanvas();
        if (canvas == null) {
            return;
        }
        CGRect rect = boundingRectForGlyphRangeInTextContainer(glyphRange, firstContainer());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getFillColor());
        paint.setStrokeWidth(Math.max(1f, textPaint.getTextSize() / 14f));
        canvas.drawLine(containerOrigin.x + rect.origin.x, containerOrigin.y + y,
                containerOrigin.x + CGRect.CGRectGetMaxX(rect), containerOrigin.y + y, paint);
    }

    /**
     * A line through the middle of the lower-case letters of the range, baselineOffset below the
     * top of lineRect.
     */
    public void drawStrikethroughForGlyphRangeStrikethroughTypeBaselineOffsetLineFragmentRectLineFragmentGlyphRangeContainerOrigin(
            NSRange strikethroughGlyphRange, Object strikethroughVal, float baselineOffset, CGRect lineRect,
            NSRange lineGlyphRange, CGPoint containerOrigin) {
        drawLineAcross(strikethroughGlyphRange, lineRect.origin.y + baselineOffset + textPaint.ascent() * 0.35f,
                containerOrigin);
    }

    /**
     * A line just under the baseline, baselineOffset below the top of lineRect.
     */
    public void drawUnderlineForGlyphRangeUnderlineTypeBaselineOffsetLineFragmentRectLineFragmentGlyphRangeContainerOrigin(
            NSRange underlineGlyphRange, Object underlineVal, float baselineOffset, CGRect lineRect,
            NSRange lineGlyphRange, CGPoint containerOrigin) {
        drawLineAcross(underlineGlyphRange, lineRect.origin.y + baselineOffset + textPaint.descent() / 2, containerOrigin);
    }

    public void strikethroughGlyphRangeStrikethroughTypeLineFragmentRectLineFragmentGlyphRangeContainerOrigin(NSRange glyphRange,
            Object strikethroughVal, CGRect lineRect, NSRange lineGlyphRange, CGPoint containerOrigin) {
        drawStrikethroughForGlyphRangeStrikethroughTypeBaselineOffsetLineFragmentRectLineFragmentGlyphRangeContainerOrigin(
                glyphRange, strikethroughVal, locationForGlyphAtIndex(glyphRange.location).y, lineRect, lineGlyphRange,
                containerOrigin);
    }

    public void underlineGlyphRangeUnderlineTypeLineFragmentRectLineFragmentGlyphRangeContainerOrigin(NSRange glyphRange,
            Object underlineVal, CGRect lineRect, NSRange lineGlyphRange, CGPoint containerOrigin) {
        drawUnderlineForGlyphRangeUnderlineTypeBaselineOffsetLineFragmentRectLineFragmentGlyphRangeContainerOrigin(
                glyphRange, underlineVal, locationForGlyphAtIndex(glyphRange.location).y, lineRect, lineGlyphRange,
                containerOrigin);
    }

    /**
     * Fills rect with color in the current context.
     */
    public void fillBackgroundRectArrayCountForCharacterRangeColor(CGRect rect, long rectCount, NSRange charRange,
            UIColor color) {
        Canvas canvas = currentCanvas();
        if (canvas != null && rect != null && color != null) {
            Paint paint = new Paint();
            paint.setColor(color.getWrappedColor());
            canvas.drawRect(RectConverter.toRectF(rect), paint);
        }
    }

    /**
     * Draws glyphs (a String, an NSString or a char[]) with their baseline starting at positions, in
     * font (this manager's font when null) and the context's fill colour, moved by textMatrix.
     */
    public void showCGGlyphsPositionsCountFontMatrixAttributesInContext(Object glyphs, CGPoint positions, long glyphNum,
            UIFont font, CGAffineTransform textMatrix, NSDictionary<?, ?> attributes, CGContextRef graphicsContext) {
        Canvas canvas = graphicsContext == null ? null : graphicsContext.getWrappedCanvas();
        if (canvas == null || glyphs == null) {
            return;
        }
        String characters = glyphs instanceof char[] ? new String((char[]) glyphs)
                : glyphs instanceof NSString ? ((NSString) glyphs).getWrappedString() : glyphs.toString();
        characters = characters.substring(0, (int) Math.max(0, Math.min(glyphNum, characters.length())));
        TextPaint paint = new TextPaint(textPaint);
        if (font != null) {
            paint.setTypeface(font.getTypeface());
            paint.setTextSize(font.getWrappedFontSize());
        }
        paint.setColor(graphicsContext.getFillColor());
        int saved = canvas.save();
        if (textMatrix != null) {
            canvas.concat(textMatrix.getWrappedMatrix());
        }
        canvas.drawText(characters, positions.x, positions.y, paint);
        canvas.restoreToCount(saved);
    }
}
