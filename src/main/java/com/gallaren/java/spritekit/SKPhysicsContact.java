package com.gallaren.java.spritekit;

import com.gallaren.java.foundations.NSObject;

/**
 * A contact between two physics bodies, as handed to SKPhysicsContactDelegate. A type only: the
 * engine stand-in simulates no physics, so none is made.
 */
public class SKPhysicsContact extends NSObject {
}
