package com.gallaren.java.glkit;

/**
 * A four-component vector (x, y, z, w, or r, g, b, a for a colour), as GLKit's union of the same
 * name. The components sit in v, ready to hand to GL.
 */
public class GLKVector4 {

    public final float[] v;

    public GLKVector4(float x, float y, float z, float w) {
        this.v = new float[]{x, y, z, w};
    }
}
