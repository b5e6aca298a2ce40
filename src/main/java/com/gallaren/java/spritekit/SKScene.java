package com.gallaren.java.spritekit;

import com.gallaren.java.coregraphics.CGSize;
import com.gallaren.java.spritekit.internals.natives.SKNodeNative;

/**
 * The root node of a SpriteKit scene, with its physics world. As in SpriteKit its anchor point is
 * the bottom-left corner (0, 0).
 */
public class SKScene extends SKNode {

    private final SKPhysicsWorld physicsWorld = new SKPhysicsWorld();

    public SKScene() {
        super();
    }

    /**
     * Gives the scene its size in points and anchors it at its bottom-left corner; returns the
     * receiver.
     */
    public SKScene initWithSize(CGSize size) {
        SKNodeNative.setContentSize(getJniPtr(), size.width, size.height);
        setAnchorPoint(0, 0);
        return this;
    }

    public SKPhysicsWorld getPhysicsWorld() {
        return physicsWorld;
    }
}
