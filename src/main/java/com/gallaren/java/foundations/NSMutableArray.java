package com.gallaren.java.foundations;

import java.util.ArrayList;
import java.util.List;

/**
 * An NSArray whose contents can change.
 */
public class NSMutableArray<E> extends NSArray<E> {

    public NSMutableArray() {
        super(new ArrayList<E>());
    }

    /**
     * The list is held as given, not copied.
     */
    public NSMutableArray(List<E> list) {
        super(list);
    }

    public void addObject(E anObject) {
        wrappedList.add(anObject);
    }
}
