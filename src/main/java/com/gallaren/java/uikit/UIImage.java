package com.gallaren.java.uikit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.net.Uri;

import com.gallaren.java.coregraphics.CGContextRef;
import com.gallaren.java.coregraphics.CGImageRef;
import com.gallaren.java.coregraphics.CGPoint;
import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.coregraphics.CGSize;
import com.gallaren.java.coreimage.CIImage;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSCoder;
import com.gallaren.java.foundations.NSData;
import com.gallaren.java.foundations.NSDictionary;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.protocols.NSCoding;

import java.io.File;

import unnamed.UIImageAdapter;

/**
 * Facade whose static factories and instance members all forward to UIImageAdapter. Results,
 * including null for unusable input, come from there.
 */
public class UIImage extends UIImageAdapter {

	/**
	 * getValue is the ordinal: Tile is 0 and Stretch is 1. Declaration order is the mapping.
	 */
	public static enum UIImageResizingMode {
		UIImageResizingModeTile, UIImageResizingModeStretch;
		public int getValue() {
			return this.ordinal();
		}
	}

	/**
	 * Ordinals run 0 to 3 in declaration order. The last constant, information, takes 3.
	 */
	public static enum UIImageRenderingMode {
		UIImageRenderingModeAutomatic, UIImageRenderingModeAlwaysOriginal, UIImageRenderingModeAlwaysTemplate, information;
		public int getValue() {
			return this.ordinal();
		}
	}

	/**
	 * Ordinals 0 to 3 are the plain orientations and 4 to 7 are the mirrored ones in the same
	 * order. getRotationAngle takes these values.
	 */
	public static enum UIImageOrientation {
		UIImageOrientationUp, UIImageOrientationDown, UIImageOrientationLeft, UIImageOrientationRight, UIImageOrientationUpMirrored, UIImageOrientationDownMirrored, UIImageOrientationLeftMirrored, UIImageOrientationRightMirrored;
		public int getValue() {
			return this.ordinal();
		}
	}

	public UIImage() {
		super();
	}

	public UIImage(Context context){
		super(context);
	}
	
	/**
	 * Builds an animated image from the frames and total duration. animatedImageWithImagesDuration
	 * takes the same arguments.
	 */
	public UIImage(NSArray<UIImage> images, double duration) {
		super(images,duration);
	}

	/**
	 * Activity is a Context, so a call with an Activity argument binds here rather than to the
	 * Context overload. Java picks the most specific match.
	 */
	public UIImage(final Activity activity){
		super(activity);
	}

	/**
	 * UIGraphicsGetImageFromCurrentImageContext uses this overload to wrap the current context's
	 * bitmap.
	 */
	public UIImage(Bitmap bitmap) {
		super(bitmap);
	}

	/**
	 * Creates and returns an image object with the specified content.
	 * 
	 * @param name
	 *            The name of the file. This is the same filename returned by
	 *            the NSBundle method pathForResource:ofType:
	 * @return A UIImage object for the specified image file, or nil if the
	 *         method could not find the specified image.
	 */
	public static UIImage imageNamed(final NSString name) {
		return UIImageAdapter.imageNamed(name);
	}

	/**
	 * Creates and returns an animated image.
	 * 
	 * @param name
	 *            The name of the image files.
	 * @param durationInMilliseconds
	 *            The duration of the animation.
	 * @return An animated UIImage object.
	 */
	public static UIImage animatedImageNamed(final NSString name,
			final double durationInMilliseconds) {
		return UIImageAdapter.animatedImageNamed(name, durationInMilliseconds);
	}

	/**
	 * Creates and initializes an image object having the specified PNG-format
	 * data.
	 * 
	 * @param pngImageData
	 *            A data object containing PNG or JPEG data. This data must
	 *            contain the data for a single still image.
	 * @return An initialized UIImage object, or nil if the image data could not
	 *         be used.
	 */
	public static UIImage imageWithData(final NSData pngImageData) {
		return UIImageAdapter.imageWithData(pngImageData);
	}

	/**
	 * Returns an image object with the scale factor and orientation of the
	 * specified image.
	 * 
	 * @param aCGImageRef
	 *            The Core Graphics image object to use when creating the new
	 *            image.
	 * @return An initialized image.
	 */
	public static UIImage imageWithCGImage(final CGImageRef aCGImageRef) {
		return UIImageAdapter.imageWithCGImage(aCGImageRef);
	}

	/**
	 * Creates and initializes an image object using Core Image data.
	 * 
	 * @param anCIImage
	 *            An image object containing Core Image data.
	 * @return An initialized UIImage object, or nil if the image object could
	 *         not be used.
	 */
	public static UIImage imageWithCIImage(final CIImage anCIImage) {
		return UIImageAdapter.imageWithCIImage(anCIImage);
	}

	/**
	 * Returns an image object with the specified content and
	 * orientation.
	 * 
	 * @param aCGImageRef
	 *            The Core Graphics image object to use to display the content.
	 * @param scale
	 *            The scale factor to apply to the image.
	 * @param orientation
	 *            The orientation of the image on the screen.
	 * @return An initialized image.
	 */
	public static UIImage imageWithCGImageScaleOrientation(
			final CGImageRef aCGImageRef, final float scale,
			final UIImageOrientation orientation) {
		return UIImageAdapter.imageWithCGImageScaleOrientation(aCGImageRef,
				scale, orientation);
	}

	/**
	 * Creates and initializes an image object with the specified Core Image
	 * data.
	 * 
	 * @param anCIImage
	 *            An image object containing Core Image data.
	 * @param scale
	 *            The scale factor to apply to the image.
	 * @param aUIImageOrientation
	 *            The orientation of the image on the screen.
	 * @return An initialized UIImage object, or nil if the image object could
	 *         not be used.
	 */
	public static UIImage imageWithCIImageScaleOrientation(
			final CIImage anCIImage, final float scale,
			final UIImageOrientation aUIImageOrientation) {
		return UIImageAdapter.imageWithCIImageScaleOrientation(anCIImage, scale,
				aUIImageOrientation);
	}

	/**
	 * Creates and initializes an image object having the specified PNG-format
	 * data.
	 * 
	 * @param pngImageData
	 *            A data object containing PNG or JPEG data. This data must
	 *            contain the data for a single still image.
	 * @param scale
	 *            The scale factor to apply to the image.
	 * @return An initialized UIImage object, or nil if the image data could not
	 *         be used.
	 */
	public static UIImage imageWithDataScale(final NSData pngImageData,
			final float scale) {
		return UIImageAdapter.imageWithDataScale(pngImageData, scale);
	}

	/**
	 * Returns a copy of the given image.
	 * 
	 * @param aUIImage
	 *            The image to copy.
	 * @return A UIImage object.
	 */
	public static UIImage copyUIImage(final UIImage aUIImage) {
		return UIImageAdapter.copyUIImage(aUIImage);
	}

	/**
	 * Static counterpart of the images-and-duration constructor. It forwards both values
	 * unchanged.
	 */
	public static UIImage animatedImageWithImagesDuration(NSArray<UIImage> images, double duration){
		return UIImageAdapter.animatedImageWithImagesDuration(images, duration);
	}

	/**
	 * Cap insets, resizing mode and duration pass to the adapter unchanged. The overload below
	 * omits the resizing mode.
	 */
	public static UIImage animatedResizableImageNamedCapInsetsResizingModeDuration(NSString name, UIEdgeInsets capInsets, UIImageResizingMode resizingMode, double duration){
		return UIImageAdapter.animatedResizableImageNamedCapInsetsResizingModeDuration(name, capInsets, resizingMode, duration);
	}
	public static UIImage animatedResizableImageNamedCapInsetsDuration(NSString name, UIEdgeInsets capInsets, double duration){
		return UIImageAdapter.animatedResizableImageNamedCapInsetsDuration(name, capInsets, duration);
	}
	/**
	 * compressionQuality is passed through unchanged. No range is checked here.
	 */
	public static NSData UIImageJPEGRepresentation(UIImage image, float compressionQuality){
		return UIImageAdapter.UIImageJPEGRepresentation(image, compressionQuality);
	}
	/**
	 * Maps a Core Graphics style blend mode to an Android ColorFilter for use when drawing
	 * bitmaps.
	 */
	public static ColorFilter getConvenientColorFilter(CGContextRef.CGBlendMode blendMode){
		return UIImageAdapter.getConvenientColorFilter(blendMode);
	}
	public static float getRotationAngle(UIImageOrientation orientation){
		return UIImageAdapter.getRotationAngle(orientation);
	}
	public static UIImage imageWithContentsOfFile(NSString path){
		return UIImageAdapter.imageWithContentsOfFile(path);
	}
	/**
	 * Returns an Android Bitmap rather than a UIImage. factor and filter are passed through
	 * unchanged.
	 */
	public static Bitmap scaleDown(Bitmap bitmap, float factor, boolean filter){
		return UIImageAdapter.scaleDown(bitmap, factor, filter);
	}
	/**
	 * Each property has a bare-name accessor here and a get-prefixed one further down. Both
	 * forward to the adapter and return the same field.
	 */
	@Override
	public CIImage CIImage(){
		return super.CIImage();
	}
	@Override
	public CGImageRef CGImage(){
		return super.CGImage();
	}
	@Override
	public UIImageOrientation imageOrientation(){
		return super.imageOrientation();
	}
	@Override
	public CGSize size(){
		return super.size();
	}
	@Override
	public float scale(){
		return super.scale();
	}
	@Override
	public NSArray<UIImage> images(){
		return super.images();
	}
	@Override
	public double duration(){
		return super.duration();
	}
	@Override
	public UIImageRenderingMode renderingMode(){
		return super.renderingMode();
	}
	@Override
	public UIEdgeInsets alignmentRectInsets(){
		return super.alignmentRectInsets();
	}
	@Override
	public UIEdgeInsets capInsets(){
		return super.capInsets();
	}
	@Override
	public UIImageResizingMode resizingMode(){
		return super.resizingMode();
	}
	/**
	 * The adapter decides whether the returned image is a new instance or this one. Callers should
	 * use the return value.
	 */
	@Override
	public UIImage imageWithRenderingMode(UIImageRenderingMode mode){
		return super.imageWithRenderingMode(mode);
	}
	@Override
	public UIImage imageWithAlignmentRectInsets(UIEdgeInsets alignmentInsets){
		return super.imageWithAlignmentRectInsets(alignmentInsets);
	}
	@Override
	public UIImage resizableImageWithCapInsetsResizingMode(UIEdgeInsets capInsets, UIImageResizingMode resizingMode){
		return super.resizableImageWithCapInsetsResizingMode(capInsets,resizingMode);
		
	}
	/**
	 * Each init method returns the adapter's result. Use the returned object rather than assuming
	 * the receiver was filled in.
	 */
	@Override
	public UIImage initWithCIImageScaleOrientation(CIImage ciImage, float scale,UIImageOrientation orientation){
		return super.initWithCIImageScaleOrientation(ciImage,scale,orientation);
	}
	@Override
	public UIImage initWithCGImageScaleOrientation(CGImageRef cgImage, float scale, UIImageOrientation orientation){
		return super.initWithCGImageScaleOrientation(cgImage,scale,orientation);
	}
	@Override
	public UIImage initWithCIImage(CIImage ciImage){
		return super.initWithCIImage(ciImage);
	}
	@Override
	public UIImage initWithCGImage(CGImageRef cgImage){
		return super.initWithCGImage(cgImage);
	}
	@Override
	public UIImage initWithData(NSData data){
		return super.initWithData(data);
	}
	@Override
	public UIImage initWithDataScale(NSData data, float scale){
		return super.initWithDataScale(data,scale);
	}
	@Override
	public UIImage initWithContentsOfFile(NSString path){
		return super.initWithContentsOfFile(path);
	}
	/**
	 * This and initWithImage return Object rather than UIImage, so callers must cast.
	 */
	@Override
	public Object initWithImageOptions(UIImage imageTemplate, NSDictionary options){
		return super.initWithImageOptions(imageTemplate, options);
	}
	@Override
	public Object initWithImage(UIImage templateImage){
		return super.initWithImage(templateImage);
	}
	@Override
	public UIImage resizableImageWithCapInsets(UIEdgeInsets capInsets){
		return super.resizableImageWithCapInsets(capInsets);
	}
	@Override
	public void drawAtPoint(CGPoint point){
		super.drawAtPoint(point);
	}
	/**
	 * blendMode and alpha pass unchanged to the adapter, which does the drawing.
	 */
	@Override
	public void drawAtPointBlendModeAlpha(CGPoint point, CGContextRef.CGBlendMode blendMode, float alpha){
		super.drawAtPointBlendModeAlpha(point,blendMode,alpha);
	}
	@Override
	public void drawInRect(CGRect rectangle){
		super.drawInRect(rectangle);
	}
	@Override
	public void drawInRectBlendModeAlpha(CGRect rectangle, CGContextRef.CGBlendMode blendMode, float alpha){
		super.drawInRectBlendModeAlpha(rectangle,blendMode,alpha);		
	}
	@Override
	public void drawAsPatternInRect(CGRect rectangle){
		super.drawAsPatternInRect(rectangle);
	}

	@Override
	public void encodeWithCoder(NSCoder encoder){
		super.encodeWithCoder(encoder);
	}
	/**
	 * Returns NSCoding, so a cast is needed to use the result as a UIImage.
	 */
	@Override
	public NSCoding initWithCoder(NSCoder decoder){
		return super.initWithCoder(decoder);
	}
	@Override
	public UIEdgeInsets getAlignmentRectInsets(){
		return super.getAlignmentRectInsets();
	}
	@Override
	public CGImageRef getCGImage(){
		return super.getCGImage();
	}
	@Override
	public CIImage getCIImage(){
		return super.getCIImage();
	}
	@Override
	public UIEdgeInsets getCapInsets(){
		return super.getCapInsets();
	}
	@Override
	public double getDuration(){
		return super.getDuration();
	}
	/**
	 * Public, as the adapter's method it overrides; an override cannot narrow the access.
	 */
	@Override
	public File getFirstWritableDirectory(){
		return super.getFirstWritableDirectory();
	}
	@Override
	public UIImageOrientation getImageOrientation(){
		return super.getImageOrientation();
	}
	@Override
	public NSArray<UIImage> getImages(){
		return super.getImages();
	}
	@Override
	public UIImageRenderingMode getRenderingMode(){
		return super.getRenderingMode();
	}
	@Override
	public UIImageResizingMode getResizingMode(){
		return super.getResizingMode();
	}
	@Override
	public float getScale(){
		return super.getScale();
	}
	@Override
	public CGSize getSize(){
		return super.getSize();
	}
	/**
	 * Returns an Android Uri produced by the adapter for this image.
	 */
	@Override
	public Uri saveAndGetUri(){
		return super.saveAndGetUri();
	}
	@Override
	public void setAlignmentRectInsets(UIEdgeInsets alignmentInsets){
		super.setAlignmentRectInsets(alignmentInsets);
	}
	@Override
	public void setCapInsets(UIEdgeInsets capInsets){
		super.setCapInsets(capInsets);
	}
	@Override
	public void setImageOrientation(UIImageOrientation orientation){
		super.setImageOrientation(orientation);
	}
	@Override
	public void setRenderingMode(UIImageRenderingMode mode){
		super.setRenderingMode(mode);
	}
	@Override
	public void setResizingMode(UIImageResizingMode resizingMode){
		super.setResizingMode(resizingMode);
	}
	@Override
	public void setScale(float scale){
		super.setScale(scale);
	}

}
