/*
 * Checks the collection view: cells from a registered class, layout and hit testing, selection,
 * item updates, batch updates and scrolling. Its data source and delegate are built by
 * UIKitScrollingTest.recorder from maps of method name to answer, and each call is logged into
 * calls with its index path. Later tests cover cells inflated from a nib, the selected-background
 * view and the table view controller. setUp puts a root view on screen, and the collection view
 * loads and lays out only after idle(0) runs the next frame.
 */
package com.gallaren.java.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.gallaren.java.coregraphics.CGPoint;
import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSIndexPath;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.uikit.UICollectionView.UICollectionViewScrollPosition;
import com.gallaren.java.uikit.protocols.UICollectionViewDataSource;
import com.gallaren.java.uikit.protocols.UICollectionViewDelegate;
import com.gallaren.java.uikit.protocols.UITableViewDataSource;
import com.gallaren.mapping.utils.GenericMainContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Collection views, and the table view controller. They build on UINib and UIViewController
 * (UIKit part 2), so the pom leaves this class out of the test build until those are in.
 */
@RunWith(RobolectricTestRunner.class)
public class UIKitCollectionTest {

    private Activity activity;
    private UIView root;
    /**
     * Log of data-source and delegate calls, each entry written as the method name followed by
     * section and item, as in "{0, 4}".
     */
    private final List<String> calls = new ArrayList<String>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GenericMainContext.sharedContext = activity;
        root = new UIView(activity);
        activity.setContentView(root.getWrappedView());
    }

    // Job 2: the collection view

    /** A cell class registered by the test; counts its reuses. */
    public static class NumberCell extends UICollectionViewCell {
        /**
         * Counts prepareForReuse calls, so a test can tell a recycled cell from a new one.
         */
        int reused;

        @Override
        public void prepareForReuse() {
            // The base reset still runs; collectionViewRules shows that it clears selection.
            super.prepareForReuse();
            reused++;
        }
    }

    @Test
    public void collectionViewShowsSelectsAndUpdatesItems() {
        final UICollectionView cv = new UICollectionView(new CGRect(0, 0, 170, 100));
        root.addSubview(cv);
        // Lets the view attach and lay out before cells are registered and loaded.
        UIKitScrollingTest.idle(0);
        final NSString id = new NSString("number");
        cv.registerClassForCellWithReuseIdentifier(NumberCell.class, id);
        // The item count lives in an array so the lambdas read its current value; the test changes
        // it before each insert or delete so the data source agrees with the change.
        final int[] count = {7};
        Map<String, Function<Object[], Object>> source = new HashMap<>();
        source.put("collectionViewNumberOfItemsInSection", a -> count[0]);
        source.put("numberOfSectionsInCollectionView", a -> 1);
        // a holds the call's arguments, and a[1] is the index path asked for.
        source.put("collectionViewCellForItemAtIndexPath", a -> cv.dequeueReusableCellWithReuseIdentifierForIndexPath(id, (NSIndexPath) a[1]));
        cv.setDataSource(UIKitScrollingTest.recorder(UICollectionViewDataSource.class, calls, source));
        Map<String, Function<Object[], Object>> allow = new HashMap<>();
        // Only highlight and select get explicit answers, both true, so a click can both highlight
        // and select.
        allow.put("collectionViewShouldHighlightItemAtIndexPath", a -> true);
        allow.put("collectionViewShouldSelectItemAtIndexPath", a -> true);
        cv.setDelegate(UIKitScrollingTest.recorder(UICollectionViewDelegate.class, calls, allow));

        // A data source set while on screen loads on the next frame.
        UIKitScrollingTest.idle(0);
        // Item 4 of section 0, the fifth item.
        NSIndexPath fifth = NSIndexPath.indexPathForItemInSection(4, 0);
        UICollectionViewCell cell = cv.cellForItemAtIndexPath(fifth);
        assertEquals(7, cv.numberOfItemsInSection(0));
        assertTrue(cell instanceof NumberCell);
        assertEquals(id, cell.reuseIdentifier());
        // Three 50-point items fit a row of 170 points with 10 between them.
        assertEquals(new CGRect(60, 60, 50, 50), cell.frame());
        assertEquals(fifth, cv.indexPathForItemAtPoint(new CGPoint(70, 70)));
        // Rows 0 and 1 start at y 0 and 60, inside the 100-point height, while row 2 starts at
        // 120, so items 0 to 5, six in all, are visible.
        assertEquals(6, cv.indexPathsForVisibleItems().count());

        calls.clear();
        // A click highlights and then selects, and both calls are logged with the index path {0,
        // 4}.
        cell.getWrappedView().performClick();
        assertTrue(cell.isSelected());
        assertTrue(calls.containsAll(Arrays.asList("collectionViewDidHighlightItemAtIndexPath {0, 4}",
                "collectionViewDidSelectItemAtIndexPath {0, 4}")));

        // Items inserted before it and moved keep the selection on the same item.
        count[0] = 8;
        cv.insertItemsAtIndexPaths(new NSArray<NSIndexPath>(Arrays.asList(NSIndexPath.indexPathForItemInSection(0, 0))));
        assertEquals(NSIndexPath.indexPathForItemInSection(5, 0), cv.indexPathsForSelectedItems().objectAtIndex(0));
        assertTrue(cv.cellForItemAtIndexPath(NSIndexPath.indexPathForItemInSection(5, 0)).isSelected());
        assertTrue(((NumberCell) cv.cellForItemAtIndexPath(NSIndexPath.indexPathForItemInSection(0, 0))).reused > 0);
        // The delete at 1 moves the selection from 5 to 4, and the move from 4 to 0 carries it to
        // 0; the completion is then called with true.
        cv.performBatchUpdatesCompletion(() -> {
            count[0] = 7;
            cv.deleteItemsAtIndexPaths(new NSArray<NSIndexPath>(Arrays.asList(NSIndexPath.indexPathForItemInSection(1, 0))));
            cv.moveItemAtIndexPathToIndexPath(NSIndexPath.indexPathForItemInSection(4, 0), NSIndexPath.indexPathForItemInSection(0, 0));
        }, finished -> calls.add("completion " + finished));
        assertEquals(NSIndexPath.indexPathForItemInSection(0, 0), cv.indexPathsForSelectedItems().objectAtIndex(0));
        assertTrue(calls.contains("completion true"));

        // The data source must agree with the change.
        try {
            // The data source still says 7, but deleting one of 7 needs 6, so the view throws and
            // names the count it expected.
            cv.deleteItemsAtIndexPaths(new NSArray<NSIndexPath>(Arrays.asList(NSIndexPath.indexPathForItemInSection(1, 0))));
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("expected 6"));
        }

        // Top puts the item's row at the top, as far as the content allows.
        cv.scrollToItemAtIndexPathAtScrollPositionAnimated(NSIndexPath.indexPathForItemInSection(3, 0),
                UICollectionViewScrollPosition.UICollectionViewScrollPositionTop, false);
        // Item 3 is in row 1 at y 60, which the content allows as an offset.
        assertEquals(new CGPoint(0, 60), cv.contentOffset());
        cv.scrollToItemAtIndexPathAtScrollPositionAnimated(NSIndexPath.indexPathForItemInSection(6, 0),
                UICollectionViewScrollPosition.UICollectionViewScrollPositionTop, false);
        // Item 6 is in row 2 at y 120, but three rows make 50 * 3 + 10 * 2 = 170 points of
        // content, and 170 - 100 = 70 is the largest offset allowed.
        assertEquals(new CGPoint(0, 70), cv.contentOffset());
    }

    @Test
    public void collectionViewRules() {
        UICollectionView cv = new UICollectionView(new CGRect(0, 0, 100, 100));
        try {
            // Dequeuing an identifier that was never registered throws, and the message names the
            // identifier.
            cv.dequeueReusableCellWithReuseIdentifierForIndexPath(new NSString("none"), NSIndexPath.indexPathForItemInSection(0, 0));
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("none"));
        }
        // Scroll positions are bit values that can be combined with |.
        assertEquals(9, UICollectionViewScrollPosition.UICollectionViewScrollPositionTop.getValue()
                | UICollectionViewScrollPosition.UICollectionViewScrollPositionLeft.getValue());
        // A nib's layout is inflated afresh into each new cell's content view.
        NSString music = new NSString("music");
        // The nib is found by its layout name, with a null bundle.
        cv.registerNibForCellWithReuseIdentifier(UINib.nibWithNibNameBundle(new NSString("layout_music_item"), null), music);
        UICollectionViewCell first = (UICollectionViewCell) cv.dequeueReusableCellWithReuseIdentifierForIndexPath(music, NSIndexPath.indexPathForItemInSection(0, 0));
        UICollectionViewCell second = (UICollectionViewCell) cv.dequeueReusableCellWithReuseIdentifierForIndexPath(music, NSIndexPath.indexPathForItemInSection(1, 0));
        android.view.ViewGroup content = (android.view.ViewGroup) first.contentView().getWrappedView();
        assertEquals(1, content.getChildCount());
        // Each new cell gets its own inflated layout, so the two cells never share a child view.
        assertTrue(content.getChildAt(0) != ((android.view.ViewGroup) second.contentView().getWrappedView()).getChildAt(0));

        UICollectionViewCell cell = new UICollectionViewCell();
        cell.setSelectedBackgroundView(new UIView(new CGRect(0, 0, 1, 1)));
        // The selected-background view stays hidden while the cell is not selected and shows once
        // it is.
        assertTrue(cell.selectedBackgroundView().isHidden());
        cell.setSelected(true);
        assertFalse(cell.selectedBackgroundView().isHidden());
        // Reuse clears the selection.
        cell.prepareForReuse();
        assertFalse(cell.isSelected());
    }

    // The table view controller

    @Test
    public void tableViewControllerOwnsItsTable() {
        Map<String, Function<Object[], Object>> answers = new HashMap<>();
        answers.put("numberOfSectionsInTableView", a -> 1);
        answers.put("tableViewNumberOfRowsInSection", a -> 2);
        // The answer keys are the method names as the recorder sees them, spelled as they stand.
        answers.put("tableViewcellForRowAtIndexPath", a -> new UITableViewCell());
        UITableViewController controller = new UITableViewController();
        // The controller makes its table when it is constructed, and that table is also its view.
        assertNotNull(controller.tableView);
        assertSame(controller.tableView, controller.getTableView());
        assertSame(controller.tableView, controller.view());
        controller.tableView.setDataSource(UIKitScrollingTest.recorder(UITableViewDataSource.class, calls, answers));
        // Reloading makes the table ask its data source for one section of two rows.
        controller.tableView.reloadData();
        UITableViewCell second = controller.tableView.cellForRowAtIndexPath(NSIndexPath.indexPathForRowInSection(1, 0));
        second.getWrappedView().performClick();
        assertEquals(NSIndexPath.indexPathForRowInSection(1, 0), controller.tableView.indexPathForSelectedRow());
        // viewWillAppear clears the selected row.
        controller.viewWillAppear(false);
        assertEquals(null, controller.tableView.indexPathForSelectedRow());
        controller.setEditingAnimated(true, false);
        // Turning on editing shows the editing control on existing cells, such as row 1.
        assertEquals(android.view.View.VISIBLE, UIKitScrollingTest.editingControl(second).getVisibility());
    }
}
