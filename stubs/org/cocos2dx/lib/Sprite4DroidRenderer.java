/*
 * Stand-in for the SpriteKit engine's renderer glue in org.cocos2dx.lib (part of the engine, not
 * in the tree): a Cocos2dxRenderer with a no-argument constructor.
 */
package org.cocos2dx.lib;

public class Sprite4DroidRenderer extends Cocos2dxRenderer {
}
