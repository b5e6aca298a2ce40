package com.gallaren.java.coregraphics;

import android.graphics.Matrix;

/**
 * An affine transform: a point (x, y) maps to (a*x + c*y + tx, b*x + d*y + ty). A new transform is
 * the identity.
 */
public class CGAffineTransform {

    public float a;
    public float b;
    public float c;
    public float d;
    public float tx;
    public float ty;

    /**
     * The identity transform.
     */
    public CGAffineTransform() {
        this(1, 0, 0, 1, 0, 0);
    }

    public CGAffineTransform(float a, float b, float c, float d, float tx, float ty) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.tx = tx;
        this.ty = ty;
    }

    public static CGPoint CGPointApplyAffineTransform(CGPoint point, CGAffineTransform t) {
        return new CGPoint(t.a * point.x + t.c * point.y + t.tx, t.b * point.x + t.d * point.y + t.ty);
    }

    /**
     * The same transform as an Android Matrix, for canvases and paths.
     */
    public Matrix getWrappedMatrix() {
        Matrix matrix = new Matrix();
        matrix.setValues(new float[] {a, c, tx, b, d, ty, 0, 0, 1});
        return matrix;
    }
}
