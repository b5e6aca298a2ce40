package com.gallaren.java.foundations;

import java.util.UUID;

/**
 * A universally unique identifier over a java.util.UUID.
 */
public class NSUUID extends NSObject {

    private UUID wrappedUUID;

    /**
     * A new random identifier.
     */
    public NSUUID() {
        this(UUID.randomUUID());
    }

    public NSUUID(UUID uuid) {
        super();
        this.wrappedUUID = uuid;
    }

    /**
     * Reads an identifier in the 8-4-4-4-12 hex form; text that is not one gives null, as
     * initWithUUIDString: gives nil.
     */
    public static NSUUID initWithUUIDString(NSString string) {
        try {
            return new NSUUID(UUID.fromString(string.getWrappedString()));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The identifier in upper-case 8-4-4-4-12 hex form, as on iOS.
     */
    public NSString UUIDString() {
        return new NSString(wrappedUUID.toString().toUpperCase());
    }

    public UUID getWrappedUUID() {
        return wrappedUUID;
    }

    @Override
    public boolean equals(Object anObject) {
        return anObject instanceof NSUUID && wrappedUUID.equals(((NSUUID) anObject).wrappedUUID);
    }

    @Override
    public int hashCode() {
        return wrappedUUID.hashCode();
    }
}
