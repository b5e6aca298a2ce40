/*
 * Stand-in for the SVProgressHUD Android library's dismiss listener (not served as a jar).
 */
package com.bigkoo.svprogresshud.listener;

import com.bigkoo.svprogresshud.SVProgressHUD;

public interface OnDismissListener {
    void onDismiss(SVProgressHUD hud);
}
