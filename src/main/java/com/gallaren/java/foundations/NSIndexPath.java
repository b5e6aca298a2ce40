package com.gallaren.java.foundations;

/**
 * The place of a row or item in a table or collection view: its section and its index within
 * that section. Two paths are equal when both numbers are, so a path can be a map key; paths
 * order by section first, then by row.
 */
public class NSIndexPath extends NSObject implements Comparable<NSIndexPath> {

    protected final int section;

    protected final int row;

    public NSIndexPath(int section, int row) {
        super();
        this.section = section;
        this.row = row;
    }

    public static NSIndexPath indexPathForRowInSection(int row, int section) {
        return new NSIndexPath(section, row);
    }

    public static NSIndexPath indexPathForItemInSection(int item, int section) {
        return new NSIndexPath(section, item);
    }

    public int section() {
        return section;
    }

    public int row() {
        return row;
    }

    /**
     * The collection-view name of row().
     */
    public int item() {
        return row;
    }

    @Override
    public int compareTo(NSIndexPath other) {
        if (section != other.section) {
            return section < other.section ? -1 : 1;
        }
        return Integer.compare(row, other.row);
    }

    @Override
    public boolean equals(Object anObject) {
        if (!(anObject instanceof NSIndexPath)) {
            return false;
        }
        NSIndexPath other = (NSIndexPath) anObject;
        return other.section == section && other.row == row;
    }

    @Override
    public int hashCode() {
        return section * 31 + row;
    }

    @Override
    public String toString() {
        return "{" + section + ", " + row + "}";
    }
}
