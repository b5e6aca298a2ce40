/*
 * Lays out a data source's items as fixed-size cells in a scroll view, keeps the cells, their
 * reuse pools and the selected index paths, and turns item and section edits into selection
 * renumbering plus a full reload. reloadData is the hub: it counts sections and items, lays the
 * old cells aside in per-identifier pools, computes every frame, and asks the data source for a
 * cell for each item, which the data source gets back through
 * dequeueReusableCellWithReuseIdentifierForIndexPath. layoutSubviews triggers the first load and
 * places the cells again when the width changes. Edits go through beginBatch and endBatch, which
 * share one Batch object so that nested edits are checked and reloaded once, when the outermost
 * one ends.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gallaren.java.coregraphics.CGPoint;
import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.coregraphics.CGSize;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSIndexPath;
import com.gallaren.java.foundations.NSIndexSet;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.uikit.UICollectionReusableView;
import com.gallaren.java.uikit.UICollectionView;
import com.gallaren.java.uikit.UICollectionView.UICollectionViewBlock;
import com.gallaren.java.uikit.UICollectionView.UICollectionViewScrollPosition;
import com.gallaren.java.uikit.UICollectionViewCell;
import com.gallaren.java.uikit.UICollectionViewLayout;
import com.gallaren.java.uikit.UICollectionViewLayoutAttributes;
import com.gallaren.java.uikit.UINib;
import com.gallaren.java.uikit.UIScrollView;
import com.gallaren.java.uikit.UIView;
import com.gallaren.java.uikit.protocols.UICollectionViewDataSource;
import com.gallaren.java.uikit.protocols.UICollectionViewDelegate;
import com.gallaren.java.uikit.protocols.UIScrollViewDelegate;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The logic of UICollectionView: a scroll view showing the data source's items as cells in a flow
 * layout, rows of 50 by 50 point cells left to right, 10 points apart, the rows 10 points apart,
 * each section starting on a new row; no section header or footer is laid out (their reference
 * heights are 0).
 * The layout object is told prepareLayout before each pass and invalidateLayout on every change;
 * a content size it gives wins over the computed one.
 *
 * Cells come from the data source, which dequeues them by reuse identifier: a cell laid aside by
 * an earlier load when there is one, else a new one of the class (no-argument constructor) or nib
 * registered for the identifier. Every item gets its cell at each load. A tap on a cell highlights
 * and selects it as the delegate allows (deselecting the others unless multiple selection is on).
 * Inserts, deletes, moves and reloads keep the selection on the same items and check, as UIKit
 * does, that the data source's new counts match the change; inside performBatchUpdatesCompletion
 * they are applied together.
 */
public class UICollectionViewBase extends UIScrollView {
    /**
     * The layout object only receives calls (prepareLayout, invalidateLayout,
     * collectionViewContentSize); the frames themselves are computed here whichever layout is set.
     */
    protected UICollectionViewLayout collectionViewLayout;
    protected UICollectionViewDataSource dataSource;
    protected UIView backgroundView;
    protected boolean allowsSelection = true;
    /**
     * Read by tap and selectItemAtIndexPathAnimatedScrollPosition; false means a new selection
     * replaces the old one.
     */
    protected boolean allowsMultipleSelection;

    /**
     * The flow layout's item side and the space between items and between rows, in points.
     */
    private static final float ITEM_SIZE = 50;
    private static final float SPACING = 10;

    /**
     * Cell registrations by reuse identifier; the register methods keep a class and a nib for the
     * same identifier from coexisting, and dequeue tries the class first.
     */
    private final Map<NSString, Class<?>> cellClasses = new HashMap<NSString, Class<?>>();
    private final Map<NSString, UINib> cellNibs = new HashMap<NSString, UINib>();
    /**
     * Supplementary registrations, keyed by the string built from kind, a slash and the
     * identifier.
     */
    private final Map<String, Class<?>> supplementaryClasses = new HashMap<String, Class<?>>();
    private final Map<String, UINib> supplementaryNibs = new HashMap<String, UINib>();
    /**
     * Laid-aside views by pool key: "cell/" plus the identifier for cells, kind and identifier for
     * supplementary views. Each deque is used as a stack, so the most recently laid aside view is
     * handed out first.
     */
    private final Map<String, Deque<UICollectionReusableViewBase>> reusePool = new HashMap<String, Deque<UICollectionReusableViewBase>>();

    /**
     * The cells of the last load by index path, one per item; insertion order is load order,
     * section by section.
     */
    private final Map<NSIndexPath, UICollectionViewCell> cells = new LinkedHashMap<NSIndexPath, UICollectionViewCell>();
    /**
     * Frames from the last computeLayout, one per item; cleared and refilled at each pass.
     */
    private final Map<NSIndexPath, UICollectionViewLayoutAttributes> itemAttributes = new HashMap<NSIndexPath, UICollectionViewLayoutAttributes>();
    /**
     * Selected index paths in the order they were selected; it may hold paths whose cells are not
     * loaded, and the edit methods renumber it rather than clear it.
     */
    private final Set<NSIndexPath> selected = new LinkedHashSet<NSIndexPath>();

    /**
     * Item count per section from the last load; null until the first load and again after
     * setDataSource, which is how loadIfNeeded and layoutSubviews know to load.
     */
    private List<Integer> itemCounts;
    /**
     * The width computeLayout last used; -1 before any pass so it differs from a real width, and
     * layoutSubviews compares it with the current width to decide whether to place the cells
     * again.
     */
    private float laidOutWidth = -1;
    /**
     * Non-null only between the outermost beginBatch and its endBatch.
     */
    private Batch batch;

    /**
     * The changes of one batch update: counts before it, and what was inserted, deleted and moved.
     */
    private static final class Batch {
        /**
         * Counts at the start of the outermost batch, the baseline endBatch checks against.
         */
        List<Integer> counts;
        final List<NSIndexPath> inserted = new ArrayList<NSIndexPath>();
        final List<NSIndexPath> deleted = new ArrayList<NSIndexPath>();
        /**
         * Each entry holds the from path and then the to path.
         */
        final List<NSIndexPath[]> moved = new ArrayList<NSIndexPath[]>();
        int sectionsInserted;
        int sectionsDeleted;
        /**
         * Nesting level; each beginBatch raises it and each endBatch lowers it, and only the drop
         * to 0 checks and reloads.
         */
        int depth;
    }

    public UICollectionViewBase() {
        super();
    }

    public UICollectionViewBase(Context context) {
        super(context);
    }

    public UICollectionViewBase(Context context, CGSize size) {
        super(context, size);
    }

    public UICollectionViewBase(int layoutId) {
        super(layoutId);
    }

    public UICollectionViewBase(CGRect frame) {
        super(frame);
    }

    public UICollectionViewBase(UIView view) {
        super(view);
    }

    public UICollectionViewBase(ViewGroup view) {
        super(view);
    }

    public UICollectionViewBase(View view) {
        super(view);
    }

    /**
     * Sets the frame and the layout; returns this collection view.
     */
    public Object initWithFrameCollectionViewLayout(CGRect frame, UICollectionViewLayout layout) {
        setFrame(frame);
        setCollectionViewLayout(layout);
        // Returns the object itself in the manner of an Objective-C initializer, so the call can
        // be chained.
        return this;
    }

    // Layout

    public UICollectionViewLayout collectionViewLayout() {
        return collectionViewLayout;
    }

    public UICollectionViewLayout getCollectionViewLayout() {
        return collectionViewLayout;
    }

    /**
     * Makes layout the layout (its collectionView field points here), telling every cell shown
     * of the change before and after the cells are placed again.
     */
    public void setCollectionViewLayout(UICollectionViewLayout layout) {
        // Kept so both transition hooks get the same old and new layouts although the field
        // changes in between.
        UICollectionViewLayout old = collectionViewLayout;
        for (UICollectionViewCell cell : cells.values()) {
            cell.willTransitionFromLayoutToLayout(old, layout);
        }
        collectionViewLayout = layout;
        if (layout != null) {
            // The cast assumes this object is a UICollectionView, as do the other casts here that
            // pass this to the layout, data source or delegate.
            layout.collectionView = (UICollectionView) this;
            layout.invalidateLayout();
        }
        // Does nothing before the first load, since placeAll returns while itemCounts is null; the
        // hooks still run, over an empty cell map.
        placeAll();
        for (UICollectionViewCell cell : cells.values()) {
            cell.didTransitionFromLayoutToLayout(old, layout);
        }
    }

    public void setCollectionViewLayoutAnimated(UICollectionViewLayout layout, boolean animated) {
        // The animated flag is not used; the change takes effect at once.
        setCollectionViewLayout(layout);
    }

    public UICollectionViewLayoutAttributes layoutAttributesForItemAtIndexPath(NSIndexPath indexPath) {
        // Loads first, so the answer reflects the data source even before the first layout; null
        // for a path outside the loaded counts.
        loadIfNeeded();
        return itemAttributes.get(indexPath);
    }

    /**
     * Null: no header or footer is laid out.
     */
    public UICollectionViewLayoutAttributes layoutAttributesForSupplementaryElementOfKindAtIndexPath(NSString kind, NSIndexPath indexPath) {
        return null;
    }

    /**
     * Computes every frame of the flow layout and the content size.
     */
    private void computeLayout() {
        itemAttributes.clear();
        if (collectionViewLayout != null) {
            collectionViewLayout.prepareLayout();
        }
        // The available width is the visible width, so rows are wrapped to fit it rather than
        // scrolling sideways.
        float width = visibleSize().width;
        laidOutWidth = width;
        float y = 0;
        float contentWidth = width;
        for (int section = 0; section < itemCounts.size(); section++) {
            float x = 0;
            float rowHeight = 0;
            for (int item = 0; item < itemCounts.get(section); item++) {
                // A row breaks only when it already holds an item and the next would pass the
                // width. Example, width 170: items start at x 0, 60 and 120 (the third ends
                // exactly at 170, so it fits), and the fourth, which would end at 230, moves to x
                // 0 of a row 60 points lower. With a width under 50 the x > 0 test still puts one
                // item on each row.
                if (x > 0 && x + ITEM_SIZE > width) {
                    x = 0;
                    y += rowHeight + SPACING;
                    rowHeight = 0;
                }
                NSIndexPath path = NSIndexPath.indexPathForItemInSection(item, section);
                UICollectionViewLayoutAttributes attributes = UICollectionViewLayoutAttributes.layoutAttributesForCellWithIndexPath(path);
                attributes.setFrame(new CGRect(x, y, ITEM_SIZE, ITEM_SIZE));
                itemAttributes.put(path, attributes);
                // Grows past the view width only when a single item is wider than the view, which
                // gives a horizontal scroll range.
                contentWidth = Math.max(contentWidth, x + ITEM_SIZE);
                x += ITEM_SIZE + SPACING;
                // Every item is ITEM_SIZE tall, so the row height is either 0 (no item yet) or
                // ITEM_SIZE.
                rowHeight = ITEM_SIZE;
            }
            // Adds the last row's height with no spacing after it, so the next section's first row
            // starts directly below; an empty section adds nothing.
            y += rowHeight;
        }
        // The layout's content size is used only when both sides are positive; otherwise the
        // computed one is, e.g. 170 wide and 110 tall for four items at width 170.
        CGSize size = collectionViewLayout != null ? collectionViewLayout.collectionViewContentSize() : null;
        setContentSize(size != null && size.width > 0 && size.height > 0 ? size : new CGSize(contentWidth, y));
    }

    /**
     * Places the shown cells at their (new) frames.
     */
    private void placeAll() {
        // Before the first load there are no counts to lay out and no cells to place.
        if (itemCounts == null) {
            return;
        }
        computeLayout();
        for (Map.Entry<NSIndexPath, UICollectionViewCell> entry : cells.entrySet()) {
            // Cells and frames come from the same counts, so each shown cell finds its frame.
            entry.getValue().applyLayoutAttributes(itemAttributes.get(entry.getKey()));
        }
    }

    /**
     * Loads the data on the first layout, and places the cells again when the width changed.
     */
    @Override
    public void layoutSubviews() {
        super.layoutSubviews();
        // The first layout with a data source loads the data; after that only a width change,
        // checked against laidOutWidth, recomputes the frames, without asking the data source
        // again.
        if (dataSource != null && itemCounts == null) {
            reloadData();
        } else if (itemCounts != null && visibleSize().width != laidOutWidth) {
            placeAll();
        }
    }

    // Registration and reuse

    public void registerClassForCellWithReuseIdentifier(Class<?> cellClass, NSString identifier) {
        // Removing the nib keeps the two maps exclusive, so the latest registration for an
        // identifier is the one used.
        cellNibs.remove(identifier);
        cellClasses.put(identifier, cellClass);
    }

    /**
     * Cells for identifier are made from the nib's layout, inflated afresh for each new cell into
     * the content view of a plain UICollectionViewCell.
     */
    public void registerNibForCellWithReuseIdentifier(UINib nib, NSString identifier) {
        cellClasses.remove(identifier);
        cellNibs.put(identifier, nib);
    }

    public void registerClassForSupplementaryViewOfKindWithReuseIdentifier(Class<?> viewClass, NSString elementKind, NSString identifier) {
        // Same key as dequeueReusableSupplementaryViewOfKindWithReuseIdentifierForIndexPath
        // builds, made by string concatenation of kind and identifier.
        supplementaryNibs.remove(elementKind + "/" + identifier);
        supplementaryClasses.put(elementKind + "/" + identifier, viewClass);
    }

    public void registerNibForSupplementaryViewOfKindWithReuseIdentifier(UINib nib, NSString kind, NSString identifier) {
        supplementaryClasses.remove(kind + "/" + identifier);
        supplementaryNibs.put(kind + "/" + identifier, nib);
    }

    /**
     * A cell for identifier: one laid aside for reuse (after prepareForReuse), else a new one.
     * Throws IllegalStateException when nothing is registered for identifier, as UIKit does.
     */
    public Object dequeueReusableCellWithReuseIdentifierForIndexPath(NSString identifier, NSIndexPath indexPath) {
        // The "cell/" prefix matches the key reloadData uses when it lays cells aside; the index
        // path is not used.
        return dequeue("cell/" + identifier, identifier, cellClasses.get(identifier), cellNibs.get(identifier), UICollectionViewCell.class);
    }

    public Object dequeueReusableSupplementaryViewOfKindWithReuseIdentifierForIndexPath(NSString elementKind, NSString identifier, NSIndexPath indexPath) {
        String key = elementKind + "/" + identifier;
        return dequeue(key, identifier, supplementaryClasses.get(key), supplementaryNibs.get(key), UICollectionReusableView.class);
    }

    /**
     * Pool first, then class, then nib; nibClass is the plain class instantiated for nib-made
     * views. Only new views get reuseIdentifier set here; a pooled view keeps its own, which
     * agrees with the key it was pooled under.
     */
    private UICollectionReusableViewBase dequeue(String poolKey, NSString identifier, Class<?> viewClass, UINib nib, Class<?> nibClass) {
        Deque<UICollectionReusableViewBase> pool = reusePool.get(poolKey);
        if (pool != null && !pool.isEmpty()) {
            UICollectionReusableViewBase view = pool.pop();
            // Clears selection and highlight before the data source configures the cell again.
            view.prepareForReuse();
            return view;
        }
        UICollectionReusableViewBase view;
        try {
            if (viewClass != null) {
                // Needs a no-argument constructor; a missing or inaccessible one, or an exception
                // inside it, is a ReflectiveOperationException and is rethrown below as
                // IllegalStateException, while a class that is not a UICollectionReusableViewBase
                // fails the cast with ClassCastException.
                view = (UICollectionReusableViewBase) viewClass.getDeclaredConstructor().newInstance();
            } else if (nib != null) {
                view = (UICollectionReusableViewBase) nibClass.getDeclaredConstructor().newInstance();
                Context c = getContext();
                // Looks up the layout resource named by nib.name in the app's package;
                // getIdentifier returns 0 when there is none.
                int layoutId = c.getResources().getIdentifier(nib.name, "layout", c.getPackageName());
                // Inflating with the content view as root but not attaching gives the loaded view
                // layout parameters for that parent; the next line adds it.
                View loaded = LayoutInflater.from(c).inflate(layoutId, (ViewGroup) view.contentView().getWrappedView(), false);
                ((ViewGroup) view.contentView().getWrappedView()).addView(loaded);
            } else {
                throw new IllegalStateException("could not dequeue a view with identifier " + identifier
                        + " - register a nib or a class for the identifier");
            }
        } catch (ReflectiveOperationException e) {
            // Rethrown with the reflective exception kept as the cause.
            throw new IllegalStateException("could not make a view for identifier " + identifier, e);
        }
        view.reuseIdentifier = identifier;
        return view;
    }

    private void layAside(UICollectionReusableViewBase view, String poolKey) {
        // Detached from the scroll view before pooling, so a later dequeue can add it again.
        view.removeFromSuperview();
        Deque<UICollectionReusableViewBase> pool = reusePool.get(poolKey);
        if (pool == null) {
            pool = new ArrayDeque<UICollectionReusableViewBase>();
            reusePool.put(poolKey, pool);
        }
        pool.push(view);
    }

    // Data

    public UICollectionViewDataSource dataSource() {
        return dataSource;
    }

    public UICollectionViewDataSource getDataSource() {
        return dataSource;
    }

    public void setDataSource(UICollectionViewDataSource dataSource) {
        this.dataSource = dataSource;
        // Forgets the counts so the next layout pass, or the next call that needs the data, loads
        // from the new source.
        itemCounts = null;
        if (subviewGroup() != null) {
            // Requests a new Android layout pass.
            subviewGroup().requestLayout();
        }
    }

    public UICollectionViewDelegate delegate() {
        UIScrollViewDelegate delegate = super.delegate();
        // Null when the scroll view's delegate is not a collection view delegate, so every
        // delegate call here is skipped then.
        return delegate instanceof UICollectionViewDelegate ? (UICollectionViewDelegate) delegate : null;
    }

    public UICollectionViewDelegate getDelegate() {
        return delegate();
    }

    public void setDelegate(UICollectionViewDelegate delegate) {
        // Stored by the scroll view; delegate() reads it back.
        super.setDelegate(delegate);
    }

    private void loadIfNeeded() {
        if (itemCounts == null) {
            reloadData();
        }
    }

    /**
     * Asks for the section count first, then each section's item count in order; with no data
     * source the list is empty, meaning zero sections.
     */
    private List<Integer> countsFromDataSource() {
        List<Integer> counts = new ArrayList<Integer>();
        if (dataSource != null) {
            int sections = dataSource.numberOfSectionsInCollectionView((UICollectionView) this);
            for (int s = 0; s < sections; s++) {
                counts.add(dataSource.collectionViewNumberOfItemsInSection((UICollectionView) this, s));
            }
        }
        return counts;
    }

    /**
     * Asks the data source again for every section, item and cell; the old cells are laid aside
     * for reuse. Selected items that no longer exist are deselected.
     */
    public void reloadData() {
        // Invalidated before counting, so the layout is told of the change on each reload.
        if (collectionViewLayout != null) {
            collectionViewLayout.invalidateLayout();
        }
        itemCounts = countsFromDataSource();
        UICollectionViewDelegate delegate = delegate();
        // Old cells are laid aside before the data source is asked for new ones, so its dequeue
        // calls can hand the same cells back.
        for (Map.Entry<NSIndexPath, UICollectionViewCell> entry : cells.entrySet()) {
            if (delegate != null) {
                delegate.collectionViewDidEndDisplayingCellForItemAtIndexPath((UICollectionView) this, entry.getValue(), entry.getKey());
            }
            // Pooled under the cell's own reuse identifier, the key dequeue looks up.
            layAside(entry.getValue(), "cell/" + entry.getValue().reuseIdentifier());
        }
        cells.clear();
        // Iterates a copy because paths are removed from the set inside the loop. Example: with
        // counts [3] after the load, a selected (0, 4) is dropped and (0, 2) kept.
        for (NSIndexPath path : new ArrayList<NSIndexPath>(selected)) {
            if (!exists(path)) {
                selected.remove(path);
            }
        }
        // Frames are computed before any cell is made, so show can place each cell as it arrives.
        computeLayout();
        if (dataSource == null) {
            return;
        }
        // Every item gets a cell, visible or not, so the work grows with the item count.
        for (int section = 0; section < itemCounts.size(); section++) {
            for (int item = 0; item < itemCounts.get(section); item++) {
                NSIndexPath path = NSIndexPath.indexPathForItemInSection(item, section);
                UICollectionViewCell cell = dataSource.collectionViewCellForItemAtIndexPath((UICollectionView) this, path);
                if (cell == null) {
                    // A null cell stops the load midway; cells already shown stay in the map.
                    throw new IllegalStateException("the data source returned no cell for " + path);
                }
                show(cell, path);
            }
        }
    }

    private void show(final UICollectionViewCell cell, NSIndexPath path) {
        // Put in the map before the delegate's willDisplay call, so cellForItemAtIndexPath finds
        // it from inside that call.
        cells.put(path, cell);
        // The cell's state follows the selection set, so a reused cell does not keep the selection
        // of the item it showed before.
        cell.setSelected(selected.contains(path));
        cell.applyLayoutAttributes(itemAttributes.get(path));
        addSubview(cell);
        if (cell.getWrappedView() != null) {
            // Replaces any earlier click listener; tap looks the path up again when it fires, so a
            // reused or renumbered cell taps for its current item.
            cell.getWrappedView().setOnClickListener(v -> tap(cell));
        }
        UICollectionViewDelegate delegate = delegate();
        if (delegate != null) {
            delegate.collectionViewWillDisplayCellForItemAtIndexPath((UICollectionView) this, cell, path);
        }
    }

    private boolean exists(NSIndexPath path) {
        // True only for a path inside the loaded counts, and false before the first load.
        return itemCounts != null && path.section() >= 0 && path.section() < itemCounts.size()
                && path.item() >= 0 && path.item() < itemCounts.get(path.section());
    }

    public int numberOfSections() {
        loadIfNeeded();
        return itemCounts.size();
    }

    /**
     * The count of the last load; 0 for a section that does not exist.
     */
    public int numberOfItemsInSection(int section) {
        loadIfNeeded();
        // A negative or too-large section gives 0 rather than an exception.
        return section >= 0 && section < itemCounts.size() ? itemCounts.get(section) : 0;
    }

    // Cells

    public UICollectionViewCell cellForItemAtIndexPath(NSIndexPath indexPath) {
        // Does not load; null before the first load or for a path outside the counts.
        return cells.get(indexPath);
    }

    public NSIndexPath indexPathForCell(UICollectionViewCell cell) {
        // A linear search by identity, not by equals.
        for (Map.Entry<NSIndexPath, UICollectionViewCell> entry : cells.entrySet()) {
            if (entry.getValue() == cell) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * The item whose frame holds point (in content points); null between items.
     */
    public NSIndexPath indexPathForItemAtPoint(CGPoint point) {
        loadIfNeeded();
        // Frames are half-open, so the 10-point gaps belong to no item: at width 170, point (55,
        // 10) lies between item 0 (x 0 to 50) and item 1 (x 60 to 110) and gives null. Frames from
        // computeLayout do not overlap, so the map's unordered walk finds at most one.
        for (Map.Entry<NSIndexPath, UICollectionViewLayoutAttributes> entry : itemAttributes.entrySet()) {
            CGRect f = entry.getValue().frame();
            if (point.x >= f.origin.x && point.x < f.origin.x + f.size.width
                    && point.y >= f.origin.y && point.y < f.origin.y + f.size.height) {
                return entry.getKey();
            }
        }
        return null;
    }

    private boolean isVisible(NSIndexPath path) {
        UICollectionViewLayoutAttributes attributes = itemAttributes.get(path);
        if (attributes == null) {
            return false;
        }
        CGRect f = attributes.frame();
        CGPoint offset = contentOffset();
        CGSize visible = visibleSize();
        // Overlap is strict on all four sides, so an item that only touches the visible area's
        // edge does not count: with offset y 0 and visible height 100, an item starting at y 100
        // is not visible.
        return f.origin.x < offset.x + visible.width && f.origin.x + f.size.width > offset.x
                && f.origin.y < offset.y + visible.height && f.origin.y + f.size.height > offset.y;
    }

    /**
     * The cells whose frames show in the visible area, in item order.
     */
    public NSArray visibleCells() {
        List<UICollectionViewCell> visible = new ArrayList<UICollectionViewCell>();
        // Walks the loaded paths in NSIndexPath's natural order.
        for (NSIndexPath path : sortedPaths()) {
            if (isVisible(path)) {
                visible.add(cells.get(path));
            }
        }
        return new NSArray<UICollectionViewCell>(visible);
    }

    public NSArray indexPathsForVisibleItems() {
        List<NSIndexPath> visible = new ArrayList<NSIndexPath>();
        for (NSIndexPath path : sortedPaths()) {
            if (isVisible(path)) {
                visible.add(path);
            }
        }
        return new NSArray<NSIndexPath>(visible);
    }

    private List<NSIndexPath> sortedPaths() {
        // Copies the keys so sorting leaves the map's load order alone.
        List<NSIndexPath> paths = new ArrayList<NSIndexPath>(cells.keySet());
        java.util.Collections.sort(paths);
        return paths;
    }

    public UIView backgroundView() {
        return backgroundView;
    }

    public UIView getBackgroundView() {
        return backgroundView;
    }

    /**
     * Shows backgroundView behind the content, filling the collection view and not scrolling: it
     * is drawn as the scroll view's background.
     */
    public void setBackgroundView(UIView backgroundView) {
        this.backgroundView = backgroundView;
        if (getWrappedScrollView() != null) {
            // A null view, or one without an Android view, clears the scroll view's background.
            getWrappedScrollView().setBackground(backgroundView != null && backgroundView.getWrappedView() != null
                    ? new ViewDrawable(backgroundView.getWrappedView()) : null);
        }
    }

    /**
     * Draws an Android view laid out to the drawable's bounds.
     */
    private static final class ViewDrawable extends Drawable {

        /**
         * Not added to any parent; the drawable measures and lays it out itself.
         */
        private final View view;

        ViewDrawable(View view) {
            this.view = view;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            // Measures and lays out only when the size differs from the bounds, so repeated draws
            // at one size skip that work.
            if (view.getWidth() != bounds.width() || view.getHeight() != bounds.height()) {
                view.measure(View.MeasureSpec.makeMeasureSpec(bounds.width(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(bounds.height(), View.MeasureSpec.EXACTLY));
                view.layout(0, 0, bounds.width(), bounds.height());
            }
            // Saved and restored so the translation does not carry into the rest of the scroll
            // view's drawing.
            int save = canvas.save();
            canvas.translate(bounds.left, bounds.top);
            view.draw(canvas);
            canvas.restoreToCount(save);
        }

        /**
         * Alpha and colour filters are ignored; the view draws as it is.
         */
        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            // Tells Android the drawable may have transparent pixels, so whatever lies behind it
            // is still drawn.
            return PixelFormat.TRANSLUCENT;
        }
    }

    // Scrolling to an item

    /**
     * Scrolls so that the item shows at position: its top (left) at the top (left), centred or at
     * the bottom (right); None scrolls only as far as needed. The offset stays within the content.
     */
    public void scrollToItemAtIndexPathAtScrollPositionAnimated(NSIndexPath indexPath, UICollectionViewScrollPosition scrollPosition, boolean animated) {
        // Loads if needed; a path outside the counts has no attributes and ends in the exception
        // below.
        UICollectionViewLayoutAttributes attributes = layoutAttributesForItemAtIndexPath(indexPath);
        if (attributes == null) {
            throw new IllegalArgumentException("attempt to scroll to invalid index path: " + indexPath);
        }
        CGRect f = attributes.frame();
        CGSize visible = visibleSize();
        CGPoint offset = contentOffset();
        int flags = scrollPosition == null ? 0 : scrollPosition.getValue();
        // None or a null position goes to scrollRectToVisibleAnimated, which scrolls only as far
        // as needed.
        if (flags == 0) {
            scrollRectToVisibleAnimated(f, animated);
            return;
        }
        float x = offset.x;
        float y = offset.y;
        // When several vertical bits are set, Top wins over centred, which wins over Bottom; the
        // horizontal bits go the same way from left to right. An axis with no bit keeps its
        // current offset.
        if ((flags & UICollectionViewScrollPosition.UICollectionViewScrollPositionTop.getValue()) != 0) {
            y = f.origin.y;
        } else if ((flags & UICollectionViewScrollPosition.UICollectionViewScrollPositionCenteredVertically.getValue()) != 0) {
            // Example: an item at y 120 and 50 tall with a visible height of 200 has its centre at
            // 145, so the offset is 145 - 100 = 45.
            y = f.origin.y + f.size.height / 2 - visible.height / 2;
        } else if ((flags & UICollectionViewScrollPosition.UICollectionViewScrollPositionBottom.getValue()) != 0) {
            y = f.origin.y + f.size.height - visible.height;
        }
        if ((flags & UICollectionViewScrollPosition.UICollectionViewScrollPositionLeft.getValue()) != 0) {
            x = f.origin.x;
        } else if ((flags & UICollectionViewScrollPosition.UICollectionViewScrollPositionCenteredHorizontally.getValue()) != 0) {
            x = f.origin.x + f.size.width / 2 - visible.width / 2;
        } else if ((flags & UICollectionViewScrollPosition.UICollectionViewScrollPositionRight.getValue()) != 0) {
            x = f.origin.x + f.size.width - visible.width;
        }
        CGSize content = contentSize();
        // Clamps to the scroll range: with content height 500 and visible height 200 the largest
        // offset is 300, so Top on an item at y 480 scrolls to 300; when the content is smaller
        // than the view, the max with 0 gives 0.
        x = Math.max(0, Math.min(x, content.width - visible.width));
        y = Math.max(0, Math.min(y, content.height - visible.height));
        setContentOffsetAnimated(new CGPoint(x, y), animated);
    }

    // Selection

    public boolean allowsSelection() {
        return allowsSelection;
    }

    public boolean getAllowsSelection() {
        return allowsSelection;
    }

    public void setAllowsSelection(boolean allowsSelection) {
        this.allowsSelection = allowsSelection;
    }

    public boolean allowsMultipleSelection() {
        return allowsMultipleSelection;
    }

    public boolean getAllowsMultipleSelection() {
        return allowsMultipleSelection;
    }

    public void setAllowsMultipleSelection(boolean allowsMultipleSelection) {
        this.allowsMultipleSelection = allowsMultipleSelection;
    }

    /**
     * The selected items in the order they were selected.
     */
    public NSArray indexPathsForSelectedItems() {
        // Built from a fresh list of the set, so later selection changes do not alter it.
        return new NSArray<NSIndexPath>(new ArrayList<NSIndexPath>(selected));
    }

    /**
     * Selects the item without asking or telling the delegate (as UIKit), deselecting the others
     * unless multiple selection is on, and scrolls to it unless scrollPosition is None. A null
     * path deselects everything.
     */
    public void selectItemAtIndexPathAnimatedScrollPosition(NSIndexPath indexPath, boolean animated, UICollectionViewScrollPosition scrollPosition) {
        // With selection off the call does nothing, not even the deselect-all a null path asks
        // for.
        if (!allowsSelection) {
            return;
        }
        if (indexPath == null || !allowsMultipleSelection) {
            // Iterates a copy since setSelected removes from the set; the target is skipped, so it
            // stays where it is in the selection order instead of moving to the end.
            for (NSIndexPath path : new ArrayList<NSIndexPath>(selected)) {
                if (!path.equals(indexPath)) {
                    setSelected(path, false);
                }
            }
        }
        if (indexPath == null) {
            return;
        }
        setSelected(indexPath, true);
        // Scrolls only for a non-zero position; None leaves the offset alone.
        if (scrollPosition != null && scrollPosition.getValue() != 0) {
            scrollToItemAtIndexPathAtScrollPositionAnimated(indexPath, scrollPosition, animated);
        }
    }

    public void deselectItemAtIndexPathAnimated(NSIndexPath indexPath, boolean animated) {
        // Does not check allowsSelection and tells no delegate.
        setSelected(indexPath, false);
    }

    /**
     * Updates the set and, when the item has a loaded cell, that cell; an item without a cell
     * keeps only the set entry, which show applies when its cell arrives.
     */
    private void setSelected(NSIndexPath path, boolean on) {
        if (on) {
            selected.add(path);
        } else {
            selected.remove(path);
        }
        UICollectionViewCell cell = cells.get(path);
        if (cell != null) {
            cell.setSelected(on);
        }
    }

    /**
     * A tap on cell: highlight as the delegate allows, then select it (or, with multiple
     * selection, toggle it) as the delegate allows, telling it of each step.
     */
    private void tap(UICollectionViewCell cell) {
        // A cell no longer in the map, or a tap while selection is off, does nothing.
        NSIndexPath path = indexPathForCell(cell);
        if (path == null || !allowsSelection) {
            return;
        }
        UICollectionView self = (UICollectionView) this;
        UICollectionViewDelegate delegate = delegate();
        // A delegate that refuses highlight stops the whole tap, so no selection happens either.
        if (delegate != null && !delegate.collectionViewShouldHighlightItemAtIndexPath(self, path)) {
            return;
        }
        // Highlight is set and cleared within one call, since an Android click arrives only after
        // the touch ends; the delegate still sees highlight and unhighlight in order.
        cell.setHighlighted(true);
        if (delegate != null) {
            delegate.collectionViewDidHighlightItemAtIndexPath(self, path);
        }
        cell.setHighlighted(false);
        if (delegate != null) {
            delegate.collectionViewDidUnhighlightItemAtIndexPath(self, path);
        }
        // With multiple selection a tap on a selected item only tries to deselect it, and returns
        // whether or not the delegate allowed it.
        if (allowsMultipleSelection && selected.contains(path)) {
            if (delegate == null || delegate.collectionViewShouldDeselectItemAtIndexPath(self, path)) {
                setSelected(path, false);
                if (delegate != null) {
                    delegate.collectionViewDidDeselectItemAtIndexPath(self, path);
                }
            }
            return;
        }
        if (delegate != null && !delegate.collectionViewShouldSelectItemAtIndexPath(self, path)) {
            return;
        }
        // The others are deselected, each reported to the delegate, only after shouldSelect
        // agreed. Tapping the already selected item in single selection selects it again and calls
        // didSelect again.
        if (!allowsMultipleSelection) {
            for (NSIndexPath other : new ArrayList<NSIndexPath>(selected)) {
                if (!other.equals(path)) {
                    setSelected(other, false);
                    if (delegate != null) {
                        delegate.collectionViewDidDeselectItemAtIndexPath(self, other);
                    }
                }
            }
        }
        setSelected(path, true);
        if (delegate != null) {
            delegate.collectionViewDidSelectItemAtIndexPath(self, path);
        }
    }

    // Batch updates

    /**
     * Runs updates (inserts, deletes, moves, reloads), then loads the data once and checks the
     * new counts against the changes, then calls completion with true.
     */
    public void performBatchUpdatesCompletion(UICollectionViewBlock.performBatchUpdatesupdatesBlock updates,
            UICollectionViewBlock.performBatchUpdatescompletionBlock completion) {
        // Edit methods called inside updates join this batch, since beginBatch only raises the
        // depth while a batch exists.
        beginBatch();
        try {
            if (updates != null) {
                updates.updates();
            }
        } finally {
            // In finally so the depth drops even when updates throws; the checks then run on
            // whatever edits were recorded.
            endBatch();
        }
        if (completion != null) {
            // Reached only when endBatch did not throw; the flag passed is always true.
            completion.completion(true);
        }
    }

    private void beginBatch() {
        // Loads first so the snapshot holds real counts even when no layout pass has run yet.
        loadIfNeeded();
        if (batch == null) {
            batch = new Batch();
            // Snapshot taken only at the outermost level; nested calls share it.
            batch.counts = new ArrayList<Integer>(itemCounts);
        }
        batch.depth++;
    }

    private void endBatch() {
        // Inner levels return here; only the outermost end goes on to check and reload.
        if (--batch.depth > 0) {
            return;
        }
        Batch done = batch;
        // Cleared before the checks, so a thrown IllegalStateException leaves no pending batch
        // behind.
        batch = null;
        List<Integer> counts = countsFromDataSource();
        // Example: 3 sections before, with 1 inserted and 2 deleted, expects 2 sections from the
        // data source.
        int expectedSections = done.counts.size() + done.sectionsInserted - done.sectionsDeleted;
        if (counts.size() != expectedSections) {
            throw new IllegalStateException("Invalid update: invalid number of sections. The collection view has "
                    + counts.size() + " sections after the update, expected " + expectedSections);
        }
        // Per-section item checks run only when no section was inserted or deleted, so that
        // snapshot section s and new section s are the same section.
        if (done.sectionsInserted == 0 && done.sectionsDeleted == 0) {
            for (int s = 0; s < counts.size(); s++) {
                // Example: a section of 5 items with 2 inserts and 1 delete expects 6; a move from
                // section 0 to section 1 then takes 1 from section 0 and adds 1 to section 1.
                int expected = done.counts.get(s) + count(done.inserted, s) - count(done.deleted, s);
                for (NSIndexPath[] move : done.moved) {
                    expected += (move[1].section() == s ? 1 : 0) - (move[0].section() == s ? 1 : 0);
                }
                if (counts.get(s) != expected) {
                    throw new IllegalStateException("Invalid update: invalid number of items in section " + s
                            + ". The section has " + counts.get(s) + " items after the update, expected " + expected);
                }
            }
        }
        // After the checks pass the whole data is loaded again; the edit method has already
        // renumbered the selection.
        reloadData();
    }

    /**
     * Each path in the section counts once, duplicates included.
     */
    private static int count(List<NSIndexPath> paths, int section) {
        int n = 0;
        for (NSIndexPath path : paths) {
            if (path.section() == section) {
                n++;
            }
        }
        return n;
    }

    /**
     * Renumbers the selected items: each path p becomes mapping(p), or is dropped when null.
     */
    private interface PathMapping {
        NSIndexPath map(NSIndexPath path);
    }

    /**
     * Keeps the selection order; two paths mapped to the same target become one entry, since the
     * set holds each path once.
     */
    private void remapSelection(PathMapping mapping) {
        List<NSIndexPath> old = new ArrayList<NSIndexPath>(selected);
        selected.clear();
        for (NSIndexPath path : old) {
            NSIndexPath moved = mapping.map(path);
            if (moved != null) {
                selected.add(moved);
            }
        }
    }

    public void insertSections(final NSIndexSet sections) {
        beginBatch();
        // Only the number of new sections is recorded, for the section check in endBatch.
        batch.sectionsInserted += sections.count();
        for (final int s : sections.getWrappedIndexes()) {
            // Each inserted index shifts selected sections at or after it up by one, in the set's
            // order; for ascending indexes each step sees the numbers the previous step left.
            // Example: inserting {1, 2} moves a selected (1, 0) to (2, 0) and then to (3, 0).
            remapSelection(p -> p.section() >= s ? NSIndexPath.indexPathForItemInSection(p.item(), p.section() + 1) : p);
        }
        endBatch();
    }

    public void deleteSections(NSIndexSet sections) {
        beginBatch();
        batch.sectionsDeleted += sections.count();
        List<Integer> descending = new ArrayList<Integer>(sections.getWrappedIndexes());
        // Reversed so that, for an ascending set, the highest section is handled first and the
        // lower indexes still name the same sections. Example: deleting {1, 3} maps a selected (4,
        // 0) to (3, 0) at 3 and to (2, 0) at 1, and drops a selection in section 1 or 3.
        java.util.Collections.reverse(descending);
        for (final int s : descending) {
            remapSelection(p -> p.section() == s ? null
                    : p.section() > s ? NSIndexPath.indexPathForItemInSection(p.item(), p.section() - 1) : p);
        }
        endBatch();
    }

    /**
     * Loads the sections again; their items lose their selection.
     */
    public void reloadSections(final NSIndexSet sections) {
        beginBatch();
        // Only the selection changes; the batch counts are untouched, so the reloaded sections
        // must keep their item counts to pass the check.
        remapSelection(p -> sections.containsIndex(p.section()) ? null : p);
        endBatch();
    }

    public void moveSectionToSection(final int section, final int newSection) {
        beginBatch();
        // Sections between the two positions shift one step toward the place the moved section
        // left. Example: moving 1 to 3 maps 1 to 3, 2 to 1 and 3 to 2, and leaves 0 and 4 alone.
        remapSelection(p -> {
            int s = p.section();
            if (s == section) {
                s = newSection;
            } else if (section < newSection && s > section && s <= newSection) {
                s--;
            } else if (section > newSection && s >= newSection && s < section) {
                s++;
            }
            return NSIndexPath.indexPathForItemInSection(p.item(), s);
        });
        endBatch();
    }

    public void insertItemsAtIndexPaths(NSArray indexPaths) {
        beginBatch();
        List<NSIndexPath> paths = paths(indexPaths);
        // Sorted ascending so each insert shifts the selection as it stands after the earlier
        // ones. Example: inserting (0, 1) and (0, 3) moves a selected (0, 2) to (0, 3) and then to
        // (0, 4).
        java.util.Collections.sort(paths);
        for (final NSIndexPath at : paths) {
            // Recorded so endBatch adds one to that section's expected count for each path.
            batch.inserted.add(at);
            remapSelection(p -> p.section() == at.section() && p.item() >= at.item()
                    ? NSIndexPath.indexPathForItemInSection(p.item() + 1, p.section()) : p);
        }
        endBatch();
    }

    public void deleteItemsAtIndexPaths(NSArray indexPaths) {
        beginBatch();
        List<NSIndexPath> paths = paths(indexPaths);
        // Sorted descending so each delete is applied before the lower ones shift items down.
        // Example: deleting (0, 1) and (0, 3) maps a selected (0, 4) to (0, 3) and then to (0, 2),
        // and drops a selected (0, 1) or (0, 3).
        java.util.Collections.sort(paths, java.util.Collections.reverseOrder());
        for (final NSIndexPath at : paths) {
            batch.deleted.add(at);
            remapSelection(p -> p.equals(at) ? null : p.section() == at.section() && p.item() > at.item()
                    ? NSIndexPath.indexPathForItemInSection(p.item() - 1, p.section()) : p);
        }
        endBatch();
    }

    /**
     * Loads the items again; they keep their selection.
     */
    public void reloadItemsAtIndexPaths(NSArray indexPaths) {
        beginBatch();
        // Nothing is recorded: the batch's reload asks the data source for every cell anyway, and
        // the selection stays on the same paths.
        endBatch();
    }

    /**
     * Moves the item, and its selection, from indexPath to newIndexPath.
     */
    public void moveItemAtIndexPathToIndexPath(final NSIndexPath indexPath, final NSIndexPath newIndexPath) {
        beginBatch();
        batch.moved.add(new NSIndexPath[] {indexPath, newIndexPath});
        // Treated as a delete at the old path followed by an insert at the new one. Example:
        // moving (0, 1) to (0, 3) maps a selected (0, 2) to (0, 1), (0, 3) to (0, 2) and (0, 4) to
        // (0, 4).
        remapSelection(p -> {
            if (p.equals(indexPath)) {
                return newIndexPath;
            }
            int item = p.item();
            if (p.section() == indexPath.section() && item > indexPath.item()) {
                item--;
            }
            if (p.section() == newIndexPath.section() && item >= newIndexPath.item()) {
                item++;
            }
            return NSIndexPath.indexPathForItemInSection(item, p.section());
        });
        endBatch();
    }

    @SuppressWarnings("unchecked")
    private static List<NSIndexPath> paths(NSArray indexPaths) {
        // Unchecked cast of the wrapped list, copied so the callers' sorting leaves the passed
        // array unchanged; an element that is not an NSIndexPath fails only when it is read.
        return new ArrayList<NSIndexPath>((List<NSIndexPath>) indexPaths.getWrappedList());
    }
}
