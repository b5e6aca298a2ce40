/*
 * Robolectric tests in native graphics mode that check the UIKit-style wrappers on real pixels.
 * Colours are compared as packed ARGB ints. Image contexts stack inside UIGraphics and are read
 * back as bitmaps. Paths and images draw into whichever context is current, and a view's drawRect
 * paints through a context that is gone again afterwards. Static activity fields are set before
 * each test, and any contexts a test leaves open are popped after it.
 */
package com.gallaren.java.uikit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.gallaren.java.coregraphics.CGAffineTransform;
import com.gallaren.java.coregraphics.CGContextRef;
import com.gallaren.java.coregraphics.CGMutablePathRef;
import com.gallaren.java.coregraphics.CGPath;
import com.gallaren.java.coregraphics.CGPathRef;
import com.gallaren.java.coregraphics.CGPoint;
import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.coregraphics.CGSize;
import com.gallaren.java.coreimage.CIImage;
import com.gallaren.java.foundations.NSData;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.quartzcore.CIColor;
import com.gallaren.mapping.utils.GenericMainContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Colours, images, off-screen drawing and Bezier paths, checked on real pixels, and a view drawing
 * itself with them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UIKitDrawingTest {

    /**
     * Rebuilt before every test, so no test sees views or contexts from another.
     */
    private Activity activity;

    @Before
    public void setUp() {
        // The wrappers take their activity from static fields, so each must point at this test's
        // activity before any colour, image or context call; otherwise they keep the activity from
        // the previous test.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GenericMainContext.sharedContext = activity;
        UIImage.activity = activity;
        UIGraphics.activity = activity;
    }

    @After
    public void endContexts() {
        // The context stack is static, so a test that fails between a begin and an end would
        // otherwise leave contexts for the next test; popping until none is current empties it.
        while (UIGraphics.UIGraphicsGetCurrentContext() != null) {
            UIGraphics.UIGraphicsPopContext();
        }
    }

    /**
     * Reads the four channels through one-element out arrays and fails the test if the call
     * reports false.
     */
    private static float[] rgba(UIColor color) {
        float[] r = new float[1], g = new float[1], b = new float[1], a = new float[1];
        assertTrue(color.getRedGreenBlueAlpha(r, g, b, a));
        return new float[] {r[0], g[0], b[0], a[0]};
    }

    /**
     * A blue bitmap whose only red pixel is at (0,0), so after drawing, tiling or stretching, the
     * red pixel shows where the image's corner landed.
     */
    private static Bitmap checker(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        bitmap.setPixel(0, 0, Color.RED);
        return bitmap;
    }

    /**
     * Encodes losslessly as PNG, so pixels survive the round trip through NSData exactly.
     */
    private static NSData png(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return new NSData(bytes.toByteArray());
    }

    @Test
    public void coloursAreMadeAndReadBack() {
        assertEquals(0xFFA52A2A, UIColor.brownColor().getWrappedColor());
        assertEquals(0, UIColor.clearColor().getWrappedColor());
        assertEquals(0xFF545454, UIColor.darkTextColor().getWrappedColor());
        assertEquals(0xFF555555, UIColor.darkGrayColor().getWrappedColor());

        UIColor red = UIColor.colorWithRedGreenBlueAlpha(1f, 0f, 0f, 0.5f);
        // Alpha is stored as an 8-bit channel: 0.5 × 255 = 127.5 becomes 128 (0x80), so reading it
        // back gives 128/255 rather than 0.5.
        assertEquals(0x80FF0000, red.getWrappedColor());
        assertArrayEquals(new float[] {1f, 0f, 0f, 128 / 255f}, rgba(red), 1e-6f);
        // A hue of 2/3 is 240 degrees, which at full saturation and brightness is pure blue,
        // 0xFF0000FF.
        assertEquals(0xFF0000FF, UIColor.colorWithHueSaturationBrightnessAlpha(2 / 3f, 1f, 1f, 1f).getWrappedColor());
        float[] h = new float[1], s = new float[1], v = new float[1], a = new float[1];
        // Green reads back at a hue of 1/3, which is 120 degrees.
        UIColor.greenColor().getHueSaturationBrightnessAlpha(h, s, v, a);
        assertArrayEquals(new float[] {1 / 3f, 1f, 1f, 1f}, new float[] {h[0], s[0], v[0], a[0]}, 1e-6f);
        float[] white = new float[1];
        UIColor.colorWithWhiteAlpha(0.2f, 1f).getWhiteAlpha(white, null);
        // The tolerance allows for the grey being stored as an 8-bit level, here 0.2 × 255 = 51.
        assertEquals(0.2f, white[0], 0.002f);
        // components outside 0..1 are clamped
        assertEquals(0xFFFFFF00, UIColor.colorWithRedGreenBlueAlpha(7f, 1f, -3f, 2f).getWrappedColor());

        // Only alpha changes: 0.2 × 255 = 51 = 0x33, and the red channels are kept.
        assertEquals(0x33FF0000, red.colorWithAlphaComponent(0.2f).getWrappedColor());
        // A round trip through CGColor keeps the packed value, including the half alpha.
        assertEquals(0x80FF0000, UIColor.colorWithCGColor(red.CGColor()).getWrappedColor());
        assertEquals(Color.GREEN, UIColor.colorWithCIColor(new CIColor(Color.GREEN)).getWrappedColor());
        assertEquals(0x80FF0000, red.CIColor().getWrappedColor());

        assertTrue(UIColor.colorWithPatternImage(new UIImage(checker(2, 2))).isFromImage());
        // A null image yields no colour at all, not a colour without a pattern.
        assertNull(UIColor.colorWithPatternImage(null));

        UIGraphics.UIGraphicsBeginImageContext(new CGSize(2, 2));
        // set() here sets both stroke and fill on the current context; the stroke paint is checked
        // now and the fill colour after the context ends.
        UIColor.yellowColor().set();
        CGContextRef context = UIGraphics.UIGraphicsGetCurrentContext();
        assertEquals(Color.YELLOW, context.getStrokePaint().getColor());
        UIGraphics.UIGraphicsEndImageContext();
        // The context has already ended and is no longer current, so this red fill does not reach
        // it, and its fill colour stays yellow.
        UIColor.redColor().setFill();
        assertEquals(Color.YELLOW, context.getFillColor());
    }

    @Test
    public void offScreenDrawingTakesAnImageAndNests() {
        // A fractional size is truncated, not rounded: 10.7 × 3.2 gives a 10 × 3 bitmap, where
        // rounding would have given 11.
        UIGraphics.UIGraphicsBeginImageContext(new CGSize(10.7f, 3.2f));
        CGContextRef outer = UIGraphics.UIGraphicsGetCurrentContext();
        assertEquals(10, outer.currentBitmap.getWidth());
        assertEquals(3, outer.currentBitmap.getHeight());
        UIColor.redColor().setFill();
        // Paints columns 0 to 4 red and leaves columns 5 to 9 transparent.
        UIBezierPath.bezierPathWithRect(new CGRect(0, 0, 5, 3)).fill();

        // Opaque is true and scale is 0; the inner bitmap ends up at scale 1 with no alpha
        // channel.
        UIGraphics.UIGraphicsBeginImageContextWithOptions(new CGSize(4, 4), true, 0);
        CGContextRef inner = UIGraphics.UIGraphicsGetCurrentContext();
        assertEquals(1f, inner.currentBitmapScale, 0f);
        assertFalse(inner.currentBitmap.hasAlpha());
        // Ending the inner context makes the outer one current again, as on a stack.
        UIGraphics.UIGraphicsEndImageContext();
        assertSame(outer, UIGraphics.UIGraphicsGetCurrentContext());

        // The image is a snapshot: the blue fill that follows changes the context but not this
        // bitmap, so (1,1) is still red and (8,1), never painted before the snapshot, is still 0.
        UIImage image = UIGraphics.UIGraphicsGetImageFromCurrentImageContext();
        UIColor.blueColor().setFill();
        UIBezierPath.bezierPathWithRect(new CGRect(0, 0, 10, 3)).fill();
        assertEquals(Color.RED, image.getWrappedImage().getPixel(1, 1));
        assertEquals(0, image.getWrappedImage().getPixel(8, 1));
        UIGraphics.UIGraphicsEndImageContext();
        // After the last context ends nothing is current, and asking for an image then gives null.
        assertNull(UIGraphics.UIGraphicsGetCurrentContext());
        assertNull(UIGraphics.UIGraphicsGetImageFromCurrentImageContext());
        // Ending with an empty stack must not throw.
        UIGraphics.UIGraphicsEndImageContext();

        // A pattern colour fills with its image, tiled.
        UIGraphics.UIGraphicsBeginImageContext(new CGSize(4, 4));
        // The 2 × 2 checker tiles across 4 × 4, so red repeats at every even x and even y; for
        // example (2,2) is red and (3,2) is blue.
        UIColor.colorWithPatternImage(new UIImage(checker(2, 2))).setFill();
        UIBezierPath.bezierPathWithRect(new CGRect(0, 0, 4, 4)).fill();
        Bitmap tiled = UIGraphics.UIGraphicsGetImageFromCurrentImageContext().getWrappedImage();
        assertEquals(Color.RED, tiled.getPixel(2, 2));
        assertEquals(Color.BLUE, tiled.getPixel(3, 2));
        UIGraphics.UIGraphicsEndImageContext();

        // A pushed context is not an image context: UIGraphicsEndImageContext leaves it current,
        // and only UIGraphicsPopContext removes it. The second pop runs on an empty stack and must
        // be harmless.
        CGContextRef pushed = new CGContextRef();
        UIGraphics.UIGraphicsPushContext(pushed);
        assertSame(pushed, UIGraphics.UIGraphicsGetCurrentContext());
        UIGraphics.UIGraphicsEndImageContext();
        assertSame(pushed, UIGraphics.UIGraphicsGetCurrentContext());
        UIGraphics.UIGraphicsPopContext();
        UIGraphics.UIGraphicsPopContext();
        assertNull(UIGraphics.UIGraphicsGetCurrentContext());
    }

    @Test
    public void bezierPathsAreShapedAndDrawn() {
        // A rectangle's bounds are the rectangle itself, and hit testing separates inside from
        // outside.
        UIBezierPath rect = UIBezierPath.bezierPathWithRect(new CGRect(10, 20, 30, 40));
        assertEquals(new CGRect(10, 20, 30, 40), rect.bounds());
        assertTrue(rect.containsPoint(new CGPoint(15, 25)));
        assertFalse(rect.containsPoint(new CGPoint(5, 25)));
        // Ovals and rounded rectangles, whether every corner or only one is rounded, still report
        // the full rectangle as their bounds.
        assertEquals(new CGRect(10, 10, 20, 20), UIBezierPath.bezierPathWithOvalInRect(new CGRect(10, 10, 20, 20)).bounds());
        assertEquals(new CGRect(5, 5, 20, 10),
                UIBezierPath.bezierPathWithRoundedRectCornerRadius(new CGRect(5, 5, 20, 10), 3).bounds());
        assertEquals(new CGRect(5, 5, 20, 10), UIBezierPath.bezierPathWithRoundedRectByRoundingCornersCornerRadii(
                new CGRect(5, 5, 20, 10), UIBezierPath.UIRectCorner.UIRectCornerTopLeft, new CGSize(3, 3)).bounds());
        assertNull(UIBezierPath.bezierPathWithCGPath(null));

        // With y pointing down, the arc from angle 0 to π around (50,50) with radius 10 runs from
        // (60,50) through (50,60) to (40,50). Its bounds therefore start at (40,50) and reach y ≈
        // 60; the looser tolerance allows for curve bounds that are only approximate.
        UIBezierPath arc = UIBezierPath.bezierPathWithArcCenterRadiusStartAngleEndAngleClockwise(
                new CGPoint(50, 50), 10, 0, (float) Math.PI, true);
        CGRect arcBounds = arc.bounds();
        assertEquals(40f, arcBounds.origin.x, 0.01f);
        assertEquals(50f, arcBounds.origin.y, 0.01f);
        assertEquals(60f, CGRect.CGRectGetMaxY(arcBounds), 0.5f);

        UIBezierPath path = UIBezierPath.bezierPath();
        assertTrue(path.empty());
        path.moveToPoint(new CGPoint(2, 2));
        path.addLineToPoint(new CGPoint(18, 2));
        path.addQuadCurveToPointControlPoint(new CGPoint(18, 18), new CGPoint(30, 10));
        path.addCurveToPointControlPoint1ControlPoint2(new CGPoint(2, 18), new CGPoint(12, 25), new CGPoint(6, 25));
        // After a curve the current point is the curve's end point; closePath then moves it back
        // to the subpath's start, (2,2).
        assertEquals(new CGPoint(2, 18), path.currentPoint());
        path.closePath();
        assertEquals(new CGPoint(2, 2), path.currentPoint());
        assertFalse(path.empty());
        // Width and cap are stored on the path and read back; they affect stroking, not the fill
        // below.
        path.setLineWidth(4);
        path.setLineCapStyle(CGPath.CGLineCap.kCGLineCapRound);
        assertEquals(CGPath.CGLineCap.kCGLineCapRound, path.lineCapStyle());

        UIGraphics.UIGraphicsBeginImageContext(new CGSize(40, 40));
        UIColor.greenColor().setFill();
        // Fills the closed outline in green, so (10,10), well inside it, turns green.
        path.fill();
        UIColor.redColor().setStroke();
        UIBezierPath line = UIBezierPath.bezierPath();
        line.moveToPoint(new CGPoint(0, 35));
        line.addLineToPoint(new CGPoint(40, 35));
        line.setLineWidth(4);
        // A 4-wide stroke centred on y = 35 covers rows 33 to 37, so (20,34) is red and (20,31),
        // outside it and the green shape, stays transparent.
        line.stroke();
        Bitmap drawn = UIGraphics.UIGraphicsGetImageFromCurrentImageContext().getWrappedImage();
        UIGraphics.UIGraphicsEndImageContext();
        assertEquals(Color.GREEN, drawn.getPixel(10, 10));
        assertEquals(Color.RED, drawn.getPixel(20, 34));
        assertEquals(0, drawn.getPixel(20, 31));

        // A translation of tx = 100 moves the path's smallest x from 2 to 102.
        path.applyTransform(new CGAffineTransform(1, 0, 0, 1, 100, 0));
        assertEquals(102f, path.bounds().origin.x, 0.01f);
        // Clearing the points leaves the path empty, with no current point, just like a new path.
        path.removeAllPoints();
        assertTrue(path.empty());
        assertNull(path.currentPoint());

        // A quarter-disc wedge: from the origin along an arc of radius 10 between angles 0 and
        // π/2, then back to the origin. The checks show it covers the quadrant with positive x and
        // y, so (3,3) is inside and (-3,3) is not; false selects nonzero winding.
        CGMutablePathRef wedge = CGMutablePathRef.CGPathCreateMutable();
        CGMutablePathRef.CGPathMoveToPoint(wedge, null, 0, 0);
        CGMutablePathRef.CGPathAddArc(wedge, null, 0, 0, 10, 0, (float) (Math.PI / 2), true);
        CGMutablePathRef.CGPathAddLineToPoint(wedge, null, 0, 0);
        assertTrue(CGPathRef.CGPathContainsPoint(wedge, null, new CGPoint(3, 3), false));
        assertFalse(CGPathRef.CGPathContainsPoint(wedge, null, new CGPoint(-3, 3), false));
    }

    @Test
    public void imagesComeFromEverySourceAndDraw() throws Exception {
        // Size is the pixel size divided by the scale, truncated: 200 × 101 at scale 2 gives 100 ×
        // 50.
        UIImage half = new UIImage(Bitmap.createBitmap(200, 101, Bitmap.Config.ARGB_8888));
        assertEquals(new CGSize(100, 50), half.size());
        assertEquals(2f, half.scale(), 0f);

        // The 64-pixel asset is reported as 32 × 32 points, so it loads at scale 2.
        UIImage ball = UIImage.imageNamed(new NSString("ball.png"));
        assertEquals(64, ball.getWrappedImage().getWidth());
        assertEquals(new CGSize(32, 32), ball.size());
        // Replacing the copy's bitmap leaves the original untouched, and the original's CGImage
        // still wraps its own bitmap.
        UIImage.copyUIImage(ball).setWrappedImage(checker(2, 2));
        assertSame(ball.getWrappedImage(), ball.CGImage().getWrappedImage());
        UIImage asset = UIImage.imageWithContentsOfFile(new NSString("images/checker.png"));
        assertEquals(Color.RED, asset.getWrappedImage().getPixel(0, 0));
        // A path that does not resolve to a file gives null rather than an exception.
        assertNull(UIImage.imageWithContentsOfFile(new NSString("images/missing.png")));

        // Decoded data also gets scale 2: the 4 × 2 PNG reports a size of 2 × 1.
        UIImage fromData = UIImage.imageWithData(png(checker(4, 2)));
        assertEquals(new CGSize(2, 1), fromData.size());
        // Bytes that do not decode as an image give null.
        assertNull(UIImage.imageWithData(new NSData(new byte[] {1, 2, 3})));
        UIImage fromCI = UIImage.imageWithCIImage(CIImage.imageWithData(png(checker(6, 2))));
        assertEquals(Color.RED, fromCI.getWrappedImage().getPixel(0, 0));

        // Quality 1 and quality 0 both decode back to the full 64 pixels; the lower quality must
        // produce fewer bytes.
        NSData best = UIImage.UIImageJPEGRepresentation(ball, 1f);
        NSData worst = UIImage.UIImageJPEGRepresentation(ball, 0f);
        Bitmap decoded = BitmapFactory.decodeByteArray(best.getWrappedData(), 0, best.length());
        assertEquals(64, decoded.getWidth());
        assertTrue(worst.length() < best.length());

        // The image is written as a PNG under tmp_imgs/tmp.png, and the URI's string form works as
        // a file path; it holds the full 64-pixel bitmap, not the 32-point size.
        Uri saved = ball.saveAndGetUri();
        File file = new File(saved.toString());
        assertTrue(file.getPath().endsWith("tmp_imgs/tmp.png"));
        assertEquals(64, BitmapFactory.decodeFile(file.getPath()).getHeight());

        UIGraphics.UIGraphicsBeginImageContext(new CGSize(12, 12));
        // The image's top-left corner lands at (5,6), so the red pixel is there, blue at (6,7),
        // and column 4 stays untouched.
        new UIImage(checker(2, 2)).drawAtPoint(new CGPoint(5, 6));
        Bitmap canvas = UIGraphics.UIGraphicsGetImageFromCurrentImageContext().getWrappedImage();
        UIGraphics.UIGraphicsEndImageContext();
        assertEquals(Color.RED, canvas.getPixel(5, 6));
        assertEquals(Color.BLUE, canvas.getPixel(6, 7));
        assertEquals(0, canvas.getPixel(4, 6));

        Bitmap framed = Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888);
        framed.eraseColor(Color.RED);
        for (int x = 2; x < 4; x++) {
            for (int y = 2; y < 4; y++) {
                framed.setPixel(x, y, Color.BLUE);
            }
        }
        // A 6 × 6 red frame around a 2 × 2 blue centre, with 2-pixel caps on every side.
        UIImage caps = new UIImage(framed).resizableImageWithCapInsets(new UIEdgeInsets(2, 2, 2, 2));
        assertEquals(2f, caps.capInsets().top, 0f);
        UIGraphics.UIGraphicsBeginImageContext(new CGSize(30, 30));
        // Stretched to 30 × 30, the caps stay 2 pixels wide and the centre stretches across the
        // rest. So (1,15) is in the red left cap, while (4,15) and (15,15) fall in the stretched
        // blue centre.
        caps.drawInRect(new CGRect(0, 0, 30, 30));
        Bitmap stretched = UIGraphics.UIGraphicsGetImageFromCurrentImageContext().getWrappedImage();
        UIGraphics.UIGraphicsEndImageContext();
        assertEquals(Color.RED, stretched.getPixel(1, 15));
        assertEquals(Color.BLUE, stretched.getPixel(15, 15));
        assertEquals(Color.BLUE, stretched.getPixel(4, 15));

        // without a context the image draws into a bitmap of its own size
        UIImage own = new UIImage(checker(4, 4));
        // With no current context, the image draws onto its own bitmap: its red corner pixel lands
        // at (1,1), which was blue, and CGImage still wraps that same bitmap.
        own.drawAtPoint(new CGPoint(1, 1));
        assertEquals(Color.RED, own.getWrappedImage().getPixel(1, 1));
        assertSame(own.getWrappedImage(), own.CGImage().getWrappedImage());
    }

    /** A view that paints its left half green with a path in drawRect. */
    public static class HalfView extends UIView {
        /**
         * Takes the activity that the wrapped platform view is built with.
         */
        public HalfView(Activity activity) {
            super(activity);
        }

        @Override
        public void drawRect(CGRect rect) {
            UIColor.greenColor().setFill();
            // Uses the rectangle it is given, the view's 20 × 10 bounds in the test below, so the
            // green covers x from 0 to 10.
            UIBezierPath.bezierPathWithRect(new CGRect(0, 0, rect.size.width / 2, rect.size.height)).fill();
        }
    }

    @Test
    public void viewsDrawTheirContentWithTheCurrentContext() {
        UIView root = new UIView(activity);
        activity.setContentView(root.getWrappedView());
        HalfView half = new HalfView(activity);
        half.setFrame(new CGRect(0, 0, 20, 10));
        half.setBackgroundColor(UIColor.whiteColor());
        root.addSubview(half);
        View v = half.getWrappedView();
        // Measuring and laying out at an exact 20 × 10 gives the view its size without a window
        // pass, so draw() can be called straight into a bitmap.
        v.measure(View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 20, 10);
        Bitmap shot = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        // The white background is drawn first and drawRect paints over it, so (3,5) is green,
        // (15,5) stays white, and no context is left current once drawing is done.
        v.draw(new android.graphics.Canvas(shot));
        assertEquals(Color.GREEN, shot.getPixel(3, 5));
        assertEquals(Color.WHITE, shot.getPixel(15, 5));
        assertNull(UIGraphics.UIGraphicsGetCurrentContext());
    }

}
