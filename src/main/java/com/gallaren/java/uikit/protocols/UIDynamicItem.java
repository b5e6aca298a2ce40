package com.gallaren.java.uikit.protocols;

import com.gallaren.java.coregraphics.CGAffineTransform;
import com.gallaren.java.coregraphics.CGPoint;
import com.gallaren.java.coregraphics.CGRect;

/**
 * An item UIKit Dynamics can move: its centre, bounds and transform, as every UIView has them.
 */
public interface UIDynamicItem {

    CGPoint center();

    CGRect bounds();

    CGAffineTransform transform();
}
