package unnamed;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;

import com.gallaren.java.coregraphics.CGAffineTransform;
import com.gallaren.java.coregraphics.CGContextRef;
import com.gallaren.java.coregraphics.CGMutablePathRef;
import com.gallaren.java.coregraphics.CGPath;
import com.gallaren.java.coregraphics.CGPathRef;
import com.gallaren.java.coregraphics.CGPoint;
import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.coregraphics.CGSize;
import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.uikit.UIBezierPath;

/**
 * Holds path state as public fields. Each pair of accessors, such as lineWidth and getLineWidth,
 * reads the same field.
 */
public abstract class BezierPathBase extends NSObject {
    public CGRect bounds;
    public boolean empty;

    public float flatness;

    public CGPath.CGLineCap lineCapStyle;
    public CGPath.CGLineJoin lineJoinStyle;

    public float miterLimit;

    public boolean usesEvenOddFillRule;

    public float lineWidth;

    /**
     * In expressions CGPath names this field, which hides the class of the same name. In type
     * positions such as CGPath.CGLineCap, the name still means the class.
     */
    public CGPathRef CGPath;

    /**
     * Changed only through setCurrentPoint in this class. moveToPoint and addLineToPoint leave it
     * as it was.
     */
    public CGPoint currentPoint;


    public BezierPathBase() {
        super();
    }

    public BezierPathBase(final Context context) {
        super(context);
    }

    /**
     * **< Creates and returns a new Bezier path object. (Swift.UIBezierPath) */
    protected static UIBezierPath bezierPath()
    {
        return new UIBezierPath();
    }

    protected static UIBezierPath bezierPathWithArcCenterRadiusStartAngleEndAngleClockwise(final CGPoint center,
                                                                                           final float radius,
                                                                                           final float startAngle,
                                                                                           final float endAngle,
                                                                                           final boolean clockwise)
    {
        return new UIBezierPath();
    }

    /**
     * **< This function returns an initialized Bezier path object based on the specified path information. (Swift.UIBezierPath) */
    protected static UIBezierPath bezierPathWithCGPath(CGPathRef pathRef)
    {
        // A null path ref yields null rather than an empty path.
        if (pathRef == null) {
            return null;
        } else {
            UIBezierPath bezierPath = new UIBezierPath();
            // Stores the same reference, so later edits to pathRef show up in the returned path.
            bezierPath.CGPath = pathRef;
            return bezierPath;
        }
    }

    /**
     * **< This function returns an initialized Bezier path object that is constructed from the bounding rectangle. (Swift.UIBezierPath) */
    protected static UIBezierPath bezierPathWithOvalInRect(CGRect rect)
    {
        UIBezierPath bezierPath = new UIBezierPath();
        CGPathRef pathRef = new CGPathRef();
        float originX, originY, sizeWidth, sizeHeight;
        originX = rect.origin().x;
        originY = rect.origin().y;
        sizeWidth = rect.size().width;
        sizeHeight = rect.size().height;

        RectF pathRectF = new RectF(originX, originY, sizeWidth, sizeHeight);

        // The oval is traced clockwise into the wrapped Android Path.
        pathRef.getWrappedPath().addOval(pathRectF, Path.Direction.CW);
        bezierPath.setCGPath(pathRef);
        return bezierPath;
    }

    /**
     * **< This function returns an initialized Bezier path object that is initialized with a rectangle. (Swift.UIBezierPath) */
    protected static UIBezierPath bezierPathWithRect(CGRect rect)
    {
        CGMutablePathRef pathRef = CGMutablePathRef.CGPathCreateMutable();
        // A null transform adds the rectangle untransformed.
        CGMutablePathRef.CGPathAddRect(pathRef, null, rect);
        UIBezierPath bezierPath = new UIBezierPath();
        bezierPath.CGPath = pathRef;
        return bezierPath;
    }

    /**
     * **< This function returns an initialized Bezier path object that is initialized with a rounded rectangle. (Swift.UIBezierPath) */
    protected static UIBezierPath bezierPathWithRoundedRectByRoundingCornersCornerRadii(CGRect rect,
                                                                                        UIBezierPath.UIRectCorner inRectCorner,
                                                                                        CGSize sizeCorner)
    {
        UIBezierPath bezierPath = new UIBezierPath();
        float originX, originY, sizeWidth, sizeHeight;
        originX = rect.origin().x;
        originY = rect.origin().y;
        sizeWidth = rect.size().width;
        sizeHeight = rect.size().height;
        RectF pathRectF = new RectF(originX, originY, sizeWidth, sizeHeight);
        // Throws if a new UIBezierPath has no CGPath or wrapped Path yet. Each corner uses
        // sizeCorner.width as its x radius and sizeCorner.height as its y radius, traced
        // counterclockwise.
        bezierPath.getCGPath().getWrappedPath().addRoundRect(pathRectF, sizeCorner.width, sizeCorner.height, Path.Direction.CCW);
        return bezierPath;
    }

    protected static UIBezierPath bezierPathWithRoundedRectCornerRadius(CGRect rect, float cornerRadius)
    {
        return null;
    }

    public CGPathRef CGPath() {
        return CGPath;
    }

    public void addArcWithCenterRadiusStartAngleEndAngleClockwise(CGPoint center,
                                                                  float radius,
                                                                  float startAngle,
                                                                  float endAngle,
                                                                  boolean clockwise)
    {

    }

    public void addClip() {}

    public void addCurveToPointControlPoint1ControlPoint2(CGPoint endPoint,
                                                          CGPoint controlPoint1,
                                                          CGPoint controlPoint2) {}

    /**
     * **< Creates a line path from the current point to the specified location and adds this new subpath to the current path. (Swift.UIBezierPath) */
    public void addLineToPoint(CGPoint point)
    {
        // Without a path this silently does nothing. A null point throws.
        if (CGPath != null && CGPath.getWrappedPath() != null) {
            CGPath.getWrappedPath().lineTo(point.getX(), point.getY());
        }
    }

    /**
     * **< Appends a quadratic curve segment to the path when the current point is the origin. (Swift.UIBezierPath) */
    public void addQuadCurveToPointControlPoint(CGPoint endPoint, CGPoint controlPoint)
    {
        // A missing path makes this a no-op. After this check, a null currentPoint throws.
        if (getCGPath() == null) {
            return;
        }

        // The curve is appended only when currentPoint is exactly (0, 0). At any other point
        // nothing is added.
        if ((currentPoint.x == 0) && (currentPoint.y == 0)) {
            CGPath.getWrappedPath().quadTo(controlPoint.x, controlPoint.y, endPoint.x, endPoint.y);
        }
    }

    public void appendPath(UIBezierPath bezierPath) {}

    public void applyTransform(CGAffineTransform transform) {}

    public UIBezierPath bezierPathByReversingPath() { return null; }

    public CGRect bounds() { return bounds; };

    public void closePath() {}

    public void containsPoint(CGPoint point) {}

    public CGPoint currentPoint() { return currentPoint; }

    public boolean empty() { return empty; }

    public void fill() {}

    public void fillWithBlendModeAlpha(CGContextRef.CGBlendMode blendMode, float alpha) {}

    public float flatness() { return flatness; }

    /**
     * **< The CG path object corresponding to this object. (Swift.UIBezierPath) */
    public CGPathRef getCGPath()
    {
        return CGPath;
    }
    public CGPoint getCurrentPoint() {
        return currentPoint;
    }
    public float getFlatness()
    {
        return flatness;
    }
    public CGPath.CGLineCap getLineCapStyle() {
        return lineCapStyle;
    }
    public void getLineDashCountPhase(float dashArr,
                                      int count,
                                      float phase) {}

    public CGPath.CGLineJoin getLineJoinStyle() {
        return lineJoinStyle;
    }
    public float getLineWidth() {
        return lineWidth;
    }
    public float getMiterLimit() {
        return miterLimit;
    }
    public boolean getUsesEvenOddFillRule()
    {
        return usesEvenOddFillRule;
    }
    public CGPath.CGLineCap lineCapStyle()
    {
        return lineCapStyle;
    }

    public CGPath.CGLineJoin lineJoinStyle()
    {
        return lineJoinStyle;
    }

    public float lineWidth() { return lineWidth; }

    public float miterLimit() { return miterLimit; }

    public void moveToPoint(CGPoint point)
    {
        // Without a path or wrapped Path this silently does nothing. currentPoint is not updated.
        if (CGPath != null && CGPath.getWrappedPath() != null) {
            if (CGPath.getWrappedPath() != null) {
                CGPath.getWrappedPath().moveTo(point.getX(), point.getY());
            }
        }
    }

    public void removeAllPoints() {}

    /**
     * Replaces the path by reference and does not copy it.
     */
    public void setCGPath(CGPathRef path)
    {
        CGPath = path;
    }
    public void setCurrentPoint(CGPoint point)
    {
        currentPoint = point;
    }
    public void setFlatness(float flat)
    {
        flatness = flat;
    }
    public void setLineCapStyle(CGPath.CGLineCap lineCap)
    {
        this.lineCapStyle = lineCap;
    }
    public void setLineDashCountPhase(float dashArray[],
                                      int count,
                                      float phase) {}

    public void setLineJoinStyle(CGPath.CGLineJoin joinStyle)
    {
        this.lineJoinStyle = joinStyle;
    }
    public void setLineWidth(float lineWidth)
    {
        this.lineWidth = lineWidth;
    }
    public void setMiterLimit(float miterlimit)
    {
        this.miterLimit = miterlimit;
    }
    public void setUsesEvenOddFillRule(boolean rule)
    {
        usesEvenOddFillRule = rule;
    }
    public void stroke() {}

    public void strokeWithBlendModeAlpha(CGContextRef.CGBlendMode blendMode,
                                         float alpha) {}

    public boolean usesEvenOddFillRule()
    {
        return usesEvenOddFillRule;
    }
}
