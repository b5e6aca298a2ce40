/*
 * Stand-in for the engine's native bridge: the JNI library of the cocos2d-x based SpriteKit
 * engine behind Sprite4DroidActivity, which is not in the tree. This is a plain node store in
 * Java keyed by the node pointer. It keeps what is set so it can be read back, children in the
 * order they were added, and the Java object registered for each pointer. Nothing is drawn and
 * actions are kept but not run: the engine's renderer and scheduler are not rebuilt. Geometry
 * follows cocos2d-x: a node sits with its anchor point at its position, rotation is in degrees
 * clockwise, and the frame is the box around the node's content in its parent's space. Touches
 * are engine objects too (createTouch, getTouchJNI).
 */
package com.gallaren.java.spritekit.internals.natives;

import com.gallaren.java.spritekit.SKAction;
import com.gallaren.java.spritekit.SKNode;
import com.gallaren.java.spritekit.SKScene;
import com.gallaren.java.spritekit.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SKNodeNative {

    private static final class Node {
        long parent;
        final List<Long> children = new ArrayList<>();
        final List<SKAction> actions = new ArrayList<>();
        String name = "";
        float x, y, anchorX, anchorY, width, height, rotation, zOrder;
        float scaleX = 1, scaleY = 1, opacity = 255;
        boolean hidden, paused, userInteractionEnabled;
        long physicsBody;
    }

    private static long lastPointer;
    private static final Map<Long, Node> nodes = new HashMap<>();
    private static final Map<Long, Object> objects = new HashMap<>();
    private static final Map<Long, float[]> touches = new HashMap<>();

    private SKNodeNative() {
    }

    private static Node node(long ptr) {
        Node node = nodes.get(ptr);
        if (node == null) {
            throw new IllegalArgumentException("no engine node at pointer " + ptr);
        }
        return node;
    }

    public static synchronized long create() {
        long ptr = ++lastPointer;
        nodes.put(ptr, new Node());
        return ptr;
    }

    /** The node is initialised in place, so its pointer stays the same. */
    public static long jniInit(long ptr) {
        node(ptr);
        return ptr;
    }

    public static void savejObject(long ptr, Object object) {
        objects.put(ptr, object);
    }

    public static Object getjObject(long ptr) {
        return objects.get(ptr);
    }

    /** A child that already has a parent is refused, as the engine asserts. */
    public static void addJniChild(long ptr, SKNode child) {
        Node childNode = node(child.getJniPtr());
        if (childNode.parent != 0) {
            throw new IllegalArgumentException("the node already has a parent");
        }
        node(ptr).children.add(child.getJniPtr());
        childNode.parent = ptr;
    }

    public static long[] childrenJNI(long ptr) {
        List<Long> children = node(ptr).children;
        long[] result = new long[children.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = children.get(i);
        }
        return result;
    }

    public static void removeFromParent(long ptr) {
        Node node = node(ptr);
        if (node.parent != 0) {
            node(node.parent).children.remove(ptr);
            node.parent = 0;
        }
    }

    public static void jniRemoveAllChildren(long ptr) {
        Node node = node(ptr);
        for (long child : node.children) {
            node(child).parent = 0;
        }
        node.children.clear();
    }

    /** Takes the node out of its parent and forgets it and its registered object. */
    public static void release(long ptr) {
        removeFromParent(ptr);
        jniRemoveAllChildren(ptr);
        nodes.remove(ptr);
        objects.remove(ptr);
    }

    public static long getJniParent(long ptr) {
        return node(ptr).parent;
    }

    /** The topmost ancestor (or the node itself) when its object is a scene; otherwise 0. */
    public static long getJniScene(long ptr) {
        long root = ptr;
        while (node(root).parent != 0) {
            root = node(root).parent;
        }
        return objects.get(root) instanceof SKScene ? root : 0;
    }

    public static String getNameJNI(long ptr) {
        return node(ptr).name;
    }

    /** A null name is kept as the empty string, as the engine's names are. */
    public static void setName(long ptr, String name) {
        node(ptr).name = name == null ? "" : name;
    }

    public static void setPosition(long ptr, float x, float y) {
        node(ptr).x = x;
        node(ptr).y = y;
    }

    public static float getXPosition(long ptr) {
        return node(ptr).x;
    }

    public static float getYPosition(long ptr) {
        return node(ptr).y;
    }

    public static void setAnchorPoint(long ptr, float x, float y) {
        node(ptr).anchorX = x;
        node(ptr).anchorY = y;
    }

    public static float getXAnchorPoint(long ptr) {
        return node(ptr).anchorX;
    }

    public static float getYAnchorPoint(long ptr) {
        return node(ptr).anchorY;
    }

    public static void setContentSize(long ptr, float width, float height) {
        node(ptr).width = width;
        node(ptr).height = height;
    }

    public static float[] getContentSize(long ptr) {
        return new float[]{node(ptr).width, node(ptr).height};
    }

    /** The one z value: setZOrder writes it and getZPosition reads it. */
    public static void setZOrder(long ptr, float zOrder) {
        node(ptr).zOrder = zOrder;
    }

    public static float getZPosition(long ptr) {
        return node(ptr).zOrder;
    }

    public static void setRotation(long ptr, float degrees) {
        node(ptr).rotation = degrees;
    }

    public static float getRotation(long ptr) {
        return node(ptr).rotation;
    }

    public static void setScale(long ptr, float scale) {
        node(ptr).scaleX = scale;
        node(ptr).scaleY = scale;
    }

    /** The x scale, as the engine answers for a node scaled unevenly. */
    public static float getScale(long ptr) {
        return node(ptr).scaleX;
    }

    public static void setXScale(long ptr, float scale) {
        node(ptr).scaleX = scale;
    }

    public static float getXScale(long ptr) {
        return node(ptr).scaleX;
    }

    public static void setYScale(long ptr, float scale) {
        node(ptr).scaleY = scale;
    }

    public static float getYScale(long ptr) {
        return node(ptr).scaleY;
    }

    /** Opacity on the engine's 0..255 scale. */
    public static void setOpacity(long ptr, float opacity) {
        node(ptr).opacity = opacity;
    }

    public static float getOpacity(long ptr) {
        return node(ptr).opacity;
    }

    public static void setJniHidden(long ptr, boolean hidden) {
        node(ptr).hidden = hidden;
    }

    public static boolean getJniHidden(long ptr) {
        return node(ptr).hidden;
    }

    public static void setPaused(long ptr, boolean paused) {
        node(ptr).paused = paused;
    }

    public static boolean getPaused(long ptr) {
        return node(ptr).paused;
    }

    public static void setUserInteractionEnabled(long ptr, boolean enabled) {
        node(ptr).userInteractionEnabled = enabled;
    }

    public static boolean isUserInteractionEnabled(long ptr) {
        return node(ptr).userInteractionEnabled;
    }

    public static void setJniPhysicsBody(long ptr, long physicsBodyPtr) {
        node(ptr).physicsBody = physicsBodyPtr;
    }

    public static long getJniPhysicsBody(long ptr) {
        return node(ptr).physicsBody;
    }

    public static void runAction(long ptr, SKAction action, SKNode target) {
        node(ptr).actions.add(action);
    }

    public static boolean hasActions(long ptr) {
        return !node(ptr).actions.isEmpty();
    }

    /** Removes the actions whose key hashes (StringUtils.StringToHash) to keyHash. */
    public static void removeActionForKey(long ptr, int keyHash) {
        for (Iterator<SKAction> it = node(ptr).actions.iterator(); it.hasNext(); ) {
            SKAction action = it.next();
            if (action.getKey() != null && StringUtils.StringToHash(action.getKey().getWrappedString()) == keyHash) {
                it.remove();
            }
        }
    }

    public static void removeAllActions(long ptr) {
        node(ptr).actions.clear();
    }

    /** The actions the node keeps, in the order they were run. */
    public static List<SKAction> actions(long ptr) {
        return new ArrayList<>(node(ptr).actions);
    }

    /**
     * x, y, width, height of the box around the node's content (0, 0, width, height) carried
     * into its parent's space.
     */
    public static float[] getFrameJNI(long ptr) {
        Node node = node(ptr);
        float[] corners = {0, 0, node.width, 0, 0, node.height, node.width, node.height};
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int i = 0; i < corners.length; i += 2) {
            float[] p = toParent(node, corners[i], corners[i + 1]);
            minX = Math.min(minX, p[0]);
            maxX = Math.max(maxX, p[0]);
            minY = Math.min(minY, p[1]);
            maxY = Math.max(maxY, p[1]);
        }
        return new float[]{minX, minY, maxX - minX, maxY - minY};
    }

    /** A point of the scene's (the root's parent) space carried into the node's own space. */
    public static float[] convertToNodeSpaceJNI(long ptr, float x, float y) {
        List<Node> path = new ArrayList<>();
        for (long p = ptr; p != 0; p = node(p).parent) {
            path.add(0, node(p));
        }
        float[] point = {x, y};
        for (Node node : path) {
            point = fromParent(node, point[0], point[1]);
        }
        return point;
    }

    private static float[] toParent(Node node, float x, float y) {
        double radians = Math.toRadians(node.rotation);
        float cos = (float) Math.cos(radians), sin = (float) Math.sin(radians);
        float sx = (x - node.anchorX * node.width) * node.scaleX;
        float sy = (y - node.anchorY * node.height) * node.scaleY;
        return new float[]{node.x + sx * cos + sy * sin, node.y - sx * sin + sy * cos};
    }

    private static float[] fromParent(Node node, float x, float y) {
        double radians = Math.toRadians(node.rotation);
        float cos = (float) Math.cos(radians), sin = (float) Math.sin(radians);
        float dx = x - node.x, dy = y - node.y;
        float rx = dx * cos - dy * sin, ry = dx * sin + dy * cos;
        return new float[]{rx / node.scaleX + node.anchorX * node.width, ry / node.scaleY + node.anchorY * node.height};
    }

    /** A touch the engine reports: where it is and where it was at the event before. */
    public static synchronized long createTouch(float x, float y, float previousX, float previousY) {
        long ptr = ++lastPointer;
        touches.put(ptr, new float[]{x, y, previousX, previousY});
        return ptr;
    }

    /** x, y, previous x, previous y of the touch. */
    public static float[] getTouchJNI(long touchPtr) {
        float[] touch = touches.get(touchPtr);
        if (touch == null) {
            throw new IllegalArgumentException("no engine touch at pointer " + touchPtr);
        }
        return touch.clone();
    }
}
