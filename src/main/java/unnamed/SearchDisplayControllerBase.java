package unnamed;

import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.uikit.UISearchBar;
import com.gallaren.java.uikit.UITableView;
import com.gallaren.java.uikit.UIViewController;
import com.gallaren.java.uikit.protocols.UISearchDisplayDelegate;
import com.gallaren.java.uikit.protocols.UITableViewDataSource;
import com.gallaren.java.uikit.protocols.UITableViewDelegate;

/**
 * Compile shell, not the real class: UIViewController names UISearchDisplayController, whose
 * signatures reach this type, so it must exist for issue 6 to build. It only holds the bar and the contents controller. Issue 7 brings the
 * real one, which replaces this file.
 */
public class SearchDisplayControllerBase extends NSObject {

    private UISearchBar searchBar;
    private UIViewController contentsController;
    private boolean active;

    public Object initWithSearchBarContentsController(UISearchBar searchBar, UIViewController contentsController) {
        this.searchBar = searchBar;
        this.contentsController = contentsController;
        return this;
    }

    public boolean active() {
        return active;
    }

    public boolean isActive() {
        return active;
    }

    public void setActiveAnimated(boolean active, boolean animated) {
        this.active = active;
    }

    public UISearchDisplayDelegate delegate() {
        return null;
    }

    public UISearchDisplayDelegate getDelegate() {
        return null;
    }

    public UISearchBar searchBar() {
        return searchBar;
    }

    public UISearchBar getSearchBar() {
        return searchBar;
    }

    public UIViewController searchContentsController() {
        return contentsController;
    }

    public UIViewController getSearchContentsController() {
        return contentsController;
    }

    public UITableViewDataSource searchResultsDataSource() {
        return null;
    }

    public UITableViewDataSource getSearchResultsDataSource() {
        return null;
    }

    public UITableViewDelegate searchResultsDelegate() {
        return null;
    }

    public UITableViewDelegate getSearchResultsDelegate() {
        return null;
    }

    public UITableView searchResultsTableView() {
        return null;
    }

    public UITableView getSearchResultsTableView() {
        return null;
    }

    public NSString searchResultsTitle() {
        return null;
    }

    public NSString getSearchResultsTitle() {
        return null;
    }
}
