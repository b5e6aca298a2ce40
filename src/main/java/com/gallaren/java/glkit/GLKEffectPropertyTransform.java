package com.gallaren.java.glkit;

/**
 * The matrices an effect draws with; both start as the identity.
 */
public class GLKEffectPropertyTransform extends GLKEffectProperty {

    public GLKMatrix4 projectionMatrix = GLKMatrix4.GLKMatrix4Identity;
    public GLKMatrix4 modelviewMatrix = GLKMatrix4.GLKMatrix4Identity;

    /**
     * The matrix for normals: the inverse-transpose of the modelview's upper-left 3x3 part.
     */
    public GLKMatrix3 normalMatrix() {
        return modelviewMatrix.inverseTranspose3();
    }
}
