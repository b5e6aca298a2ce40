package com.gallaren.java.foundations;

import java.util.ArrayList;

/**
 * An NSArray whose contents can change in place.
 */
public class NSMutableArray<E> extends NSArray<E> {

    public NSMutableArray() {
        super();
    }

    /**
     * Starts over with an empty list sized for capacity objects and returns the receiver.
     */
    public NSMutableArray<E> initWithCapacity(int capacity) {
        setWrappedList(new ArrayList<E>(capacity));
        return this;
    }

    public void addObject(E anObject) {
        wrappedList.add(anObject);
    }

    /**
     * Adds the objects of otherArray at the end, in their order.
     */
    public void addObjectsFromArray(NSArray<? extends E> otherArray) {
        wrappedList.addAll(otherArray.getWrappedList());
    }
}
