/*
 * Stand-in for the SVProgressHUD Android library (not served as a jar): a plain dialog showing the
 * status text. dismiss() closes it and fires the dismiss listener.
 */
package com.bigkoo.svprogresshud;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.svprogresshud.listener.OnDismissListener;

public class SVProgressHUD {
    private final Context context;
    private AlertDialog dialog;
    private OnDismissListener onDismissListener;

    public SVProgressHUD(Context context) {
        this.context = context;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    public void showWithStatus(String status) {
        if (isShowing()) {
            dialog.setMessage(status);
            return;
        }
        dialog = new AlertDialog.Builder(context).setMessage(status).setCancelable(false).show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        dialog.dismiss();
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }
}
