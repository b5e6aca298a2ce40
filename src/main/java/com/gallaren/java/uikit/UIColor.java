package com.gallaren.java.uikit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.gallaren.java.coregraphics.CGColorRef;
import com.gallaren.java.quartzcore.CIColor;

import unnamed.UIColorBase;

/**
 * Color object backed by an Android color int. Predefined colors are created
 * by the static factory methods.
 */
public class UIColor extends UIColorBase {
    public UIColor(Context context) {
        super(context);
    }

    public UIColor(int id) {
        super(id);
    }

    /**
     * The color factories below use this constructor and then set wrappedColor directly.
     */
    public UIColor() {
    }

    /**
     * Creates and returns a color object using the grayscale value and the specified
     * opacity.
     * @param white The white value.
     * @param alpha The opacity value of the color object.
     * @return A UIColor object with the specified opacity.
     */
    public static UIColor colorWithWhiteAlpha(float white, float alpha) {
        // Arguments pass unchanged to UIColorBase, which does any range checking.
        return UIColorBase.colorWithWhiteAlpha(white, alpha);
    }

    /**
     * Creates and returns a color object using the specified opacity and RGB component
     * values.
     * @param red The red value.
     * @param green The green value.
     * @param blue The blue value.
     * @param alpha The opacity value of the color object.
     * @return A UIColor object with the specified opacity.
     */
    public static UIColor colorWithRedGreenBlueAlpha(float red, float green, float blue, float alpha) {
        return UIColorBase.colorWithRedGreenBlueAlpha(red, green, blue, alpha);
    }

    /**
     * Creates and returns a color object using the specified opacity and HSB color space
     * component values.
     * @param hue The hue of the color in the HSB color space.
     * @param saturation The saturation of the color in the HSB color space.
     * @param brightness The brightness of the color in the HSB color space.
     * @param alpha The opacity value of the color object.
     * @return A UIColor object with the specified opacity.
     */
    public static UIColor colorWithHueSaturationBrightnessAlpha(float hue,
            float saturation, float brightness, float alpha) {
        return UIColorBase.colorWithHueSaturationBrightnessAlpha(hue, saturation,
                brightness, alpha);
    }

    /**
     * Creates and returns a color object using the color data in the given Quartz color
     * object.
     * @param cgColor The color to use for the color object.
     * @return A UIColor object for the given color.
     */
    public static UIColor colorWithCGColor(CGColorRef cgColor) {
        return UIColorBase.colorWithCGColor(cgColor);
    }

    /**
     * Creates and returns a color object using the specified Core Image color object.
     * @param ciColor The color to use for the color object.
     * @return A UIColor object for the given color.
     */
    public static UIColor colorWithCIColor(CIColor ciColor) {
        return UIColorBase.colorWithCIColor(ciColor);
    }

    /**
     * Creates and returns an image-based color object.
     * @param image The UIImage object to use for the color object.
     * @return A new UIColor object.
     */
    public static UIColor colorWithPatternImage(UIImage image) {
        return UIColorBase.colorWithPatternImage(image);
    }

    /**
     * Creates and returns a black color object.
     * @return A black UIColor object.
     */
    public static UIColor blackColor() {
        // Some factories delegate to UIColorBase instead of setting wrappedColor here, so the base
        // decides how those colors are built.
        return UIColorBase.blackColor();
    }

    /**
     * Creates and returns a color object using the blue value.
     * @return A UIColor object in the RGB color space.
     */
    public static UIColor blueColor() {
        // Factories that build their color here create a new instance on every call. Changing the
        // returned object does not affect later calls.
        UIColor uiColor = new UIColor();
        uiColor.wrappedColor = Color.BLUE;
        return uiColor;
    }

    /**
     * Creates and returns a color object using the brown value.
     * @return A UIColor object in the RGB color space.
     */
    public static UIColor brownColor() {
        UIColor uiColor = new UIColor();
        // Color.rgb sets alpha to 255, so this packs to 0xFFA52A2A.
        uiColor.wrappedColor = Color.rgb(165, 42, 42);
        return uiColor;
    }

    /**
     * Creates and returns a color object using the cyan value.
     * @return A UIColor object in the RGB color space.
     */
    public static UIColor cyanColor() {
        UIColor uiColor = new UIColor();
        uiColor.wrappedColor = Color.CYAN;
        return uiColor;
    }

    /**
     * Creates and returns a color object using the dark gray value.
     * @return A UIColor object in the RGB color space.
     */
    public static UIColor darkGrayColor() {
        return UIColorBase.darkGrayColor();
    }

    /**
     * Creates and returns a color object using the gray value.
     * @return A UIColor object in the RGB color space.
     */
    public static UIColor grayColor() {
        UIColor uiColor = new UIColor();
        uiColor.wrappedColor = Color.GRAY;
        return uiColor;
    }

    /**
     * Creates and returns a color object using the green value.
     * @return A UIColor object in the RGB color space.
     */
    public static UIColor greenColor() {
        UIColor uiColor = new UIColor();
        uiColor.wrappedColor = Color.GREEN;
        return uiColor;
    }

    /**
     * Creates and returns a color object using the light gray value.
     * @return A UIColor object in the RGB color space.
     */
    public static UIColor lightGrayColor() {
        UIColor uiColor = new UIColor();
        uiColor.wrappedColor = Color.LTGRAY;
        return uiColor;
    }

    /**
     * Creates and returns a color object using the magenta value.
     * @return A UIColor object in the RGB color space.
     */
    public static UIColor magentaColor() {
        UIColor uiColor = new UIColor();
        uiColor.wrappedColor = Color.MAGENTA;
        return uiColor;
    }

    /**
     * Creates and returns a color object using the orange value.
     * @return A UIColor object in the RGB color space.
     */
    public static UIColor orangeColor() {
        UIColor uiColor = new UIColor();
        // This packs to 0xFFFFA500 with full opacity.
        uiColor.wrappedColor = Color.rgb(255, 165, 0);
        return uiColor;
    }

    /**
     * Creates and returns a color object using the purple value.
     * @return A UIColor object in the RGB color space.
     */
    public static UIColor purpleColor() {
        UIColor uiColor = new UIColor();
        // This packs to 0xFF800080 with full opacity.
        uiColor.wrappedColor = Color.rgb(128, 0, 128);
        return uiColor;
    }

    /**
     * Creates and returns a color object using the red value.
     * @return A UIColor object in the RGB color space.
     */
    public static UIColor redColor() {
        UIColor uiColor = new UIColor();
        uiColor.wrappedColor = Color.RED;
        return uiColor;
    }

    /**
     * Creates and returns a color object using the white value.
     * @return A UIColor object in the RGB color space.
     */
    public static UIColor whiteColor() {
        UIColor uiColor = new UIColor();
        uiColor.wrappedColor = Color.WHITE;
        return uiColor;
    }

    /**
     * Creates and returns a color object using the yellow value.
     * @return A UIColor object in the RGB color space.
     */
    public static UIColor yellowColor() {
        UIColor uiColor = new UIColor();
        uiColor.wrappedColor = Color.YELLOW;
        return uiColor;
    }

    /**
     * Creates and returns a fully transparent color object.
     * @return A UIColor object in the RGB color space.
     */
    public static UIColor clearColor() {
        UIColor uiColor = new UIColor();
        // Color.TRANSPARENT is 0, so every channel, alpha included, is zero.
        uiColor.wrappedColor = Color.TRANSPARENT;
        return uiColor;
    }

    public static UIColor darkTextColor() {
        UIColor uiColor = new UIColor();
        uiColor.wrappedColor = Color.argb(255, 84, 84, 84);
        return uiColor;
    }

    public static UIColor lightTextColor() {
        UIColor uiColor = new UIColor();
        uiColor.wrappedColor = Color.argb(255, 168, 168, 168);
        return uiColor;
    }

    public static UIColor groupTableViewBackgroundColor() {
        UIColor uiColor = new UIColor();
        uiColor.wrappedColor = Color.argb(255, 238, 238, 243);
        return uiColor;
    }

    public static UIColor viewFlipsideBackgroundColor() {
        UIColor uiColor = new UIColor();
        uiColor.wrappedColor = Color.argb(255, 31, 33, 35);
        return uiColor;
    }

    public static UIColor scrollViewTexturedBackgroundColor() {
        UIColor uiColor = new UIColor();
        uiColor.wrappedColor = Color.argb(255, 110, 112, 121);
        return uiColor;
    }

    public static UIColor underPageBackgroundColor() {
        UIColor uiColor = new UIColor();
        uiColor.wrappedColor = Color.argb(255, 181, 182, 188);
        return uiColor;
    }

    /**
     * Creates and returns a new color object with the given alpha component.
     * @param alpha The opacity value of the new color object.
     * @return A new UIColor object with the specified alpha component.
     */
    @Override
    public UIColor colorWithAlphaComponent(float alpha) {
        return super.colorWithAlphaComponent(alpha);
    }

    /**
     * Sets the current stroke color in the graphics context.
     */
    @Override
    public void setStroke() {
        super.setStroke();
    }

    /**
     * Sets the current color in the graphics context.
     */
    @Override
    public void set() {
        super.set();
    }

    /**
     * Sets the current fill color in the graphics context.
     */
    @Override
    public void setFill() {
        super.setFill();
    }

    /**
     * Returns the red, green, blue, and alpha values of the color.
     * @param red On output, the red component of the color object.
     * @param green On output, the green component of the color object.
     * @param blue On output, the blue component of the color object.
     * @param alpha On output, the opacity of the color object.
     * @return true if the color object was successfully converted to the RGB color space;
     * otherwise, false.
     */
    @Override
    public boolean getRedGreenBlueAlpha(float[] red, float[] green, float[] blue, float[] alpha) {
        // Java has no pointer arguments, so the float[] parameters act as out-parameters. Pass
        // arrays the base can write into.
        return super.getRedGreenBlueAlpha(red, green, blue, alpha);
    }

    /**
     * Returns the hue, saturation, brightness, and alpha values of the color.
     * @param hue On output, the hue component of the color object.
     * @param saturation On output, the saturation component of the color object.
     * @param brightness On output, the brightness component of the color object.
     * @param alpha On output, the opacity of the color object.
     * @return true if the color object was successfully converted to the HSBA
     * color space; otherwise, false.
     */
    @Override
    public boolean getHueSaturationBrightnessAlpha(float[] hue, float[] saturation, float[] brightness, float[] alpha) {
        return super.getHueSaturationBrightnessAlpha(hue, saturation, brightness, alpha);
    }

    /**
     * Returns the white and alpha values of the color.
     * @param white On output, the white component of the color object.
     * @param alpha On output, the opacity of the color object.
     * @return true if the color object was successfully converted to the grayscale
     * color space; otherwise, false.
     */
    @Override
    public boolean getWhiteAlpha(float[] white, float[] alpha) {
        return super.getWhiteAlpha(white, alpha);
    }

    /**
     * Callers should keep the returned UIColor; the base decides whether it is this instance.
     */
    @Override
    public UIColor initWithWhiteAlpha(float white, float alpha) {
        return super.initWithWhiteAlpha(white, alpha);
    }

    @Override
    public UIColor initWithRedGreenBlueAlpha(float red, float green, float blue, float alpha) {
        return super.initWithRedGreenBlueAlpha(red, green, blue, alpha);
    }

    @Override
    public UIColor initWithHueSaturationBrightnessAlpha(float hue, float saturation, float brightness, float alpha) {
        return super.initWithHueSaturationBrightnessAlpha(hue, saturation, brightness, alpha);
    }

    /**
     * CGColor() and getCGColor() forward to separate base methods, so overriding one in a subclass
     * leaves the other unchanged.
     */
    @Override
    public CGColorRef CGColor() {
        return super.CGColor();
    }

    @Override
    public UIColor initWithCGColor(CGColorRef cgColor) {
        return super.initWithCGColor(cgColor);
    }

    @Override
    public UIColor initWithCIColor(CIColor ciColor) {
        return super.initWithCIColor(ciColor);
    }

    @Override
    public UIColor initWithPatternImage(UIImage image) {
        return super.initWithPatternImage(image);
    }

    /**
     * CIColor() and getCIColor() are likewise separate, so overriding one does not affect the
     * other.
     */
    @Override
    public CIColor CIColor() {
        return super.CIColor();
    }

    @Override
    public CIColor getCIColor() {
        return super.getCIColor();
    }

    @Override
    public void setCIColor(CIColor CIColor) {
        super.setCIColor(CIColor);
    }

    @Override
    public CGColorRef getCGColor() {
        return super.getCGColor();
    }

    @Override
    public void setCGColor(CGColorRef CGColor) {
        super.setCGColor(CGColor);
    }

    @Override
    public boolean isFromImage() {
        return super.isFromImage();
    }

    @Override
    public void setFromImage(boolean fromImage) {
        super.setFromImage(fromImage);
    }

    @Override
    public BitmapDrawable getDraw() {
        return super.getDraw();
    }

    @Override
    public void setDraw(BitmapDrawable draw) {
        super.setDraw(draw);
    }
}
