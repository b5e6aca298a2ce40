// Shaders.glsl: the one GLSL ES 1.0 source GLKBaseEffectTemp compiles twice, with
// MY_GL_VERTEX_SHADER or MY_GL_FRAGMENT_SHADER defined, after #define lines naming the state of
// the effect: MY_CONSTANT_COLOR, MY_COLOR_MATERIAL, MY_MATERIAL, MY_LIGHT0 to MY_LIGHT2,
// MY_TEXCOORD0, MY_TEXCOORD1, MY_TEXTURE0_CUBE, MY_TEXTURE1_CUBE, MY_TEXTURE_ORDER,
// MY_TEXTURE_REPLACE and MY_TEXTURE_DECAL.
// The effect uploads the projection matrix under u_modelviewprojection and the modelview matrix
// under u_modelview, so a position is multiplied by both. Lighting is per vertex, in eye space.
// The effect turns every slash followed by the letter n into a line break, so that pair of
// characters must not appear anywhere in this file.

#if defined(MY_LIGHT0) || defined(MY_LIGHT1) || defined(MY_LIGHT2)
#define MY_LIGHTING
#endif
#if !defined(MY_CONSTANT_COLOR) && (!defined(MY_MATERIAL) || defined(MY_COLOR_MATERIAL))
#define MY_VERTEX_COLOR
#endif
#ifdef MY_TEXTURE0_CUBE
#define MY_TEXCOORD0_TYPE vec3
#define MY_SAMPLER0_TYPE samplerCube
#define MY_SAMPLE0 textureCube(u_sampler0, v_texcoord0)
#else
#define MY_TEXCOORD0_TYPE vec2
#define MY_SAMPLER0_TYPE sampler2D
#define MY_SAMPLE0 texture2D(u_sampler0, v_texcoord0)
#endif
#ifdef MY_TEXTURE1_CUBE
#define MY_TEXCOORD1_TYPE vec3
#define MY_SAMPLER1_TYPE samplerCube
#define MY_SAMPLE1 textureCube(u_sampler1, v_texcoord1)
#else
#define MY_TEXCOORD1_TYPE vec2
#define MY_SAMPLER1_TYPE sampler2D
#define MY_SAMPLE1 texture2D(u_sampler1, v_texcoord1)
#endif

#ifdef MY_GL_FRAGMENT_SHADER
precision mediump float;
#endif
varying vec4 v_color;
varying float v_eye_distance;
#ifdef MY_TEXCOORD0
varying MY_TEXCOORD0_TYPE v_texcoord0;
#endif
#ifdef MY_TEXCOORD1
varying MY_TEXCOORD1_TYPE v_texcoord1;
#endif

#ifdef MY_GL_VERTEX_SHADER

attribute vec4 a_position;
uniform mat4 u_modelviewprojection;
uniform mat4 u_modelview;
#ifdef MY_VERTEX_COLOR
attribute vec4 a_color;
#endif
#ifdef MY_CONSTANT_COLOR
uniform vec4 u_color_constant;
#endif
#ifdef MY_MATERIAL
uniform vec4 u_material_ambient;
uniform vec4 u_material_diffuse;
uniform vec4 u_material_specular;
uniform vec4 u_material_emissive;
uniform float u_material_shininess;
#endif
#ifdef MY_TEXCOORD0
attribute MY_TEXCOORD0_TYPE a_texcoord0;
#endif
#ifdef MY_TEXCOORD1
attribute MY_TEXCOORD1_TYPE a_texcoord1;
#endif

#ifdef MY_LIGHTING
attribute vec3 a_normal;
uniform mat3 u_normal;
uniform vec4 u_color_ambient;

// One light's share of the colour at an eye-space point with unit normal n. A position with w 0
// is a direction towards the light. A spot exponent above 0 narrows a point light around its
// spot direction.
vec4 shade(vec4 position, vec4 ambient, vec4 diffuse, vec4 specular, vec4 spot, vec3 eye, vec3 n,
           vec4 materialAmbient, vec4 materialDiffuse, vec4 materialSpecular, float shininess) {
    vec3 toLight = position.w == 0.0 ? normalize(position.xyz) : normalize(position.xyz - eye);
    float facing = max(dot(n, toLight), 0.0);
    vec4 color = ambient * materialAmbient + diffuse * materialDiffuse * facing;
    if (facing > 0.0 && shininess > 0.0) {
        vec3 halfway = normalize(toLight - normalize(eye));
        color += specular * materialSpecular * pow(max(dot(n, halfway), 0.0), shininess);
    }
    if (position.w != 0.0 && spot.w > 0.0) {
        color *= pow(max(dot(-toLight, normalize(spot.xyz)), 0.0), spot.w);
    }
    return color;
}
#endif
#ifdef MY_LIGHT0
uniform vec4 u_light0_position;
uniform vec4 u_light0_ambient;
uniform vec4 u_light0_diffuse;
uniform vec4 u_light0_specular;
uniform vec4 u_light0_spotdirection_exponent;
#endif
#ifdef MY_LIGHT1
uniform vec4 u_light1_position;
uniform vec4 u_light1_ambient;
uniform vec4 u_light1_diffuse;
uniform vec4 u_light1_specular;
uniform vec4 u_light1_spotdirection_exponent;
#endif
#ifdef MY_LIGHT2
uniform vec4 u_light2_position;
uniform vec4 u_light2_ambient;
uniform vec4 u_light2_diffuse;
uniform vec4 u_light2_specular;
uniform vec4 u_light2_spotdirection_exponent;
#endif

void main() {
    vec4 eye = u_modelview * a_position;
    gl_Position = u_modelviewprojection * eye;
    v_eye_distance = length(eye.xyz);
#if defined(MY_VERTEX_COLOR)
    vec4 base = a_color;
#elif defined(MY_CONSTANT_COLOR)
    vec4 base = u_color_constant;
#else
    vec4 base = u_material_diffuse;
#endif
#ifdef MY_LIGHTING
#if defined(MY_COLOR_MATERIAL)
    vec4 materialAmbient = base;
    vec4 materialDiffuse = base;
#elif defined(MY_MATERIAL)
    vec4 materialAmbient = u_material_ambient;
    vec4 materialDiffuse = u_material_diffuse;
#else
    vec4 materialAmbient = vec4(0.2, 0.2, 0.2, 1.0);
    vec4 materialDiffuse = vec4(0.8, 0.8, 0.8, 1.0);
#endif
#ifdef MY_MATERIAL
    vec4 materialSpecular = u_material_specular;
    vec4 color = u_material_emissive + materialAmbient * u_color_ambient;
    float shininess = u_material_shininess;
#else
    vec4 materialSpecular = vec4(0.0, 0.0, 0.0, 1.0);
    vec4 color = materialAmbient * u_color_ambient;
    float shininess = 0.0;
#endif
    vec3 normal = normalize(u_normal * a_normal);
#ifdef MY_LIGHT0
    color += shade(u_light0_position, u_light0_ambient, u_light0_diffuse, u_light0_specular,
                   u_light0_spotdirection_exponent, eye.xyz, normal,
                   materialAmbient, materialDiffuse, materialSpecular, shininess);
#endif
#ifdef MY_LIGHT1
    color += shade(u_light1_position, u_light1_ambient, u_light1_diffuse, u_light1_specular,
                   u_light1_spotdirection_exponent, eye.xyz, normal,
                   materialAmbient, materialDiffuse, materialSpecular, shininess);
#endif
#ifdef MY_LIGHT2
    color += shade(u_light2_position, u_light2_ambient, u_light2_diffuse, u_light2_specular,
                   u_light2_spotdirection_exponent, eye.xyz, normal,
                   materialAmbient, materialDiffuse, materialSpecular, shininess);
#endif
    v_color = vec4(clamp(color.rgb, 0.0, 1.0), materialDiffuse.a);
#else
    v_color = base;
#endif
#ifdef MY_TEXCOORD0
    v_texcoord0 = a_texcoord0;
#endif
#ifdef MY_TEXCOORD1
    v_texcoord1 = a_texcoord1;
#endif
}

#endif

#ifdef MY_GL_FRAGMENT_SHADER

#ifdef MY_TEXCOORD0
uniform MY_SAMPLER0_TYPE u_sampler0;
#endif
#ifdef MY_TEXCOORD1
uniform MY_SAMPLER1_TYPE u_sampler1;
#endif
// x is the fog density: the colour fades towards u_fog_color with exp(-density * distance).
uniform vec4 u_fog_color;
uniform vec4 u_density_start_end;

// The texture applied last combines by the effect's env-mode defines; the first one modulates.
vec4 combine(vec4 color, vec4 texel) {
#if defined(MY_TEXTURE_REPLACE)
    return texel;
#elif defined(MY_TEXTURE_DECAL)
    return vec4(mix(color.rgb, texel.rgb, texel.a), color.a);
#else
    return color * texel;
#endif
}

void main() {
    vec4 color = v_color;
#ifdef MY_TEXTURE_ORDER
#ifdef MY_TEXCOORD1
    color *= MY_SAMPLE1;
#endif
#ifdef MY_TEXCOORD0
    color = combine(color, MY_SAMPLE0);
#endif
#else
#ifdef MY_TEXCOORD0
    color *= MY_SAMPLE0;
#endif
#ifdef MY_TEXCOORD1
    color = combine(color, MY_SAMPLE1);
#endif
#endif
    float clear = clamp(exp(-u_density_start_end.x * v_eye_distance), 0.0, 1.0);
    gl_FragColor = vec4(mix(u_fog_color.rgb, color.rgb, clear), color.a);
}

#endif
