package com.gallaren.java.spritekit;

import com.gallaren.java.coregraphics.CGSize;
import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.spritekit.internals.natives.SKNodeNative;

/**
 * A physics body, an engine object like a node: it is registered under its own pointer, which is
 * what a node stores (SKNodeBase.setPhysicsBody) and maps back to this object.
 */
public class SKPhysicsBody extends NSObject {

    private final long jniPtr;
    private final CGSize size;

    private SKPhysicsBody(CGSize size) {
        this.size = size;
        this.jniPtr = SKNodeNative.create();
        SKNodeNative.savejObject(jniPtr, this);
    }

    /**
     * A body shaped as a rectangle of the given size, centred on its node.
     */
    public static SKPhysicsBody bodyWithRectangleOfSize(CGSize size) {
        return new SKPhysicsBody(size);
    }

    public CGSize size() {
        return size;
    }

    public long getJniPtr() {
        return jniPtr;
    }
}
