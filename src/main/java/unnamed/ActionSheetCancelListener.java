/*
 * Reports a cancelled dialog, such as one closed by the back key, to the delegate; initListener
 * installs it only when a delegate exists, so delegate is non-null here.
 */
package unnamed;

import android.content.DialogInterface;

import com.gallaren.java.uikit.UIActionSheet;

class ActionSheetCancelListener implements DialogInterface.OnCancelListener {

	ActionSheetCancelListener(ActionSheet actionSheet){
		this.actionSheet = actionSheet;
	}

    final ActionSheet actionSheet;
    @Override
    public void onCancel(DialogInterface dialog) {
        actionSheet.delegate.actionSheetCancel((UIActionSheet) actionSheet);
    }
}
