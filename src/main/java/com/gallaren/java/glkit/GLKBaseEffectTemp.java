/*
 * Builds and drives an OpenGL ES 2.0 shader program that imitates a fixed-function effect made of
 * optional transform, light, material, texture and fog properties. Lazy accessors create each
 * property on first use, add it to the shared effects list and raise _needShaderUpdate; the colour
 * setters do the same when their value actually changes. prepareToDraw checks that flag and every
 * property's own flag; if any is set it calls loadShaders, which compiles one GLSL resource twice
 * behind #define headers chosen from the current properties, binds attribute slots, links and
 * caches uniform locations. It then activates the program and uploads matrices, colours, light and
 * material values and texture bindings. transform must be set, through init or setTransform,
 * before prepareToDraw, since the upload dereferences it.
 */
package com.gallaren.java.glkit;

import android.opengl.GLES20;

import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSBundle;
import com.gallaren.java.foundations.NSMutableArray;
import com.gallaren.java.foundations.NSMutableString;
import com.gallaren.java.foundations.NSString;

import java.util.Iterator;

public class GLKBaseEffectTemp {
    /**
     * Each ordinal is a slot in the uniforms array; NUM_UNIFORMS is a sentinel whose ordinal, 32,
     * sizes that array, so new uniforms must be added above it.
     */
    public enum UniformIndex {
        UNIFORM_MODELVIEWPROJECTION,   
        UNIFORM_MODELVIEW,
        UNIFORM_NORMAL,

        UNIFORM_CONSTANT_COLOR,
        UNIFORM_COLOR_AMBIENT,

        UNIFORM_LIGHT0_POSITION,
        UNIFORM_LIGHT0_AMBIENT,
        UNIFORM_LIGHT0_DIFFUSE,
        UNIFORM_LIGHT0_SPECULAR,    
        UNIFORM_LIGHT0_SPOTDIRECTION_EXPONENT,
        UNIFORM_LIGHT0_ATTENUATION_CUTOFF,      

        UNIFORM_LIGHT1_POSITION,
        UNIFORM_LIGHT1_AMBIENT,
        UNIFORM_LIGHT1_DIFFUSE,
        UNIFORM_LIGHT1_SPECULAR,    
        UNIFORM_LIGHT1_SPOTDIRECTION_EXPONENT,
        UNIFORM_LIGHT1_ATTENUATION_CUTOFF,      

        UNIFORM_LIGHT2_POSITION,
        UNIFORM_LIGHT2_AMBIENT,
        UNIFORM_LIGHT2_DIFFUSE,
        UNIFORM_LIGHT2_SPECULAR,    
        UNIFORM_LIGHT2_SPOTDIRECTION_EXPONENT,
        UNIFORM_LIGHT2_ATTENUATION_CUTOFF,      

        UNIFORM_MATERIAL_AMBIENT,
        UNIFORM_MATERIAL_DIFFUSE,
        UNIFORM_MATERIAL_SPECULAR,
        UNIFORM_MATERIAL_EMISSIVE,
        UNIFORM_MATERIAL_SHININESS,

        UNIFORM_SAMPLER0,
        UNIFORM_SAMPLER1,

        UNIFORM_FOG_COLOR,
        UNIFORM_DENSITY_START_END,

        NUM_UNIFORMS
    }
    /**
     * Ordinals double as the attribute locations bound in loadShaders: position 0, normal 1, color
     * 2, texcoord0 3, texcoord1 4.
     */
    public enum AttributeIndex {
        ATTRIB_POSITION,
        ATTRIB_NORMAL,
        ATTRIB_COLOR,
        ATTRIB_TEXCOORD0,
        ATTRIB_TEXCOORD1,
        NUM_ATTRIBUTES
    }

    /**
     * Only element 0 is inspected: when it equals texture2d1 the shader gets MY_TEXTURE_ORDER and
     * the env mode of texture2d0 picks the blend define.
     */
    public NSArray<GLKEffectPropertyTexture> textureOrder;
    public GLKEffectPropertyTransform transform;
    public GLKVector4 constantColor;
    public GLKVector4 lightModelAmbientColor;
    public NSString label;
    /**
     * Handle of the linked program; 0 means none exists and prepareToDraw then uploads nothing.
     */
    public int _program;
    /**
     * Set by accessors and setters whenever the #define set would change; cleared only after
     * prepareToDraw rebuilds.
     */
    boolean _needShaderUpdate;
    /**
     * Cached uniform locations indexed by UniformIndex ordinal; glGetUniformLocation stores -1 for
     * names the compiled variant does not contain.
     */
    int[] uniforms = new int[UniformIndex.NUM_UNIFORMS.ordinal()];
    private boolean _useConstantColor;
    private boolean _colorMaterialEnabled;
    private boolean _lightModelTwoSided;
    private GLKEffectPropertyLight.GLKLightingType lightingType;
    /**
     * Every property created so far, scanned by prepareToDraw for per-property dirty flags and
     * reset after a rebuild.
     */
    private NSMutableArray effects;
    private GLKEffectPropertyLight light0;
    private GLKEffectPropertyLight light1;
    private GLKEffectPropertyLight light2;
    private GLKEffectPropertyMaterial material;
    private GLKEffectPropertyTexture texture2d0;
    private GLKEffectPropertyTexture texture2d1;
    private GLKEffectPropertyFog fog;
    private boolean fogEnabled;

    /**
     * Only the effects list is created here; transform stays null, _program 0 and
     * _useConstantColor false until init runs.
     */
    public GLKBaseEffectTemp() {
        effects = new NSMutableArray();
    }

    /**
     * Compiles one stage from file into shader[0], a one-element out parameter; returns true with
     * a live shader handle, or false after deleting it when compilation fails.
     */
    public boolean compileShader(int[] shader, int type, NSString file) {

        String source = null;
        // The first define names the stage, letting the single source file select vertex or
        // fragment code with #ifdef.
        NSMutableString final_shader_source = NSMutableString.stringWithString(type == GLES20.GL_VERTEX_SHADER ? new NSString("#define MY_GL_VERTEX_SHADER\n") : new NSString("#define MY_GL_FRAGMENT_SHADER\n"));
        if (_useConstantColor != false) final_shader_source.appendString(new NSString("#define MY_CONSTANT_COLOR\n"));
        if (_colorMaterialEnabled != false) final_shader_source.appendString(new NSString("#define MY_COLOR_MATERIAL\n"));

        if (material != null) final_shader_source.appendString(new NSString("#define MY_MATERIAL\n"));
        // A light counts only when it exists and is enabled; loadShaders applies the same test
        // when binding a_normal, so defines and attributes stay in step.
        if (light0 != null && light0.enabled != false) final_shader_source.appendString(new NSString("#define MY_LIGHT0\n"));
        if (light1 != null && light1.enabled != false) final_shader_source.appendString(new NSString("#define MY_LIGHT1\n"));
        if (light2 != null && light2.enabled != false) final_shader_source.appendString(new NSString("#define MY_LIGHT2\n"));
        // MY_TEXTURE0_CUBE is added only for an enabled texture whose target is a cube map; a 2D
        // target adds just the texcoord define.
        if (texture2d0 != null && texture2d0.enabled != false) {
            final_shader_source.appendString(new NSString("#define MY_TEXCOORD0\n"));
            if (texture2d0.target == GLKEffectPropertyTexture.GLKTextureTarget.GLKTextureTargetCubeMap) {
                final_shader_source.appendString(new NSString("#define MY_TEXTURE0_CUBE\n"));
            }
        }
        if (texture2d1 != null && texture2d1.enabled != false) {
            final_shader_source.appendString(new NSString("#define MY_TEXCOORD1\n"));
            if (texture2d1.target == GLKEffectPropertyTexture.GLKTextureTarget.GLKTextureTargetCubeMap) {
                final_shader_source.appendString(new NSString("#define MY_TEXTURE1_CUBE\n"));
            }
        }
        // With textureOrder [texture2d1, texture2d0] texture2d0's env mode picks REPLACE or DECAL;
        // otherwise, including textureOrder null, texture2d1's mode decides. envMode() yields an
        // int compared with the enum ordinal.
        if (textureOrder != null && textureOrder.objectAtIndex(0).equals(texture2d1)) {
            final_shader_source.appendString(new NSString("#define MY_TEXTURE_ORDER\n"));
            if (texture2d0 != null && texture2d0.envMode() == GLKEffectPropertyTexture.GLKTextureEnvMode.GLKTextureEnvModeReplace.ordinal())
                final_shader_source.appendString(new NSString("#define MY_TEXTURE_REPLACE\n"));
            if (texture2d0 != null && texture2d0.envMode() == GLKEffectPropertyTexture.GLKTextureEnvMode.GLKTextureEnvModeDecal.ordinal())
                final_shader_source.appendString(new NSString("#define MY_TEXTURE_DECAL\n"));
        } else {
            if (texture2d1 != null && texture2d1.envMode() == GLKEffectPropertyTexture.GLKTextureEnvMode.GLKTextureEnvModeReplace.ordinal()) {
                final_shader_source.appendString(new NSString("#define MY_TEXTURE_REPLACE\n"));
            }
            if (texture2d1 != null && texture2d1.envMode() == GLKEffectPropertyTexture.GLKTextureEnvMode.GLKTextureEnvModeDecal.ordinal())
                final_shader_source.appendString(new NSString("#define MY_TEXTURE_DECAL\n"));
        }

        // The file text follows all defines, so every #ifdef in it sees the header.
        final_shader_source.appendString(NSString.stringWithContentsOfFile(file));
        // Each literal two-character sequence slash-n in the assembled text becomes a real newline
        // before compiling.
        final_shader_source.setWrappedString(final_shader_source.getWrappedString().replaceAll("/n", "\n"));
        source = final_shader_source.UTF8String();
        // A null UTF-8 result ends the call before any GL shader object is created, so nothing
        // needs deleting.
        if (source == null) {
            System.out.println("Failed to load vertex shader");
            return false;
        }

        int[] status = new int[1];
        shader[0] = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader[0], source);
        GLES20.glCompileShader(shader[0]);

        // GL_COMPILE_STATUS is written into status[0]; GL_FALSE means the driver rejected this
        // variant.
        GLES20.glGetShaderiv(shader[0], GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == GLES20.GL_FALSE) {
            GLES20.glDeleteShader(shader[0]);
            return false;
        }

        return true;
    }

    /**
     * Lazily creates the fog property, registers it and forces a rebuild; later calls return the
     * same instance.
     */
    public GLKEffectPropertyFog fog() {
        if (fog == null) {
            fog = new GLKEffectPropertyFog();
            effects.addObject(fog);
            _needShaderUpdate = true;
        }
        return fog;
    }

    /**
     * Resets every property and returns this so creation and setup can be chained.
     */
    public GLKBaseEffectTemp init() {
        initProperties();
        return this;
    }

    /**
     * Replaces the effects list, so properties created before this call are no longer scanned by
     * prepareToDraw. Colours start opaque white (1,1,1,1), constant colour is on and
     * _needShaderUpdate is true, so the first prepareToDraw builds a program.
     */
    public void initProperties() {
        this.effects = new NSMutableArray().initWithCapacity(8);

        this._program = 0;
        this._needShaderUpdate = true;
        this._colorMaterialEnabled = false;
        this._lightModelTwoSided = false;
        this._useConstantColor = true;
        this.transform = new GLKEffectPropertyTransform();
        this.effects.addObject(this.transform);
        this.light0 = null;
        this.light1 = null;
        this.light2 = null;
        this.lightingType = GLKEffectPropertyLight.GLKLightingType.GLKLightingTypePerVertex;
        this.lightModelAmbientColor = new GLKVector4(1.0f, 1.0f, 1.0f, 1.0f);
        this.material = null;
        this.texture2d0 = null;
        this.texture2d1 = null;
        this.textureOrder = null;
        this.constantColor = new GLKVector4(1.0f, 1.0f, 1.0f, 1.0f);
        this.fog = null;
        this.fogEnabled = false;
        this.label = null;
    }

    /**
     * Creates light 0 on first access, hands it the effect's current transform, registers it and
     * forces a rebuild; the shader only uses it once its enabled flag is set.
     */
    public GLKEffectPropertyLight light0() {
        if (light0 == null) {
            GLKEffectPropertyLight light = new GLKEffectPropertyLight();
            light.setTransform(transform);
            this.light0 = light;
            this.effects.addObject(light);
            this._needShaderUpdate = true;
        }
        return light0;
    }

    /**
     * Same lazy creation as light0, for the second light slot and its MY_LIGHT1 define.
     */
    public GLKEffectPropertyLight light1() {
        if (light1 == null) {
            GLKEffectPropertyLight light = new GLKEffectPropertyLight();
            light.setTransform(transform);
            this.light1 = light;
            this.effects.addObject(light);
            this._needShaderUpdate = true;
        }
        return light1;
    }

    /**
     * Same lazy creation as light0, for the third light slot and its MY_LIGHT2 define.
     */
    public GLKEffectPropertyLight light2() {
        if (light2 == null) {
            GLKEffectPropertyLight light = new GLKEffectPropertyLight();
            light.setTransform(transform);
            this.light2 = light;
            this.effects.addObject(light);
            this._needShaderUpdate = true;
        }
        return light2;
    }

    /**
     * Links prog and reports success only when GL_LINK_STATUS reads back GL_TRUE.
     */
    public boolean linkProgram(int prog) {
        GLES20.glGetProgramInfoLog(prog);

        GLES20.glLinkProgram(prog);


        int[] status = new int[1];
        GLES20.glGetProgramInfoLog(prog);

        GLES20.glGetProgramiv(prog, GLES20.GL_LINK_STATUS, status, 0);
        return status[0] == GLES20.GL_TRUE;
    }

    /**
     * Rebuilds the program from scratch for the current property set; returns false if either
     * stage fails to compile or linking fails.
     */
    public boolean loadShaders() {
        int[] vertShader = new int[1], fragShader = new int[1];

        // Create shader program.
        if (_program != 0) {
            // Any earlier program is deleted first so repeated rebuilds replace rather than
            // accumulate programs.
            GLES20.glDeleteProgram(_program);
            _program = 0;
        }
        this._program = GLES20.glCreateProgram();
        // Both stages come from the same bundled "Shaders" resource of type "glsl"; the stage
        // define added in compileShader separates them.
        NSString shaders = NSBundle.mainBundle().pathForResourceOfType(new NSString("Shaders"), new NSString("glsl"));
        if (!compileShader(vertShader, GLES20.GL_VERTEX_SHADER, shaders)) {
            return false;
        }
        if (!compileShader(fragShader, GLES20.GL_FRAGMENT_SHADER, shaders)) {
            return false;
        }

        // Attach vertex shader to program.
        GLES20.glAttachShader(_program, vertShader[0]);
        // Attach fragment shader to program.
        GLES20.glAttachShader(_program, fragShader[0]);
        // Bind attribute locations.
        // This needs to be done prior to linking.
        GLES20.glBindAttribLocation(_program, AttributeIndex.ATTRIB_POSITION.ordinal(), "a_position");
        // a_normal is bound only when at least one light is enabled, matching the MY_LIGHTn
        // defines that make the shader declare it.
        if ((light0 != null && light0.enabled != false) || (light1 != null && light1.enabled != false) || (light2 != null && light2.enabled != false)) {
            GLES20.glBindAttribLocation(_program, AttributeIndex.ATTRIB_NORMAL.ordinal(), "a_normal");
        }
        // a_color feeds the shader when no constant colour is used and the colour is not taken
        // from a material: there is none, or colour material (MY_COLOR_MATERIAL) is on.
        if (_useConstantColor == false && (material == null || _colorMaterialEnabled != false)) {
            GLES20.glBindAttribLocation(_program, AttributeIndex.ATTRIB_COLOR.ordinal(), "a_color");
        }
        // Texture coordinate attributes follow the same enabled test as the MY_TEXCOORD defines.
        if (texture2d0 != null && texture2d0.enabled != false)
            GLES20.glBindAttribLocation(_program, AttributeIndex.ATTRIB_TEXCOORD0.ordinal(), "a_texcoord0");
        if (texture2d1 != null && texture2d1.enabled != false)
            GLES20.glBindAttribLocation(_program, AttributeIndex.ATTRIB_TEXCOORD1.ordinal(), "a_texcoord1");
        // On link failure both shaders and the program are deleted and _program returns to 0, so
        // prepareToDraw skips all uploads.
        if (linkProgram(_program) == false) {
            if (vertShader[0] != 0) {
                GLES20.glDeleteShader(vertShader[0]);
                vertShader[0] = 0;
            }
            if (fragShader[0] != 0) {
                GLES20.glDeleteShader(fragShader[0]);
                fragShader[0] = 0;
            }
            if (_program != 0) {
                GLES20.glDeleteProgram(_program);
                _program = 0;
            }
            return false;
        }
        // Get uniform locations.

        uniforms[UniformIndex.UNIFORM_MODELVIEWPROJECTION.ordinal()] = GLES20.glGetUniformLocation(_program, "u_modelviewprojection");
        uniforms[UniformIndex.UNIFORM_MODELVIEW.ordinal()] = GLES20.glGetUniformLocation(_program, "u_modelview");
        uniforms[UniformIndex.UNIFORM_NORMAL.ordinal()] = GLES20.glGetUniformLocation(_program, "u_normal");
        uniforms[UniformIndex.UNIFORM_CONSTANT_COLOR.ordinal()] = GLES20.glGetUniformLocation(_program, "u_color_constant");
        uniforms[UniformIndex.UNIFORM_COLOR_AMBIENT.ordinal()] = GLES20.glGetUniformLocation(_program, "u_color_ambient");
        uniforms[UniformIndex.UNIFORM_MATERIAL_AMBIENT.ordinal()] = GLES20.glGetUniformLocation(_program, "u_material_ambient");
        uniforms[UniformIndex.UNIFORM_MATERIAL_DIFFUSE.ordinal()] = GLES20.glGetUniformLocation(_program, "u_material_diffuse");
        uniforms[UniformIndex.UNIFORM_MATERIAL_SPECULAR.ordinal()] = GLES20.glGetUniformLocation(_program, "u_material_specular");
        uniforms[UniformIndex.UNIFORM_MATERIAL_EMISSIVE.ordinal()] = GLES20.glGetUniformLocation(_program, "u_material_emissive");
        uniforms[UniformIndex.UNIFORM_MATERIAL_SHININESS.ordinal()] = GLES20.glGetUniformLocation(_program, "u_material_shininess");

        uniforms[UniformIndex.UNIFORM_LIGHT0_POSITION.ordinal()] = GLES20.glGetUniformLocation(_program, "u_light0_position");
        uniforms[UniformIndex.UNIFORM_LIGHT0_AMBIENT.ordinal()] = GLES20.glGetUniformLocation(_program, "u_light0_ambient");
        uniforms[UniformIndex.UNIFORM_LIGHT0_DIFFUSE.ordinal()] = GLES20.glGetUniformLocation(_program, "u_light0_diffuse");
        uniforms[UniformIndex.UNIFORM_LIGHT0_SPECULAR.ordinal()] = GLES20.glGetUniformLocation(_program, "u_light0_specular");
        uniforms[UniformIndex.UNIFORM_LIGHT0_SPOTDIRECTION_EXPONENT.ordinal()] = GLES20.glGetUniformLocation(_program, "u_light0_spotdirection_exponent");
        uniforms[UniformIndex.UNIFORM_LIGHT0_ATTENUATION_CUTOFF.ordinal()] = GLES20.glGetUniformLocation(_program, "u_light0_attenuation_cutoff");

        uniforms[UniformIndex.UNIFORM_LIGHT1_POSITION.ordinal()] = GLES20.glGetUniformLocation(_program, "u_light1_position");
        uniforms[UniformIndex.UNIFORM_LIGHT1_AMBIENT.ordinal()] = GLES20.glGetUniformLocation(_program, "u_light1_ambient");
        uniforms[UniformIndex.UNIFORM_LIGHT1_DIFFUSE.ordinal()] = GLES20.glGetUniformLocation(_program, "u_light1_diffuse");
        uniforms[UniformIndex.UNIFORM_LIGHT1_SPECULAR.ordinal()] = GLES20.glGetUniformLocation(_program, "u_light1_specular");
        uniforms[UniformIndex.UNIFORM_LIGHT1_SPOTDIRECTION_EXPONENT.ordinal()] = GLES20.glGetUniformLocation(_program, "u_light1_spotdirection_exponent");
        uniforms[UniformIndex.UNIFORM_LIGHT1_ATTENUATION_CUTOFF.ordinal()] = GLES20.glGetUniformLocation(_program, "u_light1_attenuation_cutoff");

        uniforms[UniformIndex.UNIFORM_LIGHT2_POSITION.ordinal()] = GLES20.glGetUniformLocation(_program, "u_light2_position");
        uniforms[UniformIndex.UNIFORM_LIGHT2_AMBIENT.ordinal()] = GLES20.glGetUniformLocation(_program, "u_light2_ambient");
        uniforms[UniformIndex.UNIFORM_LIGHT2_DIFFUSE.ordinal()] = GLES20.glGetUniformLocation(_program, "u_light2_diffuse");
        uniforms[UniformIndex.UNIFORM_LIGHT2_SPECULAR.ordinal()] = GLES20.glGetUniformLocation(_program, "u_light2_specular");
        uniforms[UniformIndex.UNIFORM_LIGHT2_SPOTDIRECTION_EXPONENT.ordinal()] = GLES20.glGetUniformLocation(_program, "u_light2_spotdirection_exponent");
        uniforms[UniformIndex.UNIFORM_LIGHT2_ATTENUATION_CUTOFF.ordinal()] = GLES20.glGetUniformLocation(_program, "u_light2_attenuation_cutoff");

        uniforms[UniformIndex.UNIFORM_SAMPLER0.ordinal()] = GLES20.glGetUniformLocation(_program, "u_sampler0");
        uniforms[UniformIndex.UNIFORM_SAMPLER1.ordinal()] = GLES20.glGetUniformLocation(_program, "u_sampler1");

        uniforms[UniformIndex.UNIFORM_FOG_COLOR.ordinal()] = GLES20.glGetUniformLocation(_program, "u_fog_color");
        uniforms[UniformIndex.UNIFORM_DENSITY_START_END.ordinal()] = GLES20.glGetUniformLocation(_program, "u_density_start_end");
        // Release vertex and fragment shaders.
        if (vertShader[0] != 0) {
            GLES20.glDetachShader(_program, vertShader[0]);
            GLES20.glDeleteShader(vertShader[0]);
        }
        if (fragShader[0] != 0) {
            GLES20.glDetachShader(_program, fragShader[0]);
            GLES20.glDeleteShader(fragShader[0]);
        }
        return true;
    }

    /**
     * Lazily creates the material, registers it and forces a rebuild so MY_MATERIAL enters the
     * header.
     */
    public GLKEffectPropertyMaterial material() {
        if (material == null) {
            material = new GLKEffectPropertyMaterial();
            effects.addObject(material);
            this._needShaderUpdate = true;
        }
        return material;
    }

    /**
     * Rebuilds the program if anything changed, then binds it and pushes the current property
     * values as uniforms and texture bindings.
     */
    public void prepareToDraw() {
        // One dirty property is enough to force a rebuild, so the scan stops at the first hit.
        for (GLKEffectProperty p : (NSMutableArray<GLKEffectProperty>) effects) {
            if (p.needShaderUpdate) {
                this._needShaderUpdate = true;
                break;
            }
        }

        // Every flag is cleared whatever loadShaders returns, so a failed build is not retried
        // until something marks the effect dirty again.
        if (this._needShaderUpdate != false) {
            loadShaders();
            this._needShaderUpdate = false;
            Iterator<GLKEffectProperty> it = effects.iterator();
            while (it.hasNext()) {
                it.next().needShaderUpdate = false;
            }
        }

        // GL rejects uploads without a bound program, so everything below needs the program
        // activated first.
        if (this._program != 0) {
            GLES20.glUseProgram(_program);

            // Location -1 makes glUniform calls do nothing, so unchecked uploads have no effect
            // when the variant lacks the uniform.
            GLES20.glUniformMatrix4fv(uniforms[UniformIndex.UNIFORM_MODELVIEWPROJECTION.ordinal()], 1, false, this.transform.projectionMatrix.toFloatArray(), 0);
            if (uniforms[UniformIndex.UNIFORM_MODELVIEW.ordinal()] != -1)
                GLES20.glUniformMatrix4fv(uniforms[UniformIndex.UNIFORM_MODELVIEW.ordinal()], 1, false, this.transform.modelviewMatrix.toFloatArray(), 0);

            // The normal matrix is 3x3, sent from the m array of transform.normalMatrix().
            if (uniforms[UniformIndex.UNIFORM_NORMAL.ordinal()] != -1)
                GLES20.glUniformMatrix3fv(uniforms[UniformIndex.UNIFORM_NORMAL.ordinal()], 1, false, this.transform.normalMatrix().m, 0);

            // The constant colour is sent only while constant colour is on, matching the
            // MY_CONSTANT_COLOR define.
            if (this._useConstantColor != false && uniforms[UniformIndex.UNIFORM_CONSTANT_COLOR.ordinal()] != -1)
                GLES20.glUniform4fv(uniforms[UniformIndex.UNIFORM_CONSTANT_COLOR.ordinal()], 1, this.constantColor.v, 0);
            if (uniforms[UniformIndex.UNIFORM_COLOR_AMBIENT.ordinal()] != -1)
                GLES20.glUniform4fv(uniforms[UniformIndex.UNIFORM_COLOR_AMBIENT.ordinal()], 1, this.lightModelAmbientColor.v, 0);

            // Material uploads follow the same null test as MY_MATERIAL, so these uniforms exist
            // whenever this runs.
            if (material != null) {
                GLES20.glUniform4fv(uniforms[UniformIndex.UNIFORM_MATERIAL_AMBIENT.ordinal()], 1, material.ambientColor().v, 0);
                GLES20.glUniform4fv(uniforms[UniformIndex.UNIFORM_MATERIAL_DIFFUSE.ordinal()], 1, material.diffuseColor().v, 0);
                GLES20.glUniform4fv(uniforms[UniformIndex.UNIFORM_MATERIAL_SPECULAR.ordinal()], 1, material.specularColor().v, 0);
                GLES20.glUniform4fv(uniforms[UniformIndex.UNIFORM_MATERIAL_EMISSIVE.ordinal()], 1, material.emissiveColor().v, 0);
                GLES20.glUniform1f(uniforms[UniformIndex.UNIFORM_MATERIAL_SHININESS.ordinal()], material.shininess);
            }

            // Each enabled light sends position and three colours; its spot direction goes into
            // the SPOTDIRECTION_EXPONENT slot.
            if (light0 != null && light0.enabled != false) {
                GLES20.glUniform4fv(uniforms[UniformIndex.UNIFORM_LIGHT0_POSITION.ordinal()], 1, this.light0.getPosition().v, 0);
                GLES20.glUniform4fv(uniforms[UniformIndex.UNIFORM_LIGHT0_AMBIENT.ordinal()], 1, this.light0.getAmbientColor().v, 0);
                GLES20.glUniform4fv(uniforms[UniformIndex.UNIFORM_LIGHT0_DIFFUSE.ordinal()], 1, this.light0.getDiffuseColor().v, 0);
                GLES20.glUniform4fv(uniforms[UniformIndex.UNIFORM_LIGHT0_SPECULAR.ordinal()], 1, this.light0.getSpecularColor().v, 0);
                GLES20.glUniform4fv(uniforms[UniformIndex.UNIFORM_LIGHT0_SPOTDIRECTION_EXPONENT.ordinal()], 1, this.light0.getSpotDirection().v, 0);
            }

            if (light1 != null && light1.enabled != false) {
                GLES20.glUniform4fv(uniforms[UniformIndex.UNIFORM_LIGHT1_POSITION.ordinal()], 1, this.light1.getPosition().v, 0);
                GLES20.glUniform4fv(uniforms[UniformIndex.UNIFORM_LIGHT1_AMBIENT.ordinal()], 1, this.light1.getAmbientColor().v, 0);
                GLES20.glUniform4fv(uniforms[UniformIndex.UNIFORM_LIGHT1_DIFFUSE.ordinal()], 1, this.light1.getDiffuseColor().v, 0);
                GLES20.glUniform4fv(uniforms[UniformIndex.UNIFORM_LIGHT1_SPECULAR.ordinal()], 1, this.light1.getSpecularColor().v, 0);
                GLES20.glUniform4fv(uniforms[UniformIndex.UNIFORM_LIGHT1_SPOTDIRECTION_EXPONENT.ordinal()], 1, this.light1.getSpotDirection().v, 0);
            }

            if (light2 != null && light2.enabled != false) {
                GLES20.glUniform4fv(uniforms[UniformIndex.UNIFORM_LIGHT2_POSITION.ordinal()], 1, this.light2.getPosition().v, 0);
                GLES20.glUniform4fv(uniforms[UniformIndex.UNIFORM_LIGHT2_AMBIENT.ordinal()], 1, this.light2.getAmbientColor().v, 0);
                GLES20.glUniform4fv(uniforms[UniformIndex.UNIFORM_LIGHT2_DIFFUSE.ordinal()], 1, this.light2.getDiffuseColor().v, 0);
                GLES20.glUniform4fv(uniforms[UniformIndex.UNIFORM_LIGHT2_SPECULAR.ordinal()], 1, this.light2.getSpecularColor().v, 0);
                GLES20.glUniform4fv(uniforms[UniformIndex.UNIFORM_LIGHT2_SPOTDIRECTION_EXPONENT.ordinal()], 1, this.light2.getSpotDirection().v, 0);
            }

            // Texture 0 always uses unit 0; target chooses 2D or cube binding, and the sampler
            // uniform is set to unit index 0.
            if (texture2d0 != null && texture2d0.enabled != false) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                if (texture2d0.target == GLKEffectPropertyTexture.GLKTextureTarget.GLKTextureTarget2D) {
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture2d0.name());
                } else {
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_CUBE_MAP, texture2d0.name());
                }

                GLES20.glUniform1i(uniforms[UniformIndex.UNIFORM_SAMPLER0.ordinal()], 0);
            }

            // Texture 1 uses unit 1, bound by the same target rule, with its sampler set to 1.
            if (texture2d1 != null && texture2d1.enabled != false) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                if (texture2d1.target == GLKEffectPropertyTexture.GLKTextureTarget.GLKTextureTarget2D) {
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture2d1.name());
                } else {
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_CUBE_MAP, texture2d1.name());
                }
                GLES20.glUniform1i(uniforms[UniformIndex.UNIFORM_SAMPLER1.ordinal()], 1);
            }

            // Only the fog colour is uploaded here, and only for an existing, enabled fog
            // property.
            if (fog != null && fog.enabled() != false) {
                GLES20.glUniform4fv(uniforms[UniformIndex.UNIFORM_FOG_COLOR.ordinal()], 1, this.fog.color().v, 0);
            }
        }
    }

    /**
     * Setting the current value returns early, avoiding a needless shader rebuild.
     */
    public void setColorMaterialEnabled(boolean enabled) {
        if (_colorMaterialEnabled == enabled)
            return;
        _colorMaterialEnabled = enabled;
        _needShaderUpdate = true;
    }

    /**
     * Does not mark the shader dirty and does not touch lights created earlier, which keep the
     * transform they were given.
     */
    public void setTransform(GLKEffectPropertyTransform value) {

        transform = value;
    }

    /**
     * Changing this toggles MY_CONSTANT_COLOR and whether a_color is bound, so it forces a
     * rebuild; the same value is ignored.
     */
    public void setUseConstantColor(boolean useConstantColor) {
        if (_useConstantColor == useConstantColor)
            return;
        this._useConstantColor = useConstantColor;
        this._needShaderUpdate = true;
    }

    /**
     * Lazily creates the texture for unit 0, registers it and forces a rebuild; it starts with
     * whatever enabled state and target its constructor gives.
     */
    public GLKEffectPropertyTexture texture2d0() {
        if (this.texture2d0 == null) {
            GLKEffectPropertyTexture tex = new GLKEffectPropertyTexture();
            this.texture2d0 = tex;
            this.effects.addObject(tex);
            this._needShaderUpdate = true;
        }
        return texture2d0;
    }

    /**
     * Same lazy creation as texture2d0, for unit 1 and its MY_TEXCOORD1 define.
     */
    public GLKEffectPropertyTexture texture2d1() {
        if (this.texture2d1 == null) {
            GLKEffectPropertyTexture tex = new GLKEffectPropertyTexture();
            this.texture2d1 = tex;
            this.effects.addObject(tex);
            this._needShaderUpdate = true;
        }
        return texture2d1;
    }

    /**
     * Returns the transform shared with lights created after it was set; null until init or
     * setTransform runs.
     */
    public GLKEffectPropertyTransform transform() {
        return transform;
    }
}
