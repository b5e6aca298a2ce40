package com.gallaren.java.parse;

import com.gallaren.java.coregraphics.CGPoint;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSError;
import com.gallaren.java.foundations.NSIndexPath;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.SEL;
import com.gallaren.java.uikit.UIImage;
import com.gallaren.java.uikit.UIScrollView;
import com.gallaren.java.uikit.UITableView;
import com.gallaren.java.uikit.UITableViewCell;
import com.gallaren.java.uikit.UITableViewController;
import com.gallaren.java.uikit.UIView;
import com.gallaren.java.uikit.protocols.UITableViewDataSource;
import com.gallaren.java.uikit.protocols.UITableViewDelegate;

import java.util.ArrayList;
import java.util.List;

import unnamed.ParseException;

/**
 * Table view controller for the objects of one Parse class. It acts as its own data source and
 * delegate: one section with a row per object, each cell from tableViewCellForRowAtIndexPathObject,
 * and rows selected as in UIKit. The other row, section and scroll callbacks return zero, null or
 * false (the table takes these as UIKit's defaults), and the void ones do nothing.
 */
public class PFQueryTableViewController extends UITableViewController implements UITableViewDataSource, UITableViewDelegate{

	public NSString textKey;
	public NSString imageKey;
	/**
	 * Starts null. clear and the load methods replace it with a new array; nothing in this class
	 * mutates it in place.
	 */
	public NSArray objects;
	public boolean paginationEnabled;
	public int objectsPerPage;
	public boolean loadingViewEnabled;
	public boolean loading;
	public NSString parseClassName;
	public UIImage placeholderImage;
	public boolean pullToRefreshEnabled;
	/**
	 * The page of the last load, from 0; loadNextPage loads the one after it.
	 */
	protected int currentPage;


	// Public properties
	/**
	 * @property (nonatomic, copy) NSString *textKey
	 */

	public NSString getTextKey() {
		return textKey;
	}

	public void setTextKey(NSString textKey) {
		// Keeps the reference passed in, so later changes to that string are seen here.
		this.textKey = textKey;
	}
	/**
	 * @property (nonatomic, copy) NSString *textKey
	 */

	public NSString textKey() {
		return textKey;
	}

	/**
	 * @property (nonatomic, copy) NSString *imageKey
	 */
	public NSString getImageKey() {
		return imageKey;
	}

	public void setImageKey(NSString imageKey) {
		this.imageKey = imageKey;
	}

	/**
	 * @property (nonatomic, copy) NSString *imageKey
	 */

	public NSString imageKey() {
		return imageKey;
	}

	/**
	 * @property (nonatomic, strong, readonly) NSArray *objects  
	 * 
	 * Use this property to retrieve all the objects in the table view. You can also get an object
	 * at a specified index using objectAtIndexPath. The default value is null; the loading methods set it.
	 */

	public NSArray getObjects() {
		return objects;
	}

	public void setObjects(NSArray objects) {
		this.objects = objects;
	}

	/**
	 * @property (nonatomic, strong, readonly) NSArray *objects  
	 * 
	 * Use this property to retrieve all the objects in the table view. You can also get an object
	 * at a specified index using objectAtIndexPath. The default value is null; the loading methods set it.
	 */
	public NSArray objects() {
		return objects;
	}

	/**
	 * @property(nonatomic, assign, getter = isPaginationEnabled) BOOL paginationEnabled
	 */

	public boolean isPaginationEnabled() {
		return paginationEnabled;
	}

	public void setPaginationEnabled(boolean paginationEnabled) {
		this.paginationEnabled = paginationEnabled;
	}

	/**
	 * @property (nonatomic, assign, getter = paginationEnabled) BOOL paginationEnabled
	 */
	public boolean paginationEnabled() {
		return paginationEnabled;
	}

	/**
	 * @property (assign) NSUInteger objectsPerPage 
	 *  
	 * The number of objects to show per page.
	 */

	public int getObjectsPerPage() {
		return objectsPerPage;
	}

	public void setObjectsPerPage(int objectsPerPage) {
		this.objectsPerPage = objectsPerPage;
	}

	/**
	 * @property (assign) NSUInteger objectsPerPage 
	 *  
	 * The number of objects to show per page.
	 */
	public int objectsPerPage() {
		return objectsPerPage;
	}

	/**
	 * @property (nonatomic, getter = isLoadingViewEnabled) BOOL loadingViewEnabled 
	 *  
	 * Whether a loading view should be shown while data is loading.
	 */

	public boolean isLoadingViewEnabled() {
		return loadingViewEnabled;
	}

	public void setLoadingViewEnabled(boolean loadingViewEnabled) {
		this.loadingViewEnabled = loadingViewEnabled;
	}

	/**
	 * @property (nonatomic, getter = loadingViewEnabled) BOOL loadingViewEnabled 
	 *  
	 * Whether a loading view should be shown while data is loading.
	 */
	public boolean loadingViewEnabled() {
		return loadingViewEnabled;
	}

	/**
	 * @property(nonatomic, assign, getter = isLoading) BOOL loading 
	 *  
	 * Flag telling whether the view controller is currently loading data.
	 */

	public boolean isLoading() {
		return loading;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	/**
	 * @property(nonatomic, assign, getter = loading) BOOL loading 
	 *  
	 * Flag telling whether the view controller is currently loading data.
	 */
	public boolean loading() {
		return loading;
	}

	/**
	 * The class name of the parse object you want to query.
	 */

	public NSString getParseClassName() {
		return parseClassName;
	}

	public void setParseClassName(NSString parseClassName) {
		this.parseClassName = parseClassName;
	}


	/**
	 * The class name of the parse object you want to query.
	 */

	public NSString parseClassName() {
		return parseClassName;
	}

	/**
	 * The placeholder image for objects that have no image.
	 */

	public UIImage getPlaceholderImage() {
		return placeholderImage;
	}

	public void setPlaceholderImage(UIImage placeholderImage) {
		this.placeholderImage = placeholderImage;
	}

	/**
	 * The placeholder image for objects that have no image.
	 */
	public UIImage placeholderImage() {
		return placeholderImage;
	}


	/**
	 * @property (nonatomic, assign) BOOL pullToRefreshEnabled
	 * 
	 * Whether the built-in pull-to-refresh is enabled or not.
	 */

	public boolean isPullToRefreshEnabled() {
		return pullToRefreshEnabled;
	}

	public void setPullToRefreshEnabled(boolean pullToRefreshEnabled) {
		this.pullToRefreshEnabled = pullToRefreshEnabled;
	}

	/**
	 * @property (nonatomic, assign) BOOL pullToRefreshEnabled
	 * 
	 * Whether the built-in pull-to-refresh is enabled or not.
	 */
	public boolean pullToRefreshEnabled() {
		return pullToRefreshEnabled;
	}

	/**
	 * The query the load methods run, before they page it: every object of parseClassName.
	 * Subclasses override it to narrow or order the objects.
	 * @return a new query
	 */
	public PFQuery queryForTable() {
		// parseClassName must be set: a null here throws NullPointerException.
		return PFQuery.queryWithClassName(parseClassName);
	}

	/**
	 * Initializes this controller for the objects of className, with no objects yet and
	 * pagination enabled at 25 objects a page (Parse's defaults).
	 *     
	 *	@returns this controller
	 */
	public Object initWithClassName(NSString className)
	{
		this.setParseClassName(className);
		this.setObjects(new NSArray());
		this.paginationEnabled = true;
		this.objectsPerPage = 25;
		return this.init();
	}

	/**
	 * ## Subclass Hooks
	 * 
     * A hook for subclasses that is called at the start of each load.
     */
	public void objectsWillLoad(){
	}

	/**
	 * A hook for subclasses for the end of a load.
	 *
	 * @param error The error of the load, or null.
	 */
	public void objectsDidLoad(NSError error) {
	}

	/**
	 * Returns the PFObject at the given index, or null if it can't be read.
	 * @param indexPath The index of the object that you want.
	 */
	public PFObject objectAtIndexPath(int indexPath)
	{	
		// Any failure leaves this null: objects still null, an index past the end, or an element
		// that is not a PFObject. Callers must check for null.
		PFObject pfobject = null;
		try{

			pfobject =	(PFObject)this.getObjects().objectAtIndex(indexPath);
		}catch (Exception e) {
			// The exception is only printed and nothing is rethrown, so the caller sees just the
			// null result.
			e.printStackTrace();
		}
		return pfobject;
	}

	/**
	 * Clears the table and loads the first page: loadObjects(0, true).
	 */
	public void loadObjects()
	{
		this.loadObjects(0, true);
	}

	/**
	 * Loads the page after the last one loaded and adds its objects after those in the table.
	 */
	public void loadNextPage()
	{
		// If find fails, the previous objects stay and the page count does not move on.
		this.loadObjects(currentPage + 1, false);
	};
	
	/**
	 *	Runs queryForTable for one page, adds the objects found after those in the table and
	 *	reloads it; objectsWillLoad and objectsDidLoad are called around the load. With pagination
	 *	enabled and objectsPerPage above 0 a page is objectsPerPage objects; otherwise the whole
	 *	query is one page.
     *	       
	 *  @param page The page to load, from 0.
	 *  @param clear Whether to clear the table first.
	 */
	public void loadObjects(int page, boolean clear)
	{
		this.loading = true;
		this.objectsWillLoad();
		// Clearing comes before the query: when find fails the table is left empty if clear is
		// true, and keeps the earlier objects if it is false.
		if ( clear == true )
			this.clear();
		PFQuery query = this.queryForTable();
		if (paginationEnabled && objectsPerPage > 0) {
			query.setSkip(page * objectsPerPage).setLimit(objectsPerPage);
		}
		NSError error = null;
		try {
			List<Object> loaded = new ArrayList<Object>();
			if (getObjects() != null) {
				loaded.addAll(getObjects().getWrappedList());
			}
			loaded.addAll(query.getWrappedQuery().find());
			this.setObjects(new NSArray(loaded));
			this.currentPage = page;
		} catch (ParseException e) {
			e.printStackTrace();
			error = new NSError(new NSString("Parse"), e.getCode(), new NSString(String.valueOf(e.getMessage())));
		}
		this.loading = false;
		// Reloads whether or not find succeeded.
		this.tableView.reloadData();
		this.objectsDidLoad(error);
	}

	/**
	 * The cell for the object of a row: a PFTableViewCell of the default style, reused by the
	 * table, whose text label shows the object's value under textKey (nothing when textKey is
	 * null or the object has no value there).
	 */
	public PFTableViewCell tableViewCellForRowAtIndexPathObject(UITableView tableView, NSIndexPath indexPath, PFObject object)
	{
		NSString identifier = new NSString("PFTableViewCell_default");
		UITableViewCell reused = tableView.dequeueReusableCellWithIdentifier(identifier);
		PFTableViewCell cell = reused instanceof PFTableViewCell ? (PFTableViewCell) reused : new PFTableViewCell();
		cell.initWithStylereuseIdentifier(UITableViewCell.UITableViewCellStyle.UITableViewCellStyleDefault, identifier);
		Object text = object == null || textKey == null ? null : object.objectForKey(textKey);
		cell.textLabel().setText(text == null || text instanceof NSString ? (NSString) text : new NSString(String.valueOf(text)));
		return cell;
	}

	@Override
	public int numberOfSectionsInTableView()
	{
		return 1;
	}

	@Override
	public Boolean tableViewcanEditRowAtIndexPath(UITableView tableView,int sourceIndexPath)
	{
		// A null Boolean throws NullPointerException if unboxed, so callers must test for null
		// before using it as a boolean.
		return null;
	}


	@Override
	public Boolean tableViewcanMoveRowAtIndexPath(UITableView tableView,int sourceIndexPath)
	{
		return null;
	}

	@Override
	public UITableViewCell tableViewcellForRowAtIndexPath(UITableView tableView,int indexPath)
	{
		return tableViewCellForRowAtIndexPathObject(tableView, NSIndexPath.indexPathForRowInSection(indexPath, 0),
				objectAtIndexPath(indexPath));
	}

	@Override
	public void tableViewcommitEditingStyleforRowAtIndexPath(UITableView tableView,UITableViewCell.UITableViewCellEditingStyle editingStyle,int indexPath)
	{
	}


	@Override
	public float tableViewheightForHeaderInSection(UITableView tableView,int section)
	{
		return 0.0F;
	}

	@Override
	public void tableViewmoveRowAtIndexPathtoIndexPath(UITableView tableView,int fromIndexPath,int toIndexPath)
	{
	}


	@Override
	public int tableViewsectionForSectionIndexTitleatIndex(UITableView tableView,NSString title,int index)
	{
		return 0;
	}

	@Override
	public int tableViewNumberOfRowsInSection(UITableView tableView,
			int section) {
		return getObjects() == null ? 0 : getObjects().count();
	}

	@Override
	public void tableViewWillDisplayCellForRowAtIndexPath(UITableView tableView,
			UITableViewCell cell, NSIndexPath indexPath) {

	}

	@Override
	public void tableViewDidEndDisplayingCellForRowAtIndexPath(
			UITableView tableView, UITableViewCell cell, NSIndexPath indexPath) {

	}

	@Override
	public void tableViewWillDisplayHeaderViewForSection(UITableView tableView,
			UIView view, int section) {

	}

	@Override
	public void tableViewWillDisplayFooterViewForSection(UITableView tableView,
			UIView view, int section) {

	}

	@Override
	public void tableViewDidEndDisplayingHeaderViewForSection(
			UITableView tableView, UIView view, int section) {

	}

	@Override
	public void tableViewDidEndDisplayingFooterViewForSection(
			UITableView tableView, UIView view, int section) {

	}

	@Override
	public float tableViewHeightForRowAtIndexPath(UITableView tableView,
			NSIndexPath indexPath) {
		return 0;
	}

	@Override
	public float tableViewEstimatedHeightForRowAtIndexPath(
			UITableView tableView, NSIndexPath indexPath) {
		return 0;
	}

	@Override
	public float tableViewEstimatedHeightForHeaderInSection(
			UITableView tableView, int section) {
		return 0;
	}

	@Override
	public UIView tableViewViewForHeaderInSection(UITableView tableView,
			int section) {
		return null;
	}

	@Override
	public float tableViewHeightForFooterInSection(UITableView tableView,
			int section) {
		return 0;
	}

	@Override
	public float tableViewEstimatedHeightForFooterInSection(
			UITableView tableView, int section) {
		return 0;
	}

	@Override
	public UIView tableViewViewForFooterInSection(UITableView tableView,
			int section) {
		return null;
	}

	@Override
	public int tableViewIndentationLevelForRowAtIndexPath(
			UITableView tableView, NSIndexPath indexPath) {
		return 0;
	}

	@Override
	public Boolean tableViewShouldShowMenuForRowAtIndexPath(
			UITableView tableView, NSIndexPath indexPath) {
		return null;
	}

	@Override
	public boolean tableViewCanPerformActionForRowAtIndexPathWithSender(
			UITableView tableView, SEL action, NSIndexPath indexPath,
			Object sender) {
		return false;
	}

	@Override
	public void tableViewPerformActionForRowAtIndexPathWithSender(
			UITableView tableView, SEL action, NSIndexPath indexPath,
			Object sender) {

	}

	@Override
	public NSArray<NSString> sectionIndexTitlesForTableView() {
		return null;
	}

	@Override
	public NSString tableViewtitleForHeaderInSection() {
		return null;
	}

	@Override
	public NSString tableViewtitleForFooterInSection() {
		return null;
	}

	@Override
	public Boolean tableViewShouldHighlightRowAtIndexPath(
			UITableView tableView, NSIndexPath indexPath) {
		return null;
	}

	@Override
	public void tableViewDidHighlightRowAtIndexPath(UITableView tableView,
			NSIndexPath indexPath) {

	}

	@Override
	public void tableViewDidUnhighlightRowAtIndexPath(UITableView tableView,
			NSIndexPath indexPath) {

	}

	@Override
	public NSIndexPath tableViewWillSelectRowAtIndexPath(UITableView tableView,
			NSIndexPath indexPath) {
		return indexPath;
	}

	@Override
	public NSIndexPath tableViewWillDeselectRowAtIndexPath(
			UITableView tableView, NSIndexPath indexPath) {
		return indexPath;
	}

	@Override
	public void tableViewDidSelectRowAtIndexPath(UITableView tableView,
			NSIndexPath indexPath) {

	}

	@Override
	public void tableViewDidDeselectRowAtIndexPath(UITableView tableView,
			NSIndexPath indexPath) {

	}

	@Override
	public UITableViewCell.UITableViewCellEditingStyle tableViewEditingStyleForRowAtIndexPath(
			UITableView tableView, NSIndexPath indexPath) {
		return null;
	}

	@Override
	public NSString tableViewTitleForDeleteConfirmationButtonForRowAtIndexPath(
			UITableView tableView, NSIndexPath indexPath) {
		return null;
	}

	@Override
	public Boolean tableViewShouldIndentWhileEditingRowAtIndexPath(
			UITableView tableView, NSIndexPath indexPath) {
		return null;
	}

	@Override
	public void tableViewWillBeginEditingRowAtIndexPath(UITableView tableView,
			NSIndexPath indexPath) {

	}

	@Override
	public void tableViewDidEndEditingRowAtIndexPath(UITableView tableView,
			NSIndexPath indexPath) {

	}

	@Override
	public NSIndexPath tableViewTargetIndexPathForMoveFromRowAtIndexPathToProposedIndexPath(
			UITableView tableView, NSIndexPath sourceIndexPath,
			NSIndexPath proposedDestinationIndexPath) {
		return null;
	}

	@Override
	public void tableViewAccessoryButtonTappedForRowWithIndexPath(
			UITableView tableView, NSIndexPath indexPath) {

	}

	@Override
	public void scrollViewDidScroll(UIScrollView scrollView) {

	}

	@Override
	public void scrollViewDidZoom(UIScrollView scrollView) {

	}

	@Override
	public void scrollViewWillBeginDragging(UIScrollView scrollView) {

	}

	@Override
	public void scrollViewWillEndDraggingWithVelocityTargetContentOffset(
			UIScrollView scrollView, CGPoint velocity,
			CGPoint targetContentOffset) {

	}

	@Override
	public void scrollViewDidEndDraggingWillDecelerate(UIScrollView scrollView,
			boolean decelerate) {

	}

	@Override
	public void scrollViewWillBeginDecelerating(UIScrollView scrollView) {

	}

	@Override
	public void scrollViewDidEndDecelerating(UIScrollView scrollView) {

	}

	@Override
	public void scrollViewDidEndScrollingAnimation(UIScrollView scrollView) {

	}

	@Override
	public UIView viewForZoomingInScrollView(UIScrollView scrollView) {
		return null;
	}

	@Override
	public void scrollViewWillBeginZoomingWithView(UIScrollView scrollView,
			UIView view) {

	}

	@Override
	public void scrollViewDidEndZoomingWithViewAtScale(UIScrollView scrollView) {

	}

	@Override
	public boolean scrollViewShouldScrollToTop(UIScrollView scrollView) {
		return false;
	}

	@Override
	public void scrollViewDidScrollToTop(UIScrollView scrollView) {

	}

	/**
	 * Empties the table; the next page after it is page 1.
	 */
	public void clear( )
	{
		// Objects becomes an empty array rather than null, so getObjects() callers get a non-null
		// value afterwards.
		this.setObjects(new NSArray());
		this.currentPage = 0;
		// Unlike the load methods, this goes through getTableView() rather than the tableView
		// field.
		this.getTableView().reloadData();
	}



}
