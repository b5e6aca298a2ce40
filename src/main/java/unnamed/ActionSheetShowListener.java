package unnamed;

import android.content.DialogInterface;

import com.gallaren.java.uikit.UIActionSheet;

/**
 * Attached with a delegate (initListener). When the dialog shows, the delegate hears
 * willPresentActionSheet and didPresentActionSheet, and the dismissal index starts as the cancel
 * button's, so a sheet closed by Back or a tap outside reports that.
 */
class ActionSheetShowListener implements DialogInterface.OnShowListener {

    final ActionSheet actionSheet;

    ActionSheetShowListener(ActionSheet actionSheet) {
        this.actionSheet = actionSheet;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        actionSheet.currentIndexClicked = actionSheet.cancelButtonIndex();
        actionSheet.delegate.willPresentActionSheet((UIActionSheet) actionSheet);
        actionSheet.delegate.didPresentActionSheet((UIActionSheet) actionSheet);
    }
}
