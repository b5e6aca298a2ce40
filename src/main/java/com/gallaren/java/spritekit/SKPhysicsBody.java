package com.gallaren.java.spritekit;

import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.spritekit.internals.natives.SKNodeNative;

/**
 * A physics body, an engine object like a node: it is registered under its own pointer, which is
 * what a node stores (SKNodeBase.setPhysicsBody) and maps back to this object.
 */
public class SKPhysicsBody extends NSObject {

    private final long jniPtr;

    public SKPhysicsBody() {
        this.jniPtr = SKNodeNative.create();
        SKNodeNative.savejObject(jniPtr, this);
    }

    public long getJniPtr() {
        return jniPtr;
    }
}
