package com.gallaren.java.foundations;

import android.content.Context;

/**
 * The root class of the Foundation objects.
 */
public class NSObject implements com.gallaren.java.foundations.protocols.NSObject {

    private NSObject nib;

    public NSObject() {
        super();
    }

    /**
     * The form the Android-backed subclasses chain to. The root keeps no state of its own, so the
     * context is for those subclasses that hold one.
     */
    public NSObject(Context context) {
        this();
    }

    /**
     * A protocol is a Java interface here, so an object conforms to it when it implements it.
     */
    public boolean conformsToProtocol(Class<?> protocol) {
        return protocol != null && protocol.isInstance(this);
    }

    /**
     * The class an NSCoder records for this object; by default its own class.
     */
    public Class<?> classForCoder() {
        return getClass();
    }

    /**
     * The nib this object was made the owner of by UINib.instantiateWithOwnerOptions, or null.
     */
    public NSObject nib() {
        return nib;
    }

    public void setNib(NSObject nib) {
        this.nib = nib;
    }
}
