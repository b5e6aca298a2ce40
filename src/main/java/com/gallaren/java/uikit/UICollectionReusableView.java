/*
 * Defines a reusable collection view on UICollectionReusableViewBase whose overrides forward
 * unchanged, covering layout-attribute application, reuse preparation, the reuse identifier
 * through two getters, and the hooks before and after a layout transition.
 */
package com.gallaren.java.uikit;

import com.gallaren.java.foundations.NSString;

import unnamed.UICollectionReusableViewBase;

/**
 * Declares no constructor, so Java supplies a public no-argument one that calls the base's
 * no-argument constructor.
 */
public class UICollectionReusableView extends UICollectionReusableViewBase {

    @Override
    public void applyLayoutAttributes(UICollectionViewLayoutAttributes layoutAttributes) {
        super.applyLayoutAttributes(layoutAttributes);
    }

    @Override
    public void didTransitionFromLayoutToLayout(UICollectionViewLayout oldLayout, UICollectionViewLayout newLayout) {
        super.didTransitionFromLayoutToLayout(oldLayout, newLayout);
    }

    @Override
    public NSString getReuseIdentifier() {
        return super.getReuseIdentifier();
    }

    @Override
    public void prepareForReuse() {
        super.prepareForReuse();
    }

    @Override
    public NSString reuseIdentifier() {
        return super.reuseIdentifier();
    }

    @Override
    public void willTransitionFromLayoutToLayout(UICollectionViewLayout oldLayout, UICollectionViewLayout newLayout) {
        super.willTransitionFromLayoutToLayout(oldLayout, newLayout);
    }

}
