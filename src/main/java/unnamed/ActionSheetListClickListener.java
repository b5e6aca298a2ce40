/*
 * Item listener installed by the init method; the list position is the button index, since the
 * cancel title, if any, is the list's last item.
 */
package unnamed;

import android.content.DialogInterface;

class ActionSheetListClickListener implements DialogInterface.OnClickListener {

   ActionSheetListClickListener(ActionSheet actionSheet){
        this.actionSheet = actionSheet;
    }

    final ActionSheet actionSheet;

    @Override
    public void onClick(DialogInterface dialog, int which) {
            actionSheet.clickedItemAtIndex(which);
    }
}
