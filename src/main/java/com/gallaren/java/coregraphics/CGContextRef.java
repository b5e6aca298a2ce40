package com.gallaren.java.coregraphics;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A Quartz drawing context over an Android Canvas. A context made by UIGraphics draws into
 * currentBitmap; one made over a Canvas (a view's onDraw) draws there. It carries the current fill
 * and stroke colours, alpha and blend mode that UIColor.setFill/setStroke, the
 * CGContext functions and UIBezierPath.fill/stroke use. Coordinates are in bitmap pixels, y down.
 */
public class CGContextRef {

    /**
     * How drawn pixels combine with those already there.
     */
    public enum CGBlendMode {
        kCGBlendModeNormal(PorterDuff.Mode.SRC_OVER),
        kCGBlendModeMultiply(PorterDuff.Mode.MULTIPLY),
        kCGBlendModeScreen(PorterDuff.Mode.SCREEN),
        kCGBlendModeOverlay(PorterDuff.Mode.OVERLAY),
        kCGBlendModeDarken(PorterDuff.Mode.DARKEN),
        kCGBlendModeLighten(PorterDuff.Mode.LIGHTEN),
        kCGBlendModeColorDodge(null),
        kCGBlendModeColorBurn(null),
        kCGBlendModeSoftLight(null),
        kCGBlendModeHardLight(null),
        kCGBlendModeDifference(null),
        kCGBlendModeExclusion(null),
        kCGBlendModeHue(null),
        kCGBlendModeSaturation(null),
        kCGBlendModeColor(null),
        kCGBlendModeLuminosity(null),
        kCGBlendModeClear(PorterDuff.Mode.CLEAR),
        kCGBlendModeCopy(PorterDuff.Mode.SRC),
        kCGBlendModeSourceIn(PorterDuff.Mode.SRC_IN),
        kCGBlendModeSourceOut(PorterDuff.Mode.SRC_OUT),
        kCGBlendModeSourceAtop(PorterDuff.Mode.SRC_ATOP),
        kCGBlendModeDestinationOver(PorterDuff.Mode.DST_OVER),
        kCGBlendModeDestinationIn(PorterDuff.Mode.DST_IN),
        kCGBlendModeDestinationOut(PorterDuff.Mode.DST_OUT),
        kCGBlendModeDestinationAtop(PorterDuff.Mode.DST_ATOP),
        kCGBlendModeXOR(PorterDuff.Mode.XOR),
        kCGBlendModePlusDarker(PorterDuff.Mode.DARKEN),
        kCGBlendModePlusLighter(PorterDuff.Mode.ADD);

        private final PorterDuff.Mode wrappedMode;

        CGBlendMode(PorterDuff.Mode mode) {
            this.wrappedMode = mode;
        }

        /**
         * The Android mode that draws this blend, or null for the modes Android has no transfer
         * mode for; those draw as Normal.
         */
        public PorterDuff.Mode getWrappedMode() {
            return wrappedMode;
        }
    }

    /**
     * The bitmap a UIGraphics image context draws into.
     */
    public Bitmap currentBitmap;

    /**
     * True for the contexts UIGraphicsBeginImageContext made; only those are popped by
     * UIGraphicsEndImageContext.
     */
    public boolean isCreatedWithUIGraphicsBeginImageContext;

    /**
     * The scale given to UIGraphicsBeginImageContextWithOptions (1 for 0).
     */
    public float currentBitmapScale = 1f;

    private Canvas wrappedCanvas;

    private Bitmap canvasBitmap;

    private DrawingState state = new DrawingState();

    private final Deque<DrawingState> savedStates = new ArrayDeque<DrawingState>();

    /**
     * The settings CGContextSaveGState saves and CGContextRestoreGState brings back.
     */
    private static final class DrawingState {
        int fillColor = Color.BLACK;
        int strokeColor = Color.BLACK;
        Bitmap fillPattern;
        Bitmap strokePattern;
        float alpha = 1f;
        CGBlendMode blendMode = CGBlendMode.kCGBlendModeNormal;

        DrawingState copy() {
            DrawingState copy = new DrawingState();
            copy.fillColor = fillColor;
            copy.strokeColor = strokeColor;
            copy.fillPattern = fillPattern;
            copy.strokePattern = strokePattern;
            copy.alpha = alpha;
            copy.blendMode = blendMode;
            return copy;
        }
    }

    public CGContextRef() {
    }

    /**
     * A context drawing on a canvas, such as the one a view draws itself on.
     */
    public CGContextRef(Canvas canvas) {
        this.wrappedCanvas = canvas;
    }

    /**
     * The canvas drawing goes to: the one given, or one over currentBitmap (a new one when the
     * bitmap was replaced). Null when there is neither.
     */
    public Canvas getWrappedCanvas() {
        if (currentBitmap != null && (wrappedCanvas == null || canvasBitmap != currentBitmap)) {
            wrappedCanvas = new Canvas(currentBitmap);
            canvasBitmap = currentBitmap;
        }
        return wrappedCanvas;
    }

    public int getFillColor() {
        return state.fillColor;
    }

    /**
     * A paint that fills with the fill colour (a pattern colour's tiled image), the context alpha
     * and blend mode.
     */
    public Paint getFillPaint() {
        Paint paint = newPaint(state.fillColor, state.fillPattern);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    /**
     * A paint that strokes with the stroke colour, alpha and blend mode; the path drawn sets the
     * line width, cap and join.
     */
    public Paint getStrokePaint() {
        Paint paint = newPaint(state.strokeColor, state.strokePattern);
        paint.setStyle(Paint.Style.STROKE);
        return paint;
    }

    private Paint newPaint(int color, Bitmap pattern) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setAlpha(Math.round(Color.alpha(color) * state.alpha));
        if (pattern != null) {
            paint.setShader(new BitmapShader(pattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            paint.setAlpha(Math.round(255 * state.alpha));
        }
        if (state.blendMode.getWrappedMode() != null && state.blendMode != CGBlendMode.kCGBlendModeNormal) {
            paint.setXfermode(new PorterDuffXfermode(state.blendMode.getWrappedMode()));
        }
        return paint;
    }

    /**
     * Draws path with paint; does nothing when the context has nowhere to draw.
     */
    public void drawPath(Path path, Paint paint) {
        Canvas canvas = getWrappedCanvas();
        if (canvas != null) {
            canvas.drawPath(path, paint);
        }
    }

    // The Quartz functions, under their C names.

    public static void CGContextSetFillColorWithColor(CGContextRef c, CGColorRef color) {
        c.state.fillColor = color.getWrappedColor();
        c.state.fillPattern = color.getPattern();
    }

    public static void CGContextSetStrokeColorWithColor(CGContextRef c, CGColorRef color) {
        c.state.strokeColor = color.getWrappedColor();
        c.state.strokePattern = color.getPattern();
    }

    /**
     * Alpha 0..1, multiplied into every colour drawn.
     */
    public static void CGContextSetAlpha(CGContextRef c, float alpha) {
        c.state.alpha = Math.max(0f, Math.min(1f, alpha));
    }

    public static void CGContextSetBlendMode(CGContextRef c, CGBlendMode mode) {
        c.state.blendMode = mode;
    }

    /**
     * Saves the drawing settings and the canvas matrix and clip.
     */
    public static void CGContextSaveGState(CGContextRef c) {
        c.savedStates.push(c.state.copy());
        Canvas canvas = c.getWrappedCanvas();
        if (canvas != null) {
            canvas.save();
        }
    }

    /**
     * Brings back what the matching save saved; without one it does nothing.
     */
    public static void CGContextRestoreGState(CGContextRef c) {
        if (c.savedStates.isEmpty()) {
            return;
        }
        c.state = c.savedStates.pop();
        Canvas canvas = c.getWrappedCanvas();
        if (canvas != null && canvas.getSaveCount() > 1) {
            canvas.restore();
        }
    }
}
