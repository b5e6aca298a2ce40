package com.gallaren.java.coregraphics;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

/**
 * A Quartz path over an Android Path. The functions that read a path take any CGPathRef; those
 * that add to one are on CGMutablePathRef.
 */
public class CGPathRef {

    protected Path wrappedPath;

    /**
     * The end of the last segment added through the CGPath functions, or null before the first.
     */
    protected CGPoint currentPoint;

    public CGPathRef() {
        this(new Path());
    }

    public CGPathRef(Path path) {
        this.wrappedPath = path;
    }

    public static boolean CGPathIsEmpty(CGPathRef path) {
        return path == null || path.wrappedPath.isEmpty();
    }

    /**
     * The smallest rectangle holding every point of the path, control points of curves included.
     */
    public static CGRect CGPathGetBoundingBox(CGPathRef path) {
        RectF bounds = new RectF();
        path.wrappedPath.computeBounds(bounds, true);
        return CGRect.convertRectFToCGRect(bounds);
    }

    /**
     * Whether the filled path covers point, after transform (null for none). eoFill chooses the
     * even-odd rule over the non-zero one. The test is made on the pixel grid.
     */
    public static boolean CGPathContainsPoint(CGPathRef path, CGAffineTransform transform, CGPoint point, boolean eoFill) {
        Path tested = new Path(path.wrappedPath);
        if (transform != null) {
            tested.transform(transform.getWrappedMatrix());
        }
        tested.setFillType(eoFill ? Path.FillType.EVEN_ODD : Path.FillType.WINDING);
        RectF bounds = new RectF();
        tested.computeBounds(bounds, true);
        Rect clip = new Rect((int) Math.floor(bounds.left) - 1, (int) Math.floor(bounds.top) - 1,
                (int) Math.ceil(bounds.right) + 1, (int) Math.ceil(bounds.bottom) + 1);
        Region region = new Region();
        region.setPath(tested, new Region(clip));
        return region.contains((int) Math.floor(point.x), (int) Math.floor(point.y));
    }

    /**
     * The end of the last segment added, or null before the first; CGPathGetCurrentPoint gives
     * (0, 0) then.
     */
    public CGPoint getCurrentPoint() {
        return currentPoint;
    }

    /**
     * For code that adds to the wrapped Path itself and keeps the current point in step.
     */
    public void setCurrentPoint(CGPoint currentPoint) {
        this.currentPoint = currentPoint;
    }

    public Path getWrappedPath() {
        return wrappedPath;
    }
}
