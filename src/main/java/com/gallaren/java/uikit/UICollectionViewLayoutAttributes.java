package com.gallaren.java.uikit;

import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.coregraphics.CGSize;
import com.gallaren.java.foundations.NSIndexPath;
import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.foundations.NSString;

/**
 * Where and how one item or supplementary view of a collection view shows: its index path, its
 * frame in the content's points, alpha, z-index and hidden flag. A cell takes them in
 * applyLayoutAttributes.
 */
public class UICollectionViewLayoutAttributes extends NSObject {

    protected NSIndexPath indexPath;
    protected NSString representedElementKind;
    protected CGRect frame = new CGRect(0, 0, 0, 0);
    protected float alpha = 1f;
    protected int zIndex;
    protected boolean hidden;

    public UICollectionViewLayoutAttributes() {
        super();
    }

    public static UICollectionViewLayoutAttributes layoutAttributesForCellWithIndexPath(NSIndexPath indexPath) {
        UICollectionViewLayoutAttributes attributes = new UICollectionViewLayoutAttributes();
        attributes.indexPath = indexPath;
        return attributes;
    }

    public static UICollectionViewLayoutAttributes layoutAttributesForSupplementaryViewOfKindWithIndexPath(
            NSString elementKind, NSIndexPath indexPath) {
        UICollectionViewLayoutAttributes attributes = layoutAttributesForCellWithIndexPath(indexPath);
        attributes.representedElementKind = elementKind;
        return attributes;
    }

    public CGRect frame() {
        return new CGRect(frame.origin.x, frame.origin.y, frame.size.width, frame.size.height);
    }

    public void setFrame(CGRect frame) {
        this.frame = new CGRect(frame.origin.x, frame.origin.y, frame.size.width, frame.size.height);
    }

    public CGSize size() {
        return new CGSize(frame.size.width, frame.size.height);
    }

    public float alpha() {
        return alpha;
    }

    public int zIndex() {
        return zIndex;
    }

    public boolean isHidden() {
        return hidden;
    }
}
