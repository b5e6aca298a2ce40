package com.gallaren.java.uikit.protocols;

import com.gallaren.java.foundations.NSString;
import com.gallaren.java.uikit.UISearchDisplayController;
import com.gallaren.java.uikit.UITableView;

/**
 * Told of a search display controller's search and results table. Every method is optional; the
 * defaults are UIKit's answers when the delegate does not implement one.
 */
public interface UISearchDisplayDelegate {

    default void searchDisplayControllerWillBeginSearch(UISearchDisplayController controller) {
    }

    default void searchDisplayControllerDidBeginSearch(UISearchDisplayController controller) {
    }

    default void searchDisplayControllerWillEndSearch(UISearchDisplayController controller) {
    }

    default void searchDisplayControllerDidEndSearch(UISearchDisplayController controller) {
    }

    default void searchDisplayControllerDidLoadSearchResultsTableView(UISearchDisplayController controller,
            UITableView tableView) {
    }

    default void searchDisplayControllerWillShowSearchResultsTableView(UISearchDisplayController controller,
            UITableView tableView) {
    }

    default void searchDisplayControllerWillHideSearchResultsTableView(UISearchDisplayController controller,
            UITableView tableView) {
    }

    /**
     * Asked when the search text changed; true reloads the results table.
     */
    default boolean searchDisplayControllerShouldReloadTableForSearchString(UISearchDisplayController controller,
            NSString searchString) {
        return true;
    }
}
