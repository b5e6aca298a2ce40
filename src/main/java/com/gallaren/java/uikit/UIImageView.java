package com.gallaren.java.uikit;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.mapping.utils.GenericMainContext;

/**
 * A view that shows an image, or a sequence of images as an animation, over an Android ImageView
 * held in wrappedImageView. The image is fitted by contentMode (scale to fill by default); the view
 * takes no touches unless user interaction is turned on.
 */
public class UIImageView extends UIView {

    protected ImageView wrappedImageView;

    private UIImage image;

    private UIImage highlightedImage;

    private boolean highlighted;

    private NSArray<UIImage> animationImages;

    private double animationDuration;

    private int animationRepeatCount;

    private AnimationDrawable animation;

    public UIImageView() {
        this(GenericMainContext.sharedContext);
    }

    public UIImageView(Context context) {
        super(context);
        if (context != null) {
            setWrappedImageView(new ImageView(context));
        }
        userInteractionEnabled = false;
    }

    public UIImageView(CGRect frame) {
        this();
        setFrame(frame);
    }

    /**
     * A view the size of image (in points) showing it.
     */
    public UIImageView(UIImage image) {
        this();
        setImage(image);
        if (image != null && image.size() != null) {
            setFrame(new CGRect(0, 0, image.size().width, image.size().height));
        }
    }

    public UIImageView(UIImage image, UIImage highlightedImage) {
        this(image);
        this.highlightedImage = highlightedImage;
    }

    public ImageView getWrappedImageView() {
        return wrappedImageView;
    }

    public void setWrappedImageView(ImageView imageView) {
        this.wrappedImageView = imageView;
        setWrappedView(imageView);
        applyContentMode();
    }

    public UIImage image() {
        return image;
    }

    public UIImage getImage() {
        return image;
    }

    /**
     * Shows image (null shows nothing), unless the view is highlighted with a highlighted image.
     */
    public void setImage(UIImage image) {
        this.image = image;
        showCurrentImage();
    }

    public UIImage highlightedImage() {
        return highlightedImage;
    }

    public void setHighlightedImage(UIImage highlightedImage) {
        this.highlightedImage = highlightedImage;
        showCurrentImage();
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        showCurrentImage();
    }

    private void showCurrentImage() {
        if (isAnimating()) {
            return;
        }
        UIImage shown = highlighted && highlightedImage != null ? highlightedImage : image;
        wrappedImageView.setImageBitmap(shown == null ? null : shown.getWrappedImage());
    }

    @Override
    public void setContentMode(UIViewContentMode contentMode) {
        super.setContentMode(contentMode);
        applyContentMode();
    }

    private void applyContentMode() {
        if (wrappedImageView == null) {
            return;
        }
        ImageView.ScaleType scaleType;
        switch (contentMode) {
            case UIViewContentModeScaleAspectFit:
                scaleType = ImageView.ScaleType.FIT_CENTER;
                break;
            case UIViewContentModeScaleAspectFill:
                scaleType = ImageView.ScaleType.CENTER_CROP;
                break;
            case UIViewContentModeCenter:
                scaleType = ImageView.ScaleType.CENTER;
                break;
            case UIViewContentModeTopLeft:
            case UIViewContentModeTop:
            case UIViewContentModeLeft:
                scaleType = ImageView.ScaleType.MATRIX;
                break;
            default:
                scaleType = ImageView.ScaleType.FIT_XY;
                break;
        }
        wrappedImageView.setScaleType(scaleType);
    }

    public NSArray<UIImage> animationImages() {
        return animationImages;
    }

    public void setAnimationImages(NSArray<UIImage> images) {
        this.animationImages = images;
    }

    /**
     * Seconds for one pass over all the images; 0 means 1/30 s per image.
     */
    public double animationDuration() {
        return animationDuration;
    }

    public void setAnimationDuration(double duration) {
        this.animationDuration = duration;
    }

    /**
     * 0 repeats for ever.
     */
    public int animationRepeatCount() {
        return animationRepeatCount;
    }

    public void setAnimationRepeatCount(int count) {
        this.animationRepeatCount = count;
    }

    /**
     * Shows the animation images in turn; without any it does nothing.
     */
    public void startAnimating() {
        if (animationImages == null || animationImages.count() == 0) {
            return;
        }
        int frames = animationImages.count();
        int frameMillis = animationDuration > 0 ? (int) Math.max(1, Math.round(animationDuration * 1000 / frames)) : 33;
        animation = new AnimationDrawable();
        for (UIImage frame : animationImages.getWrappedList()) {
            animation.addFrame(new BitmapDrawable(wrappedImageView.getResources(), frame.getWrappedImage()), frameMillis);
        }
        animation.setOneShot(animationRepeatCount == 1);
        wrappedImageView.setImageDrawable(animation);
        animation.start();
    }

    public void stopAnimating() {
        if (animation != null) {
            animation.stop();
            animation = null;
            showCurrentImage();
        }
    }

    public boolean isAnimating() {
        return animation != null && animation.isRunning();
    }
}
