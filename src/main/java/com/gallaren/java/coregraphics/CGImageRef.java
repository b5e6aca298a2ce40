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

    public Bitmap getWrappedImage() {
        return wrappedImage;
    }

    public void setWrappedImage(Bitmap wrappedImage) {
        this.wrappedImage = wrappedImage;
    }
}
