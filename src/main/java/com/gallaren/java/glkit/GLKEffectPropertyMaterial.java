/*
 * Holds the material colours and shininess that an effect reads when it lights a surface. Each
 * setter keeps the given vector itself rather than a copy. Unlike the fog switch, none of them
 * sets needShaderUpdate.
 */
package com.gallaren.java.glkit;

/**
 * The surface an effect lights, with GLKit's default colours: ambient 0.2 grey, diffuse 0.8
 * grey, black specular and emission, shininess 0.
 */
public class GLKEffectPropertyMaterial extends GLKEffectProperty {

    /**
     * A public field with no setter, so writing to it goes straight in and never flags a shader
     * update.
     */
    public float shininess;
    private GLKVector4 ambientColor = new GLKVector4(0.2f, 0.2f, 0.2f, 1);
    private GLKVector4 diffuseColor = new GLKVector4(0.8f, 0.8f, 0.8f, 1);
    private GLKVector4 specularColor = new GLKVector4(0, 0, 0, 1);
    private GLKVector4 emissiveColor = new GLKVector4(0, 0, 0, 1);

    public GLKVector4 ambientColor() {
        return ambientColor;
    }

    public void setAmbientColor(GLKVector4 color) {
        ambientColor = color;
    }

    public GLKVector4 diffuseColor() {
        return diffuseColor;
    }

    public void setDiffuseColor(GLKVector4 color) {
        diffuseColor = color;
    }

    public GLKVector4 specularColor() {
        return specularColor;
    }

    public void setSpecularColor(GLKVector4 color) {
        specularColor = color;
    }

    public GLKVector4 emissiveColor() {
        return emissiveColor;
    }

    public void setEmissiveColor(GLKVector4 color) {
        emissiveColor = color;
    }
}
