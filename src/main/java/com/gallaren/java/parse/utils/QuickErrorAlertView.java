package com.gallaren.java.parse.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.gallaren.mapping.utils.GenericMainContext;

/**
 * The quick error alert of the Parse classes: a dialog with the failure's message and an OK
 * button, on the shared activity.
 */
public class QuickErrorAlertView {

	private static final String TAG = "QuickErrorAlertView";

	/**
	 * Shows the alert on the UI thread of GenericMainContext.sharedContext. With no shared
	 * activity the failure is only logged.
	 */
	public static void showQuickErrorAlertView(Exception exception) {
		final String message = exception.getMessage() != null ? exception.getMessage() : exception.toString();
		final Activity activity = GenericMainContext.sharedContext;
		if (activity == null) {
			Log.e(TAG, message, exception);
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(activity).setTitle("Error").setMessage(message)
						.setPositiveButton(android.R.string.ok, null).show();
			}
		});
	}
}
