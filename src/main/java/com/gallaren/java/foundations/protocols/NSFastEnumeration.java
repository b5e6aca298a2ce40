package com.gallaren.java.foundations.protocols;

/**
 * A collection that can be walked with for-in (the tags of a Facebook status update).
 */
public interface NSFastEnumeration {
}
