package unnamed;

import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSAttributedString;
import com.gallaren.java.foundations.NSRange;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.uikit.NSLayoutManager;
import com.gallaren.java.uikit.NSTextStorage;

import java.text.AttributedString;
import java.util.ArrayList;
import java.util.List;

/**
 * The logic of NSTextStorage: attributed text that tracks its edits and tells its layout managers.
 * Every edit is reported with editedRangeChangeInLength and processed at once: processEditing tells
 * each layout manager. The edited mask, range and change in length stay readable until the next
 * edit starts a new record.
 */
public class ConvertedTextStorage extends NSAttributedString {

    private final List<NSLayoutManager> layoutManagers = new ArrayList<NSLayoutManager>();

    private NSTextStorage.NSTextStorageEditActions editedMask;

    private NSRange editedRange = new NSRange(NSRange.NSNotFound, 0);

    private int changeInLength;

    public ConvertedTextStorage() {
        super();
    }

    public ConvertedTextStorage(NSAttributedString attributedString) {
        super(attributedString);
    }

    public ConvertedTextStorage(AttributedString attributedString) {
        super(attributedString);
    }

    public ConvertedTextStorage(NSString string) {
        super(string);
    }

    /**
     * Adds a layout manager, which from then on lays out this text.
     */
    public void addLayoutManager(NSLayoutManager layoutManager) {
        if (!layoutManagers.contains(layoutManager)) {
            layoutManagers.add(layoutManager);
        }
        layoutManager.setTextStorage((NSTextStorage) this);
    }

    public void removeLayoutManager(NSLayoutManager layoutManager) {
        if (layoutManagers.remove(layoutManager)) {
            layoutManager.setTextStorage(null);
        }
    }

    public NSArray<Object> layoutManagers() {
        return new NSArray<Object>(new ArrayList<Object>(layoutManagers));
    }

    /**
     * Characters added less characters removed by the edits of the current record.
     */
    public int changeInLength() {
        return changeInLength;
    }

    /**
     * Null: nothing here gives a text storage a delegate.
     */
    public Object delegate() {
        return null;
    }

    /**
     * What the last edit changed; null before any.
     */
    public NSTextStorage.NSTextStorageEditActions editedMask() {
        return editedMask;
    }

    /**
     * The range the edits of the current record cover, in the text as it is now; location
     * NSNotFound when nothing was edited.
     */
    public NSRange editedRange() {
        return new NSRange(editedRange.location, editedRange.length);
    }

    /**
     * Records an edit, as a new record: newCharRange is where the edited text now is, delta the
     * change in length. The edit is processed at once.
     */
    public void editedRangeChangeInLength(NSTextStorage.NSTextStorageEditActions editMask, NSRange newCharRange, int delta) {
        editedMask = editMask;
        editedRange = new NSRange(newCharRange.location, newCharRange.length);
        changeInLength = delta;
        processEditing();
    }

    /**
     * Attributes are Android spans, which need no fixing; nothing to do.
     */
    public void ensureAttributesAreFixedInRange(NSRange range) {
    }

    public boolean fixesAttributesLazily() {
        return false;
    }

    /**
     * Records an attribute edit of range, so the layout managers draw it again.
     */
    public void invalidateAttributesInRange(NSRange range) {
        editedRangeChangeInLength(NSTextStorage.NSTextStorageEditActions.NSTextStorageEditedAttributes, range, 0);
    }

    /**
     * Tells the layout managers about the current record.
     */
    public void processEditing() {
        NSRange invalidated = editedRange();
        for (NSLayoutManager layoutManager : new ArrayList<NSLayoutManager>(layoutManagers)) {
            layoutManager.processEditingForTextStorageEditedRangeChangeInLengthInvalidatedRange((NSTextStorage) this,
                    editedMask(), editedRange(), changeInLength, invalidated);
        }
    }
}
