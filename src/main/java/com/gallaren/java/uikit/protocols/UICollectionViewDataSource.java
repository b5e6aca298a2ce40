package com.gallaren.java.uikit.protocols;

import com.gallaren.java.foundations.NSIndexPath;
import com.gallaren.java.uikit.UICollectionView;
import com.gallaren.java.uikit.UICollectionViewCell;

/**
 * Gives a collection view its items: how many in each section and the cell showing each. The
 * section count is optional (one section).
 */
public interface UICollectionViewDataSource {

    int collectionViewNumberOfItemsInSection(UICollectionView collectionView, int section);

    /**
     * Usually dequeues a registered cell for the path and fills it.
     */
    UICollectionViewCell collectionViewCellForItemAtIndexPath(UICollectionView collectionView,
            NSIndexPath indexPath);

    default int numberOfSectionsInCollectionView(UICollectionView collectionView) {
        return 1;
    }
}
