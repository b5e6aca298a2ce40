package com.gallaren.java.glkit;

/**
 * One light of an effect, off until enabled is set. The defaults are GLKit's: a directional light
 * from +z, black ambient, white diffuse and specular, pointing down -z with spot exponent 0. As
 * in GLKit, the position is carried into eye space by the transform's modelview matrix as it is
 * at the time it is set, and the spot direction by its normal matrix.
 */
public class GLKEffectPropertyLight extends GLKEffectProperty {

    public enum GLKLightingType {
        GLKLightingTypePerVertex
    }

    public boolean enabled;
    private GLKEffectPropertyTransform transform = new GLKEffectPropertyTransform();
    private GLKVector4 position = new GLKVector4(0, 0, 1, 0);
    private GLKVector4 ambientColor = new GLKVector4(0, 0, 0, 1);
    private GLKVector4 diffuseColor = new GLKVector4(1, 1, 1, 1);
    private GLKVector4 specularColor = new GLKVector4(1, 1, 1, 1);
    private float[] spotDirection = {0, 0, -1};
    private float spotExponent;

    public void setTransform(GLKEffectPropertyTransform transform) {
        this.transform = transform;
    }

    public GLKEffectPropertyTransform transform() {
        return transform;
    }

    /**
     * A w of 0 makes a directional light from that direction; otherwise a point light there.
     */
    public void setPosition(GLKVector4 position) {
        this.position = transform.modelviewMatrix.multiplyVector4(position);
    }

    public GLKVector4 getPosition() {
        return position;
    }

    public void setAmbientColor(GLKVector4 color) {
        ambientColor = color;
    }

    public GLKVector4 getAmbientColor() {
        return ambientColor;
    }

    public void setDiffuseColor(GLKVector4 color) {
        diffuseColor = color;
    }

    public GLKVector4 getDiffuseColor() {
        return diffuseColor;
    }

    public void setSpecularColor(GLKVector4 color) {
        specularColor = color;
    }

    public GLKVector4 getSpecularColor() {
        return specularColor;
    }

    public void setSpotDirection(float x, float y, float z) {
        float[] n = transform.normalMatrix().m;
        spotDirection = new float[]{
                n[0] * x + n[3] * y + n[6] * z,
                n[1] * x + n[4] * y + n[7] * z,
                n[2] * x + n[5] * y + n[8] * z};
    }

    public void setSpotExponent(float exponent) {
        spotExponent = exponent;
    }

    /**
     * The eye-space spot direction in x, y, z with the spot exponent in w, the layout of the
     * shader's u_lightN_spotdirection_exponent.
     */
    public GLKVector4 getSpotDirection() {
        return new GLKVector4(spotDirection[0], spotDirection[1], spotDirection[2], spotExponent);
    }
}
