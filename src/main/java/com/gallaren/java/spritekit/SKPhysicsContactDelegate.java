package com.gallaren.java.spritekit;

/**
 * Told when two physics bodies of the world start and stop touching.
 */
public interface SKPhysicsContactDelegate {

    void didBeginContact(SKPhysicsContact contact);

    void didEndContact(SKPhysicsContact contact);
}
