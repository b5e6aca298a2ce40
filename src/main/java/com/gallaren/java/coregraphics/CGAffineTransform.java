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

    public static CGAffineTransform CGAffineTransformIdentity() {
        return new CGAffineTransform();
    }

    public static CGAffineTransform CGAffineTransformMake(float a, float b, float c, float d, float tx, float ty) {
        return new CGAffineTransform(a, b, c, d, tx, ty);
    }

    public static CGAffineTransform CGAffineTransformMakeTranslation(float tx, float ty) {
        return new CGAffineTransform(1, 0, 0, 1, tx, ty);
    }

    public static CGAffineTransform CGAffineTransformMakeScale(float sx, float sy) {
        return new CGAffineTransform(sx, 0, 0, sy, 0, 0);
    }

    /**
     * The angle is in radians; in a y-down space a positive angle turns clockwise on screen.
     */
    public static CGAffineTransform CGAffineTransformMakeRotation(float angle) {
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        return new CGAffineTransform(cos, sin, -sin, cos, 0, 0);
    }

    /**
     * t1 then t2: the result applies t1 first.
     */
    public static CGAffineTransform CGAffineTransformConcat(CGAffineTransform t1, CGAffineTransform t2) {
        return new CGAffineTransform(t1.a * t2.a + t1.b * t2.c, t1.a * t2.b + t1.b * t2.d,
                t1.c * t2.a + t1.d * t2.c, t1.c * t2.b + t1.d * t2.d,
                t1.tx * t2.a + t1.ty * t2.c + t2.tx, t1.tx * t2.b + t1.ty * t2.d + t2.ty);
    }

    public static CGAffineTransform CGAffineTransformTranslate(CGAffineTransform t, float tx, float ty) {
        return CGAffineTransformConcat(CGAffineTransformMakeTranslation(tx, ty), t);
    }

    public static CGAffineTransform CGAffineTransformScale(CGAffineTransform t, float sx, float sy) {
        return CGAffineTransformConcat(CGAffineTransformMakeScale(sx, sy), t);
    }

    public static CGAffineTransform CGAffineTransformRotate(CGAffineTransform t, float angle) {
        return CGAffineTransformConcat(CGAffineTransformMakeRotation(angle), t);
    }

    /**
     * The inverse; a transform that cannot be inverted is returned unchanged, as on iOS.
     */
    public static CGAffineTransform CGAffineTransformInvert(CGAffineTransform t) {
        float determinant = t.a * t.d - t.b * t.c;
        if (determinant == 0) {
            return t;
        }
        return new CGAffineTransform(t.d / determinant, -t.b / determinant, -t.c / determinant, t.a / determinant,
                (t.c * t.ty - t.d * t.tx) / determinant, (t.b * t.tx - t.a * t.ty) / determinant);
    }

    public static boolean CGAffineTransformIsIdentity(CGAffineTransform t) {
        return t.equals(new CGAffineTransform());
    }

    public static CGPoint CGPointApplyAffineTransform(CGPoint point, CGAffineTransform t) {
        return new CGPoint(t.a * point.x + t.c * point.y + t.tx, t.b * point.x + t.d * point.y + t.ty);
    }

    public static CGSize CGSizeApplyAffineTransform(CGSize size, CGAffineTransform t) {
        return new CGSize(t.a * size.width + t.c * size.height, t.b * size.width + t.d * size.height);
    }

    /**
     * The smallest rectangle holding the four transformed corners.
     */
    public static CGRect CGRectApplyAffineTransform(CGRect rect, CGAffineTransform t) {
        float[] corners = {
                CGRect.CGRectGetMinX(rect), CGRect.CGRectGetMinY(rect), CGRect.CGRectGetMaxX(rect), CGRect.CGRectGetMinY(rect),
                CGRect.CGRectGetMinX(rect), CGRect.CGRectGetMaxY(rect), CGRect.CGRectGetMaxX(rect), CGRect.CGRectGetMaxY(rect)};
        t.getWrappedMatrix().mapPoints(corners);
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
        for (int i = 0; i < corners.length; i += 2) {
            left = Math.min(left, corners[i]);
            right = Math.max(right, corners[i]);
            top = Math.min(top, corners[i + 1]);
            bottom = Math.max(bottom, corners[i + 1]);
        }
        return new CGRect(left, top, right - left, bottom - top);
    }

    /**
     * The same transform as an Android Matrix, for canvases and paths.
     */
    public Matrix getWrappedMatrix() {
        Matrix matrix = new Matrix();
        matrix.setValues(new float[] {a, c, tx, b, d, ty, 0, 0, 1});
        return matrix;
    }

    @Override
    public boolean equals(Object anObject) {
        if (!(anObject instanceof CGAffineTransform)) {
            return false;
        }
        CGAffineTransform t = (CGAffineTransform) anObject;
        return a == t.a && b == t.b && c == t.c && d == t.d && tx == t.tx && ty == t.ty;
    }

    @Override
    public int hashCode() {
        int hash = Float.floatToIntBits(a);
        for (float value : new float[] {b, c, d, tx, ty}) {
            hash = 31 * hash + Float.floatToIntBits(value);
        }
        return hash;
    }

    @Override
    public String toString() {
        return "[" + a + ", " + b + ", " + c + ", " + d + ", " + tx + ", " + ty + "]";
    }
}
