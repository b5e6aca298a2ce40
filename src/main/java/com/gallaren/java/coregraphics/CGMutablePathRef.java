package com.gallaren.java.coregraphics;

import android.graphics.Path;
import android.graphics.RectF;

import unnamed.RectConverter;

/**
 * A path that can be added to. Each function takes an optional transform (null for none) that is
 * applied to the points before they are added, as the Quartz functions do.
 */
public class CGMutablePathRef extends CGPathRef {

    public CGMutablePathRef() {
        super();
    }

    public CGMutablePathRef(Path path) {
        super(path);
    }

    public static CGMutablePathRef CGPathCreateMutable() {
        return new CGMutablePathRef();
    }

    private static CGPoint apply(CGAffineTransform m, float x, float y) {
        CGPoint point = new CGPoint(x, y);
        return m == null ? point : CGAffineTransform.CGPointApplyAffineTransform(point, m);
    }

    private static void addTransformed(CGPathRef path, CGAffineTransform m, Path added) {
        if (m != null) {
            added.transform(m.getWrappedMatrix());
        }
        path.wrappedPath.addPath(added);
    }

    public static void CGPathMoveToPoint(CGMutablePathRef path, CGAffineTransform m, float x, float y) {
        CGPoint point = apply(m, x, y);
        path.wrappedPath.moveTo(point.x, point.y);
        path.currentPoint = point;
    }

    public static void CGPathAddLineToPoint(CGMutablePathRef path, CGAffineTransform m, float x, float y) {
        CGPoint point = apply(m, x, y);
        path.wrappedPath.lineTo(point.x, point.y);
        path.currentPoint = point;
    }

    public static void CGPathAddQuadCurveToPoint(CGMutablePathRef path, CGAffineTransform m, float cpx, float cpy,
            float x, float y) {
        CGPoint control = apply(m, cpx, cpy);
        CGPoint point = apply(m, x, y);
        path.wrappedPath.quadTo(control.x, control.y, point.x, point.y);
        path.currentPoint = point;
    }

    public static void CGPathAddCurveToPoint(CGMutablePathRef path, CGAffineTransform m, float cp1x, float cp1y,
            float cp2x, float cp2y, float x, float y) {
        CGPoint control1 = apply(m, cp1x, cp1y);
        CGPoint control2 = apply(m, cp2x, cp2y);
        CGPoint point = apply(m, x, y);
        path.wrappedPath.cubicTo(control1.x, control1.y, control2.x, control2.y, point.x, point.y);
        path.currentPoint = point;
    }

    /**
     * Adds the rectangle as a closed subpath, clockwise on screen from its origin.
     */
    public static void CGPathAddRect(CGMutablePathRef path, CGAffineTransform m, CGRect rect) {
        Path added = new Path();
        added.addRect(RectConverter.toRectF(rect), Path.Direction.CW);
        addTransformed(path, m, added);
        path.currentPoint = apply(m, rect.origin.x, rect.origin.y);
    }

    /**
     * Adds an arc of the circle at (x, y) from startAngle to endAngle (radians, 0 along +x). With
     * clockwise the arc turns clockwise on screen (y down), which is the way UIKit counts it. When
     * the path already has a current point, a line joins it to the start of the arc, in the same
     * subpath, so a later close makes a wedge.
     */
    public static void CGPathAddArc(CGMutablePathRef path, CGAffineTransform m, float x, float y, float radius,
            float startAngle, float endAngle, boolean clockwise) {
        float full = (float) (2 * Math.PI);
        float sweep = endAngle - startAngle;
        if (Math.abs(sweep) >= full) {
            sweep = clockwise ? full : -full;
        } else if (clockwise && sweep < 0) {
            sweep += full;
        } else if (!clockwise && sweep > 0) {
            sweep -= full;
        }
        android.graphics.Matrix matrix = null;
        if (m != null) {
            // the arc is added in the untransformed space: the path is taken there and back
            matrix = m.getWrappedMatrix();
            android.graphics.Matrix inverse = new android.graphics.Matrix();
            if (!matrix.invert(inverse)) {
                return;
            }
            path.wrappedPath.transform(inverse);
        }
        RectF oval = new RectF(x - radius, y - radius, x + radius, y + radius);
        float startDegrees = (float) Math.toDegrees(startAngle);
        float sweepDegrees = (float) Math.toDegrees(sweep);
        boolean newSubpath = path.currentPoint == null;
        if (Math.abs(sweepDegrees) >= 360f) {
            // arcTo draws a full turn as nothing, so it goes in two halves
            path.wrappedPath.arcTo(oval, startDegrees, sweepDegrees / 2, newSubpath);
            path.wrappedPath.arcTo(oval, startDegrees + sweepDegrees / 2, sweepDegrees / 2, false);
        } else {
            path.wrappedPath.arcTo(oval, startDegrees, sweepDegrees, newSubpath);
        }
        if (matrix != null) {
            path.wrappedPath.transform(matrix);
        }
        double end = startAngle + sweep;
        path.currentPoint = apply(m, x + radius * (float) Math.cos(end), y + radius * (float) Math.sin(end));
    }

    public static void CGPathAddPath(CGMutablePathRef path, CGAffineTransform m, CGPathRef added) {
        addTransformed(path, m, new Path(added.wrappedPath));
        if (added.currentPoint != null) {
            path.currentPoint = apply(m, added.currentPoint.x, added.currentPoint.y);
        }
    }
}
