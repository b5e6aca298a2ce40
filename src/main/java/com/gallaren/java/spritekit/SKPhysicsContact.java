package com.gallaren.java.spritekit;

import com.gallaren.java.foundations.NSObject;

/**
 * A contact between two physics bodies, as handed to SKPhysicsContactDelegate.
 */
public class SKPhysicsContact extends NSObject {

    private final SKPhysicsBody bodyA;
    private final SKPhysicsBody bodyB;

    public SKPhysicsContact(SKPhysicsBody bodyA, SKPhysicsBody bodyB) {
        this.bodyA = bodyA;
        this.bodyB = bodyB;
    }

    public SKPhysicsBody bodyA() {
        return bodyA;
    }

    public SKPhysicsBody bodyB() {
        return bodyB;
    }
}
