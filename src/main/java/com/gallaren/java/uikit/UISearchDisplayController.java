/*
 * Wraps SearchDisplayControllerBase, forwarding every call to expose a search bar, its contents
 * controller, a results table with its data source and delegate, and an active flag. No
 * constructor is declared, so Java supplies a no-argument one that calls the base's.
 * initWithSearchBarContentsController then passes the bar and controller to the base and returns
 * Object.
 */
package com.gallaren.java.uikit;

import com.gallaren.java.foundations.NSString;
import com.gallaren.java.uikit.protocols.UISearchDisplayDelegate;
import com.gallaren.java.uikit.protocols.UITableViewDataSource;
import com.gallaren.java.uikit.protocols.UITableViewDelegate;

import unnamed.SearchDisplayControllerBase;

public class UISearchDisplayController extends SearchDisplayControllerBase {


    public boolean active() {return super.active();}

    public UISearchDisplayDelegate delegate() {return super.delegate();}

    public UISearchDisplayDelegate getDelegate() {return super.getDelegate();}

    public UISearchBar getSearchBar() {return super.getSearchBar();}

    public UIViewController getSearchContentsController() {return super.getSearchContentsController();}

    public UITableViewDataSource getSearchResultsDataSource() {return super.getSearchResultsDataSource();}

    public UITableViewDelegate getSearchResultsDelegate() {return super.getSearchResultsDelegate();}

    public UITableView getSearchResultsTableView() {return super.getSearchResultsTableView();}

    public NSString getSearchResultsTitle() {return super.getSearchResultsTitle();}

    /**
     * Returns Object rather than UISearchDisplayController, so chaining on the result needs a
     * cast.
     */
    public Object initWithSearchBarContentsController(UISearchBar searchBar,UIViewController contentsController) {return super.initWithSearchBarContentsController(searchBar, contentsController);}

    /**
     * Both isActive and active forward to separate base methods. This class adds nothing to keep
     * them equal.
     */
    public boolean isActive() {return super.isActive();}

    public UISearchBar searchBar() {return super.searchBar();}

    public UIViewController searchContentsController() {return super.searchContentsController();}

    public UITableViewDataSource searchResultsDataSource() {return super.searchResultsDataSource();}

    public UITableViewDelegate searchResultsDelegate() {return super.searchResultsDelegate();}

    public UITableView searchResultsTableView() {return super.searchResultsTableView();}

    public NSString searchResultsTitle() {return super.searchResultsTitle();}

    /**
     * The visible argument is what reaches the base as the new active state, together with the
     * animated flag.
     */
    public void setActiveAnimated(boolean visible,boolean animated) {super.setActiveAnimated(visible, animated);}
}
