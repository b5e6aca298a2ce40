/*
 * Holds attributed text for layout on top of ConvertedTextStorage. It exposes attaching and
 * removing layout managers, edit reporting and attribute fixing. Each override forwards to the
 * inherited method of the same name. The nested NSTextStorageEditActions enum supplies the edit
 * kinds, as bits 1 and 2, that editedRangeChangeInLength and NSLayoutManager's processEditing
 * take.
 */
package com.gallaren.java.uikit;

import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSAttributedString;
import com.gallaren.java.foundations.NSMutableString;
import com.gallaren.java.foundations.NSRange;
import com.gallaren.java.foundations.NSString;

import java.text.AttributedString;

import unnamed.ConvertedTextStorage;

/**
 * The NSTextStorage class holds attributed text and informs its attached layout managers of changes to
 * character contents and character attributes.
 */
public class NSTextStorage extends ConvertedTextStorage {

    /**
     * Calls the superclass no-argument constructor explicitly.
     */
    public NSTextStorage() {
        super();
    }


    /**
     * The attributed string is handed to the matching inherited constructor as given.
     */
    public NSTextStorage(NSAttributedString attrStr){
        super(attrStr);
    }

    /**
     * This overload accepts the JDK java.text.AttributedString rather than NSAttributedString.
     */
    public NSTextStorage(AttributedString attrString){
        super(attrString);
    }

    /**
     * Overload resolution picks this constructor or the NSMutableString one by the argument's
     * static type at compile time.
     */
    public NSTextStorage(NSString nsString){super(nsString);}

    public NSTextStorage(NSMutableString nsString){super(nsString);}

    /**
     * @signature addLayoutManager(NSLayoutManager_aLayoutManager)
     */
    @Override
    public void addLayoutManager(NSLayoutManager layoutMgr) {
        // The layout manager is passed on as received; storing it and any later notification
        // happen in the inherited method.
        super.addLayoutManager(layoutMgr);
    }

    @Override
    public int changeInLength() {
        return super.changeInLength();
    }

    @Override
    public Object delegate() {
        return super.delegate();
    }

    @Override
    public NSTextStorageEditActions editedMask() {
        return super.editedMask();
    }

    @Override
    public NSRange editedRange() {
        return super.editedRange();
    }

    /**
     * @signature edited(NSTextStorageEditActions)editedMask range(NSRange)newCharRange changeInLength:(int)delta
     */
    @Override
    public void editedRangeChangeInLength(NSTextStorageEditActions editMask, NSRange newCharRange, int delta) {
        // editMask carries one edit kind, and delta is a signed int passed through unchanged.
        super.editedRangeChangeInLength(editMask, newCharRange, delta);
    }

    @Override
    public void ensureAttributesAreFixedInRange(NSRange range) {
        super.ensureAttributesAreFixedInRange(range);
    }

    @Override
    public boolean fixesAttributesLazily() {
        return super.fixesAttributesLazily();
    }

    @Override
    public void invalidateAttributesInRange(NSRange range) {
        super.invalidateAttributesInRange(range);
    }

    /**
     * Elements are typed Object, so callers cast each one to NSLayoutManager.
     */
    @Override
    public NSArray<Object> layoutManagers() {
        return super.layoutManagers();
    }

    /**
     * processEditing takes no arguments here; edit details are reported through
     * editedRangeChangeInLength and read back via editedMask, editedRange and changeInLength.
     */
    @Override
    public void processEditing() {
        super.processEditing();
    }

    @Override
    public void removeLayoutManager(NSLayoutManager layoutMgr) {
        super.removeLayoutManager(layoutMgr);
    }

    /**
     * Each constant holds one bit as a long. A caller needing both kinds ORs the getValue results
     * into a long: 1 | 2 = 3.
     */
    public enum NSTextStorageEditActions {

        /**
         * Attributes use bit 0 (value 1) and characters use bit 1 (value 2), so the two never
         * overlap.
         */
        NSTextStorageEditedAttributes(1L << 0),
        NSTextStorageEditedCharacters(1L << 1);

        long value;

        NSTextStorageEditActions(long value) {
            this.value = value;
        }

        /**
         * Returns the bit value stored by the constructor, for example 2 for
         * NSTextStorageEditedCharacters.
         */
        public long getValue() {
            return value;
        }

    }
}
