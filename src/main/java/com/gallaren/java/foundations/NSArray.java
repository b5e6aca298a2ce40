package com.gallaren.java.foundations;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of objects over a java.util.List.
 */
public class NSArray<E> extends NSObject {

    protected List<E> wrappedList;

    public NSArray() {
        this(new ArrayList<E>());
    }

    /**
     * The list is held as given, not copied.
     */
    public NSArray(List<E> list) {
        super();
        this.wrappedList = list;
    }

    /**
     * An array holding the one object.
     */
    public static <T> NSArray<T> arrayWithObject(T anObject) {
        List<T> list = new ArrayList<T>();
        list.add(anObject);
        return new NSArray<T>(list);
    }

    public int count() {
        return wrappedList.size();
    }

    /**
     * An index outside 0..count()-1 throws IndexOutOfBoundsException, as NSRangeException does.
     */
    public E objectAtIndex(int index) {
        return wrappedList.get(index);
    }

    public List<E> getWrappedList() {
        return wrappedList;
    }

    /**
     * Holds the given list itself, not a copy.
     */
    public void setWrappedList(List<E> wrappedList) {
        this.wrappedList = wrappedList;
    }
}
