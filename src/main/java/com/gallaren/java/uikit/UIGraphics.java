package com.gallaren.java.uikit;

import android.app.Activity;
import android.graphics.Bitmap;

import com.gallaren.java.coregraphics.CGContextRef;
import com.gallaren.java.coregraphics.CGSize;

import unnamed.UIGraphicsContextManager;

/**
 * Static functions over the shared UIGraphicsContextManager stack. This class holds no state
 * except activity.
 */
public class UIGraphics {

	/**
	 * Copied into UIImage.activity each time an image is taken from the current context. It must
	 * be set before that call.
	 */
	public static Activity activity;

	/**
	 * Pushes a context onto the stack of graphics contexts.
	 * 
	 * @param context
	 *            The graphics context to push onto the stack.
	 */
	public static void UIGraphicsPushContext(CGContextRef context) {
		UIGraphicsContextManager.getInstance().pushContext(context);
	}

	/**
	 * Pops the current graphics context from the top of the stack.
	 * 
	 */

	public static void UIGraphicsPopContext() {
		UIGraphicsContextManager.getInstance().popContext();
	}

	/**
	 * Returns the current graphics context.
	 * 
	 */
	public static CGContextRef UIGraphicsGetCurrentContext() {
		return UIGraphicsContextManager.getInstance().getCurrentContext();
	}

	/**
	 * Creates a bitmap-based graphics context and makes it the current context.
	 * 
	 * @param size
	 *            The size of the new bitmap context. This represents the size
	 *            of the image returned by the
	 *            UIGraphicsGetImageFromCurrentImageContext function, in points.
	 * 
	 */
	public static void UIGraphicsBeginImageContext(CGSize size) {
		// Every begin pushes a new context, so a begin inside another drawing (nested, or in a
		// view's drawRect) leaves the outer context as it was, current again after the end.
		// Size is truncated to int, so 10.7 x 3.2 gives a 10x3 bitmap. Bitmap.createBitmap throws
		// IllegalArgumentException if either side is 0 or less after truncation, before anything
		// is pushed.
		Bitmap bitmap = Bitmap.createBitmap((int) size.width,
				(int) size.height, Bitmap.Config.ARGB_8888);
		CGContextRef currentContext = new CGContextRef();
		UIGraphicsContextManager.getInstance().pushContext(currentContext);
		currentContext.currentBitmap = bitmap;
		currentContext.isCreatedWithUIGraphicsBeginImageContext = true;
	}

	/**
	 * Creates a bitmap-based graphics context with the specified options and
	 * makes it the current context.
	 * 
	 * @param size
	 *            The size of the new bitmap context. This represents the size
	 *            of the image returned by the
	 *            UIGraphicsGetImageFromCurrentImageContext function, in points.
	 * @param opaque
	 *            A Boolean flag indicating whether the bitmap is opaque. If you
	 *            specify true, the alpha channel is ignored and the bitmap is
	 *            treated as fully opaque. Specify false if you want the bitmap
	 *            context to composite the alpha channel.
	 * @param scale
	 *            The scale factor to apply to the bitmap. If you specify a value
	 *            of 0.0, a scale factor of 1.0 is used.
	 * 
	 */
	public static void UIGraphicsBeginImageContextWithOptions(CGSize size,
			boolean opaque,float scale) {
		Bitmap bitmap = Bitmap.createBitmap((int) size.width,
				(int) size.height, Bitmap.Config.ARGB_8888);
		CGContextRef currentContext = new CGContextRef();
		UIGraphicsContextManager.getInstance().pushContext(currentContext);
		currentContext.currentBitmap = bitmap;
		// opaque = true clears hasAlpha; false keeps the alpha channel.
		currentContext.currentBitmap.setHasAlpha(!opaque);
		currentContext.isCreatedWithUIGraphicsBeginImageContext = true;
		
		// The scale is only stored here. The bitmap above is sized from size alone.
		currentContext.currentBitmapScale = scale == 0.0F ? 1.0F : scale;
	}

	/**
	 * Returns an image based on the contents of the current bitmap-based
	 * graphics context.
	 * 
	 * @return A UIImage object containing the contents of the current graphics
	 *         context, or null if there is no current context.
	 * 
	 */
	public static UIImage UIGraphicsGetImageFromCurrentImageContext() {
		CGContextRef currentContext = UIGraphicsContextManager.getInstance().getCurrentContext();
		if (currentContext == null || currentContext.currentBitmap == null)
			return null;
		// Sets the static field before construction, so the image sees this class's activity. The
		// image holds a copy, so later drawing in the context does not change it.
		UIImage.activity = activity;
		return new UIImage(currentContext.currentBitmap.copy(Bitmap.Config.ARGB_8888, false));
	}

	/**
	 * Removes the current bitmap-based graphics context from the top of the
	 * stack.
	 * 
	 */
	public static void UIGraphicsEndImageContext() {
		// Without a current context this does nothing. A context not made by a begin call stays
		// on the stack.
		CGContextRef currentContext = UIGraphicsGetCurrentContext();
		if (currentContext != null && currentContext.isCreatedWithUIGraphicsBeginImageContext)
			UIGraphicsPopContext();
	}

}
