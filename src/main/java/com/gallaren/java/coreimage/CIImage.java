package com.gallaren.java.coreimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.gallaren.java.coregraphics.CGImageRef;
import com.gallaren.java.foundations.NSData;

/**
 * A Core Image image over the CGImageRef (and so the Bitmap) that holds its pixels.
 */
public class CIImage {

    private CGImageRef cgImage;

    /**
     * An image with no pixels yet; the context is not needed.
     */
    public CIImage(Context context) {
    }

    public CIImage(CGImageRef cgImage) {
        this.cgImage = cgImage;
    }

    /**
     * Decodes PNG, JPEG or any other format BitmapFactory reads; data it cannot decode gives null.
     */
    public static CIImage imageWithData(NSData data) {
        byte[] bytes = data.getWrappedData();
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bitmap == null ? null : new CIImage(new CGImageRef(bitmap));
    }

    public CGImageRef getCgImage() {
        return cgImage;
    }

    public void setCgImage(CGImageRef cgImage) {
        this.cgImage = cgImage;
    }
}
