/*
 * Provides a Bezier-path type whose static factories, path-building calls, rendering calls and
 * style properties all delegate to BezierPathBase. Paths come from a constructor or from a factory
 * for empty, arc, rectangle, oval, rounded-rectangle or CGPathRef-based shapes. They are extended
 * with moveToPoint, the line, curve and arc additions, appendPath or applyTransform, and rendered
 * with fill, stroke or addClip. Style state (line width, cap, join, miter limit, flatness, dash
 * pattern and even-odd rule) has setters alongside one or two getters. The nested UIRectCorner
 * enum supplies bit-flag values for rounded corners.
 */
package com.gallaren.java.uikit;

import android.content.Context;

import com.gallaren.java.coregraphics.CGAffineTransform;
import com.gallaren.java.coregraphics.CGContextRef;
import com.gallaren.java.coregraphics.CGPath;
import com.gallaren.java.coregraphics.CGPathRef;
import com.gallaren.java.coregraphics.CGPoint;
import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.coregraphics.CGSize;

import unnamed.BezierPathBase;

/**
 * Adds no fields or logic of its own, so null arguments, empty paths and out-of-range values get
 * whatever handling BezierPathBase gives them.
 */
public class UIBezierPath extends BezierPathBase {

    public UIBezierPath(){
        super();
    }

    public UIBezierPath(Context context) {
        super(context);
    }

    /**
     * BezierPathBase.bezierPath() must already be typed to return UIBezierPath, because its result
     * is returned here without a cast; the other factories rely on the same.
     */
    public static UIBezierPath bezierPath() {
        return BezierPathBase.bezierPath();
    }

    /**
     * Center, radius, both angles and the direction flag go to the base as given, with no range
     * check or angle normalisation at this level.
     */
    public static UIBezierPath bezierPathWithArcCenterRadiusStartAngleEndAngleClockwise(CGPoint center, float radius, float startAngle, float endAngle, boolean clockwise) {
        return BezierPathBase.bezierPathWithArcCenterRadiusStartAngleEndAngleClockwise(center, radius, startAngle, endAngle, clockwise);
    }

    public static UIBezierPath bezierPathWithCGPath(CGPathRef cgPath) {
        return BezierPathBase.bezierPathWithCGPath(cgPath);
    }

    public static UIBezierPath bezierPathWithOvalInRect(CGRect rect) {
        return BezierPathBase.bezierPathWithOvalInRect(rect);
    }

    public static UIBezierPath bezierPathWithRect(CGRect rect) {
        return BezierPathBase.bezierPathWithRect(rect);
    }

    /**
     * rectCorner is a single enum constant, so one call names either one corner or
     * UIRectCornerAllCorners.
     */
    public static UIBezierPath bezierPathWithRoundedRectByRoundingCornersCornerRadii(CGRect rect, UIRectCorner rectCorner, CGSize cornerRadii) {
        return BezierPathBase.bezierPathWithRoundedRectByRoundingCornersCornerRadii(rect, rectCorner, cornerRadii);
    }

    public static UIBezierPath bezierPathWithRoundedRectCornerRadius(CGRect rect, float cornerRadius) {
        return BezierPathBase.bezierPathWithRoundedRectCornerRadius(rect, cornerRadius);
    }

    /**
     * CGPath() and getCGPath() are separate overrides, each forwarding to its own base method, as
     * are currentPoint() and getCurrentPoint() and the other getter pairs.
     */
    @Override
    public CGPathRef CGPath() {
        return super.CGPath();
    }

    @Override
    public void addArcWithCenterRadiusStartAngleEndAngleClockwise(CGPoint center, float radius, float startAngle, float endAngle, boolean clockwise) {
        super.addArcWithCenterRadiusStartAngleEndAngleClockwise(center, radius, startAngle, endAngle, clockwise);
    }

    @Override
    public void addClip() {
        super.addClip();
    }

    @Override
    public void addCurveToPointControlPoint1ControlPoint2(CGPoint endPoint, CGPoint controlPoint1, CGPoint controlPoint2) {
        super.addCurveToPointControlPoint1ControlPoint2(endPoint, controlPoint1, controlPoint2);
    }

    @Override
    public void addLineToPoint(CGPoint point) {
        super.addLineToPoint(point);
    }

    @Override
    public void addQuadCurveToPointControlPoint(CGPoint endPoint, CGPoint controlPoint) {
        super.addQuadCurveToPointControlPoint(endPoint, controlPoint);
    }

    @Override
    public void appendPath(UIBezierPath path) {
        super.appendPath(path);
    }

    @Override
    public void applyTransform(CGAffineTransform transform) {
        super.applyTransform(transform);
    }

    @Override
    public UIBezierPath bezierPathByReversingPath() {
        return super.bezierPathByReversingPath();
    }

    @Override
    public CGRect bounds() {
        return super.bounds();
    }

    @Override
    public void closePath() {
        super.closePath();
    }

    @Override
    public boolean containsPoint(CGPoint cgPoint) {
        return super.containsPoint(cgPoint);
    }

    @Override
    public CGPoint currentPoint() {
        return super.currentPoint();
    }

    @Override
    public boolean empty() {
        return super.empty();
    }

    @Override
    public void fill() {
        super.fill();
    }

    /**
     * The blend mode is the CGContextRef.CGBlendMode enum and alpha is a plain float passed
     * unclamped at this level; strokeWithBlendModeAlpha takes the same pair.
     */
    @Override
    public void fillWithBlendModeAlpha(CGContextRef.CGBlendMode blendMode, float alpha) {
        super.fillWithBlendModeAlpha(blendMode, alpha);
    }

    @Override
    public float flatness() {
        return super.flatness();
    }

    @Override
    public CGPathRef getCGPath() {
        return super.getCGPath();
    }

    @Override
    public CGPoint getCurrentPoint() {
        return super.getCurrentPoint();
    }

    @Override
    public float getFlatness() {
        return super.getFlatness();
    }

    @Override
    public CGPath.CGLineCap getLineCapStyle() {
        return super.getLineCapStyle();
    }

    @Override
    public void getLineDashCountPhase(float pattern, int count, float phase) {
        super.getLineDashCountPhase(pattern, count, phase);
    }

    @Override
    public CGPath.CGLineJoin getLineJoinStyle() {
        return super.getLineJoinStyle();
    }

    @Override
    public float getLineWidth() {
        return super.getLineWidth();
    }

    @Override
    public float getMiterLimit() {
        return super.getMiterLimit();
    }

    @Override
    public boolean getUsesEvenOddFillRule() {
        return super.getUsesEvenOddFillRule();
    }

    @Override
    public CGPath.CGLineCap lineCapStyle() {
        return super.lineCapStyle();
    }

    @Override
    public CGPath.CGLineJoin lineJoinStyle() {
        return super.lineJoinStyle();
    }

    @Override
    public float lineWidth() {
        return super.lineWidth();
    }

    @Override
    public float miterLimit() {
        return super.miterLimit();
    }

    @Override
    public void moveToPoint(CGPoint point) {
        super.moveToPoint(point);
    }

    @Override
    public void removeAllPoints() {
        super.removeAllPoints();
    }

    @Override
    public void setCGPath(CGPathRef value) {
        super.setCGPath(value);
    }

    @Override
    public void setCurrentPoint(CGPoint value) {
        super.setCurrentPoint(value);
    }

    @Override
    public void setFlatness(float value) {
        super.setFlatness(value);
    }

    @Override
    public void setLineCapStyle(CGPath.CGLineCap value) {
        super.setLineCapStyle(value);
    }

    /**
     * The pattern array, its count and the phase reach the base unchanged; count travels
     * separately from pattern.length and nothing here relates the two.
     */
    @Override
    public void setLineDashCountPhase(float[] pattern, int count, float phase) {
        super.setLineDashCountPhase(pattern, count, phase);
    }

    @Override
    public void setLineJoinStyle(CGPath.CGLineJoin value) {
        super.setLineJoinStyle(value);
    }

    @Override
    public void setLineWidth(float value) {
        super.setLineWidth(value);
    }

    @Override
    public void setMiterLimit(float value) {
        super.setMiterLimit(value);
    }

    @Override
    public void setUsesEvenOddFillRule(boolean value) {
        super.setUsesEvenOddFillRule(value);
    }

    @Override
    public void stroke() {
        super.stroke();
    }

    @Override
    public void strokeWithBlendModeAlpha(CGContextRef.CGBlendMode blendMode, float alpha) {
        super.strokeWithBlendModeAlpha(blendMode, alpha);
    }

    @Override
    public boolean usesEvenOddFillRule() {
        return super.usesEvenOddFillRule();
    }

    //UIRectCorner enum
    public enum UIRectCorner {
        /**
         * Each single corner owns one bit (TopLeft 1, TopRight 2, BottomLeft 4, BottomRight 8), so
         * OR-ing getValue() results builds a mask; for example TopLeft | BottomRight gives 9.
         */
        UIRectCornerTopLeft(1 << 0),
        UIRectCornerTopRight(1 << 1),
        UIRectCornerBottomLeft(1 << 2),
        UIRectCornerBottomRight(1 << 3),
        /**
         * ~0 is -1 with all 32 bits set, so AND-ing it with any corner bit gives a nonzero result;
         * it also sets bits beyond the four corner bits.
         */
        UIRectCornerAllCorners(~0);

        /**
         * Holds the bit mask given in the constant's declaration; getValue() returns it.
         */
        int value;

        UIRectCorner(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

}
