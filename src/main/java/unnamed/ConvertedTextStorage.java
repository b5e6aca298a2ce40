package unnamed;

import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSAttributedString;
import com.gallaren.java.foundations.NSRange;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.SEL;
import com.gallaren.java.uikit.NSLayoutManager;
import com.gallaren.java.uikit.NSTextStorage;

import java.text.AttributedString;
import java.util.ArrayList;
import java.util.List;

/**
 * The logic of NSTextStorage: attributed text that tracks its edits and tells its layout managers.
 * Every edit is reported with editedRangeChangeInLength; edits between beginEditing and endEditing
 * are gathered into one, otherwise each is processed at once. processEditing tells the delegate
 * (textStorageWillProcessEditing and textStorageDidProcessEditing, when it has them) and then each
 * layout manager. The edited mask, range and change in length stay readable until the next edit
 * starts a new record.
 */
public class ConvertedTextStorage extends NSAttributedString {

    private final List<NSLayoutManager> layoutManagers = new ArrayList<NSLayoutManager>();

    private Object delegate;

    private int editedMask;

    private NSRange editedRange = new NSRange(NSRange.NSNotFound, 0);

    private int changeInLength;

    private int editingDepth;

    private boolean processed = true;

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

    public Object delegate() {
        return delegate;
    }

    public void setDelegate(Object delegate) {
        this.delegate = delegate;
    }

    /**
     * Characters when the characters were edited, else attributes when they were, else null. The
     * full mask is editedMaskValue().
     */
    public NSTextStorage.NSTextStorageEditActions editedMask() {
        if ((editedMask & NSTextStorage.NSTextStorageEditActions.NSTextStorageEditedCharacters.getValue()) != 0) {
            return NSTextStorage.NSTextStorageEditActions.NSTextStorageEditedCharacters;
        }
        if ((editedMask & NSTextStorage.NSTextStorageEditActions.NSTextStorageEditedAttributes.getValue()) != 0) {
            return NSTextStorage.NSTextStorageEditActions.NSTextStorageEditedAttributes;
        }
        return null;
    }

    /**
     * The OR of the NSTextStorageEditActions values of the current record.
     */
    public int editedMaskValue() {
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
     * Records an edit: newCharRange is where the edited text now is, delta the change in length.
     * Inside beginEditing/endEditing the edit joins the record; otherwise it is processed now.
     */
    public void editedRangeChangeInLength(NSTextStorage.NSTextStorageEditActions editMask, NSRange newCharRange, int delta) {
        if (processed) {
            editedMask = 0;
            editedRange = new NSRange(NSRange.NSNotFound, 0);
            changeInLength = 0;
            processed = false;
        }
        editedMask |= (int) editMask.getValue();
        if (editedRange.location == NSRange.NSNotFound) {
            editedRange = new NSRange(newCharRange.location, newCharRange.length);
        } else {
            // the earlier range moves with the text after this edit's old end
            NSRange earlier = editedRange;
            int oldEnd = newCharRange.location + newCharRange.length - delta;
            if (earlier.location >= oldEnd) {
                earlier = new NSRange(earlier.location + delta, earlier.length);
            } else if (NSRange.NSMaxRange(earlier) >= oldEnd) {
                earlier = new NSRange(earlier.location, earlier.length + delta);
            }
            editedRange = NSRange.NSUnionRange(earlier, newCharRange);
        }
        changeInLength += delta;
        if (editingDepth == 0) {
            processEditing();
        }
    }

    /**
     * Starts gathering edits into one record; calls nest.
     */
    public void beginEditing() {
        editingDepth++;
    }

    /**
     * Ends a beginEditing; the outermost one processes the gathered edits, if any.
     */
    public void endEditing() {
        if (editingDepth > 0 && --editingDepth == 0 && !processed) {
            processEditing();
        }
    }

    /**
     * Replaces the characters in range with string and records the edit.
     */
    public void replaceCharactersInRangeWithString(NSRange range, NSString string) {
        String text = string == null ? "" : string.getWrappedString();
        wrappedSpannable.replace(range.location, NSRange.NSMaxRange(range), text);
        editedRangeChangeInLength(NSTextStorage.NSTextStorageEditActions.NSTextStorageEditedCharacters,
                new NSRange(range.location, text.length()), text.length() - range.length);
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
     * Tells the delegate and the layout managers about the current record.
     */
    public void processEditing() {
        processed = true;
        tellDelegate("textStorageWillProcessEditing");
        NSRange invalidated = editedRange();
        for (NSLayoutManager layoutManager : new ArrayList<NSLayoutManager>(layoutManagers)) {
            layoutManager.processEditingForTextStorageEditedRangeChangeInLengthInvalidatedRange((NSTextStorage) this,
                    editedMask(), editedRange(), changeInLength, invalidated);
        }
        tellDelegate("textStorageDidProcessEditing");
    }

    private void tellDelegate(String name) {
        SEL selector = new SEL(name);
        if (delegate != null && selector.respondsTo(delegate, this)) {
            selector.invoke(delegate, this);
        }
    }
}
