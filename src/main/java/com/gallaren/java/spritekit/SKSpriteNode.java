package com.gallaren.java.spritekit;

import android.graphics.BitmapFactory;
import android.util.Log;

import com.gallaren.java.coregraphics.CGSize;
import com.gallaren.java.foundations.NSBundle;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.spritekit.internals.natives.SKNodeNative;

import unnamed.BridgeHelper;

/**
 * A node that draws an image. As in SpriteKit it is anchored at its centre (0.5, 0.5) and takes
 * the image's size in points (one pixel a point) until setSize changes it.
 */
public class SKSpriteNode extends SKNode {

    private static final String TAG = "SKSpriteNode";

    private NSString imageName;

    public SKSpriteNode() {
        super();
        setAnchorPoint(0.5f, 0.5f);
    }

    /**
     * A sprite of class cls (SKSpriteNode or a subclass with a no-argument constructor; null
     * stands for SKSpriteNode) showing the image file name from the app's bundle. A name that no
     * bundled file has still gives a sprite, of size 0 x 0, and the miss is logged.
     */
    public static SKSpriteNode spriteNodeWithImageNamed(Class<?> cls, NSString name) {
        SKSpriteNode sprite = (SKSpriteNode) BridgeHelper.invoke(null, SKSpriteNode.class,
                cls == null ? SKSpriteNode.class : cls, null);
        sprite.imageName = name;
        sprite.setSize(imageSize(name));
        return sprite;
    }

    private static CGSize imageSize(NSString name) {
        NSString path = NSBundle.mainBundle().pathForResourceOfType(name, null);
        if (path == null) {
            Log.w(TAG, "no image " + name + " in the bundle");
            return new CGSize(0, 0);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path.getWrappedString(), bounds);
        return new CGSize(Math.max(bounds.outWidth, 0), Math.max(bounds.outHeight, 0));
    }

    public NSString imageName() {
        return imageName;
    }

    /**
     * The size the image is stretched to, in points.
     */
    public void setSize(CGSize size) {
        SKNodeNative.setContentSize(getJniPtr(), size.width, size.height);
    }
}
