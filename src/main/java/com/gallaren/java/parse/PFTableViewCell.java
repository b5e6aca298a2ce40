package com.gallaren.java.parse;

import com.gallaren.java.uikit.UITableViewCell;

/**
 * The cell of a PFQueryTableViewController: a table view cell whose text label shows the value of
 * an object under the controller's textKey. It lays out and behaves as UITableViewCell.
 */
public class PFTableViewCell extends UITableViewCell {

	/**
	 * A cell of the default style in GenericMainContext.sharedContext.
	 */
	public PFTableViewCell() {
		super();
	}
}
