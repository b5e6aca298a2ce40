package com.gallaren.java.uikit.protocols;

import com.gallaren.java.foundations.NSRange;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.uikit.UISearchBar;

/**
 * Told of a search bar's editing and buttons. Every method is optional; the defaults are UIKit's
 * answers when the delegate does not implement one.
 */
public interface UISearchBarDelegate {

    /**
     * Asked when the field is about to take focus; false keeps it from editing.
     */
    default boolean searchBarShouldBeginEditing(UISearchBar searchBar) {
        return true;
    }

    default void searchBarTextDidBeginEditing(UISearchBar searchBar) {
    }

    /**
     * Asked when the field is about to lose focus; false keeps it editing.
     */
    default boolean searchBarShouldEndEditing(UISearchBar searchBar) {
        return true;
    }

    default void searchBarTextDidEndEditing(UISearchBar searchBar) {
    }

    /**
     * Asked before an edit replaces range with text; false undoes the edit.
     */
    default boolean searchBarShouldChangeTextInRangeReplacementText(UISearchBar searchBar, NSRange range,
            NSString text) {
        return true;
    }

    default void searchBarTextDidChange(UISearchBar searchBar, NSString searchText) {
    }

    default void searchBarSearchButtonClicked(UISearchBar searchBar) {
    }

    default void searchBarCancelButtonClicked(UISearchBar searchBar) {
    }
}
