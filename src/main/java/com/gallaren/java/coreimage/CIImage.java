package com.gallaren.java.coreimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.gallaren.java.coregraphics.CGImageRef;
import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.foundations.NSData;

/**
 * A Core Image image over the CGImageRef (and so the Bitmap) that holds its pixels.
 */
public class CIImage {

    private final Context context;

    private CGImageRef cgImage;

    public CIImage(Context context) {
        this.context = context;
    }

    public CIImage(CGImageRef cgImage) {
        this((Context) null);
        this.cgImage = cgImage;
    }

    public static CIImage imageWithCGImage(CGImageRef cgImage) {
        return new CIImage(cgImage);
    }

    /**
     * Decodes PNG, JPEG or any other format BitmapFactory reads; data it cannot decode gives null.
     */
    public static CIImage imageWithData(NSData data) {
        byte[] bytes = data.getWrappedData();
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bitmap == null ? null : new CIImage(new CGImageRef(bitmap));
    }

    /**
     * The pixels the image covers, from (0, 0); an empty rectangle when it holds none.
     */
    public CGRect extent() {
        if (cgImage == null) {
            return new CGRect();
        }
        return new CGRect(0, 0, CGImageRef.CGImageGetWidth(cgImage), CGImageRef.CGImageGetHeight(cgImage));
    }

    public CGImageRef getCgImage() {
        return cgImage;
    }

    public void setCgImage(CGImageRef cgImage) {
        this.cgImage = cgImage;
    }

    public Context getContext() {
        return context;
    }
}
