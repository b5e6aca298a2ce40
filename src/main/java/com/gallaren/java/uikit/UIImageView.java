package com.gallaren.java.uikit;

import android.content.Context;
import android.widget.ImageView;

/**
 * A view that shows an image, stretched to its bounds, over an Android ImageView held in
 * wrappedImageView; the view takes no touches unless user interaction is turned on.
 */
public class UIImageView extends UIView {

    protected ImageView wrappedImageView;

    public UIImageView(Context context) {
        super(context);
        if (context != null) {
            setWrappedImageView(new ImageView(context));
        }
        userInteractionEnabled = false;
    }

    public void setWrappedImageView(ImageView imageView) {
        this.wrappedImageView = imageView;
        setWrappedView(imageView);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * Shows image; null shows nothing.
     */
    public void setImage(UIImage image) {
        wrappedImageView.setImageBitmap(image == null ? null : image.getWrappedImage());
    }
}
