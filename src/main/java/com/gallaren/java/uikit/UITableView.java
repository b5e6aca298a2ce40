package com.gallaren.java.uikit;

import android.content.Context;

import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.coregraphics.CGSize;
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
 * A row is the delegate's height for it, or 44 points when the delegate gives none
 * (0 or less); a section has a header when the delegate gives it a height, showing the delegate's
 * header view or else a label with the data source's header title. A null yes/no answer of the
 * delegate or data source counts as UIKit's default. Cells are dequeued by reuse identifier from
 * those laid aside by the last load.
 *
 * A tap on a row highlights it (unless the delegate says no) and selects the row
 * tableViewWillSelectRowAtIndexPath returns (none when it returns null), deselecting the one
 * selected before. While editing, each row the data source lets edit shows the control of the
 * delegate's editing style (Delete when it gives none); a tap on it has the data source commit
 * that style for the row.
 */
public class UITableView extends UIScrollView {

    private static final float DEFAULT_ROW_HEIGHT = 44f;
    protected UITableViewDataSource dataSource;
    protected boolean editing;

    private final Map<NSString, Deque<UITableViewCell>> reusePool = new HashMap<NSString, Deque<UITableViewCell>>();
    private final Map<NSIndexPath, UITableViewCell> cells = new LinkedHashMap<NSIndexPath, UITableViewCell>();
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

    public void setDataSource(UITableViewDataSource dataSource) {
        this.dataSource = dataSource;
        rowCounts = null;
    }

    @Override
    public UITableViewDelegate delegate() {
        UIScrollViewDelegate delegate = super.delegate();
        return delegate instanceof UITableViewDelegate ? (UITableViewDelegate) delegate : null;
    }

    // Cells

    /**
     * A cell laid aside for reuse (after prepareForReuse), else null.
     */
    public UITableViewCell dequeueReusableCellWithIdentifier(NSString identifier) {
        Deque<UITableViewCell> pool = reusePool.get(identifier);
        if (pool == null || pool.isEmpty()) {
            return null;
        }
        UITableViewCell cell = pool.pop();
        cell.prepareForReuse();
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

    // Data

    /**
     * Loads the data on the first layout.
     */
    @Override
    public void layoutSubviews() {
        super.layoutSubviews();
        if (dataSource != null && rowCounts == null) {
            reloadData();
        }
    }

    private void loadIfNeeded() {
        if (rowCounts == null) {
            reloadData();
        }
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
        UITableViewDelegate delegate = delegate();
        for (Map.Entry<NSIndexPath, UITableViewCell> entry : cells.entrySet()) {
            UITableViewCell cell = entry.getValue();
            if (delegate != null) {
                delegate.tableViewDidEndDisplayingCellForRowAtIndexPath(this, cell, entry.getKey());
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
        for (UIView header : headers) {
            header.removeFromSuperview();
        }
        headers.clear();
        rowCounts = new ArrayList<Integer>();
        if (dataSource != null) {
            int sections = dataSource.numberOfSectionsInTableView();
            for (int s = 0; s < sections; s++) {
                rowCounts.add(dataSource.tableViewNumberOfRowsInSection(this, s));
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
                float height = delegate != null ? delegate.tableViewHeightForRowAtIndexPath(this, path) : 0;
                CGRect frame = new CGRect(0, y, width, height > 0 ? height : DEFAULT_ROW_HEIGHT);
                y += frame.size.height;
                UITableViewCell cell = dataSource.tableViewcellForRowAtIndexPath(this, flat);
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
        if (path == null || editing) {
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
}
