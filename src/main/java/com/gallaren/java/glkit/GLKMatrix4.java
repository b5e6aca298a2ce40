package com.gallaren.java.glkit;

/**
 * A 4x4 matrix whose sixteen elements sit in m in column-major order, as GL expects them: m[12],
 * m[13] and m[14] hold a translation.
 */
public class GLKMatrix4 {

    public static final GLKMatrix4 GLKMatrix4Identity = new GLKMatrix4(new float[]{
            1, 0, 0, 0,
            0, 1, 0, 0,
            0, 0, 1, 0,
            0, 0, 0, 1});

    public final float[] m;

    public GLKMatrix4(float[] m) {
        if (m.length != 16) {
            throw new IllegalArgumentException("a 4x4 matrix has 16 elements, not " + m.length);
        }
        this.m = m.clone();
    }

    /**
     * A copy of the sixteen elements, column by column.
     */
    public float[] toFloatArray() {
        return m.clone();
    }

    /**
     * The matrix times the column vector.
     */
    public GLKVector4 multiplyVector4(GLKVector4 vector) {
        float[] r = new float[4];
        for (int row = 0; row < 4; row++) {
            for (int column = 0; column < 4; column++) {
                r[row] += m[column * 4 + row] * vector.v[column];
            }
        }
        return new GLKVector4(r[0], r[1], r[2], r[3]);
    }

    /**
     * The inverse-transpose of the upper-left 3x3 part, which carries normals into the same space
     * as the points this matrix carries: the cofactors divided by the determinant. A part that
     * cannot be inverted (determinant 0) gives the identity.
     */
    public GLKMatrix3 inverseTranspose3() {
        float a = m[0], b = m[4], c = m[8];
        float d = m[1], e = m[5], f = m[9];
        float g = m[2], h = m[6], i = m[10];
        float[] cofactor = {
                e * i - f * h, -(b * i - c * h), b * f - c * e,
                -(d * i - f * g), a * i - c * g, -(a * f - c * d),
                d * h - e * g, -(a * h - b * g), a * e - b * d};
        float determinant = a * cofactor[0] + d * cofactor[1] + g * cofactor[2];
        if (determinant == 0) {
            return new GLKMatrix3(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1});
        }
        for (int k = 0; k < 9; k++) {
            cofactor[k] /= determinant;
        }
        return new GLKMatrix3(cofactor);
    }
}
