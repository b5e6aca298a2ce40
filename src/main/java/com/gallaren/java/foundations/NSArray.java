package com.gallaren.java.foundations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * An ordered list of objects over a java.util.List. It can be walked with a for-each loop.
 */
public class NSArray<E> extends NSObject implements Iterable<E> {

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
     * An array of the given objects, in order, over a new list of its own.
     */
    public NSArray(E[] objects) {
        this(new ArrayList<E>(Arrays.asList(objects)));
    }

    /**
     * An array of the given objects, in order, over a new list of its own.
     */
    @SafeVarargs
    public static <E> NSArray<E> arrayWithObjects(E... objects) {
        return new NSArray<E>(new ArrayList<E>(Arrays.asList(objects)));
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

    /**
     * The objects in order, so that an NSArray can be walked with for-each (fast enumeration).
     */
    @Override
    public Iterator<E> iterator() {
        return wrappedList.iterator();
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
