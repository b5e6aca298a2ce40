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

    public int count() {
        return indexes.size();
    }

    public boolean containsIndex(int index) {
        return indexes.contains(index);
    }

    /**
     * The indexes in ascending order, read-only.
     */
    public SortedSet<Integer> getWrappedIndexes() {
        return Collections.unmodifiableSortedSet(indexes);
    }
}
