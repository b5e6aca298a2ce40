package com.gallaren.java.foundations;

import java.util.Collections;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * A set of distinct non-negative indexes, such as the sections of a table, kept in ascending
 * order.
 */
public class NSIndexSet extends NSObject {

    protected final TreeSet<Integer> indexes = new TreeSet<Integer>();

    /**
     * The indexes range.location up to, not including, range.location + range.length.
     */
    public static NSIndexSet indexSetWithIndexesInRange(NSRange range) {
        NSIndexSet set = new NSIndexSet();
        for (int i = range.location; i < range.location + range.length; i++) {
            set.indexes.add(i);
        }
        return set;
    }

    public int count() {
        return indexes.size();
    }

    public boolean containsIndex(int index) {
        return indexes.contains(index);
    }

    public int lastIndex() {
        return indexes.isEmpty() ? NSRange.NSNotFound : indexes.last();
    }

    /**
     * The indexes in ascending order, read-only.
     */
    public SortedSet<Integer> getWrappedIndexes() {
        return Collections.unmodifiableSortedSet(indexes);
    }

    @Override
    public boolean equals(Object anObject) {
        return anObject instanceof NSIndexSet && ((NSIndexSet) anObject).indexes.equals(indexes);
    }

    @Override
    public int hashCode() {
        return indexes.hashCode();
    }
}
