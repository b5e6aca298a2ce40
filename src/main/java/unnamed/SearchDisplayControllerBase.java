package unnamed;

import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.uikit.UISearchBar;
import com.gallaren.java.uikit.UISearchDisplayController;
import com.gallaren.java.uikit.UITableView;
import com.gallaren.java.uikit.UIView;
import com.gallaren.java.uikit.UIViewController;
import com.gallaren.java.uikit.protocols.UISearchBarDelegate;
import com.gallaren.java.uikit.protocols.UISearchDisplayDelegate;
import com.gallaren.java.uikit.protocols.UITableViewDataSource;
import com.gallaren.java.uikit.protocols.UITableViewDelegate;

/**
 * The logic of UISearchDisplayController: it ties a search bar, the controller whose content is
 * searched, and a results table. It listens to the bar (as its search display observer, so the
 * bar's own delegate stays the app's): editing makes the search active, which shows the Cancel
 * button and lays the results table over the contents controller's view below the bar; each text
 * change reloads the table unless the delegate says not to; Cancel ends the search, which clears
 * the text, drops the keyboard and takes the table away. The table is made on first use with the
 * results data source.
 */
public class SearchDisplayControllerBase extends NSObject {

    private UISearchBar searchBar;
    private UIViewController searchContentsController;
    private UITableView searchResultsTableView;
    private UITableViewDataSource searchResultsDataSource;
    private UISearchDisplayDelegate delegate;
    private boolean active;

    /**
     * What the bar tells the controller.
     */
    private final class BarObserver implements UISearchBarDelegate {

        @Override
        public void searchBarTextDidBeginEditing(UISearchBar bar) {
            setActiveAnimated(true, true);
        }

        @Override
        public void searchBarTextDidChange(UISearchBar bar, NSString searchText) {
            if (delegate == null || delegate.searchDisplayControllerShouldReloadTableForSearchString(controller(), searchText)) {
                searchResultsTableView().reloadData();
            }
        }

        @Override
        public void searchBarCancelButtonClicked(UISearchBar bar) {
            setActiveAnimated(false, true);
        }
    }

    private UISearchDisplayController controller() {
        return (UISearchDisplayController) this;
    }

    /**
     * Ties searchBar and contentsController to this controller; returns it.
     */
    public Object initWithSearchBarContentsController(UISearchBar searchBar, UIViewController contentsController) {
        this.searchBar = searchBar;
        this.searchContentsController = contentsController;
        searchBar.setSearchDisplayObserver(new BarObserver());
        return this;
    }

    public UISearchBar searchBar() {
        return searchBar;
    }

    public UISearchBar getSearchBar() {
        return searchBar;
    }

    public UIViewController searchContentsController() {
        return searchContentsController;
    }

    public UIViewController getSearchContentsController() {
        return searchContentsController;
    }

    /**
     * The results table, made in the bar's context on first use with the results data source.
     */
    public UITableView searchResultsTableView() {
        if (searchResultsTableView == null) {
            searchResultsTableView = new UITableView(searchBar.getContext());
            searchResultsTableView.setDataSource(searchResultsDataSource);
            if (delegate != null) {
                delegate.searchDisplayControllerDidLoadSearchResultsTableView(controller(), searchResultsTableView);
            }
        }
        return searchResultsTableView;
    }

    public UITableView getSearchResultsTableView() {
        return searchResultsTableView();
    }

    public UITableViewDataSource searchResultsDataSource() {
        return searchResultsDataSource;
    }

    public UITableViewDataSource getSearchResultsDataSource() {
        return searchResultsDataSource;
    }

    public void setSearchResultsDataSource(UITableViewDataSource dataSource) {
        this.searchResultsDataSource = dataSource;
        if (searchResultsTableView != null) {
            searchResultsTableView.setDataSource(dataSource);
        }
    }

    /**
     * Null, as is searchResultsTitle: nothing here sets a results delegate or title.
     */
    public UITableViewDelegate searchResultsDelegate() {
        return null;
    }

    public UITableViewDelegate getSearchResultsDelegate() {
        return null;
    }

    public UISearchDisplayDelegate delegate() {
        return delegate;
    }

    public UISearchDisplayDelegate getDelegate() {
        return delegate;
    }

    public void setDelegate(UISearchDisplayDelegate delegate) {
        this.delegate = delegate;
    }

    public NSString searchResultsTitle() {
        return null;
    }

    public NSString getSearchResultsTitle() {
        return null;
    }

    public boolean active() {
        return active;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Starts or ends the search, telling the delegate before and after; a call that changes
     * nothing does nothing.
     */
    public void setActiveAnimated(boolean visible, boolean animated) {
        if (visible == active || searchBar == null) {
            return;
        }
        if (visible) {
            if (delegate != null) {
                delegate.searchDisplayControllerWillBeginSearch(controller());
            }
            active = true;
            searchBar.setShowsCancelButtonAnimated(true, animated);
            showResultsTable();
            if (delegate != null) {
                delegate.searchDisplayControllerDidBeginSearch(controller());
            }
        } else {
            if (delegate != null) {
                delegate.searchDisplayControllerWillEndSearch(controller());
            }
            active = false;
            searchBar.setShowsCancelButtonAnimated(false, animated);
            searchBar.setText(null);
            searchBar.resignFirstResponder();
            hideResultsTable();
            if (delegate != null) {
                delegate.searchDisplayControllerDidEndSearch(controller());
            }
        }
    }

    /**
     * Lays the table over the contents controller's view, from the bar's bottom down.
     */
    private void showResultsTable() {
        UIView host = searchContentsController == null ? null : searchContentsController.view();
        if (host == null) {
            return;
        }
        UITableView table = searchResultsTableView();
        if (delegate != null) {
            delegate.searchDisplayControllerWillShowSearchResultsTableView(controller(), table);
        }
        CGRect bounds = host.bounds();
        CGRect bar = searchBar.frame();
        float top = bar.origin.y + bar.size.height;
        table.setFrame(new CGRect(0, top, bounds.size.width, Math.max(0, bounds.size.height - top)));
        host.addSubview(table);
    }

    private void hideResultsTable() {
        if (searchResultsTableView == null || searchResultsTableView.superview() == null) {
            return;
        }
        if (delegate != null) {
            delegate.searchDisplayControllerWillHideSearchResultsTableView(controller(), searchResultsTableView);
        }
        searchResultsTableView.removeFromSuperview();
    }
}
