package com.gallaren.java.spritekit.utils;

import com.gallaren.java.spritekit.internals.natives.SKNodeNative;

/**
 * The Java view of an engine touch, addressed by its pointer: where it is now and where it was
 * at the event before, read once when the proxy is made.
 */
public class TouchProxy {

    private final float[] location;

    public TouchProxy(long touchPtr) {
        this.location = SKNodeNative.getTouchJNI(touchPtr);
    }

    public float getX() {
        return location[0];
    }

    public float getY() {
        return location[1];
    }

    public float getPrevX() {
        return location[2];
    }

    public float getPrevY() {
        return location[3];
    }
}
