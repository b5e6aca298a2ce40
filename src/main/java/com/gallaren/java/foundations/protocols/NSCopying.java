package com.gallaren.java.foundations.protocols;

import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.foundations.NSZone;

/**
 * Objects that can give a copy of themselves, as dictionary keys must.
 */
public interface NSCopying {

    /**
     * Returns a copy of this object; the zone is not used.
     */
    NSObject copyWithZone(NSZone zone);
}
