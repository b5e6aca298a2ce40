/*
 * Gives a layout manager an API whose method names join the selector parts written in each
 * @signature tag, built on ConvertedLayoutManager. Every override passes its arguments unchanged
 * to the inherited method of the same name and returns that method's result. Glyph generation,
 * layout state and any required call order therefore all come from the superclass. The class
 * itself adds only int constants: glyph property bits, control-character action bits and two
 * orientation values.
 */
package com.gallaren.java.uikit;

import android.content.Context;

import com.gallaren.java.coregraphics.CGAffineTransform;
import com.gallaren.java.coregraphics.CGContextRef;
import com.gallaren.java.coregraphics.CGPoint;
import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.coregraphics.CGSize;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSCoder;
import com.gallaren.java.foundations.NSDictionary;
import com.gallaren.java.foundations.NSRange;
import com.gallaren.java.foundations.NSRangePointer;
import com.gallaren.java.foundations.protocols.NSCoding;
import com.gallaren.java.uikit.protocols.NSLayoutManagerDelegate;

import unnamed.ConvertedLayoutManager;

/**
 * The {@code NSLayoutManager} class is responsible for glyph generation and layout management. It mediates
 * between the text storage primitive (an instance of NSTextStorage) and associated text containers (instances of
 * NSTextContainer).
 */
public class NSLayoutManager extends ConvertedLayoutManager {

    /**
     * Glyph property flags.
     */
    public static final int NSGlyphPropertyNull = 1 << 0;
    /**
     * Each property flag sits in its own bit (1, 2, 4, 8), so flags combine with | and are tested
     * with &. For example NSGlyphPropertyControlCharacter | NSGlyphPropertyElastic is 2 | 4 = 6,
     * and 6 & NSGlyphPropertyElastic is 4, which is non-zero. These values overlap the
     * control-character action bits below, which also start at 1, so a property mask and an action
     * mask must be kept in separate ints.
     */
    public static final int NSGlyphPropertyControlCharacter = 1 << 1;
    public static final int NSGlyphPropertyElastic = 1 << 2;
    public static final int NSGlyphPropertyNonBaseCharacter = 1 << 3;

    /**
     * Control character action: zero advancement.
     */
    public static final int NSControlCharacterZeroAdvancementAction = 1 << 0;

    /**
     * Control character action: whitespace.
     */
    public static final int NSControlCharacterWhitespaceAction = 1 << 1;

    /**
     * Control character action: horizontal tab.
     */
    public static final int NSControlCharacterHorizontalTabAction = 1 << 2;

    /**
     * Control character action: line break.
     */
    public static final int NSControlCharacterLineBreakAction = 1 << 3;

    /**
     * Control character action: paragraph break.
     */
    public static final int NSControlCharacterParagraphBreakAction = 1 << 4;

    /**
     * Control character action: container break.
     */
    public static final int NSControlCharacterContainerBreakAction = 1 << 5;

    /**
     * The orientation values are consecutive plain ints, not bits, so they are compared with ==
     * rather than masked. The value 1 also equals NSGlyphPropertyNull and
     * NSControlCharacterZeroAdvancementAction, so the groups cannot be told apart by value alone.
     */
    public static final int NSTextLayoutOrientationHorizontal = 0;
    public static final int NSTextLayoutOrientationVertical = 1;

    /*
     *Constructors
     */
    public NSLayoutManager() {
    }

    /**
     * The Context is handed to the inherited constructor as given. The no-argument constructor
     * above runs the superclass's no-argument constructor implicitly instead.
     */
    public NSLayoutManager(Context context) {
        super(context);
    }

    /**
     * @signature addTextContainer(NSTextContainer_textContainer:)
     */
    @Override
    public void addTextContainer(NSTextContainer textContainer) {
        // The container is passed on as given, and this override does no list handling of its own.
        // Adding, inserting at an index and removing at an index are three separate overrides,
        // each forwarding only itself.
        super.addTextContainer(textContainer);
    }

    /**
     * @signature allowsNonContiguousLayout()
     */
    @Override
    public boolean allowsNonContiguousLayout() {
        return super.allowsNonContiguousLayout();
    }

    /**
     * @signature attachmentSizeForGlyphAtIndex:(NSUInteger_glyphIndex)
     */
    @Override
    public CGSize attachmentSizeForGlyphAtIndex(long glyphIndex) {
        return super.attachmentSizeForGlyphAtIndex(glyphIndex);
    }

    /**
     * @signature boundingRectForGlyphRange:(NSRange_glyphRange)inTextContainer:(NSTextContainer*_container)
     */
    @Override
    public CGRect boundingRectForGlyphRangeInTextContainer(NSRange glyphRange, NSTextContainer container) {
        // The glyph range and the container go to the inherited method together. The returned
        // CGRect is whatever that method produces, with no adjustment here.
        return super.boundingRectForGlyphRangeInTextContainer(glyphRange, container);
    }

    /**
     * @signature characterIndexForGlyphAtIndex:(NSUInteger_glyphIndex)
     */
    @Override
    public long characterIndexForGlyphAtIndex(long glyphIndex) {
        return super.characterIndexForGlyphAtIndex(glyphIndex);
    }

    /**
     * @signature characterIndexForPoint:(NSPoint_point)inTextContainer:(NSTextContainer*_container)fractionOfDistanceBetweenInsertionPoints:(CGFloat*)partialFraction
     */
    @Override
    public long characterIndexForPointInTextContainerFractionOfDistanceBetweenInsertionPoints(CGPoint point, NSTextContainer container, float partialFraction) {
        // partialFraction is a Java float, passed on as received.
        return super.characterIndexForPointInTextContainerFractionOfDistanceBetweenInsertionPoints(point, container, partialFraction);
    }

    /**
     * @signature characterRangeForGlyphRange:(NSRange_glyphRange)actualGlyphRange:(NSRangePointer)actualGlyphRange
     */
    @Override
    public NSRange characterRangeForGlyphRangeActualGlyphRange(NSRange glyphRange, NSRangePointer actualGlyphRange) {
        // The NSRangePointer reference itself is handed on, so a range the inherited method stores
        // in that object is visible to the caller afterwards. The same holds for every
        // NSRangePointer parameter in this class.
        return super.characterRangeForGlyphRangeActualGlyphRange(glyphRange, actualGlyphRange);
    }

    /**
     * @signature delegate()
     */
    @Override
    public NSLayoutManagerDelegate delegate() {
        // The result is typed as the NSLayoutManagerDelegate interface, so callers can use it
        // without a cast.
        return super.delegate();
    }

    /**
     * @signature drawBackgroundForGlyphRange:(NSRange_glyphsToShow)atPoint:(NSPoint_origin)
     */
    @Override
    public void drawBackgroundForGlyphRangeAtPoint(NSRange glyphsToShow, CGPoint origin) {
        // Background and glyph drawing are separate overrides taking the same range and origin.
        // Each forwards only its own drawing step.
        super.drawBackgroundForGlyphRangeAtPoint(glyphsToShow, origin);
    }

    /**
     * @signature drawGlyphsForGlyphRange:(NSRange_glyphsToShow)atPoint:(NSPoint_origin)
     */
    @Override
    public void drawGlyphsForGlyphRangeAtPoint(NSRange glyphsToShow, CGPoint origin) {
        super.drawGlyphsForGlyphRangeAtPoint(glyphsToShow, origin);
    }

    /**
     * @signature drawStrikethroughForGlyphRange:(NSRange_glyphRange)strikethroughVal:(strikethroughVal)baselineOffset:(CGFloatbaselineOffset)lineFragmentRect:(NSRect_lineRect)lineFragmentGlyphRange:(NSRange_lineGlyphRange)containerOrigin:(NSPoint_containerOrigin)
     */
    @Override
    public void drawStrikethroughForGlyphRangeStrikethroughTypeBaselineOffsetLineFragmentRectLineFragmentGlyphRangeContainerOrigin(NSRange strikethroughGlyphRange, Object strikethroughVal, float baselineOffset, CGRect lineRect, NSRange lineGlyphRange, CGPoint containerOrigin) {
        // strikethroughVal is typed Object, so no check of its kind happens here; the value
        // reaches the inherited method as passed.
        super.drawStrikethroughForGlyphRangeStrikethroughTypeBaselineOffsetLineFragmentRectLineFragmentGlyphRangeContainerOrigin(strikethroughGlyphRange, strikethroughVal, baselineOffset, lineRect, lineGlyphRange, containerOrigin);
    }

    /**
     * @signature drawUnderlineForGlyphRange:(NSRange_glyphRange)underlineVal:(underlineVal)baselineOffset:(CGFloatbaselineOffset)lineFragmentRect:(NSRect_lineRect)lineFragmentGlyphRange:(NSRange_lineGlyphRange)containerOrigin:(NSPoint_containerOrigin)
     */
    @Override
    public void drawUnderlineForGlyphRangeUnderlineTypeBaselineOffsetLineFragmentRectLineFragmentGlyphRangeContainerOrigin(NSRange underlineGlyphRange, Object underlineVal, float baselineOffset, CGRect lineRect, NSRange lineGlyphRange, CGPoint containerOrigin) {
        // underlineVal is typed Object, as with the strikethrough variant, so its kind is not
        // checked before forwarding.
        super.drawUnderlineForGlyphRangeUnderlineTypeBaselineOffsetLineFragmentRectLineFragmentGlyphRangeContainerOrigin(underlineGlyphRange, underlineVal, baselineOffset, lineRect, lineGlyphRange, containerOrigin);
    }

    /**
     * @signature drawsOutsideLineFragmentForGlyphAtIndex:(NSUInteger_glyphIndex)
     */
    @Override
    public boolean drawsOutsideLineFragmentForGlyphAtIndex(long glyphIndex) {
        return super.drawsOutsideLineFragmentForGlyphAtIndex(glyphIndex);
    }

    /**
     * @signature encodeWithCoder:(NSCoder*_aCoder)
     */
    @Override
    public void encodeWithCoder(NSCoder aCoder) {
        // Encoding and decoding are separate overrides that share no state in this class.
        super.encodeWithCoder(aCoder);
    }

    /**
     * @signature ensureGlyphsForCharacterRange:(NSRange_charRange)
     */
    @Override
    public void ensureGlyphsForCharacterRange(NSRange charRange) {
        // Character-range and glyph-range variants of ensureGlyphs and ensureLayout are distinct
        // overrides. Changing one does not affect the others, because each forwards only itself.
        super.ensureGlyphsForCharacterRange(charRange);
    }

    /**
     * @signature ensureGlyphsForGlyphRange:(NSRange_glyphRange)
     */
    @Override
    public void ensureGlyphsForGlyphRange(NSRange glyphRange) {
        super.ensureGlyphsForGlyphRange(glyphRange);
    }

    /**
     * @signature ensureLayoutForBoundingRect:(NSRect_bounds)inTextContainer:(NSTextContainer*_container)
     */
    @Override
    public void ensureLayoutForBoundingRectInTextContainer(CGRect bounds, NSTextContainer container) {
        // The bounding rect and the container are passed on together. Layout is requested in terms
        // of that region rather than a range.
        super.ensureLayoutForBoundingRectInTextContainer(bounds, container);
    }

    /**
     * @signature ensureLayoutForCharacterRange:(NSRange_charRange)
     */
    @Override
    public void ensureLayoutForCharacterRange(NSRange charRange) {
        super.ensureLayoutForCharacterRange(charRange);
    }

    /**
     * @signature ensureLayoutForGlyphRange:(NSRange_glyphRange)
     */
    @Override
    public void ensureLayoutForGlyphRange(NSRange glyphRange) {
        super.ensureLayoutForGlyphRange(glyphRange);
    }

    /**
     * @signature ensureLayoutForTextContainer:(NSTextContainer*_container)
     */
    @Override
    public void ensureLayoutForTextContainer(NSTextContainer container) {
        super.ensureLayoutForTextContainer(container);
    }

    /**
     * @signature enumerateEnclosingRectsForGlyphRange:(NSRange_glyphRange)withinSelectedGlyphRange:(NSRange_selectedRange)inTextContainer:(NSTextContainer*_textContainer)usingBlock:(void(^)(CGRect_blockRect,BOOL*_stop))
     */
    @Override
    public void enumerateEnclosingRectsForGlyphRangeWithinSelectedGlyphRangeInTextContainerUsingBlock() {
        // No range, container or block reaches this override; the call goes to the inherited
        // method with no arguments.
        super.enumerateEnclosingRectsForGlyphRangeWithinSelectedGlyphRangeInTextContainerUsingBlock();
    }

    /**
     * @signature enumerateLineFragmentsForGlyphRange:(NSRange_glyphRange)usingBlock:(void(^)(CGRect_rect,CGRect_usedRect,NSTextContainer*_textContainer,NSRange_glyphRange,BOOL*_stop))
     */
    @Override
    public void enumerateLineFragmentsForGlyphRangeUsingBlock() {
        // This override takes no arguments and forwards the call with none.
        super.enumerateLineFragmentsForGlyphRangeUsingBlock();
    }


    /**
     * @signature getFirstUnlaidCharacterIndex:(NSUInteger*)glyphIndex:(NSUInteger*)
     */
    @Override
    public void getFirstUnlaidCharacterIndexGlyphIndex(long charIndex, long glyphIndex) {
        // Both indexes arrive as Java long values and are passed on as received.
        super.getFirstUnlaidCharacterIndexGlyphIndex(charIndex, glyphIndex);
    }

    /**
     * @signature getGlyphsInRange:(NSRange_glyphRange)glyphs:(NSGlyph*)properties:(NSGlyphProperty*)characterIndexes:(NSUInteger*)bidiLevels:(unsigned char*)
     */
    @Override
    public int getGlyphsInRangeGlyphsPropertiesCharacterIndexesBidiLevels(NSRange glyphRange, Object glyphs, int properties, long characterIndexes, char bidiLevels) {
        // glyphs is typed Object, so no array type is enforced here. The int result is the one the
        // inherited method returns.
        return super.getGlyphsInRangeGlyphsPropertiesCharacterIndexesBidiLevels(glyphRange, glyphs, properties, characterIndexes, bidiLevels);
    }

    /**
     * @signature getLineFragmentInsertionPointsForCharacterAtIndex:(NSUInteger_charIndex)alternatePositions:(BOOL_aFlag)inDisplayOrder:(BOOL_direction)positions:(CGFloat*_positions)characterIndexes:(NSUInteger*_charIndexes)
     */
    @Override
    public long getLineFragmentInsertionPointsForCharacterAtIndexAlternatePositionsInDisplayOrderPositionsCharacterIndexes(long charIndex, boolean aFlag, boolean direction, float positions, long charIndexes) {
        // The long result is returned as the inherited method produces it, with no
        // post-processing.
        return super.getLineFragmentInsertionPointsForCharacterAtIndexAlternatePositionsInDisplayOrderPositionsCharacterIndexes(charIndex, aFlag, direction, positions, charIndexes);
    }

    /**
     * @signature glyphAtIndex:(NSUInteger_glyphIndex)
     */
    @Override
    public Object glyphAtIndex(long glyphIndex) {
        return super.glyphAtIndex(glyphIndex);
    }

    /**
     * @signature glyphAtIndex:(NSUInteger_glyphIndex)isValidIndex:(BOOL*_isValidIndex)
     */
    @Override
    public Object glyphAtIndexIsValidIndex(long glyphIndex, boolean isValidIndex) {
        // isValidIndex is a Java boolean and is passed on as received.
        return super.glyphAtIndexIsValidIndex(glyphIndex, isValidIndex);
    }

    /**
     * @signature glyphIndexForCharacterAtIndex:(NSUInteger_charIndex)
     */
    @Override
    public long glyphIndexForCharacterAtIndex(long charIndex) {
        // This is the reverse-direction partner of characterIndexForGlyphAtIndex: it takes a
        // character index and returns a glyph index, both as long.
        return super.glyphIndexForCharacterAtIndex(charIndex);
    }

    /**
     * @signature glyphIndexForPoint:(NSPoint_point)inTextContainer:(NSTextContainer*_container)
     */
    @Override
    public long glyphIndexForPointInTextContainer(CGPoint point, NSTextContainer container) {
        return super.glyphIndexForPointInTextContainer(point, container);
    }

    /**
     * @signature glyphIndexForPoint:(NSPoint_point)inTextContainer:(NSTextContainer*_container)fractionOfDistanceThroughGlyph:(CGFloat*)partialFraction
     */
    @Override
    public void glyphIndexForPointInTextContainerFractionOfDistanceThroughGlyph() {
        // This override takes no point or container and forwards the call with no arguments.
        super.glyphIndexForPointInTextContainerFractionOfDistanceThroughGlyph();
    }

    /**
     * @signature glyphRangeForBoundingRect:(NSRect_bounds)inTextContainer:(NSTextContainer*_container)
     */
    @Override
    public NSRange glyphRangeForBoundingRectInTextContainer(NSTextContainer container, float value) {
        // The parameters here are a container and a float, and they are forwarded in that order.
        return super.glyphRangeForBoundingRectInTextContainer(container, value);
    }

    /**
     * @signature glyphRangeForBoundingRectWithoutAdditionalLayout:(NSRect_bounds)inTextContainer:(NSTextContainer*_container)
     */
    @Override
    public NSRange glyphRangeForBoundingRectWithoutAdditionalLayoutInTextContainer(CGRect bounds, NSTextContainer container) {
        return super.glyphRangeForBoundingRectWithoutAdditionalLayoutInTextContainer(bounds, container);
    }

    /**
     * @signature glyphRangeForCharacterRange:(NSRange_charRange)actualCharacterRange:(NSRangePointer)actualCharRange
     */
    @Override
    public NSRange glyphRangeForCharacterRangeActualCharacterRange(NSRange charRange, NSRangePointer actualCharRange) {
        // The actualCharRange pointer object is handed on, so a range the inherited method writes
        // into it reaches the caller.
        return super.glyphRangeForCharacterRangeActualCharacterRange(charRange, actualCharRange);
    }

    /**
     * @signature glyphRangeForTextContainer:(NSTextContainer*_container)
     */
    @Override
    public NSRange glyphRangeForTextContainer(NSTextContainer container) {
        return super.glyphRangeForTextContainer(container);
    }

    /**
     * @signature hasNonContiguousLayout()
     */
    @Override
    public boolean hasNonContiguousLayout() {
        // The allowsNonContiguousLayout and hasNonContiguousLayout queries are separate overrides,
        // and neither is computed from the other here.
        return super.hasNonContiguousLayout();
    }

    /**
     * @signature hyphenationFactor()
     */
    @Override
    public float hyphenationFactor() {
        return super.hyphenationFactor();
    }

    /**
     * @signature initWithCoder:(NSCoder*_aDecoder)
     */
    @Override
    public NSCoding initWithCoder(NSCoder aDecoder) {
        // The result is typed NSCoding rather than NSLayoutManager, so a caller needing
        // layout-manager methods has to cast it.
        return super.initWithCoder(aDecoder);
    }

    /**
     * @signature insertTextContainer:(NSTextContainer*_container)atIndex:(NSUInteger_index)
     */
    @Override
    public void insertTextContainerAtIndex(NSTextContainer container, long index) {
        // The index is a long and is passed through without any bounds check in this override.
        super.insertTextContainerAtIndex(container, index);
    }

    /**
     * @signature invalidateDisplayForCharacterRange:(NSRange_charRange)
     */
    @Override
    public void invalidateDisplayForCharacterRange(NSRange charRange) {
        super.invalidateDisplayForCharacterRange(charRange);
    }

    /**
     * @signature invalidateDisplayForGlyphRange:(NSRange_glyphRange)
     */
    @Override
    public void invalidateDisplayForGlyphRange(NSRange glyphRange) {
        super.invalidateDisplayForGlyphRange(glyphRange);
    }

    /**
     * @signature invalidateGlyphsForCharacterRange:(NSRange_charRange)changeInLength:(NSIntegerlengthChange)actualCharacterRange:(NSRangePointer)actualCharRange
     */
    @Override
    public void invalidateGlyphsForCharacterRangeChangeInLengthActualCharacterRange(NSRange charRange, int lengthChange, NSRangePointer actualCharRange) {
        // lengthChange is a signed int, so negative values pass through as given.
        super.invalidateGlyphsForCharacterRangeChangeInLengthActualCharacterRange(charRange, lengthChange, actualCharRange);
    }

    /**
     * @signature invalidateLayoutForCharacterRange:(NSRange_charRange)actualCharacterRange:(NSRangePointer)actualCharRange
     */
    @Override
    public void invalidateLayoutForCharacterRangeActualCharacterRange(NSRange charRange, NSRangePointer actualCharRange) {
        // Layout invalidation takes only a range and a pointer, unlike glyph invalidation above,
        // which also takes a length change.
        super.invalidateLayoutForCharacterRangeActualCharacterRange(charRange, actualCharRange);
    }

    /**
     * @signature isValidGlyphIndex:(NSUInteger_glyphIndex)
     */
    @Override
    public boolean isValidGlyphIndex(long glyphIndex) {
        return super.isValidGlyphIndex(glyphIndex);
    }

    /**
     * @signature lineFragmentRectForGlyphAtIndex:(NSUInteger_glyphIndex)effectiveRange:(NSRangePointer)effectiveGlyphRange
     */
    @Override
    public CGRect lineFragmentRectForGlyphAtIndexEffectiveRange(long glyphIndex, NSRangePointer effectiveGlyphRange) {
        // Full and used line-fragment rects are separate overrides with the same parameter shape.
        // Each fills its own effectiveGlyphRange pointer when the inherited method writes to it.
        return super.lineFragmentRectForGlyphAtIndexEffectiveRange(glyphIndex, effectiveGlyphRange);
    }

    /**
     * @signature lineFragmentUsedRectForGlyphAtIndex:(NSUInteger_glyphIndex)effectiveRange:(NSRangePointer)effectiveGlyphRange
     */
    @Override
    public CGRect lineFragmentUsedRectForGlyphAtIndexEffectiveRange(long glyphIndex, NSRangePointer effectiveGlyphRange) {
        return super.lineFragmentUsedRectForGlyphAtIndexEffectiveRange(glyphIndex, effectiveGlyphRange);
    }

    /**
     * @signature locationForGlyphAtIndex:(NSUInteger_glyphIndex)
     */
    @Override
    public CGPoint locationForGlyphAtIndex(long glyphIndex) {
        // The CGPoint result is returned as the inherited method produces it.
        return super.locationForGlyphAtIndex(glyphIndex);
    }

    /**
     * @signature notShownAttributeForGlyphAtIndex:(NSUInteger_glyphIndex)
     */
    @Override
    public boolean notShownAttributeForGlyphAtIndex(long glyphIndex) {
        return super.notShownAttributeForGlyphAtIndex(glyphIndex);
    }

    /**
     * @signature numberOfGlyphs()
     */
    @Override
    public int numberOfGlyphs() {
        // The count is an int while glyph indices elsewhere are long. An int widens to long
        // without loss, so comparing an index with this count is safe in Java arithmetic.
        return super.numberOfGlyphs();
    }

    /**
     * @signature processEditingForTextStorage:(NSTextStorage*_textStorage)editedMask:(NSTextStorageEditedOptionseditMask)editedRange:(NSRange_newCharRange)changeInLength:(NSIntegerdelta)invalidatedRange:(NSRange_invalidatedCharRange)
     */
    @Override
    public void processEditingForTextStorageEditedRangeChangeInLengthInvalidatedRange(com.gallaren.java.uikit.NSTextStorage textStorage, com.gallaren.java.uikit.NSTextStorage.NSTextStorageEditActions editMask, com.gallaren.java.foundations.NSRange newCharRange, int delta, com.gallaren.java.foundations.NSRange invalidatedCharRange) {
        // editMask is one NSTextStorageEditActions constant, so it carries exactly one of the two
        // bits declared in NSTextStorage (1 or 2). The parameter types are written fully qualified
        // and resolve to the same types used elsewhere in the package.
        super.processEditingForTextStorageEditedRangeChangeInLengthInvalidatedRange(textStorage, editMask, newCharRange, delta, invalidatedCharRange);
    }

    /**
     * @signature propertyForGlyphAtIndex:(NSUInteger_glyphIndex)
     */
    @Override
    public int propertyForGlyphAtIndex(long glyphIndex) {
        // The int result can be tested against the property bits above, for example
        // (propertyForGlyphAtIndex(i) & NSGlyphPropertyNull) != 0.
        return super.propertyForGlyphAtIndex(glyphIndex);
    }

    /**
     * @signature rangeOfNominallySpacedGlyphsContainingIndex:(NSUInteger_glyphIndex)
     */
    @Override
    public NSRange rangeOfNominallySpacedGlyphsContainingIndex(long glyphIndex) {
        return super.rangeOfNominallySpacedGlyphsContainingIndex(glyphIndex);
    }

    /**
     * @signature removeTextContainerAtIndex:(NSUInteger_index)
     */
    @Override
    public void removeTextContainerAtIndex(long index) {
        // Removal is by position, as a long index, with no check against the container count in
        // this override.
        super.removeTextContainerAtIndex(index);
    }

    /**
     * @signature setAttachmentSize:(NSSize_attachmentSize)forGlyphRange:(NSRange_glyphRange)
     */
    @Override
    public void setAttachmentSizeForGlyphRange(CGSize attachmentSize, NSRange glyphRange) {
        super.setAttachmentSizeForGlyphRange(attachmentSize, glyphRange);
    }

    /**
     * @signature setDrawsOutsideLineFragment:(BOOL_flag)forGlyphAtIndex:(NSUInteger_glyphIndex)
     */
    @Override
    public void setDrawsOutsideLineFragmentForGlyphAtIndex(boolean flag, long glyphIndex) {
        super.setDrawsOutsideLineFragmentForGlyphAtIndex(flag, glyphIndex);
    }

    /**
     * @signature setExtraLineFragmentRect:(NSRect_fragmentRect)usedRect:(NSRect_usedRect)textContainer:(NSTextContainer*_container)
     */
    @Override
    public void setExtraLineFragmentRectUsedRectTextContainer(CGRect fragmentRect, CGRect usedRect, NSTextContainer container) {
        super.setExtraLineFragmentRectUsedRectTextContainer(fragmentRect, usedRect, container);
    }

    /**
     * @signature setGlyphs:(NSGlyph*_glyphs)properties:(NSGlyphProperty*_props)characterIndexes:(NSUInteger*_charIndexes)font:(UIFont*_aFont)forGlyphRange:(NSRange_glyphRange)
     */
    @Override
    public void setGlyphsPropertiesCharacterIndexesFontForGlyphRange(Object glyphs, Object props, long charIndexes, UIFont aFont, NSRange glyphRange) {
        // glyphs and props are typed Object, so their element types are not enforced here.
        super.setGlyphsPropertiesCharacterIndexesFontForGlyphRange(glyphs, props, charIndexes, aFont, glyphRange);
    }

    /**
     * @signature setLineFragmentRect:(NSRect_fragmentRect)forGlyphRange:(NSRange_glyphRange)usedRect:(NSRect_usedRect)
     */
    @Override
    public void setLineFragmentRectForGlyphRangeUsedRect(CGRect fragmentRect, NSRange glyphRange, CGRect usedRect) {
        // Line-fragment rect, location and text container are each set by their own override. This
        // class does not tie them together.
        super.setLineFragmentRectForGlyphRangeUsedRect(fragmentRect, glyphRange, usedRect);
    }

    /**
     * @signature setLocation:(NSPoint_location)forStartOfGlyphRange:(NSRange_glyphRange)
     */
    @Override
    public void setLocationForStartOfGlyphRange(CGPoint location, NSRange glyphRange) {
        super.setLocationForStartOfGlyphRange(location, glyphRange);
    }

    /**
     * @signature setNotShownAttribute:(BOOL_flag)forGlyphAtIndex:(NSUInteger_glyphIndex)
     */
    @Override
    public void setNotShownAttributeForGlyphAtIndex(boolean flag, long glyphIndex) {
        super.setNotShownAttributeForGlyphAtIndex(flag, glyphIndex);
    }

    /**
     * @signature setTextContainer:(NSTextContainer*_container)forGlyphRange:(NSRange_glyphRange)
     */
    @Override
    public void setTextContainerForGlyphRange(NSTextContainer container, NSRange glyphRange) {
        super.setTextContainerForGlyphRange(container, glyphRange);
    }

    /**
     * @signature showCGGlyphs:(CGGlyph_glyphs)positions:(CGPoint_positions)count:(NSUInteger_glyphNum)font:(UIFont_font)matrix:(CGAffineTransform_textMatrix)attributes:(NSDictionary*_attributes)inContext:(CGContextRef)graphicsContext
     */
    @Override
    public void showCGGlyphsPositionsCountFontMatrixAttributesInContext(Object glyphs, CGPoint positions, long glyphNum, UIFont font, CGAffineTransform textMatrix, NSDictionary<?, ?> attributes, CGContextRef graphicsContext) {
        // glyphs is typed Object and attributes is a wildcard NSDictionary, so this override
        // performs no type checking before forwarding.
        super.showCGGlyphsPositionsCountFontMatrixAttributesInContext(glyphs, positions, glyphNum, font, textMatrix, attributes, graphicsContext);
    }

    /**
     * @signature showsControlCharacters()
     */
    @Override
    public boolean showsControlCharacters() {
        return super.showsControlCharacters();
    }

    /**
     * @signature showsInvisibleCharacters()
     */
    @Override
    public boolean showsInvisibleCharacters() {
        // showsControlCharacters and showsInvisibleCharacters are independent overrides, each
        // returning its own inherited value.
        return super.showsInvisibleCharacters();
    }

    /**
     * @signature strikethroughGlyphRange:(NSRange_glyphRange)strikethroughVal:(strikethroughVal)lineFragmentRect:(NSRect_lineRect)lineFragmentGlyphRange:(NSRange_lineGlyphRange)containerOrigin:(NSPoint_containerOrigin)
     */
    @Override
    public void strikethroughGlyphRangeStrikethroughTypeLineFragmentRectLineFragmentGlyphRangeContainerOrigin(NSRange glyphRange, Object strikethroughVal, CGRect lineRect, NSRange lineGlyphRange, CGPoint containerOrigin) {
        // Unlike the draw variant, this form takes no baselineOffset. The other arguments keep
        // their order when passed on.
        super.strikethroughGlyphRangeStrikethroughTypeLineFragmentRectLineFragmentGlyphRangeContainerOrigin(glyphRange, strikethroughVal, lineRect, lineGlyphRange, containerOrigin);
    }

    /**
     * @signature textContainerChangedGeometry:(NSTextContainer*_container)
     */
    @Override
    public void textContainerChangedGeometry(NSTextContainer container) {
        super.textContainerChangedGeometry(container);
    }

    /**
     * @signature textContainerForGlyphAtIndex:(NSUInteger_index)effectiveRange:(NSRangePointer)effectiveRange
     */
    @Override
    public NSTextContainer textContainerForGlyphAtIndexEffectiveRange(long index, NSRangePointer effectiveRange) {
        return super.textContainerForGlyphAtIndexEffectiveRange(index, effectiveRange);
    }

    /**
     * @signature textContainers()
     */
    @Override
    public NSArray textContainers() {
        // The raw NSArray carries no element type, so callers cast elements to NSTextContainer
        // themselves.
        return super.textContainers();
    }

    /**
     * @signature textStorage()
     */
    @Override
    public NSTextStorage textStorage() {
        return super.textStorage();
    }

    /**
     * @signature truncatedGlyphRangeInLineFragmentForGlyphAtIndex:(NSUInteger_glyphIndex)
     */
    @Override
    public NSRange truncatedGlyphRangeInLineFragmentForGlyphAtIndex(long glyphIndex) {
        return super.truncatedGlyphRangeInLineFragmentForGlyphAtIndex(glyphIndex);
    }

    /**
     * @signature underlineGlyphRange:(NSRange_glyphRange)underlineVal:(underlineVal)lineFragmentRect:(NSRect_lineRect)lineFragmentGlyphRange:(NSRange_lineGlyphRange)containerOrigin:(NSPoint_containerOrigin)
     */
    @Override
    public void underlineGlyphRangeUnderlineTypeLineFragmentRectLineFragmentGlyphRangeContainerOrigin(NSRange glyphRange, Object underlineVal, CGRect lineRect, NSRange lineGlyphRange, CGPoint containerOrigin) {
        super.underlineGlyphRangeUnderlineTypeLineFragmentRectLineFragmentGlyphRangeContainerOrigin(glyphRange, underlineVal, lineRect, lineGlyphRange, containerOrigin);
    }

    /**
     * @signature usedRectForTextContainer:(NSTextContainer*_container)
     */
    @Override
    public CGRect usedRectForTextContainer(NSTextContainer container) {
        return super.usedRectForTextContainer(container);
    }

    /**
     * @signature usesFontLeading()
     */
    @Override
    public boolean usesFontLeading() {
        return super.usesFontLeading();
    }

    /**
     * @signature fillBackgroundRectArray:(const NSRect*_rectArray)count:(NSUInteger_rectCount)forCharacterRange:(NSRange_charRange)color:(UIColor_color)
     */
    @Override
    public void fillBackgroundRectArrayCountForCharacterRangeColor(CGRect rectArray, long rectCount, NSRange charRange, UIColor color) {
        // rectArray is a single CGRect object here, passed with rectCount as received.
        super.fillBackgroundRectArrayCountForCharacterRangeColor(rectArray, rectCount, charRange, color);
    }

    /**
     * @signature firstUnlaidCharacterIndex()
     */
    @Override
    public long firstUnlaidCharacterIndex() {
        return super.firstUnlaidCharacterIndex();
    }

    /**
     * @signature firstUnlaidGlyphIndex()
     */
    @Override
    public long firstUnlaidGlyphIndex() {
        // The character and glyph forms of the first-unlaid index are separate overrides returning
        // long. getFirstUnlaidCharacterIndexGlyphIndex above is a third, void form.
        return super.firstUnlaidGlyphIndex();
    }

    /**
     * @signature extraLineFragmentRect()
     */
    @Override
    public CGRect extraLineFragmentRect() {
        return super.extraLineFragmentRect();
    }

    /**
     * @signature extraLineFragmentTextContainer()
     */
    @Override
    public NSTextContainer extraLineFragmentTextContainer() {
        return super.extraLineFragmentTextContainer();
    }

    /**
     * @signature extraLineFragmentUsedRect()
     */
    @Override
    public CGRect extraLineFragmentUsedRect() {
        // The extra line fragment has three accessors (rect, used rect, container), each
        // forwarding on its own.
        return super.extraLineFragmentUsedRect();
    }

    /**
     * @signature fractionOfDistanceThroughGlyphForPoint:(NSPoint_point)inTextContainer:(NSTextContainer*_container)
     */
    @Override
    public float fractionOfDistanceThroughGlyphForPointInTextContainer(CGPoint point, NSTextContainer container) {
        return super.fractionOfDistanceThroughGlyphForPointInTextContainer(point, container);
    }

}
