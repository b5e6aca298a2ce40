package unnamed;

import android.content.DialogInterface;

import com.gallaren.java.uikit.UIActionSheet;

/**
 * Negative-button listener set by setCancelButtonIndex. It reports will-dismiss, cancel and
 * did-dismiss to the delegate.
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
        // which is DialogInterface.BUTTON_NEGATIVE here, not a list position.
        actionSheet.delegate.actionSheetWillDismissWithButtonIndex(sheet, which);
        dialog.cancel();
        actionSheet.delegate.actionSheetCancel(sheet);
        actionSheet.delegate.actionSheetDidDismissWithButtonIndex(sheet, which);
    }
}
