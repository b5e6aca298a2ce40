package com.gallaren.java.uikit;

import com.gallaren.java.uikit.protocols.UITableViewDataSource;
import com.gallaren.java.uikit.protocols.UITableViewDelegate;

/**
 * A view controller whose view is a table view. It makes the table when it is made; a subclass
 * that is a UITableViewDataSource or UITableViewDelegate becomes the table's data source or
 * delegate. Editing the controller edits the table; the selected row is deselected each time the
 * view is about to appear, as UIKit's clearsSelectionOnViewWillAppear default does.
 */
public class UITableViewController extends UIViewController {

    /**
     * The table, also the controller's view.
     */
    public UITableView tableView;

    public UITableViewController() {
        super();
        setTableView(new UITableView());
    }

    /**
     * Initializes the controller; a table lost since is made again.
     */
    @Override
    public Object init() {
        Object result = super.init();
        if (tableView == null) {
            setTableView(new UITableView());
        }
        return result;
    }

    public UITableView getTableView() {
        return tableView;
    }

    /**
     * Makes tableView the table and the view, with this controller as its data source and
     * delegate where it is one.
     */
    public void setTableView(UITableView tableView) {
        this.tableView = tableView;
        if (tableView == null) {
            return;
        }
        if (this instanceof UITableViewDataSource) {
            tableView.setDataSource((UITableViewDataSource) this);
        }
        if (this instanceof UITableViewDelegate) {
            tableView.setDelegate((UITableViewDelegate) this);
        }
        setView(tableView);
    }

    @Override
    public void viewWillAppear(boolean animated) {
        super.viewWillAppear(animated);
        if (tableView != null) {
            tableView.deselectRowAtIndexPathAnimated(tableView.indexPathForSelectedRow(), animated);
        }
    }

    @Override
    public void setEditingAnimated(boolean editing, boolean animated) {
        super.setEditingAnimated(editing, animated);
        if (tableView != null) {
            tableView.setEditingAnimated(editing, animated);
        }
    }
}
