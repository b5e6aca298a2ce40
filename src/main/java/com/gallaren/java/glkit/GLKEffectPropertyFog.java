package com.gallaren.java.glkit;

/**
 * An effect's fog, off at first, with GLKit's default colour (0, 0, 0, 0).
 */
public class GLKEffectPropertyFog extends GLKEffectProperty {

    private boolean enabled;
    private GLKVector4 color = new GLKVector4(0, 0, 0, 0);

    public boolean enabled() {
        return enabled;
    }

    /**
     * Turning fog on or off asks the effect for a new program, so a stale fog colour is not
     * left in it.
     */
    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            needShaderUpdate = true;
        }
    }

    public GLKVector4 color() {
        return color;
    }

    public void setColor(GLKVector4 color) {
        this.color = color;
    }
}
