package com.gallaren.java.foundations;

import java.util.LinkedHashSet;

/**
 * A set of distinct objects that can be added to in place.
 */
public class NSMutableSet<E> extends NSSet<E> {

    public NSMutableSet() {
        super();
    }

    /**
     * Adds the object unless an equal one is already in the set.
     */
    public void addObject(E anObject) {
        wrappedSet.add(anObject);
    }

    /**
     * An immutable set holding the same objects, over a set of its own: later additions to the
     * receiver do not reach it.
     */
    public NSSet<E> immutableClone() {
        return new NSSet<E>(new LinkedHashSet<E>(wrappedSet));
    }
}
