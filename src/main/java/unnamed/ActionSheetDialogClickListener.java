/*
 * Item listener installed by addButtonWithTitle; it passes the tapped list position on unchanged
 * to clickedItemAtIndex as the button index.
 */
package unnamed;

import android.content.DialogInterface;

class ActionSheetDialogClickListener implements DialogInterface.OnClickListener {

    ActionSheetDialogClickListener(ActionSheet actionSheet){
        this.actionSheet = actionSheet;
    }

    final ActionSheet actionSheet;

    @Override
    public void onClick(DialogInterface dialog, int which) {
            actionSheet.clickedItemAtIndex(which);
    }
}
