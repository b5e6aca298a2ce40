/*
 * Declares the callbacks a table view's delegate answers. These cover row, header and footer
 * heights and their estimates, and header and footer views. They also cover display start and end
 * for cells and section views, and the highlight, selection, editing and move decisions, plus row
 * menu actions. Rows are addressed by NSIndexPath and sections by int. Some decisions return a
 * value (NSIndexPath, Boolean, an editing style), while the void methods only notify.
 */
package com.gallaren.java.uikit.protocols;

import com.gallaren.java.foundations.NSIndexPath;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.SEL;
import com.gallaren.java.uikit.UITableView;
import com.gallaren.java.uikit.UITableViewCell;
import com.gallaren.java.uikit.UIView;

/**
 * Extending UIScrollViewDelegate means an implementation must also provide each scroll-view
 * callback declared there.
 */
public interface UITableViewDelegate extends UIScrollViewDelegate {
	void tableViewWillDisplayCellForRowAtIndexPath(UITableView tableView,
			UITableViewCell cell, NSIndexPath indexPath);

	int tableViewIndentationLevelForRowAtIndexPath(UITableView tableView,
			NSIndexPath indexPath);

	float tableViewHeightForRowAtIndexPath(UITableView tableView,
			NSIndexPath indexPath);

	float tableViewheightForHeaderInSection(UITableView tableView, int section);

	NSString tableViewTitleForDeleteConfirmationButtonForRowAtIndexPath(
			UITableView tableView, NSIndexPath indexPath);

	/**
	 * Boolean, unlike primitive boolean, admits null, and unboxing a null result throws
	 * NullPointerException.
	 */
	Boolean tableViewShouldIndentWhileEditingRowAtIndexPath(
			UITableView tableView, NSIndexPath indexPath);

	void tableViewWillBeginEditingRowAtIndexPath(UITableView tableView,
			NSIndexPath indexPath);

	void tableViewDidEndEditingRowAtIndexPath(UITableView tableView,
			NSIndexPath indexPath);

	/**
	 * Receives both the source and the proposed destination and returns an NSIndexPath, so the
	 * implementation answers with the proposed path or a different one.
	 */
	NSIndexPath tableViewTargetIndexPathForMoveFromRowAtIndexPathToProposedIndexPath(
			UITableView tableView, NSIndexPath sourceIndexPath,
			NSIndexPath proposedDestinationIndexPath);

	float tableViewEstimatedHeightForRowAtIndexPath(UITableView tableView,
			NSIndexPath indexPath);

	void tableViewAccessoryButtonTappedForRowWithIndexPath(
			UITableView tableView, NSIndexPath indexPath);

	Boolean tableViewShouldHighlightRowAtIndexPath(UITableView tableView,
			NSIndexPath indexPath);

	void tableViewDidHighlightRowAtIndexPath(UITableView tableView,
			NSIndexPath indexPath);

	void tableViewDidUnhighlightRowAtIndexPath(UITableView tableView,
			NSIndexPath indexPath);

	/**
	 * Returns an NSIndexPath rather than void, so the implementation hands a path back, as does
	 * the deselect counterpart below.
	 */
	NSIndexPath tableViewWillSelectRowAtIndexPath(UITableView tableView,
			NSIndexPath indexPath);

	NSIndexPath tableViewWillDeselectRowAtIndexPath(UITableView tableView,
			NSIndexPath indexPath);

	void tableViewDidSelectRowAtIndexPath(UITableView tableView,
			NSIndexPath indexPath);

	void tableViewDidDeselectRowAtIndexPath(UITableView tableView,
			NSIndexPath indexPath);

	UITableViewCell.UITableViewCellEditingStyle tableViewEditingStyleForRowAtIndexPath(
			UITableView tableView, NSIndexPath indexPath);

	float tableViewEstimatedHeightForFooterInSection(UITableView tableView,
			int section);

	float tableViewEstimatedHeightForHeaderInSection(UITableView tableView,
			int section);

	float tableViewHeightForFooterInSection(UITableView tableView, int section);

	UIView tableViewViewForFooterInSection(UITableView tableView, int section);

	UIView tableViewViewForHeaderInSection(UITableView tableView, int section);

	void tableViewDidEndDisplayingCellForRowAtIndexPath(
			UITableView tableView, UITableViewCell cell,
			NSIndexPath indexPath);

	void tableViewWillDisplayHeaderViewForSection(
			UITableView tableView, UIView view, int section);

	void tableViewWillDisplayFooterViewForSection(
			UITableView tableView, UIView view, int section);

	void tableViewDidEndDisplayingHeaderViewForSection(
			UITableView tableView, UIView view, int section);

	void tableViewDidEndDisplayingFooterViewForSection(
			UITableView tableView, UIView view, int section);

	Boolean tableViewShouldShowMenuForRowAtIndexPath(
			UITableView tableView, NSIndexPath indexPath);

	/**
	 * Returns primitive boolean, unlike the Boolean results elsewhere here, so it cannot yield
	 * null; SEL names the action and sender may be any Object.
	 */
	boolean tableViewCanPerformActionForRowAtIndexPathWithSender(
			UITableView tableView, SEL action, NSIndexPath indexPath, Object sender);

	void tableViewPerformActionForRowAtIndexPathWithSender(
			UITableView tableView, SEL action, NSIndexPath indexPath, Object sender);
}
