package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

import com.gallaren.java.coregraphics.CGColorRef;
import com.gallaren.java.coregraphics.CGContextRef;
import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.quartzcore.CIColor;
import com.gallaren.java.uikit.UIColor;
import com.gallaren.java.uikit.UIGraphics;
import com.gallaren.java.uikit.UIImage;

/**
 * The logic of UIColor over an Android ARGB colour int held in wrappedColor. Components are 0..1
 * and are clamped to that range; each becomes a channel of 0..255, rounded. A pattern colour keeps
 * its image as a tiled BitmapDrawable in draw, with fromImage set; its wrappedColor is 0.
 */
public class UIColorBase extends NSObject {

    protected int wrappedColor;

    private boolean fromImage;

    private BitmapDrawable draw;

    public UIColorBase(Context context) {
        super(context);
    }

    /**
     * A colour of this ARGB value.
     */
    public UIColorBase(int argb) {
        super();
        this.wrappedColor = argb;
    }

    /**
     * Transparent black, for the factories that set wrappedColor afterwards.
     */
    public UIColorBase() {
        super();
    }

    private static int channel(float component) {
        return Math.round(Math.max(0f, Math.min(1f, component)) * 255f);
    }

    private static UIColor withArgb(int argb) {
        UIColor color = new UIColor();
        color.wrappedColor = argb;
        return color;
    }

    public static UIColor colorWithWhiteAlpha(float white, float alpha) {
        int gray = channel(white);
        return withArgb(Color.argb(channel(alpha), gray, gray, gray));
    }

    public static UIColor colorWithRedGreenBlueAlpha(float red, float green, float blue, float alpha) {
        return withArgb(Color.argb(channel(alpha), channel(red), channel(green), channel(blue)));
    }

    /**
     * hue 0..1 goes once round the colour wheel (0 and 1 are both red).
     */
    public static UIColor colorWithHueSaturationBrightnessAlpha(float hue, float saturation, float brightness, float alpha) {
        float degrees = Math.max(0f, Math.min(1f, hue)) * 360f;
        if (degrees >= 360f) {
            degrees = 0f;
        }
        return withArgb(Color.HSVToColor(channel(alpha), new float[] {degrees,
                Math.max(0f, Math.min(1f, saturation)), Math.max(0f, Math.min(1f, brightness))}));
    }

    public static UIColor colorWithCGColor(CGColorRef cgColor) {
        return withArgb(cgColor.getWrappedColor());
    }

    public static UIColor colorWithCIColor(CIColor ciColor) {
        return withArgb(ciColor.getWrappedColor());
    }

    /**
     * A colour that paints image tiled; null for no image.
     */
    public static UIColor colorWithPatternImage(UIImage image) {
        if (image == null || image.getWrappedImage() == null) {
            return null;
        }
        UIColor color = new UIColor();
        color.initWithPatternImage(image);
        return color;
    }

    public static UIColor blackColor() {
        return withArgb(Color.BLACK);
    }

    /**
     * UIKit's dark gray: white 1/3, 0xFF555555.
     */
    public static UIColor darkGrayColor() {
        return withArgb(Color.rgb(85, 85, 85));
    }

    public int getWrappedColor() {
        return wrappedColor;
    }

    /**
     * The same colour with this alpha.
     */
    public UIColor colorWithAlphaComponent(float alpha) {
        UIColor color = withArgb((wrappedColor & 0x00FFFFFF) | (channel(alpha) << 24));
        ((UIColorBase) color).fromImage = fromImage;
        ((UIColorBase) color).draw = draw;
        return color;
    }

    /**
     * Makes this the stroke colour of the current graphics context; without one, nothing.
     */
    public void setStroke() {
        CGContextRef context = UIGraphics.UIGraphicsGetCurrentContext();
        if (context != null) {
            CGContextRef.CGContextSetStrokeColorWithColor(context, CGColor());
        }
    }

    /**
     * Makes this the fill and the stroke colour of the current graphics context.
     */
    public void set() {
        setFill();
        setStroke();
    }

    /**
     * Makes this the fill colour of the current graphics context; without one, nothing.
     */
    public void setFill() {
        CGContextRef context = UIGraphics.UIGraphicsGetCurrentContext();
        if (context != null) {
            CGContextRef.CGContextSetFillColorWithColor(context, CGColor());
        }
    }

    /**
     * Writes each component (0..1) into element 0 of its array; a null array is skipped. Always
     * succeeds, as every colour here is RGB.
     */
    public boolean getRedGreenBlueAlpha(float[] red, float[] green, float[] blue, float[] alpha) {
        put(red, Color.red(wrappedColor) / 255f);
        put(green, Color.green(wrappedColor) / 255f);
        put(blue, Color.blue(wrappedColor) / 255f);
        put(alpha, Color.alpha(wrappedColor) / 255f);
        return true;
    }

    public boolean getHueSaturationBrightnessAlpha(float[] hue, float[] saturation, float[] brightness, float[] alpha) {
        float[] hsv = new float[3];
        Color.colorToHSV(wrappedColor, hsv);
        put(hue, hsv[0] / 360f);
        put(saturation, hsv[1]);
        put(brightness, hsv[2]);
        put(alpha, Color.alpha(wrappedColor) / 255f);
        return true;
    }

    /**
     * white is the mean of red, green and blue.
     */
    public boolean getWhiteAlpha(float[] white, float[] alpha) {
        put(white, (Color.red(wrappedColor) + Color.green(wrappedColor) + Color.blue(wrappedColor)) / 765f);
        put(alpha, Color.alpha(wrappedColor) / 255f);
        return true;
    }

    private static void put(float[] out, float value) {
        if (out != null && out.length > 0) {
            out[0] = value;
        }
    }

    /**
     * The init methods fill this colour in and return it.
     */
    public UIColor initWithWhiteAlpha(float white, float alpha) {
        wrappedColor = colorWithWhiteAlpha(white, alpha).wrappedColor;
        return (UIColor) this;
    }

    public UIColor initWithRedGreenBlueAlpha(float red, float green, float blue, float alpha) {
        wrappedColor = colorWithRedGreenBlueAlpha(red, green, blue, alpha).wrappedColor;
        return (UIColor) this;
    }

    public UIColor initWithHueSaturationBrightnessAlpha(float hue, float saturation, float brightness, float alpha) {
        wrappedColor = colorWithHueSaturationBrightnessAlpha(hue, saturation, brightness, alpha).wrappedColor;
        return (UIColor) this;
    }

    public UIColor initWithCGColor(CGColorRef cgColor) {
        wrappedColor = cgColor.getWrappedColor();
        return (UIColor) this;
    }

    public UIColor initWithCIColor(CIColor ciColor) {
        wrappedColor = ciColor.getWrappedColor();
        return (UIColor) this;
    }

    public UIColor initWithPatternImage(UIImage image) {
        BitmapDrawable pattern = new BitmapDrawable(image.getWrappedImage());
        pattern.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        draw = pattern;
        fromImage = true;
        wrappedColor = Color.TRANSPARENT;
        return (UIColor) this;
    }

    /**
     * A new Quartz colour of the same value; for a pattern colour, one that tiles its image.
     */
    public CGColorRef CGColor() {
        if (fromImage && draw != null) {
            return new CGColorRef(draw.getBitmap());
        }
        return new CGColorRef(wrappedColor);
    }

    public CGColorRef getCGColor() {
        return CGColor();
    }

    public void setCGColor(CGColorRef cgColor) {
        wrappedColor = cgColor.getWrappedColor();
    }

    /**
     * A new Core Image colour of the same value.
     */
    public CIColor CIColor() {
        return new CIColor(wrappedColor);
    }

    public CIColor getCIColor() {
        return CIColor();
    }

    public void setCIColor(CIColor ciColor) {
        wrappedColor = ciColor.getWrappedColor();
    }

    public boolean isFromImage() {
        return fromImage;
    }

    public void setFromImage(boolean fromImage) {
        this.fromImage = fromImage;
    }

    public BitmapDrawable getDraw() {
        return draw;
    }

    public void setDraw(BitmapDrawable draw) {
        this.draw = draw;
    }
}
