package com.gallaren.java.foundations;

import java.util.Collection;

/**
 * The keys that the dictionaries made with
 * NSMutableDictionary.dictionaryWithSharedKeySet start with.
 */
public class NSSharedKeySet extends NSObject {

    Collection<String> sharedKeySet;

    public NSSharedKeySet(Collection<String> keys) {
        super();
        this.sharedKeySet = keys;
    }
}
