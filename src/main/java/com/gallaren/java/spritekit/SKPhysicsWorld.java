package com.gallaren.java.spritekit;

import com.gallaren.java.coregraphics.CGVector;
import com.gallaren.java.foundations.NSObject;

/**
 * The physics settings of a scene: gravity in metres per second squared, SpriteKit's default
 * (0, -9.8); the simulation speed, 1 for normal; and the delegate told of contacts.
 */
public class SKPhysicsWorld extends NSObject {

    private CGVector gravity = new CGVector(0, -9.8f);
    private float speed = 1;
    private SKPhysicsContactDelegate contactDelegate;

    public CGVector gravity() {
        return gravity;
    }

    public void setGravity(CGVector gravity) {
        this.gravity = gravity;
    }

    public float speed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public SKPhysicsContactDelegate contactDelegate() {
        return contactDelegate;
    }

    public void setContactDelegate(SKPhysicsContactDelegate contactDelegate) {
        this.contactDelegate = contactDelegate;
    }
}
