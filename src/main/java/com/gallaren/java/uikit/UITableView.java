package com.gallaren.java.uikit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.coregraphics.CGSize;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSIndexPath;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.uikit.UITableViewCell.UITableViewCellEditingStyle;
import com.gallaren.java.uikit.protocols.UIScrollViewDelegate;
import com.gallaren.java.uikit.protocols.UITableViewDataSource;
import com.gallaren.java.uikit.protocols.UITableViewDelegate;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A scroll view showing the data source's rows one under another, the full width of the view,
 * each section under its header. The data source numbers rows through the whole table (the row
 * of NSIndexPath (1, 0) after a first section of 3 rows is 3); the delegate gets NSIndexPaths.
 *
 * A row is the delegate's height for it, or rowHeight (44 points) when the delegate gives none
 * (0 or less); a section has a header when the delegate gives it a height, showing the delegate's
 * header view or else a label with the data source's header title. A null yes/no answer of the
 * delegate or data source counts as UIKit's default. Cells are dequeued by reuse identifier from
 * those laid aside by the last load, or made from a registered class.
 *
 * A tap on a row highlights it (unless the delegate says no) and selects the row
 * tableViewWillSelectRowAtIndexPath returns (none when it returns null), deselecting the one
 * selected before. While editing, each row the data source lets edit shows the control of the
 * delegate's editing style (Delete when it gives none); a tap on it has the data source commit
 * that style for the row.
 */
public class UITableView extends UIScrollView {

    public enum UITableViewStyle {
        UITableViewStylePlain,
        UITableViewStyleGrouped;

        public int getValue() {
            return ordinal();
        }
    }

    public enum UITableViewRowAnimation {
        UITableViewRowAnimationFade,
        UITableViewRowAnimationRight,
        UITableViewRowAnimationLeft,
        UITableViewRowAnimationTop,
        UITableViewRowAnimationBottom,
        UITableViewRowAnimationNone,
        UITableViewRowAnimationMiddle;

        public int getValue() {
            return ordinal();
        }
    }

    public static final float DEFAULT_ROW_HEIGHT = 44f;

    protected UITableViewStyle style = UITableViewStyle.UITableViewStylePlain;
    protected UITableViewDataSource dataSource;
    protected float rowHeight = DEFAULT_ROW_HEIGHT;
    protected boolean allowsSelection = true;
    protected boolean editing;

    private final Map<NSString, Class<?>> cellClasses = new HashMap<NSString, Class<?>>();
    private final Map<NSString, Deque<UITableViewCell>> reusePool = new HashMap<NSString, Deque<UITableViewCell>>();
    private final Map<NSIndexPath, UITableViewCell> cells = new LinkedHashMap<NSIndexPath, UITableViewCell>();
    private final Map<NSIndexPath, CGRect> rowFrames = new HashMap<NSIndexPath, CGRect>();
    private final List<UIView> headers = new ArrayList<UIView>();
    private List<Integer> rowCounts;
    private NSIndexPath selectedRow;

    public UITableView() {
        super();
    }

    public UITableView(Context context) {
        super(context);
    }

    public UITableView(CGRect frame) {
        super(frame);
    }

    public UITableView(CGRect frame, UITableViewStyle style) {
        super(frame);
        this.style = style;
    }

    public UITableViewStyle style() {
        return style;
    }

    public UITableViewDataSource dataSource() {
        return dataSource;
    }

    public UITableViewDataSource getDataSource() {
        return dataSource;
    }

    public void setDataSource(UITableViewDataSource dataSource) {
        this.dataSource = dataSource;
        rowCounts = null;
    }

    @Override
    public UITableViewDelegate delegate() {
        UIScrollViewDelegate delegate = super.delegate();
        return delegate instanceof UITableViewDelegate ? (UITableViewDelegate) delegate : null;
    }

    @Override
    public UITableViewDelegate getDelegate() {
        return delegate();
    }

    public void setDelegate(UITableViewDelegate delegate) {
        super.setDelegate(delegate);
    }

    public float rowHeight() {
        return rowHeight;
    }

    public void setRowHeight(float rowHeight) {
        this.rowHeight = rowHeight;
    }

    public boolean allowsSelection() {
        return allowsSelection;
    }

    public void setAllowsSelection(boolean allowsSelection) {
        this.allowsSelection = allowsSelection;
    }

    // Cells

    public void registerClassForCellReuseIdentifier(Class<?> cellClass, NSString identifier) {
        cellClasses.put(identifier, cellClass);
    }

    /**
     * A cell laid aside for reuse (after prepareForReuse), else a new one of the registered
     * class, else null.
     */
    public UITableViewCell dequeueReusableCellWithIdentifier(NSString identifier) {
        Deque<UITableViewCell> pool = reusePool.get(identifier);
        if (pool != null && !pool.isEmpty()) {
            UITableViewCell cell = pool.pop();
            cell.prepareForReuse();
            return cell;
        }
        Class<?> cellClass = cellClasses.get(identifier);
        if (cellClass == null) {
            return null;
        }
        try {
            UITableViewCell cell = (UITableViewCell) cellClass.getDeclaredConstructor().newInstance();
            cell.reuseIdentifier = identifier;
            return cell;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("could not make a cell for identifier " + identifier, e);
        }
    }

    /**
     * As dequeueReusableCellWithIdentifier, but throws IllegalStateException when no class is
     * registered for identifier.
     */
    public UITableViewCell dequeueReusableCellWithIdentifierForIndexPath(NSString identifier, NSIndexPath indexPath) {
        UITableViewCell cell = dequeueReusableCellWithIdentifier(identifier);
        if (cell == null) {
            throw new IllegalStateException("unable to dequeue a cell with identifier " + identifier
                    + " - register a class for the identifier");
        }
        return cell;
    }

    public UITableViewCell cellForRowAtIndexPath(NSIndexPath indexPath) {
        return cells.get(indexPath);
    }

    public NSIndexPath indexPathForCell(UITableViewCell cell) {
        for (Map.Entry<NSIndexPath, UITableViewCell> entry : cells.entrySet()) {
            if (entry.getValue() == cell) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * The frame of the row in the content, in points; null for a row that does not exist.
     */
    public CGRect rectForRowAtIndexPath(NSIndexPath indexPath) {
        loadIfNeeded();
        CGRect frame = rowFrames.get(indexPath);
        return frame == null ? null : new CGRect(frame.origin.x, frame.origin.y, frame.size.width, frame.size.height);
    }

    /**
     * The cells of the rows showing in the visible area, top to bottom.
     */
    public NSArray<UITableViewCell> visibleCells() {
        List<UITableViewCell> visible = new ArrayList<UITableViewCell>();
        for (NSIndexPath path : indexPathsForVisibleRows().getWrappedList()) {
            visible.add(cells.get(path));
        }
        return new NSArray<UITableViewCell>(visible);
    }

    public NSArray<NSIndexPath> indexPathsForVisibleRows() {
        float top = contentOffset().y;
        float bottom = top + visibleSize().height;
        List<NSIndexPath> visible = new ArrayList<NSIndexPath>();
        for (NSIndexPath path : cells.keySet()) {
            CGRect f = rowFrames.get(path);
            if (f.origin.y < bottom && f.origin.y + f.size.height > top) {
                visible.add(path);
            }
        }
        return new NSArray<NSIndexPath>(visible);
    }

    // Data

    private void loadIfNeeded() {
        if (rowCounts == null) {
            reloadData();
        }
    }

    public int numberOfSections() {
        loadIfNeeded();
        return rowCounts.size();
    }

    /**
     * The count of the last load; 0 for a section that does not exist.
     */
    public int numberOfRowsInSection(int section) {
        loadIfNeeded();
        return section >= 0 && section < rowCounts.size() ? rowCounts.get(section) : 0;
    }

    /**
     * The data source's number for a row: its place counted through all sections.
     */
    public int flatIndexForIndexPath(NSIndexPath indexPath) {
        loadIfNeeded();
        int index = indexPath.row();
        for (int s = 0; s < indexPath.section() && s < rowCounts.size(); s++) {
            index += rowCounts.get(s);
        }
        return index;
    }

    /**
     * Asks the data source again for every section, row and cell and lays the rows out; the old
     * cells are laid aside for reuse. A selected row that no longer exists is deselected.
     */
    public void reloadData() {
        UITableView self = this;
        UITableViewDelegate delegate = delegate();
        for (Map.Entry<NSIndexPath, UITableViewCell> entry : cells.entrySet()) {
            UITableViewCell cell = entry.getValue();
            if (delegate != null) {
                delegate.tableViewDidEndDisplayingCellForRowAtIndexPath(self, cell, entry.getKey());
            }
            cell.removeFromSuperview();
            if (cell.reuseIdentifier() != null) {
                Deque<UITableViewCell> pool = reusePool.get(cell.reuseIdentifier());
                if (pool == null) {
                    pool = new ArrayDeque<UITableViewCell>();
                    reusePool.put(cell.reuseIdentifier(), pool);
                }
                pool.push(cell);
            }
        }
        cells.clear();
        rowFrames.clear();
        for (UIView header : headers) {
            header.removeFromSuperview();
        }
        headers.clear();
        rowCounts = new ArrayList<Integer>();
        if (dataSource != null) {
            int sections = dataSource.numberOfSectionsInTableView();
            for (int s = 0; s < sections; s++) {
                rowCounts.add(dataSource.tableViewNumberOfRowsInSection(self, s));
            }
        }
        if (selectedRow != null && (selectedRow.section() >= rowCounts.size()
                || selectedRow.row() >= rowCounts.get(selectedRow.section()))) {
            selectedRow = null;
        }
        float width = visibleSize().width;
        float y = 0;
        int flat = 0;
        for (int section = 0; section < rowCounts.size(); section++) {
            y = addHeader(section, y, width);
            for (int row = 0; row < rowCounts.get(section); row++, flat++) {
                NSIndexPath path = NSIndexPath.indexPathForRowInSection(row, section);
                float height = delegate != null ? delegate.tableViewHeightForRowAtIndexPath(self, path) : 0;
                CGRect frame = new CGRect(0, y, width, height > 0 ? height : rowHeight);
                rowFrames.put(path, frame);
                y += frame.size.height;
                UITableViewCell cell = dataSource.tableViewcellForRowAtIndexPath(self, flat);
                if (cell == null) {
                    throw new IllegalStateException("the data source returned no cell for row " + flat);
                }
                show(cell, path, flat, frame);
            }
        }
        setContentSize(new CGSize(width, y));
    }

    private float addHeader(int section, float y, float width) {
        UITableViewDelegate delegate = delegate();
        float height = delegate != null ? delegate.tableViewheightForHeaderInSection(this, section) : 0;
        if (height <= 0) {
            return y;
        }
        UIView header = delegate.tableViewViewForHeaderInSection(this, section);
        if (header == null) {
            NSString title = dataSource.tableViewtitleForHeaderInSection();
            if (title == null) {
                return y;
            }
            UILabel label = new UILabel(getContext());
            label.setText(title);
            header = label;
        }
        header.setFrame(new CGRect(0, y, width, height));
        addSubview(header);
        headers.add(header);
        delegate.tableViewWillDisplayHeaderViewForSection(this, header, section);
        return y + height;
    }

    private void show(final UITableViewCell cell, final NSIndexPath path, int flat, CGRect frame) {
        cells.put(path, cell);
        cell.setFrame(frame);
        cell.setSelected(path.equals(selectedRow));
        addSubview(cell);
        if (cell.getWrappedView() != null) {
            cell.getWrappedView().setOnClickListener(v -> tap(cell));
        }
        applyEditing(cell, path, flat);
        UITableViewDelegate delegate = delegate();
        if (delegate != null) {
            delegate.tableViewWillDisplayCellForRowAtIndexPath(this, cell, path);
        }
    }

    // Selection

    public NSIndexPath indexPathForSelectedRow() {
        return selectedRow;
    }

    /**
     * Selects the row without asking or telling the delegate, as UIKit; null deselects.
     */
    public void selectRowAtIndexPathAnimated(NSIndexPath indexPath, boolean animated) {
        if (!allowsSelection && indexPath != null) {
            return;
        }
        setSelectedRow(indexPath);
    }

    public void deselectRowAtIndexPathAnimated(NSIndexPath indexPath, boolean animated) {
        if (indexPath != null && indexPath.equals(selectedRow)) {
            setSelectedRow(null);
        }
    }

    private void setSelectedRow(NSIndexPath path) {
        if (selectedRow != null && cells.get(selectedRow) != null) {
            cells.get(selectedRow).setSelected(false);
        }
        selectedRow = path;
        if (path != null && cells.get(path) != null) {
            cells.get(path).setSelected(true);
        }
    }

    /**
     * A tap on cell, as UIKit: highlight, then select the row the delegate's will-select names.
     */
    private void tap(UITableViewCell cell) {
        NSIndexPath path = indexPathForCell(cell);
        if (path == null || !allowsSelection || editing) {
            return;
        }
        UITableViewDelegate delegate = delegate();
        if (delegate == null) {
            setSelectedRow(path);
            return;
        }
        if (Boolean.FALSE.equals(delegate.tableViewShouldHighlightRowAtIndexPath(this, path))) {
            return;
        }
        cell.setHighlighted(true);
        delegate.tableViewDidHighlightRowAtIndexPath(this, path);
        cell.setHighlighted(false);
        delegate.tableViewDidUnhighlightRowAtIndexPath(this, path);
        NSIndexPath target = delegate.tableViewWillSelectRowAtIndexPath(this, path);
        if (target == null) {
            return;
        }
        NSIndexPath old = selectedRow;
        if (old != null && !old.equals(target)) {
            NSIndexPath deselect = delegate.tableViewWillDeselectRowAtIndexPath(this, old);
            if (deselect != null) {
                setSelectedRow(null);
                delegate.tableViewDidDeselectRowAtIndexPath(this, deselect);
            }
        }
        setSelectedRow(target);
        delegate.tableViewDidSelectRowAtIndexPath(this, target);
    }

    // Editing

    public boolean isEditing() {
        return editing;
    }

    public boolean editing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        setEditingAnimated(editing, false);
    }

    /**
     * Shows (or hides) each editable row's editing control.
     */
    public void setEditingAnimated(boolean editing, boolean animated) {
        this.editing = editing;
        for (Map.Entry<NSIndexPath, UITableViewCell> entry : cells.entrySet()) {
            applyEditing(entry.getValue(), entry.getKey(), flatIndexForIndexPath(entry.getKey()));
        }
    }

    private void applyEditing(UITableViewCell cell, final NSIndexPath path, final int flat) {
        UITableViewCellEditingStyle editingStyle = UITableViewCellEditingStyle.UITableViewCellEditingStyleNone;
        if (editing && !Boolean.FALSE.equals(dataSource.tableViewcanEditRowAtIndexPath(this, flat))) {
            UITableViewDelegate delegate = delegate();
            UITableViewCellEditingStyle asked = delegate != null ? delegate.tableViewEditingStyleForRowAtIndexPath(this, path) : null;
            editingStyle = asked != null ? asked : UITableViewCellEditingStyle.UITableViewCellEditingStyleDelete;
        }
        final UITableViewCellEditingStyle committed = editingStyle;
        cell.setEditingControl(editing, editingStyle,
                () -> dataSource.tableViewcommitEditingStyleforRowAtIndexPath(this, committed, flat));
    }

    /**
     * Loads the rows again after the data source inserted rows; checks, as UIKit does, that each
     * section grew by the rows inserted in it.
     */
    public void insertRowsAtIndexPathsWithRowAnimation(NSArray<NSIndexPath> indexPaths, UITableViewRowAnimation animation) {
        update(indexPaths, 1);
    }

    /**
     * Loads the rows again after the data source removed rows; checks that each section shrank by
     * the rows deleted in it. The selection follows its row, or is cleared when that row went.
     */
    public void deleteRowsAtIndexPathsWithRowAnimation(NSArray<NSIndexPath> indexPaths, UITableViewRowAnimation animation) {
        update(indexPaths, -1);
    }

    private void update(NSArray<NSIndexPath> indexPaths, int sign) {
        loadIfNeeded();
        List<Integer> expected = new ArrayList<Integer>(rowCounts);
        NSIndexPath selection = selectedRow;
        List<NSIndexPath> paths = new ArrayList<NSIndexPath>(indexPaths.getWrappedList());
        java.util.Collections.sort(paths, sign > 0 ? null : java.util.Collections.reverseOrder());
        for (NSIndexPath path : paths) {
            if (path.section() >= expected.size()) {
                throw new IllegalStateException("Invalid update: no section " + path.section());
            }
            expected.set(path.section(), expected.get(path.section()) + sign);
            if (selection != null && selection.section() == path.section()) {
                if (sign < 0 && selection.row() == path.row()) {
                    selection = null;
                } else if (sign > 0 ? selection.row() >= path.row() : selection.row() > path.row()) {
                    selection = NSIndexPath.indexPathForRowInSection(selection.row() + sign, selection.section());
                }
            }
        }
        for (int s = 0; s < expected.size(); s++) {
            int now = s < dataSource.numberOfSectionsInTableView() ? dataSource.tableViewNumberOfRowsInSection(this, s) : 0;
            if (now != expected.get(s)) {
                throw new IllegalStateException("Invalid update: invalid number of rows in section " + s
                        + ". The section has " + now + " rows after the update, expected " + expected.get(s));
            }
        }
        selectedRow = selection;
        reloadData();
    }
}
