/*
 * Gives every item hook a body, so implementing this interface costs nothing until a method is
 * overridden. Each hook names its item by the section and item of an NSIndexPath. Because it
 * extends UIScrollViewDelegate, one object can take both the scroll and the item callbacks.
 */
package com.gallaren.java.uikit.protocols;

import com.gallaren.java.foundations.NSIndexPath;
import com.gallaren.java.uikit.UICollectionView;
import com.gallaren.java.uikit.UICollectionViewCell;

/**
 * Told of a collection view's highlighting, selection and cell display; asked whether an item may
 * be highlighted, selected or deselected (yes by default). It also takes the scroll callbacks.
 * Every method is optional.
 */
public interface UICollectionViewDelegate extends UIScrollViewDelegate {

    /**
     * Asked on touch down; false leaves the item unhighlighted, so neither highlight callback
     * follows.
     */
    default boolean collectionViewShouldHighlightItemAtIndexPath(UICollectionView collectionView,
            NSIndexPath indexPath) {
        return true;
    }

    default void collectionViewDidHighlightItemAtIndexPath(UICollectionView collectionView,
            NSIndexPath indexPath) {
    }

    default void collectionViewDidUnhighlightItemAtIndexPath(UICollectionView collectionView,
            NSIndexPath indexPath) {
    }

    /**
     * False keeps the selection unchanged, so collectionViewDidSelectItemAtIndexPath is not called
     * for that tap.
     */
    default boolean collectionViewShouldSelectItemAtIndexPath(UICollectionView collectionView,
            NSIndexPath indexPath) {
        return true;
    }

    /**
     * False keeps the item selected, so collectionViewDidDeselectItemAtIndexPath is not called.
     */
    default boolean collectionViewShouldDeselectItemAtIndexPath(UICollectionView collectionView,
            NSIndexPath indexPath) {
        return true;
    }

    default void collectionViewDidSelectItemAtIndexPath(UICollectionView collectionView,
            NSIndexPath indexPath) {
    }

    default void collectionViewDidDeselectItemAtIndexPath(UICollectionView collectionView,
            NSIndexPath indexPath) {
    }

    /**
     * cell is the one about to show indexPath; a reused cell may later show another path.
     */
    default void collectionViewWillDisplayCellForItemAtIndexPath(UICollectionView collectionView,
            UICollectionViewCell cell, NSIndexPath indexPath) {
    }

    default void collectionViewDidEndDisplayingCellForItemAtIndexPath(UICollectionView collectionView,
            UICollectionViewCell cell, NSIndexPath indexPath) {
    }
}
