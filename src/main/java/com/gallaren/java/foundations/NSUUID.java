/*
 * Holds a UUID and treats two NSUUIDs as equal, with the same hash code, when their UUIDs are
 * equal, so they can key maps and sets.
 */
package com.gallaren.java.foundations;

import java.util.UUID;

/**
 * A universally unique identifier over a java.util.UUID.
 */
public class NSUUID extends NSObject {

    private UUID wrappedUUID;

    public NSUUID(UUID uuid) {
        super();
        this.wrappedUUID = uuid;
    }

    @Override
    public boolean equals(Object anObject) {
        // The wrapped UUID must not be null, or this and hashCode throw NullPointerException.
        return anObject instanceof NSUUID && wrappedUUID.equals(((NSUUID) anObject).wrappedUUID);
    }

    @Override
    public int hashCode() {
        return wrappedUUID.hashCode();
    }
}
