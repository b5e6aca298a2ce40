package com.gallaren.java.foundations.protocols;

import com.gallaren.java.foundations.NSCoder;

/**
 * Objects that can be written to and read back from an NSCoder.
 */
public interface NSCoding {

    /**
     * Writes the state of this object to the coder, in the order the reading side expects.
     */
    void encodeWithCoder(NSCoder aCoder);

    /**
     * Reads the state of this object back from the coder.
     */
    NSCoding initWithCoder(NSCoder aDecoder);
}
