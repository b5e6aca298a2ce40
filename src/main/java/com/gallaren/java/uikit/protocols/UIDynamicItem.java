package com.gallaren.java.uikit.protocols;

/**
 * An item UIKit Dynamics can move: its centre, bounds and transform, as every UIView has them.
 */
public interface UIDynamicItem {
}
