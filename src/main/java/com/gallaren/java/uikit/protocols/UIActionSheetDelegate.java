package com.gallaren.java.uikit.protocols;

import com.gallaren.java.uikit.UIActionSheet;

/**
 * Told of an action sheet's life: presentation, the button tapped, dismissal, and cancellation by
 * the system (Back, a tap outside). Button indexes count the sheet's buttons from 0.
 */
public interface UIActionSheetDelegate {

    void actionSheetClickedButtonAtIndex(UIActionSheet actionSheet, int buttonIndex);

    void actionSheetCancel(UIActionSheet actionSheet);

    void willPresentActionSheet(UIActionSheet actionSheet);

    void didPresentActionSheet(UIActionSheet actionSheet);

    void actionSheetWillDismissWithButtonIndex(UIActionSheet actionSheet, int buttonIndex);

    void actionSheetDidDismissWithButtonIndex(UIActionSheet actionSheet, int buttonIndex);
}
