/*
 * An Android-backed view that exposes a collection-view API of sections and items addressed by
 * NSIndexPath. It adds no behavior of its own: each constructor and each overridden method passes
 * its arguments straight to UICollectionViewBase and returns that result unchanged. The class also
 * declares the scroll-position flags and the two batch-update callback interfaces that its base
 * methods accept. Layout, data source, delegate, selection flags, registration, dequeuing and
 * content edits all travel through these forwarding calls, so any change in behavior belongs in
 * the base or in a real override here.
 */
package com.gallaren.java.uikit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gallaren.java.coregraphics.CGPoint;
import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.coregraphics.CGSize;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSIndexPath;
import com.gallaren.java.foundations.NSIndexSet;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.uikit.protocols.UICollectionViewDataSource;
import com.gallaren.java.uikit.protocols.UICollectionViewDelegate;

import unnamed.UICollectionViewBase;

public class UICollectionView extends UICollectionViewBase {
	/**
	 * Scroll targets for the scroll and select methods below. Each constant other than None owns
	 * one distinct bit, so getValue results can be combined with bitwise OR. For example, Top (1)
	 * | Left (8) gives 9, and 9 & 8 != 0 recovers Left. None is 0 and sets no bit, so a mask test
	 * against it is always false; compare it by equality instead.
	 */
	public enum UICollectionViewScrollPosition {
		UICollectionViewScrollPositionNone(0),
		UICollectionViewScrollPositionTop(1 << 0),
		UICollectionViewScrollPositionCenteredVertically(1 << 1),
		UICollectionViewScrollPositionBottom(1 << 2),

		/**
		 * Horizontal positions use bits 3 to 5 (8, 16, 32), which do not overlap the vertical bits
		 * 0 to 2 (1, 2, 4), so one vertical and one horizontal choice can share one int without
		 * collision.
		 */
		UICollectionViewScrollPositionLeft(1 << 3),
		UICollectionViewScrollPositionCenteredHorizontally(1 << 4),
		UICollectionViewScrollPositionRight(1 << 5);
		/**
		 * Set once by the constructor. It is package-visible and not final, and enum constants are
		 * single shared instances, so any write to it here would be seen by every user of that
		 * constant.
		 */
		int value;

		public int getValue() {
			return value;
		}

		UICollectionViewScrollPosition(int value) {
			this.value = value;
		}
	}

	/**
	 * Holder for the two callback types taken by performBatchUpdatesCompletion; each declares a
	 * single method, so a lambda can implement it.
	 */
	public interface UICollectionViewBlock {
		public interface performBatchUpdatesupdatesBlock {
			void updates();
		}

		public interface performBatchUpdatescompletionBlock {
			/**
			 * The finished flag, and when this callback runs, are decided by the base
			 * implementation that receives the block.
			 */
			void completion(boolean finished);
		}
	}


	/**
	 * Each constructor hands its argument to the matching UICollectionViewBase constructor with no
	 * extra setup. How a Context, size, id, frame or wrapped view becomes a view is therefore set
	 * entirely by the base.
	 */
	public UICollectionView(Context context) {
		super(context);
	}

	public UICollectionView(Context context, CGSize size) {
		super(context, size);
	}

	public UICollectionView(int id) {
		super(id);
	}

	public UICollectionView(CGRect frame) {
		super(frame);
	}

	public UICollectionView(UIView view) {
		super(view);
	}

	public UICollectionView(ViewGroup view) {
		super(view);
	}

	public UICollectionView(View view) {
		super(view);
	}

	public UICollectionView() {
		super();
	}

	/**
	 * Returns Object rather than UICollectionView, so callers must cast the result. The value is
	 * whatever the base initializer returns.
	 */
	@Override
	public Object initWithFrameCollectionViewLayout(CGRect frame, UICollectionViewLayout layout) {
		return super.initWithFrameCollectionViewLayout(frame, layout);
	}

	/**
	 * collectionViewLayout() and getCollectionViewLayout() forward to two separate base methods,
	 * as do the backgroundView, allowsSelection, allowsMultipleSelection, dataSource and delegate
	 * accessor pairs. Overriding one member of a pair leaves the other unchanged.
	 */
	@Override
	public UICollectionViewLayout collectionViewLayout() {
		return super.collectionViewLayout();
	}

	@Override
	public UIView backgroundView() {
		return super.backgroundView();
	}

	@Override
	public boolean allowsSelection() {
		return super.allowsSelection();
	}

	@Override
	public boolean allowsMultipleSelection() {
		return super.allowsMultipleSelection();
	}

	/**
	 * Registration arguments, including the element kind for supplementary views, are passed to
	 * the base unchanged; class-based and nib-based forms exist for both cells and supplementary
	 * views.
	 */
	@Override
	public void registerClassForCellWithReuseIdentifier(Class<?> cellClass, NSString identifier) {
		super.registerClassForCellWithReuseIdentifier(cellClass, identifier);
	}

	@Override
	public void registerNibForCellWithReuseIdentifier(UINib nib, NSString identifier) {
		super.registerNibForCellWithReuseIdentifier(nib, identifier);
	}

	@Override
	public void registerClassForSupplementaryViewOfKindWithReuseIdentifier(Class<?> viewClass, NSString elementKind, NSString identifier) {
		super.registerClassForSupplementaryViewOfKindWithReuseIdentifier(viewClass, elementKind, identifier);
	}

	@Override
	public void registerNibForSupplementaryViewOfKindWithReuseIdentifier(UINib nib, NSString kind, NSString identifier) {
		super.registerNibForSupplementaryViewOfKindWithReuseIdentifier(nib, kind, identifier);
	}

	/**
	 * Both dequeue methods return Object, so callers cast the result to the cell or supplementary
	 * view type they expect.
	 */
	@Override
	public Object dequeueReusableCellWithReuseIdentifierForIndexPath(NSString identifier, NSIndexPath indexPath) {
		return super.dequeueReusableCellWithReuseIdentifierForIndexPath(identifier, indexPath);
	}

	@Override
	public Object dequeueReusableSupplementaryViewOfKindWithReuseIdentifierForIndexPath(NSString elementKind, NSString identifier, NSIndexPath indexPath) {
		return super.dequeueReusableSupplementaryViewOfKindWithReuseIdentifierForIndexPath(elementKind, identifier, indexPath);
	}

	@Override
	public void setCollectionViewLayout(UICollectionViewLayout collectionViewLayout) {
		super.setCollectionViewLayout(collectionViewLayout);
	}

	@Override
	public void setCollectionViewLayoutAnimated(UICollectionViewLayout collectionViewLayout, boolean animated) {
		super.setCollectionViewLayoutAnimated(collectionViewLayout, animated);
	}

	@Override
	public void setBackgroundView(UIView backgroundView) {
		super.setBackgroundView(backgroundView);
	}

	@Override
	public void setAllowsSelection(boolean allowsSelection) {
		super.setAllowsSelection(allowsSelection);
	}

	@Override
	public void setAllowsMultipleSelection(boolean allowsMultipleSelection) {
		super.setAllowsMultipleSelection(allowsMultipleSelection);
	}

	@Override
	public UICollectionViewDataSource dataSource() {
		return super.dataSource();
	}

	@Override
	public void setDataSource(UICollectionViewDataSource dataSource) {
		super.setDataSource(dataSource);
	}

	@Override
	public UICollectionViewDelegate delegate() {
		return super.delegate();
	}

	@Override
	public void setDelegate(UICollectionViewDelegate delegate) {
		super.setDelegate(delegate);
	}

	@Override
	public NSIndexPath indexPathForCell(UICollectionViewCell cell) {
		return super.indexPathForCell(cell);
	}

	@Override
	public NSIndexPath indexPathForItemAtPoint(CGPoint point) {
		return super.indexPathForItemAtPoint(point);
	}

	@Override
	public UICollectionViewCell cellForItemAtIndexPath(NSIndexPath indexPath) {
		return super.cellForItemAtIndexPath(indexPath);
	}

	@Override
	public NSArray visibleCells() {
		return super.visibleCells();
	}

	@Override
	public NSArray indexPathsForVisibleItems() {
		return super.indexPathsForVisibleItems();
	}

	/**
	 * scrollPosition is a single enum constant, so only one position can be requested per call
	 * even though the constants carry combinable bits.
	 */
	@Override
	public void scrollToItemAtIndexPathAtScrollPositionAnimated(NSIndexPath indexPath, UICollectionViewScrollPosition scrollPosition, boolean animated) {
		super.scrollToItemAtIndexPathAtScrollPositionAnimated(indexPath, scrollPosition, animated);
	}

	/**
	 * Argument order differs from the scroll method: here animated comes before scrollPosition, so
	 * the two calls are not interchangeable by position.
	 */
	@Override
	public void selectItemAtIndexPathAnimatedScrollPosition(NSIndexPath indexPath, boolean animated, UICollectionViewScrollPosition scrollPosition) {
		super.selectItemAtIndexPathAnimatedScrollPosition(indexPath, animated, scrollPosition);
	}

	@Override
	public void deselectItemAtIndexPathAnimated(NSIndexPath indexPath, boolean animated) {
		super.deselectItemAtIndexPathAnimated(indexPath, animated);
	}

	@Override
	public NSArray indexPathsForSelectedItems() {
		return super.indexPathsForSelectedItems();
	}

	@Override
	public UICollectionViewLayoutAttributes layoutAttributesForItemAtIndexPath(NSIndexPath indexPath) {
		return super.layoutAttributesForItemAtIndexPath(indexPath);
	}

	@Override
	public UICollectionViewLayoutAttributes layoutAttributesForSupplementaryElementOfKindAtIndexPath(NSString kind, NSIndexPath indexPath) {
		return super.layoutAttributesForSupplementaryElementOfKindAtIndexPath(kind, indexPath);
	}

	@Override
	public UICollectionViewLayout getCollectionViewLayout() {
		return super.getCollectionViewLayout();
	}

	@Override
	public UIView getBackgroundView() {
		return super.getBackgroundView();
	}

	@Override
	public boolean getAllowsSelection() {
		return super.getAllowsSelection();
	}

	@Override
	public boolean getAllowsMultipleSelection() {
		return super.getAllowsMultipleSelection();
	}

	@Override
	public UICollectionViewDataSource getDataSource() {
		return super.getDataSource();
	}

	@Override
	public UICollectionViewDelegate getDelegate() {
		return super.getDelegate();
	}

	@Override
	public void reloadData() {
		super.reloadData();
	}

	/**
	 * Both blocks are handed to the base unchanged. When updates runs, and whether completion
	 * receives true or false, is decided there.
	 */
	@Override
	public void performBatchUpdatesCompletion(UICollectionViewBlock.performBatchUpdatesupdatesBlock updates, UICollectionViewBlock.performBatchUpdatescompletionBlock completion) {
		super.performBatchUpdatesCompletion(updates, completion);
	}

	/**
	 * Section edits take an NSIndexSet, item edits take an NSArray of index paths, and
	 * moveSectionToSection uses plain int section numbers.
	 */
	@Override
	public void insertSections(NSIndexSet sections) {
		super.insertSections(sections);
	}

	@Override
	public void deleteSections(NSIndexSet sections) {
		super.deleteSections(sections);
	}

	@Override
	public void reloadSections(NSIndexSet sections) {
		super.reloadSections(sections);
	}

	@Override
	public void moveSectionToSection(int section, int newSection) {
		super.moveSectionToSection(section, newSection);
	}

	@Override
	public void insertItemsAtIndexPaths(NSArray indexPaths) {
		super.insertItemsAtIndexPaths(indexPaths);
	}

	@Override
	public void deleteItemsAtIndexPaths(NSArray indexPaths) {
		super.deleteItemsAtIndexPaths(indexPaths);
	}

	@Override
	public void reloadItemsAtIndexPaths(NSArray indexPaths) {
		super.reloadItemsAtIndexPaths(indexPaths);
	}

	@Override
	public void moveItemAtIndexPathToIndexPath(NSIndexPath indexPath, NSIndexPath newIndexPath) {
		super.moveItemAtIndexPathToIndexPath(indexPath, newIndexPath);
	}

	/**
	 * Counts come straight from the base as int; numberOfItemsInSection does no range check here
	 * on the section it receives.
	 */
	@Override
	public int numberOfSections() {
		return super.numberOfSections();
	}

	@Override
	public int numberOfItemsInSection(int section) {
		return super.numberOfItemsInSection(section);
	}
}
