package unnamed;

import android.content.DialogInterface;

/**
 * Item listener installed by setCancelButtonIndex. Positions count within the list after the
 * cancel title was removed.
 */
class ActionSheetItemClickListener implements DialogInterface.OnClickListener {

    ActionSheetItemClickListener(ActionSheet actionSheet){
        this.actionSheet = actionSheet;
    }

    final ActionSheet actionSheet;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        actionSheet.clickedItemAtIndex(which);
    }
}
