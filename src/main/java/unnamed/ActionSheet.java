/*
 * Presents an iOS-style action sheet as an Android AlertDialog list. The init method or
 * addButtonWithTitle fills otherButtonTitles, copies it into allButtons and builds a new dialog
 * from the shared builder. setCancelButtonIndex can later move one title out of the list and onto
 * the dialog's negative button. Each rebuild must be followed by initListener, because every
 * builder.create() returns a fresh dialog without the delegate's cancel, dismiss and show
 * listeners. Taps come back through the click listeners to clickedItemAtIndex, which passes the
 * button index to the delegate. The casts to UIActionSheet need the object to be a UIActionSheet.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.protocols.NSCoding;
import com.gallaren.java.uikit.UIActionSheet;
import com.gallaren.java.uikit.UIBarButtonItem;
import com.gallaren.java.uikit.UITabBar;
import com.gallaren.java.uikit.UIToolbar;
import com.gallaren.java.uikit.UIView;
import com.gallaren.java.uikit.protocols.UIActionSheetDelegate;
import com.gallaren.java.uikit.protocols.UIAppearanceContainer;
import com.gallaren.java.uikit.protocols.UIDynamicItem;
import com.gallaren.mapping.utils.GenericMainContext;

import java.util.ArrayList;
import java.util.List;

public class ActionSheet extends UIView implements NSCoding, UIAppearanceContainer, UIDynamicItem {

    /**
     * 0 when the init method got a destructive title, else -1; setDestructiveButtonIndex only
     * stores a new value and moves no title.
     */
    public int destructiveButtonIndex;
    public int numberOfButtons;
    /**
     * Replaced on every rebuild; null until the init method or addButtonWithTitle runs, so there
     * is no dialog to show before then.
     */
    public AlertDialog wrappedAlertDialog;

    private NSString destructiveButtonTitle;
    private NSString cancelButtonTitle;
    UIActionSheetDelegate delegate;
    private boolean visible;
    /**
     * Holds every listed title in list order, destructive and cancel titles included, not only the
     * other buttons.
     */
    List<String> otherButtonTitles;
    /**
     * Kept across rebuilds, so a title or negative button set on it earlier stays on each later
     * dialog.
     */
    private AlertDialog.Builder builder;
    private int firstOtherButtonIndex;
    /**
     * The items the dialog lists, copied from otherButtonTitles at each build; the item listeners
     * receive positions in this array.
     */
    private String[] allButtons;
    /**
     * -1 means no cancel button.
     */
    private int cancelButtonIndex = -1;
    public NSString title;
    public UIActionSheet.UIActionSheetStyle actionSheetStyle;

    /**
     * Set by dismissWithClickedButtonIndexAnimated and never cleared; while set, a click on
     * dismissWithClickedButtonIndex closes the dialog in clickedItemAtIndex.
     */
    private boolean customDissMiss;
    private int dismissWithClickedButtonIndex;

    /**
     * Last index passed to clickedItemAtIndex.
     */
    int currentIndexClicked;

    public ActionSheet(Context context) {
        super(context);
    }

    public ActionSheet() {
        super();
    }

    public ActionSheet(CGRect r) {
        super(r);
    }

    public ActionSheet(View wrappedview) {
        super(wrappedview);
    }

    public ActionSheet(ViewGroup wrappedView) {
        super(wrappedView);
    }

    public ActionSheet(UIView uiView) {
        super(uiView);
    }

    public ActionSheet(int layoutId) {
        super(layoutId);
    }

    /**
     * Stores the tapped position and passes it to the delegate, once. A sheet without a delegate
     * only stores it.
     */
    final void clickedItemAtIndex(int which) {
        currentIndexClicked = which;
        // A click on this index closes the dialog only after dismissWithClickedButtonIndexAnimated
        // has been called; the delegate still hears the click afterwards.
        if (which == dismissWithClickedButtonIndex && customDissMiss) {
            wrappedAlertDialog.dismiss();
        }
        if (delegate != null) {
            delegate.actionSheetClickedButtonAtIndex((UIActionSheet) this, which);
        }
    }

    public UIActionSheet.UIActionSheetStyle actionSheetStyle() {
        return actionSheetStyle;
    }

    /**
     * Appends the title after every title already listed, including a cancel title that the init
     * method put last, and returns the new count. For example, on a fresh sheet whose title is
     * set, the first call lists [T] and returns 1. The title field must be set first, because the
     * dialog title is read from it.
     */
    public int addButtonWithTitle(NSString title) {
        if (builder == null){
            builder = new AlertDialog.Builder(GenericMainContext.sharedContext);
        }
        if (otherButtonTitles == null) {
            otherButtonTitles = new ArrayList<String>();
        }
        if (allButtons == null){
            allButtons = new String[otherButtonTitles.size()];
        }
        otherButtonTitles.add(title.getWrappedString());
        allButtons = otherButtonTitles.toArray(new String[otherButtonTitles.size()]);
        numberOfButtons = allButtons.length;
        builder.setTitle(this.title.getWrappedString());
        // This listener passes the tapped position on unchanged as the button index.
        builder.setItems(allButtons, new ActionSheetDialogClickListener(this));
        wrappedAlertDialog =  builder.create();
        // The new dialog needs the delegate's listeners too.
        initListener();
        return numberOfButtons;
    }

    /**
     * Indexes the current list items; after setCancelButtonIndex these no longer hold the cancel
     * title.
     */
    public NSString buttonTitleAtIndex(int index) {
        return new NSString(allButtons[index]);
    }

    public int cancelButtonIndex() {
        return cancelButtonIndex;
    }

    public void cancelButtonIndex(int cancelButtonIndex) {
        setCancelButtonIndex(cancelButtonIndex);
    }

    public int destructiveButtonIndex() {
        return destructiveButtonIndex;
    }

    /**
     * Only records the index and the flag; nothing closes until that button is clicked and
     * clickedItemAtIndex runs.
     */
    public void dismissWithClickedButtonIndexAnimated(int buttonIndex, boolean animated) {
        customDissMiss = true;
        dismissWithClickedButtonIndex = buttonIndex;
    }

    public int firstOtherButtonIndex() {
        return firstOtherButtonIndex;
    }

    public UIActionSheet.UIActionSheetStyle getActionSheetStyle() {
        return actionSheetStyle;
    }

    public int getCancelButtonIndex() {
        return cancelButtonIndex;
    }

    public int getDestructiveButtonIndex() {
        return destructiveButtonIndex;
    }

    public int getFirstOtherButtonIndex() {
        return firstOtherButtonIndex;
    }

    public int getNumberOfButtons() {
        return numberOfButtons;
    }

    public NSString getTitle() {
        return title;
    }

    /**
     * Null entries in otherButtonTitles are skipped. A destructive title is the first list item
     * (destructiveButtonIndex 0, else -1), then come the other titles (from
     * firstOtherButtonIndex). A cancel title is added as the last list item, which
     * cancelButtonIndex names, and also set as the negative button, whose tap the delegate hears
     * as that index. For example, titles A and B plus cancel X give items [A, B, X],
     * cancelButtonIndex 2 and numberOfButtons 4. With null varargs, the list holds one entry: the
     * cancel title, or "" if there is none.
     */
    public UIActionSheet initWithTitleDelegateCancelButtonTitleDestructiveButtonTitleOtherButtonTitles(NSString title, UIActionSheetDelegate delegate, NSString cancelButtonTitle, NSString destructiveButtonTitle, NSString... otherButtonTitles) {
        this.title = title;
        this.delegate = delegate;
        this.cancelButtonTitle = cancelButtonTitle;
        this.destructiveButtonTitle = destructiveButtonTitle;
        this.otherButtonTitles = new ArrayList<>();
        builder = new AlertDialog.Builder(GenericMainContext.sharedContext);
        builder.setTitle(this.title.getWrappedString());
        // counts the negative cancel button on top of the listed items
        int cancelButtonCount = 1;
        // -1 marks each of the three indexes as absent until a title for it is listed.
        destructiveButtonIndex = -1;
        firstOtherButtonIndex = -1;
        cancelButtonIndex = -1;
        if (otherButtonTitles != null){
            // The destructive title leads the list, as in UIKit.
            if (destructiveButtonTitle != null) {
                destructiveButtonIndex = 0;
                this.otherButtonTitles.add(destructiveButtonTitle.getWrappedString());
            }
            // 1 after a destructive title, else 0; the first other title goes at this position.
            int othersFrom = this.otherButtonTitles.size();
            for (NSString nsString : otherButtonTitles) {
                if (nsString != null) {
                    this.otherButtonTitles.add(nsString.getWrappedString());
                }
            }
            // Set only if at least one non-null other title was added.
            if (this.otherButtonTitles.size() > othersFrom) {
                firstOtherButtonIndex = othersFrom;
            }
            if (this.cancelButtonTitle != null) {
                cancelButtonIndex = this.otherButtonTitles.size();
                this.otherButtonTitles.add(this.cancelButtonTitle.getWrappedString());
            }
            allButtons = new String[this.otherButtonTitles.size()];
            allButtons = this.otherButtonTitles.toArray(new String[this.otherButtonTitles.size()]);
        }else{
            allButtons = new String[1];
            allButtons[0] = "";
            if (this.cancelButtonTitle != null){
                allButtons[0] = this.cancelButtonTitle.getWrappedString();
            }
        }
        // Here list positions equal button indexes, cancel included, because the cancel title sits
        // last in the list.
        builder.setItems(allButtons, new ActionSheetListClickListener(this));
        if(cancelButtonTitle != null) {
            // The button closes the dialog; its listener tells the delegate of the click as the
            // cancel button's index.
            builder.setNegativeButton(cancelButtonTitle.getWrappedString(), new ActionSheetCancelClickListener(this, (UIActionSheet) this));
        } else {
            cancelButtonCount = 0;
        }
        wrappedAlertDialog =  builder.create();
        initListener();
        numberOfButtons = allButtons.length + cancelButtonCount;
        return (UIActionSheet) this;
    }

    /**
     * Whether the dialog shows.
     */
    public boolean isVisible() {
        return wrappedAlertDialog != null && wrappedAlertDialog.isShowing();
    }

    public int numberOfButtons() {
        return numberOfButtons;
    }

    public void setActionSheetStyle(UIActionSheet.UIActionSheetStyle actionSheetStyle) {
        this.actionSheetStyle = actionSheetStyle;
    }

    /**
     * Moves the title at the given list position out of the list and onto the negative button,
     * then rebuilds the dialog with ActionSheetItemClickListener, which adds one to positions from
     * the cancel index on. Before the init method or addButtonWithTitle has run, it only stores
     * the index. After that, the index must be a valid list position, or get throws
     * IndexOutOfBoundsException. For example, list [A, B, C] with index 1 gives items [A, C],
     * negative button B and numberOfButtons 3; tapping C at position 1 reports index 2.
     */
    public void setCancelButtonIndex(int cancelButtonIndex) {
        this.cancelButtonIndex = cancelButtonIndex;
        if (builder == null || otherButtonTitles == null){
            return;
        }
        String buttonTitle = otherButtonTitles.get(cancelButtonIndex);
        otherButtonTitles.remove(cancelButtonIndex);
        // A sheet built without a cancel title gets one here to hold the moved title.
        if (cancelButtonTitle == null){
            cancelButtonTitle = new NSString();
        }
        cancelButtonTitle.setWrappedString(buttonTitle);
        numberOfButtons = 1;  //we no longer have an other button but a cancel button
        UIActionSheet sheet = (UIActionSheet) this;
        builder.setNegativeButton(buttonTitle, new ActionSheetCancelClickListener(this, sheet));
        allButtons = otherButtonTitles.toArray(new String[otherButtonTitles.size()]);
        // The listed items plus the negative button.
        numberOfButtons = allButtons.length + 1;
        builder.setTitle(this.title.getWrappedString());
        builder.setItems(allButtons, new ActionSheetItemClickListener(this));
        wrappedAlertDialog =  builder.create();
        // The new dialog needs the delegate's listeners too.
        initListener();
    }

    /**
     * Only stores the index; the order of the list stays the same.
     */
    public void setDestructiveButtonIndex(int destructiveButtonIndex) {
        this.destructiveButtonIndex = destructiveButtonIndex;
    }

    public void setTitle(NSString title) {
        this.title = title;
    }

    /**
     * Shows the dialog without placing it by the item; the other show methods do the same.
     */
    public void showFromBarButtonItemAnimated(UIBarButtonItem item, boolean animated) {
        this.show();
    }

    public void showFromRectInViewAnimated(CGRect rect, UIView view, boolean animated) {
        this.show();
    }

    public void showFromTabBar(UITabBar view) {
        this.show();
    }

    public void showFromToolbar(UIToolbar view) {
        this.show();

    }

    public void showInView(UIView view) {
        this.show();
    }

    public NSString title() {
        return title;
    }

    /**
     * Without a delegate no dialog listeners are attached, so cancel, dismiss and show go
     * unreported; with one, ActionSheetCancelListener can call it without a null check.
     */
    private void initListener(){

        if (delegate == null){
            return;
        }

        wrappedAlertDialog.setOnCancelListener(new ActionSheetCancelListener(this));

        wrappedAlertDialog.setOnDismissListener(new ActionSheetDismissListener(this));

        wrappedAlertDialog.setOnShowListener(new ActionSheetShowListener(this));

    }

    /**
     * Needs a dialog built first; before any build, wrappedAlertDialog is null.
     */
    private void show(){
        ((UIActionSheet) this).wrappedAlertDialog.show();
    }

}
