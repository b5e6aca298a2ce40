/*
 * Stand-in for cocos2d-x's Java side (org.cocos2dx.lib): the engine's GL renderer, a type only
 * here, since rendering is not rebuilt.
 */
package org.cocos2dx.lib;

public class Cocos2dxRenderer {
}
