/*
 * Checks three parts of the runtime's graphics under Robolectric. The first is the SpriteKit-style
 * scenes and nodes backed by the native node layer; the second is the engine host activity and the
 * asset files it copies; the third is the GLKit base effect, whose GL calls are captured by the Gl
 * shadow. setUp makes a plain activity the shared context that asset lookups go through and clears
 * Gl's records, and tearDown clears both static contexts. Gl only records, so the effect tests
 * assert on the shader sources, attribute bindings, uniform values and call order it saw.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.opengl.GLES20;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gallaren.java.coregraphics.CGPoint;
import com.gallaren.java.coregraphics.CGSize;
import com.gallaren.java.coregraphics.CGVector;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSBundle;
import com.gallaren.java.foundations.NSSet;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.glkit.GLKBaseEffectTemp;
import com.gallaren.java.glkit.GLKEffectPropertyTexture;
import com.gallaren.java.glkit.GLKMatrix4;
import com.gallaren.java.glkit.GLKVector4;
import com.gallaren.java.spritekit.SKAction;
import com.gallaren.java.spritekit.SKNode;
import com.gallaren.java.spritekit.SKPhysicsBody;
import com.gallaren.java.spritekit.SKScene;
import com.gallaren.java.spritekit.SKSpriteNode;
import com.gallaren.java.spritekit.internals.natives.SKNodeNative;
import com.gallaren.java.uikit.UIEvent;
import com.gallaren.java.uikit.UITouch;
import com.gallaren.mapping.utils.AndroidFileUtils;
import com.gallaren.mapping.utils.GenericMainContext;
import com.solridex.hypnotize.GameScene;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The runtime's graphics: the SpriteKit scene and nodes over the engine bridge, the engine's host
 * activity with the assets it makes reachable, and the GLKit base effect through the GL calls it
 * makes.
 */
@RunWith(RobolectricTestRunner.class)
public class RuntimeGraphicsTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GenericMainContext.sharedContext = activity;
        // Gl's records are static, so they are cleared before every test; lastName is not reset,
        // so shader and program names keep rising across tests.
        Gl.reset();
    }

    @After
    public void tearDown() {
        GenericMainContext.sharedContext = null;
        Cocos2dxActivity.sContext = null;
    }

    // SpriteKit

    @Test
    public void gameSceneSetsUpBackgroundAndPhysicsAtItsSize() {
        GameScene scene = new GameScene();
        assertSame(scene, scene.initWithSize(new CGSize(320, 480)));

        assertEquals(1, scene.children().count());
        SKSpriteNode background = (SKSpriteNode) scene.children().objectAtIndex(0);
        // The background is the only child: the portrait image, anchored at its lower-left corner
        // at the origin so it covers the whole 320x480 scene, at z 0.
        assertEquals("bgip_portrait.png", background.imageName().getWrappedString());
        assertEquals(new CGPoint(0, 0), background.getAnchorPoint());
        assertEquals(new CGSize(320, 480), background.getSize());
        assertEquals(new CGPoint(0, 0), background.getPosition());
        assertEquals(0, background.getZPosition(), 0);
        assertSame(scene, background.getParent());
        assertSame(scene, background.getScene());
        assertEquals(new CGSize(320, 480), scene.getSize());
        assertEquals(new CGVector(0, -9.8f), scene.getPhysicsWorld().gravity());
        assertEquals(1, scene.getPhysicsWorld().speed(), 0);
        assertSame(scene, scene.getPhysicsWorld().contactDelegate());
    }

    @Test
    public void spriteTakesItsImageSizeAndIsCentred() {
        SKSpriteNode sprite = SKSpriteNode.spriteNodeWithImageNamed(null, new NSString("images/checker.png"));
        // The sprite takes the image's pixel size, 4x2 here, and a centre anchor; an image that
        // cannot be found yields a zero size rather than an error. The class argument may be null.
        assertEquals(new CGSize(4, 2), sprite.getSize());
        assertEquals(new CGPoint(0.5f, 0.5f), sprite.getAnchorPoint());
        assertEquals(new CGSize(0, 0), SKSpriteNode.spriteNodeWithImageNamed(SKSpriteNode.class, new NSString("none.png")).getSize());
    }

    @Test
    public void nodesKeepChildrenInOrderAndFindThemByName() {
        SKNode parent = new SKNode();
        SKNode a = new SKNode(), b = new SKNode(), grandchild = new SKNode();
        parent.addChild(a);
        parent.addChild(b);
        b.addChild(grandchild);
        a.setName("a");
        b.setName(new NSString("b"));
        grandchild.setName("a");

        assertEquals(List.of(a, b), parent.children().getWrappedList());
        // Returns a, the direct child, even though a grandchild shares the name; null when nothing
        // matches.
        assertSame(a, parent.childNodeWithName(new NSString("a")));
        assertSame(b, parent.childNodeWithName(new NSString("b")));
        assertNull(parent.childNodeWithName(new NSString("c")));

        List<SKNode> found = new ArrayList<>();
        // The block sees each match in tree order: a, then the grandchild under b.
        parent.enumerateChildNodesWithNameUsingBlock(new NSString("a"), (node, stop) -> found.add(node));
        assertEquals(List.of(a, grandchild), found);
        found.clear();
        parent.enumerateChildNodesWithNameUsingBlock(new NSString("a"), (node, stop) -> {
            found.add(node);
            // Setting stop[0] ends the walk after the current node, so only a is collected.
            stop[0] = true;
        });
        assertEquals(List.of(a), found);

        try {
            // A node keeps one parent, and adding it under another throws
            // IllegalArgumentException.
            b.addChild(a);
            throw new AssertionError("a node with a parent was added again");
        } catch (IllegalArgumentException expected) {
            // the engine refuses a second parent
        }
        a.removeFromParent();
        assertNull(a.getParent());
        assertEquals(List.of(b), parent.children().getWrappedList());
        // removeAllChildren also clears each child's parent link.
        parent.removeAllChildren();
        assertEquals(0, parent.children().count());
        assertNull(b.getParent());
    }

    @Test
    public void nodesKeepGeometryAndHitTestByZ() {
        SKScene scene = new SKScene().initWithSize(new CGSize(100, 100));
        SKSpriteNode low = SKSpriteNode.spriteNodeWithImageNamed(null, new NSString("images/checker.png"));
        low.setSize(new CGSize(20, 10));
        low.setPosition(new CGPoint(10, 20));
        SKNode high = new SKNode();
        // The plain node's content size is set through the native layer, giving it a 10x10 area to
        // hit.
        SKNodeNative.setContentSize(high.getJniPtr(), 10, 10);
        high.setPosition(5, 20);
        high.setZPosition(2);
        scene.addChild(low);
        scene.addChild(high);

        // With the centre anchor, the 20x10 sprite at (10, 20) spans x 0 to 20 and y 15 to 25, so
        // its frame is (0, 15, 20, 10).
        assertEquals(new com.gallaren.java.coregraphics.CGRect(0, 15, 20, 10), low.getFrame());
        // (7, 21) lies inside both nodes and high wins on its z of 2; (2, 16) lies only in low,
        // and (50, 50) in neither.
        assertSame(high, scene.nodeAtPoint(new CGPoint(7, 21)));
        assertSame(low, scene.nodeAtPoint(new CGPoint(2, 16)));
        assertEquals(2, scene.nodesAtPoint(new CGPoint(7, 21)).count());
        assertNull(scene.nodeAtPoint(new CGPoint(50, 50)));
        // Node-space coordinates start at the frame's lower-left corner: (5, 20) minus (0, 15)
        // gives (5, 5).
        assertEquals(new CGPoint(5, 5), low.convertToNodeSpace(5f, 20f));

        low.setZRotation((float) Math.PI / 2);
        // zRotation is in radians and rotation in degrees, so pi/2 reads back as 90.
        assertEquals(90, low.getRotation(), 1e-4);
        assertEquals(Math.PI / 2, low.getZRotation(), 1e-6);
        low.setAlpha(0.5f);
        // Alpha maps onto a 0 to 255 opacity scale: 0.5 x 255 = 127.5.
        assertEquals(127.5f, low.getOpacity(), 0);
        assertEquals(0.5f, low.getAlpha(), 0);
        low.setXScale(2);
        low.setYScale(3);
        assertEquals(2, low.getScale(), 0);
        assertEquals(3, low.getYScale(), 0);
        low.setHidden(true);
        low.setPaused(true);
        low.setUserInteractionEnabled(true);
        assertTrue(low.isHidden() && low.isPaused() && low.isUserInteractionEnabled());

        SKPhysicsBody body = new SKPhysicsBody();
        assertNull(low.getPhysicsBody());
        low.setPhysicsBody(body);
        assertSame(body, low.getPhysicsBody());

        SKNode made = SKNode.node(SKScene.class);
        assertTrue(made instanceof SKScene);
        // node(SKScene.class) builds an instance of the given class and registers it, so its
        // native pointer maps back to the same Java object; init returns that object.
        assertSame(made, SKNodeNative.getjObject(made.getJniPtr()));
        assertSame(made, made.init());
    }

    @Test
    public void nodesKeepActionsByKey() {
        SKNode node = new SKNode();
        SKNode.SKNodeBlock.completionBlock done = () -> { };
        SKAction spin = SKAction.runBlock(done);
        node.runActionWithKey(spin, new NSString("spin"));
        assertTrue(node.hasActions());
        // runActionWithKey stores the key on the action, and removing an unknown key leaves the
        // action running.
        assertEquals("spin", spin.getKey().getWrappedString());
        node.removeActionForKey(new NSString("other"));
        assertTrue(node.getHasActions());
        node.removeActionForKey(new NSString("spin"));
        assertFalse(node.hasActions());

        SKAction step = SKAction.sequence(NSArray.arrayWithObjects(spin));
        node.runActionCompletion(step, done);
        // runActionCompletion runs one wrapping action whose list holds the given action and then
        // an action carrying the completion block.
        SKAction wrapped = SKNodeNative.actions(node.getJniPtr()).get(0);
        assertSame(step, wrapped.getActions().objectAtIndex(0));
        assertSame(done, wrapped.getActions().objectAtIndex(1).getBlock());
        node.removeAllActions();
        assertFalse(node.hasActions());
    }

    /** A node that records the touches it is handed. */
    public static class TouchedNode extends SKNode {
        final List<String> seen = new ArrayList<>();

        @Override
        public void touchesBeganWithEvent(NSSet<UITouch> touches, UIEvent event) {
            UITouch touch = touches.anyObject();
            seen.add("began " + touch.locationInView(null) + " from " + touch.previousLocationInView(null));
        }

        @Override
        public void touchesEndedWithEvent(NSSet<UITouch> touches, UIEvent event) {
            seen.add("ended " + touches.count());
        }
    }

    @Test
    public void engineTouchesReachTheNodeAsUITouches() {
        TouchedNode node = new TouchedNode();
        // createTouch takes the current x and y, then the previous ones, so the began entry reads
        // (3, 4) from (1, 2). The end callback gets both touches in one set, and performMultiTouch
        // with these arguments adds no entry.
        node.onTouchBegan(SKNodeNative.createTouch(3, 4, 1, 2), 0);
        node.onTouchesEnded(new long[]{SKNodeNative.createTouch(1, 1, 1, 1), SKNodeNative.createTouch(2, 2, 2, 2)}, 0);
        node.performMultiTouch(new long[]{SKNodeNative.createTouch(1, 1, 1, 1)}, 0, 9);
        assertEquals(List.of("began " + new CGPoint(3, 4) + " from " + new CGPoint(1, 2), "ended 2"), node.seen);
    }

    // The engine host activity and the assets

    @Test
    public void hostActivityHoldsEditTextAndGlViewAndLoadsAssets() throws Exception {
        // The shared context is cleared so the check below shows the host setting itself as the
        // context on creation.
        GenericMainContext.sharedContext = null;
        Sprite4DroidActivity host = Robolectric.buildActivity(Sprite4DroidActivity.class).setup().get();

        // The content view's single child frame holds the edit text first and the GL surface view
        // drawn above it.
        FrameLayout frame = (FrameLayout) ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, frame.getChildCount());
        assertTrue(frame.getChildAt(0) instanceof Cocos2dxEditText);
        assertTrue(frame.getChildAt(1) instanceof Cocos2dxGLSurfaceView);
        assertSame(frame.getChildAt(1), host.mGLSurfaceView);
        assertSame(host, GenericMainContext.sharedContext);
        assertSame(host, Sprite4DroidActivity.getActivity());
        // The video helper keeps the frame in a private field named layout, which is read here by
        // reflection.
        Field helper = Cocos2dxVideoHelper.class.getDeclaredField("layout");
        helper.setAccessible(true);
        assertSame(frame, helper.get(host.mVideoHelper));
        // Creating the host copies the assets into its files directory, including nested paths
        // such as images/checker.png.
        assertTrue(new File(host.getFilesDir(), "Shaders.glsl").isFile());
        assertTrue(new File(host.getFilesDir(), "images/checker.png").isFile());
    }

    @Test
    public void assetsAreCopiedOnceAndFoundByTheBundle() throws Exception {
        File shaders = new File(activity.getFilesDir(), "Shaders.glsl");
        // Nothing has been copied for the plain activity yet; the bundle lookup below is what
        // places the file.
        assertFalse(shaders.exists());
        NSString path = NSBundle.mainBundle().pathForResourceOfType(new NSString("Shaders"), new NSString("glsl"));
        assertEquals(shaders.getAbsolutePath(), path.getWrappedString());
        assertEquals(assetText("Shaders.glsl"), NSString.stringWithContentsOfFile(path).getWrappedString());
        // A lookup succeeds only for an extension the assets have; a missing type or file yields
        // null rather than throwing.
        assertNull(NSBundle.mainBundle().pathForResourceOfType(new NSString("Shaders"), new NSString("vsh")));
        assertNull(NSString.stringWithContentsOfFile(new NSString("/no/such/file")));

        // The copied file is overwritten with other content to show that loadAssets brings it back
        // to the asset's length.
        try (FileWriter writer = new FileWriter(shaders)) {
            writer.write("short");
        }
        assertTrue(AndroidFileUtils.loadAssets());
        assertEquals(assetText("Shaders.glsl").length(), shaders.length());

        GenericMainContext.sharedContext = null;
        // Without a shared context, loadAssets reports false and bundle lookups find nothing.
        assertFalse(AndroidFileUtils.loadAssets());
        assertNull(NSBundle.mainBundle().pathForResourceOfType(new NSString("Shaders"), new NSString("glsl")));
    }

    private String assetText(String name) throws Exception {
        try (InputStream in = activity.getAssets().open(name)) {
            // Reads an asset as UTF-8 text for comparison with copied files and shader sources.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // The GLKit base effect

    /** GL as the effect sees it: records sources, bindings, uniforms and textures. */
    @Implements(GLES20.class)
    public static class Gl {
        /**
         * Each shader source in call order, vertex before fragment for every program built.
         */
        static final List<String> sources = new ArrayList<>();
        static final Map<String, Integer> attributes = new HashMap<>();
        /**
         * Locations are handed out in the order names are first asked for, starting at 1; uniforms
         * keeps the last values sent to each name.
         */
        static final Map<String, Integer> locations = new HashMap<>();
        static final Map<String, float[]> uniforms = new HashMap<>();
        /**
         * Program creation, deletion, use and texture binds as short strings, so tests can compare
         * call order.
         */
        static final List<String> calls = new ArrayList<>();
        /**
         * What glGetProgramiv reports for every query; reset sets GL_TRUE, and a test sets
         * GL_FALSE to make linking fail.
         */
        static int linkStatus;
        static int lastName;

        static void reset() {
            sources.clear();
            attributes.clear();
            locations.clear();
            uniforms.clear();
            calls.clear();
            linkStatus = GLES20.GL_TRUE;
        }

        static float[] uniform(String name) {
            return uniforms.get(name);
        }

        /**
         * Stores the values under every name with this location; an int or float argument becomes
         * a one-element float array, so glUniform1i(location, 1) stores {1}.
         */
        private static void set(int location, float... values) {
            locations.forEach((name, at) -> {
                if (at == location) {
                    uniforms.put(name, values);
                }
            });
        }

        @Implementation
        protected static int glCreateShader(int type) {
            return ++lastName;
        }

        @Implementation
        protected static int glCreateProgram() {
            calls.add("program");
            return ++lastName;
        }

        @Implementation
        protected static void glShaderSource(int shader, String source) {
            sources.add(source);
        }

        @Implementation
        protected static void glGetShaderiv(int shader, int name, int[] params, int offset) {
            // Every shader reports a successful compile.
            params[offset] = GLES20.GL_TRUE;
        }

        @Implementation
        protected static void glGetProgramiv(int program, int name, int[] params, int offset) {
            params[offset] = linkStatus;
        }

        @Implementation
        protected static void glDeleteProgram(int program) {
            calls.add("delete");
        }

        @Implementation
        protected static String glGetProgramInfoLog(int program) {
            return "";
        }

        @Implementation
        protected static void glBindAttribLocation(int program, int index, String name) {
            attributes.put(name, index);
        }

        @Implementation
        protected static int glGetUniformLocation(int program, String name) {
            // computeIfAbsent reads the size before inserting, so the first name gets 1, the
            // second 2, and asking again returns the same location.
            return locations.computeIfAbsent(name, n -> locations.size() + 1);
        }

        @Implementation
        protected static void glUseProgram(int program) {
            calls.add("use");
        }

        /**
         * Arrays are cloned so that later changes to the effect's own arrays cannot alter what was
         * recorded.
         */
        @Implementation
        protected static void glUniformMatrix4fv(int location, int count, boolean transpose, float[] value, int offset) {
            set(location, value.clone());
        }

        @Implementation
        protected static void glUniformMatrix3fv(int location, int count, boolean transpose, float[] value, int offset) {
            set(location, value.clone());
        }

        @Implementation
        protected static void glUniform4fv(int location, int count, float[] value, int offset) {
            set(location, value.clone());
        }

        @Implementation
        protected static void glUniform1i(int location, int value) {
            set(location, value);
        }

        @Implementation
        protected static void glUniform1f(int location, float value) {
            set(location, value);
        }

        @Implementation
        protected static void glBindTexture(int target, int texture) {
            // Target and name are both kept so tests can check which texture went to which target.
            calls.add("bind " + target + " " + texture);
        }
    }

    /**
     * The effect starts each shader with one of these defines, then its feature defines, then the
     * text of the Shaders.glsl asset.
     */
    private static final String VERTEX = "#define MY_GL_VERTEX_SHADER\n";
    private static final String FRAGMENT = "#define MY_GL_FRAGMENT_SHADER\n";

    @Test
    @Config(shadows = Gl.class)
    public void baseEffectBuildsShaderForItsLightsAndSetsUniformsPerDraw() throws Exception {
        GLKBaseEffectTemp effect = new GLKBaseEffectTemp().init();
        // light0 returns the same object each time, so setting its fields configures the effect;
        // constant color starts as opaque white.
        assertSame(effect.light0(), effect.light0());
        assertArrayEquals(new float[]{1, 1, 1, 1}, effect.constantColor.v, 0);
        effect.light0().enabled = true;
        effect.light0().setPosition(new GLKVector4(1, 2, 3, 1));
        effect.transform.projectionMatrix = new GLKMatrix4(new float[]{2, 0, 0, 0, 0, 2, 0, 0, 0, 0, 2, 0, 0, 0, 0, 1});
        effect.transform.modelviewMatrix = new GLKMatrix4(new float[]{2, 0, 0, 0, 0, 4, 0, 0, 0, 0, 8, 0, 0, 0, 0, 1});

        effect.prepareToDraw();

        String file = assetText("Shaders.glsl");
        String defines = "#define MY_CONSTANT_COLOR\n#define MY_LIGHT0\n";
        // Constant color and light 0 each add a define, and both stages use the same file text
        // behind different first lines.
        assertEquals(List.of(VERTEX + defines + file, FRAGMENT + defines + file), Gl.sources);
        // Position binds at 0 and, with lighting on, the normal at 1; the other tests show color
        // at 2 and the texture coordinates at 3 and 4.
        assertEquals(Map.of("a_position", 0, "a_normal", 1), Gl.attributes);
        assertEquals(List.of("program", "use"), Gl.calls);
        assertArrayEquals(effect.transform.projectionMatrix.m, Gl.uniform("u_modelviewprojection"), 0);
        assertArrayEquals(effect.transform.modelviewMatrix.m, Gl.uniform("u_modelview"), 0);
        // The normal matrix is the inverse transpose of the modelview's upper 3x3: for diag(2, 4,
        // 8) that is diag(1/2, 1/4, 1/8).
        assertArrayEquals(new float[]{0.5f, 0, 0, 0, 0.25f, 0, 0, 0, 0.125f}, Gl.uniform("u_normal"), 0);
        assertArrayEquals(new float[]{1, 1, 1, 1}, Gl.uniform("u_color_constant"), 0);
        assertArrayEquals(new float[]{1, 2, 3, 1}, Gl.uniform("u_light0_position"), 0);
        // Light 0's spot direction defaults to (0, 0, -1) with exponent 0 in the fourth slot;
        // uniforms for light 1, which is off, are never set.
        assertArrayEquals(new float[]{0, 0, -1, 0}, Gl.uniform("u_light0_spotdirection_exponent"), 0);
        assertNull(Gl.uniform("u_light1_position"));
        assertFalse(file.contains("/n"));

        effect.prepareToDraw();
        // Unchanged settings reuse the program and add only another use; turning constant color
        // off builds a new program, records two more sources, and binds a_color at 2.
        assertEquals(List.of("program", "use", "use"), Gl.calls);
        effect.setUseConstantColor(false);
        effect.prepareToDraw();
        assertEquals(4, Gl.sources.size());
        assertEquals(2, (int) Gl.attributes.get("a_color"));
    }

    @Test
    @Config(shadows = Gl.class)
    public void colorIsBoundWithoutMaterialOrWithColorMaterial() {
        GLKBaseEffectTemp effect = new GLKBaseEffectTemp().init();
        effect.setUseConstantColor(false);
        effect.material().shininess = 5;
        effect.prepareToDraw();
        // With a material set and no color material, per-vertex color is not bound.
        assertFalse(Gl.attributes.containsKey("a_color"));
        assertTrue(Gl.sources.get(0).startsWith(VERTEX + "#define MY_MATERIAL\n"));
        assertArrayEquals(new float[]{5}, Gl.uniform("u_material_shininess"), 0);

        effect.setColorMaterialEnabled(true);
        effect.prepareToDraw();
        // Enabling color material builds another program, whose vertex source is the third
        // recorded; it carries both defines and binds a_color.
        assertTrue(Gl.sources.get(2).startsWith(VERTEX + "#define MY_COLOR_MATERIAL\n#define MY_MATERIAL\n"));
        assertEquals(2, (int) Gl.attributes.get("a_color"));
    }

    @Test
    @Config(shadows = Gl.class)
    public void texturesAndFogFollowTheirSettings() {
        GLKBaseEffectTemp effect = new GLKBaseEffectTemp().init();
        effect.texture2d0().target = GLKEffectPropertyTexture.GLKTextureTarget.GLKTextureTargetCubeMap;
        effect.texture2d0().setName(7);
        effect.texture2d0().setEnvMode(GLKEffectPropertyTexture.GLKTextureEnvMode.GLKTextureEnvModeReplace);
        effect.texture2d1().setName(9);
        effect.textureOrder = NSArray.arrayWithObjects(effect.texture2d1(), effect.texture2d0());
        effect.fog().setEnabled(true);
        effect.fog().setColor(new GLKVector4(0.5f, 0.5f, 0.5f, 1));
        effect.prepareToDraw();

        // The defines are compared up to the first "//" in the source, so this check depends on
        // the shader text containing one; the order define appears with the reversed textureOrder
        // set above.
        assertEquals(VERTEX + "#define MY_CONSTANT_COLOR\n#define MY_TEXCOORD0\n#define MY_TEXTURE0_CUBE\n"
                + "#define MY_TEXCOORD1\n#define MY_TEXTURE_ORDER\n#define MY_TEXTURE_REPLACE\n",
                Gl.sources.get(0).substring(0, Gl.sources.get(0).indexOf("//")));
        assertEquals(3, (int) Gl.attributes.get("a_texcoord0"));
        assertEquals(4, (int) Gl.attributes.get("a_texcoord1"));
        // Each texture binds to its own target: name 7 to GL_TEXTURE_CUBE_MAP and name 9 to
        // GL_TEXTURE_2D; u_sampler1 gets unit 1.
        assertTrue(Gl.calls.contains("bind " + GLES20.GL_TEXTURE_CUBE_MAP + " 7"));
        assertTrue(Gl.calls.contains("bind " + GLES20.GL_TEXTURE_2D + " 9"));
        assertArrayEquals(new float[]{1}, Gl.uniform("u_sampler1"), 0);
        assertArrayEquals(new float[]{0.5f, 0.5f, 0.5f, 1}, Gl.uniform("u_fog_color"), 0);
    }

    @Test
    @Config(shadows = Gl.class)
    public void failedLinkLeavesNoProgramToDrawWith() {
        // Every link status query now reports failure for the program the effect creates.
        Gl.linkStatus = GLES20.GL_FALSE;
        GLKBaseEffectTemp effect = new GLKBaseEffectTemp().init();
        effect.prepareToDraw();
        // After a failed link the program is deleted and never used, _program stays 0, and no
        // uniform is sent.
        assertEquals(List.of("program", "delete"), Gl.calls);
        assertEquals(0, effect._program);
        assertTrue(Gl.uniforms.isEmpty());
    }
}
