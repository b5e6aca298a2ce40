/*
 * Declares the callbacks a table view's data source supplies: section and row counts, the cell for
 * each row, and header and footer titles. It also covers edit and move permissions, section index
 * titles, and handlers that commit an edit or a row move. Rows are identified here by a plain int,
 * while UITableViewDelegate passes NSIndexPath.
 */
package com.gallaren.java.uikit.protocols;

import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.uikit.UITableView;
import com.gallaren.java.uikit.UITableViewCell;

public interface UITableViewDataSource {
	public int numberOfSectionsInTableView();

	public int tableViewNumberOfRowsInSection(UITableView tableView, int section);

	public UITableViewCell tableViewcellForRowAtIndexPath(
			UITableView tableView, int indexPath);

	public NSString tableViewtitleForHeaderInSection();

	public NSString tableViewtitleForFooterInSection();

	public Boolean tableViewcanEditRowAtIndexPath(UITableView tableView,
			int indexPath);

	public Boolean tableViewcanMoveRowAtIndexPath(UITableView tableView,
			int indexPath);

	public NSArray<NSString> sectionIndexTitlesForTableView();

	public int tableViewsectionForSectionIndexTitleatIndex(
			UITableView tableView, NSString title, int index);

	public void tableViewcommitEditingStyleforRowAtIndexPath(
			UITableView tableView,
			UITableViewCell.UITableViewCellEditingStyle editingStyle,
			int indexPath);

	public void tableViewmoveRowAtIndexPathtoIndexPath(UITableView tableView,
			int sourceIndexPath, int destinationIndexPath);
}
