package com.gallaren.java.uikit;

import unnamed.NibLoader;

/**
 * A nib: the layout resource of the nib's name, inflated once; the behaviour is in NibLoader.
 */
public class UINib extends NibLoader {

    public UINib() {
        super();
    }
}
