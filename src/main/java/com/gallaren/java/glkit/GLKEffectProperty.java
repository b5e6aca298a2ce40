package com.gallaren.java.glkit;

import com.gallaren.java.foundations.NSObject;

/**
 * A part of an effect's state (transform, light, material, texture, fog). A change that alters
 * the shader the effect needs sets needShaderUpdate; the effect rebuilds its program on the next
 * prepareToDraw and clears the flag.
 */
public class GLKEffectProperty extends NSObject {

    public boolean needShaderUpdate;
}
