package unnamed;

import android.content.DialogInterface;

import com.gallaren.java.uikit.UIActionSheet;

/**
 * Attached with a delegate (initListener). However the dialog closes, after a tapped item, the
 * cancel button, Back or a tap outside, the delegate hears actionSheetWillDismissWithButtonIndex
 * and actionSheetDidDismissWithButtonIndex once each, with the index last clicked.
 */
class ActionSheetDismissListener implements DialogInterface.OnDismissListener {

    final ActionSheet actionSheet;

    ActionSheetDismissListener(ActionSheet actionSheet) {
        this.actionSheet = actionSheet;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        UIActionSheet sheet = (UIActionSheet) actionSheet;
        actionSheet.delegate.actionSheetWillDismissWithButtonIndex(sheet, actionSheet.currentIndexClicked);
        actionSheet.delegate.actionSheetDidDismissWithButtonIndex(sheet, actionSheet.currentIndexClicked);
    }
}
