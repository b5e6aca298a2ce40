package com.gallaren.java.uikit;

import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.foundations.NSIndexPath;
import com.gallaren.java.foundations.NSObject;

/**
 * Where one item or supplementary view of a collection view shows: its frame in the content's
 * points. A cell takes it in applyLayoutAttributes.
 */
public class UICollectionViewLayoutAttributes extends NSObject {

    protected CGRect frame = new CGRect(0, 0, 0, 0);

    public UICollectionViewLayoutAttributes() {
        super();
    }

    public static UICollectionViewLayoutAttributes layoutAttributesForCellWithIndexPath(NSIndexPath indexPath) {
        return new UICollectionViewLayoutAttributes();
    }

    public CGRect frame() {
        return new CGRect(frame.origin.x, frame.origin.y, frame.size.width, frame.size.height);
    }

    public void setFrame(CGRect frame) {
        this.frame = new CGRect(frame.origin.x, frame.origin.y, frame.size.width, frame.size.height);
    }
}
