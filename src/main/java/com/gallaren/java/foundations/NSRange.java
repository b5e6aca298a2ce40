package com.gallaren.java.foundations;

/**
 * A range of characters or items: location is the index of the first one, length their count.
 */
public class NSRange {

    /**
     * The location of a range that was not found, as NSNotFound.
     */
    public static final int NSNotFound = Integer.MAX_VALUE;

    public int location;

    public int length;

    public NSRange() {
        this(0, 0);
    }

    public NSRange(int location, int length) {
        this.location = location;
        this.length = length;
    }

    public static NSRange NSMakeRange(int location, int length) {
        return new NSRange(location, length);
    }

    /**
     * The index just past the last one of the range.
     */
    public static int NSMaxRange(NSRange range) {
        return range.location + range.length;
    }

    public static boolean NSLocationInRange(int location, NSRange range) {
        return location >= range.location && location < NSMaxRange(range);
    }

    /**
     * The smallest range holding both.
     */
    public static NSRange NSUnionRange(NSRange first, NSRange second) {
        int location = Math.min(first.location, second.location);
        return new NSRange(location, Math.max(NSMaxRange(first), NSMaxRange(second)) - location);
    }

    @Override
    public boolean equals(Object anObject) {
        return anObject instanceof NSRange && ((NSRange) anObject).location == location
                && ((NSRange) anObject).length == length;
    }

    @Override
    public int hashCode() {
        return 31 * location + length;
    }

    @Override
    public String toString() {
        return "{" + location + ", " + length + "}";
    }
}
