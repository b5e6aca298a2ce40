package unnamed;

import android.content.DialogInterface;

import com.gallaren.java.uikit.UIActionSheet;

/**
 * Negative-button listener of the cancel button: the delegate hears the click as the cancel
 * button's index. The dialog closes after this, and its dismiss listener reports will-dismiss and
 * did-dismiss with that index, once each.
 */
class ActionSheetCancelClickListener implements DialogInterface.OnClickListener {

	ActionSheetCancelClickListener(ActionSheet actionSheet, UIActionSheet sheet){
		this.actionSheet = actionSheet;
        this.sheet = sheet;
	}

    final ActionSheet actionSheet;
    final UIActionSheet sheet;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is DialogInterface.BUTTON_NEGATIVE here, not a list position, so the cancel
        // button's index is reported: a tap on the cancel button is a click, not a cancellation.
        actionSheet.clickedItemAtIndex(actionSheet.getCancelButtonIndex());
    }
}
