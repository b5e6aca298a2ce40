package unnamed;

import android.content.DialogInterface;

/**
 * Item listener installed by setCancelButtonIndex. The list lacks the cancel title, so positions
 * from the cancel button's on are one more as button indexes.
 */
class ActionSheetItemClickListener implements DialogInterface.OnClickListener {

    ActionSheetItemClickListener(ActionSheet actionSheet){
        this.actionSheet = actionSheet;
    }

    final ActionSheet actionSheet;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // List positions from the cancel button's on are one less than their button indexes.
        int cancelIndex = actionSheet.getCancelButtonIndex();
        actionSheet.clickedItemAtIndex(cancelIndex >= 0 && which >= cancelIndex ? which + 1 : which);
    }
}
