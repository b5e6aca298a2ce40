package com.gallaren.java.foundations;

/**
 * The root class of the Foundation objects.
 */
public class NSObject implements com.gallaren.java.foundations.protocols.NSObject {

    public NSObject() {
        super();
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
}
