package com.gallaren.java.glkit;

/**
 * A texture unit of an effect: the GL texture name, its target and how it combines with the
 * colour beneath it. As in GLKit it starts enabled, 2D, in modulate mode, with name 0.
 */
public class GLKEffectPropertyTexture extends GLKEffectProperty {

    public enum GLKTextureTarget {
        GLKTextureTarget2D,
        GLKTextureTargetCubeMap
    }

    /**
     * envMode() answers the ordinal of one of these.
     */
    public enum GLKTextureEnvMode {
        GLKTextureEnvModeReplace,
        GLKTextureEnvModeModulate,
        GLKTextureEnvModeDecal
    }

    public boolean enabled = true;
    public GLKTextureTarget target = GLKTextureTarget.GLKTextureTarget2D;
    private int envMode = GLKTextureEnvMode.GLKTextureEnvModeModulate.ordinal();
    private int name;

    public int envMode() {
        return envMode;
    }

    /**
     * The mode selects shader code, so a change asks the effect for a new shader.
     */
    public void setEnvMode(GLKTextureEnvMode mode) {
        if (envMode != mode.ordinal()) {
            envMode = mode.ordinal();
            needShaderUpdate = true;
        }
    }

    public int name() {
        return name;
    }

    public void setName(int name) {
        this.name = name;
    }
}
