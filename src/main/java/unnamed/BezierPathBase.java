package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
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
import com.gallaren.java.uikit.UIGraphics;

import java.util.Arrays;

/**
 * Holds path state as public fields. Each pair of accessors, such as lineWidth and getLineWidth,
 * reads the same field. A new path is empty, with UIKit's line defaults (width 1, butt caps,
 * miter joins, miter limit 10, flatness 0.6). fill and stroke draw into the current graphics
 * context (UIGraphics or a view's drawRect) with its fill or stroke colour.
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
     * The end of the last segment added (null before the first); every move, line, curve and arc
     * updates it, and so may setCurrentPoint.
     */
    public CGPoint currentPoint;

    /**
     * Where the current subpath started; closePath goes back there.
     */
    private CGPoint subpathStart;

    private float[] lineDashPattern;

    private float lineDashPhase;

    public BezierPathBase() {
        super();
        CGPath = new CGMutablePathRef();
        lineWidth = 1f;
        flatness = 0.6f;
        miterLimit = 10f;
        lineCapStyle = com.gallaren.java.coregraphics.CGPath.CGLineCap.kCGLineCapButt;
        lineJoinStyle = com.gallaren.java.coregraphics.CGPath.CGLineJoin.kCGLineJoinMiter;
    }

    public BezierPathBase(final Context context) {
        this();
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
        UIBezierPath bezierPath = new UIBezierPath();
        bezierPath.addArcWithCenterRadiusStartAngleEndAngleClockwise(center, radius, startAngle, endAngle, clockwise);
        return bezierPath;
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

        RectF pathRectF = new RectF(originX, originY, originX + sizeWidth, originY + sizeHeight);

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
        RectF pathRectF = new RectF(originX, originY, originX + sizeWidth, originY + sizeHeight);
        // Only the corners in inRectCorner are rounded, each with sizeCorner.width as its x radius
        // and sizeCorner.height as its y radius; the path is traced counterclockwise.
        int corners = inRectCorner.getValue();
        float[] radii = new float[8];
        int[] order = {UIBezierPath.UIRectCorner.UIRectCornerTopLeft.getValue(),
                UIBezierPath.UIRectCorner.UIRectCornerTopRight.getValue(),
                UIBezierPath.UIRectCorner.UIRectCornerBottomRight.getValue(),
                UIBezierPath.UIRectCorner.UIRectCornerBottomLeft.getValue()};
        for (int i = 0; i < order.length; i++) {
            if ((corners & order[i]) != 0) {
                radii[2 * i] = sizeCorner.width;
                radii[2 * i + 1] = sizeCorner.height;
            }
        }
        bezierPath.getCGPath().getWrappedPath().addRoundRect(pathRectF, radii, Path.Direction.CCW);
        bezierPath.currentPoint = new CGPoint(originX, originY);
        return bezierPath;
    }

    /**
     * A rectangle with all four corners rounded by cornerRadius.
     */
    protected static UIBezierPath bezierPathWithRoundedRectCornerRadius(CGRect rect, float cornerRadius)
    {
        return bezierPathWithRoundedRectByRoundingCornersCornerRadii(rect,
                UIBezierPath.UIRectCorner.UIRectCornerAllCorners, new CGSize(cornerRadius, cornerRadius));
    }

    public CGPathRef CGPath() {
        return CGPath;
    }

    /**
     * The path as a mutable Quartz path over the same Android Path, with this path's current
     * point; null when there is no path.
     */
    private CGMutablePathRef editablePath() {
        if (CGPath == null || CGPath.getWrappedPath() == null) {
            return null;
        }
        CGMutablePathRef editable = CGPath instanceof CGMutablePathRef ? (CGMutablePathRef) CGPath
                : new CGMutablePathRef(CGPath.getWrappedPath());
        editable.setCurrentPoint(currentPoint);
        return editable;
    }

    /**
     * Takes the current point back from the edited path.
     */
    private void edited(CGMutablePathRef editable) {
        currentPoint = editable.getCurrentPoint();
        CGPath.setCurrentPoint(currentPoint);
    }

    /**
     * Adds an arc (angles in radians, clockwise on screen when clockwise); a line joins the current
     * point, if any, to its start.
     */
    public void addArcWithCenterRadiusStartAngleEndAngleClockwise(CGPoint center,
                                                                  float radius,
                                                                  float startAngle,
                                                                  float endAngle,
                                                                  boolean clockwise)
    {
        CGMutablePathRef editable = editablePath();
        if (editable == null) {
            return;
        }
        boolean newSubpath = currentPoint == null;
        CGMutablePathRef.CGPathAddArc(editable, null, center.x, center.y, radius, startAngle, endAngle, clockwise);
        if (newSubpath) {
            subpathStart = new CGPoint(center.x + radius * (float) Math.cos(startAngle),
                    center.y + radius * (float) Math.sin(startAngle));
        }
        edited(editable);
    }

    /**
     * Limits later drawing in the current context to the inside of the path.
     */
    public void addClip() {
        Canvas canvas = currentCanvas();
        if (canvas != null && CGPath != null) {
            canvas.clipPath(filledPath());
        }
    }

    /**
     * Adds a cubic Bezier curve from the current point to endPoint.
     */
    public void addCurveToPointControlPoint1ControlPoint2(CGPoint endPoint,
                                                          CGPoint controlPoint1,
                                                          CGPoint controlPoint2) {
        CGMutablePathRef editable = editablePath();
        if (editable != null) {
            CGMutablePathRef.CGPathAddCurveToPoint(editable, null, controlPoint1.x, controlPoint1.y,
                    controlPoint2.x, controlPoint2.y, endPoint.x, endPoint.y);
            edited(editable);
        }
    }

    /**
     * **< Creates a line path from the current point to the specified location and adds this new subpath to the current path. (Swift.UIBezierPath) */
    public void addLineToPoint(CGPoint point)
    {
        // Without a path this silently does nothing. A null point throws.
        CGMutablePathRef editable = editablePath();
        if (editable != null) {
            CGMutablePathRef.CGPathAddLineToPoint(editable, null, point.getX(), point.getY());
            edited(editable);
        }
    }

    /**
     * **< Appends a quadratic curve segment from the current point to endPoint. (Swift.UIBezierPath) */
    public void addQuadCurveToPointControlPoint(CGPoint endPoint, CGPoint controlPoint)
    {
        // A missing path makes this a no-op.
        CGMutablePathRef editable = editablePath();
        if (editable == null) {
            return;
        }
        CGMutablePathRef.CGPathAddQuadCurveToPoint(editable, null, controlPoint.x, controlPoint.y, endPoint.x, endPoint.y);
        edited(editable);
    }

    /**
     * Adds the subpaths of bezierPath; its current point becomes this one's.
     */
    public void appendPath(UIBezierPath bezierPath) {
        CGMutablePathRef editable = editablePath();
        if (editable != null && bezierPath != null && bezierPath.CGPath != null) {
            bezierPath.CGPath.setCurrentPoint(bezierPath.currentPoint);
            CGMutablePathRef.CGPathAddPath(editable, null, bezierPath.CGPath);
            edited(editable);
        }
    }

    /**
     * Moves every point of the path by transform.
     */
    public void applyTransform(CGAffineTransform transform) {
        if (CGPath == null || CGPath.getWrappedPath() == null) {
            return;
        }
        CGPath.getWrappedPath().transform(transform.getWrappedMatrix());
        if (currentPoint != null) {
            currentPoint = CGAffineTransform.CGPointApplyAffineTransform(currentPoint, transform);
        }
        if (subpathStart != null) {
            subpathStart = CGAffineTransform.CGPointApplyAffineTransform(subpathStart, transform);
        }
        CGPath.setCurrentPoint(currentPoint);
    }

    public UIBezierPath bezierPathByReversingPath() { return null; }

    /**
     * The smallest rectangle holding the path, control points included; also kept in bounds.
     */
    public CGRect bounds() {
        bounds = CGPath == null ? new CGRect() : CGPathRef.CGPathGetBoundingBox(CGPath);
        return bounds;
    }

    /**
     * Closes the current subpath with a line back to its start, which becomes the current point.
     */
    public void closePath() {
        if (CGPath != null && CGPath.getWrappedPath() != null) {
            CGPath.getWrappedPath().close();
            currentPoint = subpathStart;
            CGPath.setCurrentPoint(currentPoint);
        }
    }

    /**
     * Whether the filled path (by its fill rule) covers point.
     */
    public boolean containsPoint(CGPoint point) {
        return CGPath != null && CGPathRef.CGPathContainsPoint(CGPath, null, point, usesEvenOddFillRule);
    }

    public CGPoint currentPoint() { return currentPoint; }

    /**
     * Whether the path has no segments; also kept in empty.
     */
    public boolean empty() {
        empty = CGPathRef.CGPathIsEmpty(CGPath);
        return empty;
    }

    private static Canvas currentCanvas() {
        CGContextRef context = UIGraphics.UIGraphicsGetCurrentContext();
        return context == null ? null : context.getWrappedCanvas();
    }

    /**
     * A copy of the path with this path's fill rule.
     */
    private Path filledPath() {
        Path path = new Path(CGPath.getWrappedPath());
        path.setFillType(usesEvenOddFillRule ? Path.FillType.EVEN_ODD : Path.FillType.WINDING);
        return path;
    }

    /**
     * Paints the inside of the path in the current context's fill colour; without a current
     * context, nothing.
     */
    public void fill() {
        CGContextRef context = UIGraphics.UIGraphicsGetCurrentContext();
        if (context != null && CGPath != null) {
            context.drawPath(filledPath(), context.getFillPaint());
        }
    }

    public void fillWithBlendModeAlpha(CGContextRef.CGBlendMode blendMode, float alpha) {
        CGContextRef context = UIGraphics.UIGraphicsGetCurrentContext();
        if (context != null) {
            CGContextRef.CGContextSaveGState(context);
            CGContextRef.CGContextSetBlendMode(context, blendMode);
            CGContextRef.CGContextSetAlpha(context, alpha);
            fill();
            CGContextRef.CGContextRestoreGState(context);
        }
    }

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
        // Without a path or wrapped Path this silently does nothing. The point starts a new
        // subpath and becomes the current point.
        CGMutablePathRef editable = editablePath();
        if (editable != null) {
            CGMutablePathRef.CGPathMoveToPoint(editable, null, point.getX(), point.getY());
            subpathStart = new CGPoint(point.getX(), point.getY());
            edited(editable);
        }
    }

    /**
     * Empties the path; it has no current point afterwards.
     */
    public void removeAllPoints() {
        if (CGPath != null && CGPath.getWrappedPath() != null) {
            CGPath.getWrappedPath().reset();
        }
        currentPoint = null;
        subpathStart = null;
        if (CGPath != null) {
            CGPath.setCurrentPoint(null);
        }
    }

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
    /**
     * Strokes dashed: the first count values of dashArray are the lengths of dashes and gaps in
     * turn, starting phase into the pattern; a count of 0 (or a null array) draws solid lines.
     */
    public void setLineDashCountPhase(float dashArray[],
                                      int count,
                                      float phase) {
        if (dashArray == null || count <= 0) {
            lineDashPattern = null;
        } else {
            float[] pattern = Arrays.copyOf(dashArray, Math.min(count, dashArray.length));
            // Android wants an even number of lengths; an odd pattern repeats once, as Quartz's
            lineDashPattern = pattern.length % 2 == 0 ? pattern : concat(pattern, pattern);
        }
        lineDashPhase = phase;
    }

    private static float[] concat(float[] first, float[] second) {
        float[] joined = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, joined, first.length, second.length);
        return joined;
    }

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
    /**
     * Draws the outline in the current context's stroke colour with this path's line width, caps,
     * joins, miter limit and dash; without a current context, nothing.
     */
    public void stroke() {
        CGContextRef context = UIGraphics.UIGraphicsGetCurrentContext();
        if (context == null || CGPath == null) {
            return;
        }
        Paint paint = context.getStrokePaint();
        paint.setStrokeWidth(lineWidth);
        paint.setStrokeCap(lineCapStyle.getWrappedCap());
        paint.setStrokeJoin(lineJoinStyle.getWrappedJoin());
        paint.setStrokeMiter(miterLimit);
        if (lineDashPattern != null) {
            paint.setPathEffect(new DashPathEffect(lineDashPattern, lineDashPhase));
        }
        context.drawPath(CGPath.getWrappedPath(), paint);
    }

    public void strokeWithBlendModeAlpha(CGContextRef.CGBlendMode blendMode,
                                         float alpha) {
        CGContextRef context = UIGraphics.UIGraphicsGetCurrentContext();
        if (context != null) {
            CGContextRef.CGContextSaveGState(context);
            CGContextRef.CGContextSetBlendMode(context, blendMode);
            CGContextRef.CGContextSetAlpha(context, alpha);
            stroke();
            CGContextRef.CGContextRestoreGState(context);
        }
    }

    public boolean usesEvenOddFillRule()
    {
        return usesEvenOddFillRule;
    }
}
