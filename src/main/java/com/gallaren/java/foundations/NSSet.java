package com.gallaren.java.foundations;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * An unordered collection of distinct objects over a java.util.Set. The set keeps the order in
 * which the objects were first added, so anyObject answers the same way each time.
 */
public class NSSet<E> extends NSObject {

    protected Set<E> wrappedSet;

    public NSSet() {
        this(new LinkedHashSet<E>());
    }

    /**
     * The set is held as given, not copied.
     */
    public NSSet(Set<E> set) {
        super();
        this.wrappedSet = set;
    }

    /**
     * The objects are copied into a new set; duplicates are kept once.
     */
    public NSSet(Collection<? extends E> objects) {
        this(new LinkedHashSet<E>(objects));
    }

    public int count() {
        return wrappedSet.size();
    }

    public boolean containsObject(Object anObject) {
        return wrappedSet.contains(anObject);
    }

    /**
     * One of the objects, or null for an empty set.
     */
    public E anyObject() {
        return wrappedSet.isEmpty() ? null : wrappedSet.iterator().next();
    }

    public Set<E> getWrappedSet() {
        return wrappedSet;
    }

    @Override
    public boolean equals(Object anObject) {
        return anObject instanceof NSSet && wrappedSet.equals(((NSSet<?>) anObject).wrappedSet);
    }

    @Override
    public int hashCode() {
        return wrappedSet.hashCode();
    }

    @Override
    public String toString() {
        return wrappedSet.toString();
    }
}
