package com.gallaren.java.uikit;

/**
 * Compile shell, not the real class: UIViewController names UISearchDisplayController, whose
 * signatures reach this type, so it must exist for issue 6 to build. It only carries the editing styles. Issue 8 brings the
 * real one, which replaces this file.
 */
public class UITableViewCell extends UIView {

    public enum UITableViewCellEditingStyle {
        UITableViewCellEditingStyleNone,
        UITableViewCellEditingStyleDelete,
        UITableViewCellEditingStyleInsert
    }
}
