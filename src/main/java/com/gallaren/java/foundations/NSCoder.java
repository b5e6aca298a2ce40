package com.gallaren.java.foundations;

import java.util.ArrayList;
import java.util.List;

/**
 * A sequential archive held in memory: encodeObject appends, decodeObject reads the objects back
 * in the order they were written. A null object is kept as such.
 */
public class NSCoder extends NSObject {

    private final List<Object> wrappedObjects = new ArrayList<Object>();

    private int readPosition;

    public void encodeObject(Object anObject) {
        wrappedObjects.add(anObject);
    }

    /**
     * Returns the next object written, which must be an NSObject; reading past the last one throws
     * IllegalStateException.
     */
    public NSObject decodeObject() {
        return (NSObject) decodeValue();
    }

    /**
     * Returns the next object written, whatever its class; reading past the last one throws
     * IllegalStateException.
     */
    public Object decodeValue() {
        if (readPosition >= wrappedObjects.size()) {
            throw new IllegalStateException("NSInvalidUnarchiveOperationException :: no more objects to decode.");
        }
        return wrappedObjects.get(readPosition++);
    }
}
