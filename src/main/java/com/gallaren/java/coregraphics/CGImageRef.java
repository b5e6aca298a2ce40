package com.gallaren.java.coregraphics;

import android.graphics.Bitmap;

/**
 * A Quartz bitmap image over an Android Bitmap. Sizes are in pixels.
 */
public class CGImageRef {

    private Bitmap wrappedImage;

    public CGImageRef(Bitmap bitmap) {
        this.wrappedImage = bitmap;
    }

    public static int CGImageGetWidth(CGImageRef image) {
        return image.wrappedImage == null ? 0 : image.wrappedImage.getWidth();
    }

    public static int CGImageGetHeight(CGImageRef image) {
        return image.wrappedImage == null ? 0 : image.wrappedImage.getHeight();
    }

    /**
     * The part of the image inside rect (in pixels), clipped to the image; null when nothing of the
     * image is inside.
     */
    public static CGImageRef CGImageCreateWithImageInRect(CGImageRef image, CGRect rect) {
        CGRect inside = CGRect.CGRectIntersection(CGRect.CGRectStandardize(rect),
                new CGRect(0, 0, CGImageGetWidth(image), CGImageGetHeight(image)));
        int width = (int) inside.size.width;
        int height = (int) inside.size.height;
        if (width <= 0 || height <= 0) {
            return null;
        }
        return new CGImageRef(Bitmap.createBitmap(image.wrappedImage, (int) inside.origin.x, (int) inside.origin.y,
                width, height));
    }

    public Bitmap getWrappedImage() {
        return wrappedImage;
    }

    public void setWrappedImage(Bitmap wrappedImage) {
        this.wrappedImage = wrappedImage;
    }
}
