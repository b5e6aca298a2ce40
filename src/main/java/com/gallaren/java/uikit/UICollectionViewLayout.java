/*
 * An abstract contract that a concrete layout subclass must fill in, declaring hooks for
 * preparing, sizing, invalidating and animating a collection view's layout, with no implementation
 * of any of them. Only collectionView(), collectionViewContentSize() and the
 * disappearing-decoration method return values. The rest are void and take no arguments, so a
 * subclass that needs inputs must obtain them itself, for instance through the collectionView
 * field.
 */
package com.gallaren.java.uikit;

import com.gallaren.java.coregraphics.CGSize;
import com.gallaren.java.foundations.NSIndexPath;
import com.gallaren.java.foundations.NSString;

public abstract class UICollectionViewLayout {
	public abstract UICollectionView collectionView();

    /**
     * Public, non-final and never assigned in this class, so it stays null until other code sets
     * it. It shares a name with collectionView(), which Java allows because fields and methods
     * have separate namespaces.
     */
    public UICollectionView collectionView;

	public abstract void targetContentOffsetForProposedContentOffsetWithScrollingVelocity();

	public abstract void shouldInvalidateLayoutForBoundsChange();

	public abstract void finalizeCollectionViewUpdates();

	public abstract void finalLayoutAttributesForDisappearingItemAtIndexPath();

	public abstract void initialLayoutAttributesForAppearingItemAtIndexPath();

	public abstract void finalLayoutAttributesForDisappearingSupplementaryElementOfKindAtIndexPath();

	public abstract void initialLayoutAttributesForAppearingSupplementaryElementOfKindAtIndexPath();

	public abstract UICollectionViewLayoutAttributes finalLayoutAttributesForDisappearingDecorationElementOfKindAtIndexPath(NSString elementKind, NSIndexPath decorationIndexPath);

	public abstract void initialLayoutAttributesForAppearingDecorationElementOfKindAtIndexPath();

	public abstract void invalidateLayout();

	public abstract CGSize collectionViewContentSize();

	public abstract void layoutAttributesClass();

	public abstract void layoutAttributesForElementsInRect();

	public abstract void layoutAttributesForItemAtIndexPath();

	public abstract void layoutAttributesForSupplementaryViewOfKindAtIndexPath();

	public abstract void layoutAttributesForDecorationViewOfKindAtIndexPath();

	public abstract void prepareLayout();

	public abstract void prepareForCollectionViewUpdates();

	public abstract void prepareForAnimatedBoundsChange();

	public abstract void finalizeAnimatedBoundsChange();

	public abstract void registerClassForDecorationViewOfKind();

	public abstract void registerNibForDecorationViewOfKind();


}
