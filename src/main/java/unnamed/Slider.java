package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.LayerDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.foundations.protocols.NSCoding;
import com.gallaren.java.uikit.UIColor;
import com.gallaren.java.uikit.UIControl;
import com.gallaren.java.uikit.UIControl.UIControlEvents;
import com.gallaren.java.uikit.UIImage;
import com.gallaren.mapping.utils.GenericMainContext;

/**
 *
 * <p>&nbsp;<br> A control that allows you to select a single value from a continuous range of values.</p>
 *
 */
public abstract class Slider extends UIControl implements NSCoding {

	private SeekBar wrappedSeekBar;

	private LinearLayout wrappedLayout;

	private ImageView minValImage;

	private ImageView maxValImage;

	private LayerDrawable wrappedLayerDrawable;

	protected Activity activity;

	private Drawable thumb;

	public boolean continuous = true;

	public float maximumValue = 1.0f;

	public UIImage maximumValueImage = null;

	public UIColor maximumTrackTintColor;

	public float minimumValue = 0.0f;

	public UIImage minimumValueImage = null;

	public UIColor minimumTrackTintColor;

	public float value = 0.0f;

	public UIColor thumbTintColor;

	public UIImage currentMinimumTrackImage;

	public UIImage currentMaximumTrackImage;

	public UIImage currentThumbImage;


	/**
	 * Builds the seek bar in GenericMainContext.sharedContext when there is one.
	 */
	public Slider() {
		super();
		buildIn(GenericMainContext.sharedContext);
	}

	public Slider(Activity activity) {
		super(activity);
		this.activity = activity;
		buildSeekBarLayout();
	}

	/**
	 * Builds the seek bar when context is an Activity.
	 */
	public Slider(Context context) {
		super(context);
		if (context instanceof Activity) {
			buildIn((Activity) context);
		}
	}

	/**
	 * The initWithFrame form: builds the seek bar in GenericMainContext.sharedContext, then takes
	 * the frame.
	 */
	public Slider(CGRect rect) {
		super(rect);
		buildIn(GenericMainContext.sharedContext);
		if (wrappedSeekBar != null && rect != null) {
			setFrame(rect);
		}
	}

	private void buildIn(Activity activity) {
		if (activity != null) {
			this.activity = activity;
			buildSeekBarLayout();
		}
	}

	/**
	 * drawable as a bitmap; a clip or other wrapper gives its inner drawable's.
	 */
	private static Bitmap bitmapOf(Drawable d) {
		if (d instanceof DrawableWrapper && ((DrawableWrapper) d).getDrawable() != null) {
			d = ((DrawableWrapper) d).getDrawable();
		}
		return SegmentedControl.drawableToBitmap(d);
	}

	/**
	 * The value at progress on the seek bar: minimumValue at 0, maximumValue at getMax().
	 */
	float valueAtProgress(int progress) {
		int max = wrappedSeekBar.getMax();
		return max <= 0 ? minimumValue : minimumValue + progress * (maximumValue - minimumValue) / max;
	}

	/**
	 * Takes a value the user moved the bar to, and tells the targets (ValueChanged) when sent is
	 * true.
	 */
	void userMovedTo(int progress, boolean sent) {
		this.value = valueAtProgress(progress);
		if (sent) {
			sendActionsForControlEvents(UIControlEvents.UIControlEventValueChanged.getValue());
		}
	}


	public Bitmap createBitmapFromColor(int color) {

		Rect rect = new Rect(0, 0, 1, 1);

		Bitmap bitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);

		Paint paint = new Paint();
		paint.setColor(color);
		canvas.drawRect(rect, paint);

		return bitmap;

	}

	public UIImage currentMaximumTrackImage() {
		if (currentMaximumTrackImage == null) {
			currentMaximumTrackImage = maximumTrackImageForState(0);
		}
		return currentMaximumTrackImage;

	}

	public UIImage currentMinimumTrackImage() {
		if (currentMinimumTrackImage == null) {
			currentMinimumTrackImage = minimumTrackImageForState(0);
		}
		return currentMinimumTrackImage;
	}

	public UIImage currentThumbImage() {
		if (currentThumbImage == null) {
			currentThumbImage = thumbImageForState(0);
		}
		return currentThumbImage;
	}

	/**
	 * @return the maxValImage
	 */
	public ImageView getMaxValImage() {
		return maxValImage;
	}

	/**
	 * @return the minValImage
	 */
	public ImageView getMinValImage() {
		return minValImage;
	}

	public float getMinimumValue() {
		return minimumValue;
	}

	public void buildSeekBarLayout() {

		wrappedLayout = new LinearLayout(activity);
		minValImage = new ImageView(activity);
		maxValImage = new ImageView(activity);
		wrappedSeekBar = new SeekBar(activity);
		wrappedLayerDrawable = (LayerDrawable) activity.getResources().getDrawable(AppResources.DrawableIds.sliderProgressDrawable);

		wrappedLayout.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30, 30);
		wrappedLayout.addView(minValImage, params);

		LinearLayout.LayoutParams seekBarParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);
		wrappedLayout.addView(wrappedSeekBar, seekBarParams);

		wrappedLayout.addView(maxValImage, params);

		SeekBar.OnSeekBarChangeListener progressListener = new ProgressSeekListener(this);

		wrappedSeekBar.setOnSeekBarChangeListener(progressListener);

		// The layout is what the slider shows.
		setWrappedView(wrappedLayout);
	}
	public Drawable getThumb(){
		return this.thumb;
	}

	public UIColor getThumbTintColor() {
		return thumbTintColor;
	}

	public float getValue() {
		return value;
	}

	/**
	 * @return the wrappedLayerDrawable
	 */
	public LayerDrawable getWrappedLayerDrawable() {
		return wrappedLayerDrawable;
	}

	/**
	 * @return the wrappedLayout
	 */
	public LinearLayout getWrappedLayout() {
		return wrappedLayout;
	}

	/**
	 * @return the wrappedSeekBar
	 */
	public SeekBar getWrappedSeekBar() {
		return wrappedSeekBar;
	}

	/**
	 * @return the continuous
	 */
	public boolean isContinuous() {
		return continuous;
	}

	/**
	 * Returns the image used for the slider’s track.
	 *
	 * @param state
	 *            The control state (not used).
	 * @return The image used for the slider’s maximum track.
	 */
	public UIImage maximumTrackImageForState(int state) {
		if (wrappedSeekBar != null && wrappedLayerDrawable == null) {
			wrappedLayerDrawable = (LayerDrawable) wrappedSeekBar.getProgressDrawable();
		}
		UIImage image = null;
		if (wrappedLayerDrawable.getNumberOfLayers() > 0) {
			Drawable d = wrappedLayerDrawable.getDrawable(0);
			image = new UIImage(activity);
			// Any layer kind, as a bitmap.
			image.setWrappedImage(bitmapOf(d));
		}
		return image;

	}

	public UIColor maximumTrackTintColor() {
		return maximumTrackTintColor;
	}

	public float maximumValue() {
		return maximumValue;

	}

	public UIImage maximumValueImage() {
		return maximumValueImage;
	}

	public CGRect maximumValueImageRectForBounds(CGRect bounds) {
		// With no image set there is no image rect.
		if (maxValImage == null || maxValImage.getDrawable() == null) {
			return new CGRect();
		}
		maxValImage.getDrawable().setBounds(CGRect.convertCGRectToRect(bounds));

		return CGRect.convertRectToCGRect(maxValImage.getDrawable().getBounds());
	}

	/**
	 * Returns the image used for the slider’s track.
	 *
	 * @param state
	 *            The control state (not used).
	 * @return The image used for the slider’s minimum track.
	 */
	public UIImage minimumTrackImageForState(int state) {
		if (wrappedSeekBar != null && wrappedLayerDrawable == null) {
			wrappedLayerDrawable = (LayerDrawable) wrappedSeekBar.getProgressDrawable();
		}
		UIImage image = null;
		// The progress is the top layer: 1 of two layers, 2 of three.
		if (wrappedLayerDrawable.getNumberOfLayers() >= 2) {
			Drawable d = wrappedLayerDrawable.getDrawable(wrappedLayerDrawable.getNumberOfLayers() - 1);
			image = new UIImage(activity);
			image.setWrappedImage(bitmapOf(d));
		}
		return image;
	}

	public UIColor minimumTrackTintColor() {
		return minimumTrackTintColor;
	}

	public UIImage minimumValueImage() {
		return minimumValueImage;
	}

	public CGRect minimumValueImageRectForBounds(CGRect bounds) {
		// With no image set there is no image rect.
		if (minValImage == null || minValImage.getDrawable() == null) {
			return new CGRect();
		}
		minValImage.getDrawable().setBounds(CGRect.convertCGRectToRect(bounds));
		return CGRect.convertRectToCGRect(minValImage.getDrawable().getBounds());
	}

	/**
	 * @param continuous the continuous to set
	 */
	public void setContinuous(final boolean continuous) {
		this.continuous = continuous;
	}

	/**
	 * @param maxValImage the maxValImage to set
	 */
	public void setMaxValImage(ImageView maxValImage) {
		this.maxValImage = maxValImage;
	}

	/**
	 * Sets the image used for the slider’s track.
	 *
	 * @param image
	 *            The background image for the slider, which stretches across the entire width of the slider control.
	 * @param state
	 *            The control state (not used).
	 */
	public void setMaximumTrackImageForState(UIImage image, int state) {
		Drawable drawable = new BitmapDrawable(image.getWrappedImage());

		wrappedLayerDrawable.setDrawableByLayerId(android.R.id.background, drawable);
		wrappedSeekBar.setProgressDrawable(wrappedLayerDrawable);
		wrappedSeekBar.postInvalidate();
	}
	public void setMaximumTrackTintColor(UIColor color){
		UIImage img =  new UIImage(activity);
		img.setWrappedImage(this.createBitmapFromColor(color.getWrappedColor()));
		this.setMaximumTrackImageForState(img, 0) ;
		wrappedSeekBar.postInvalidate();
		this.maximumTrackTintColor = color;
	}

	/**
	 * The bound changes first, then the value is clamped and the bar placed again.
	 */
	public void setMaximumValue(final float maximumValue) {
		this.maximumValue = maximumValue;
		if (wrappedSeekBar != null) {
			this.setValue(this.value);
		}
	}

	public void setMaximumValueImage(UIImage image) {

		maxValImage.setImageBitmap(image.getWrappedImage());
		maxValImage.setScaleType(ImageView.ScaleType.FIT_XY);
		this.maximumValueImage = image;
	}

	/**
	 * @param minValImage the minValImage to set
	 */
	public void setMinValImage(ImageView minValImage) {
		this.minValImage = minValImage;
	}

	/**
	 * Sets the image used for the slider’s track.
	 * @param image The minimum track image for the slider, drawn as the progress part of the track.
	 * @param state The control state (not used).
	 */
	public void setMinimumTrackImageForState(UIImage image, int state) {
		Drawable drawable = new BitmapDrawable(image.getWrappedImage());
		wrappedLayerDrawable.setDrawableByLayerId(android.R.id.progress, drawable);
		wrappedSeekBar.setProgressDrawable(wrappedLayerDrawable);
		wrappedSeekBar.postInvalidate();
	}


	public void setMinimumTrackTintColor(UIColor color) {
		UIImage img = new UIImage(activity);
		img.setWrappedImage(this.createBitmapFromColor(color.getWrappedColor()));
		this.setMinimumTrackImageForState(img, 0);
		wrappedSeekBar.postInvalidate();
		this.minimumTrackTintColor = color;
	}

	/**
	 * As setMaximumValue: the bound first, then the value clamped.
	 */
	public void setMinimumValue(final float minimumValue) {
		this.minimumValue = minimumValue;
		if (wrappedSeekBar != null) {
			this.setValue(this.value);
		}
	}

	public void setMinimumValueImage(UIImage image) {

		minValImage.setImageBitmap(image.getWrappedImage());
		minValImage.setScaleType(ImageView.ScaleType.FIT_XY);
		this.minimumValueImage = image;

	}

	public void setThumb(Drawable drawable){
		this.thumb = drawable;

	}

	public void setThumbImageForState(UIImage image, int state) {
		Drawable drawable = new BitmapDrawable(image.getWrappedImage());
		wrappedSeekBar.setThumb(drawable);
		wrappedSeekBar.postInvalidate();
	}

	public void setThumbTintColor(UIColor color){
		SeekBar s = new SeekBar(activity);
		Drawable thumb = s.getThumb();
		thumb.setColorFilter(color.getWrappedColor(), PorterDuff.Mode.MULTIPLY);
		wrappedSeekBar.setThumb(thumb);
		wrappedSeekBar.postInvalidate();
		this.thumbTintColor = color;
	}


	/**
	 * Clamps value to the bounds, keeps it, and places the bar at its share of the range.
	 */
	public void setValue(float value) {
		if (value > this.maximumValue) {
			value = this.maximumValue;
		} else if (value < this.minimumValue) {
			value = this.minimumValue;
		}
		this.value = value;
		int maxJumps = 100;
		wrappedSeekBar.setMax(maxJumps);
		float range = this.maximumValue - this.minimumValue;
		int currentProgress = range <= 0 ? 0 : Math.round((value - this.minimumValue) * maxJumps / range);
		wrappedSeekBar.setProgress(currentProgress);
	}


	public void setValueAnimated(float value, boolean animated) {
		setValue(value);
	}

	/**
	 * @param wrappedLayerDrawable the wrappedLayerDrawable to set
	 */
	public void setWrappedLayerDrawable(LayerDrawable wrappedLayerDrawable) {
		this.wrappedLayerDrawable = wrappedLayerDrawable;
	}

	/**
	 * @param wrappedLayout the wrappedLayout to set
	 */
	public void setWrappedLayout(LinearLayout wrappedLayout) {
		this.wrappedLayout = wrappedLayout;
	}

	/**
	 * @param wrappedView the wrappedSeekBar to set
	 */
	public void setWrappedSeekBar(SeekBar wrappedView) {
		wrappedSeekBar = wrappedView;
		SeekBar.OnSeekBarChangeListener progressListener = new ValueSeekListener(this);
		wrappedSeekBar.setOnSeekBarChangeListener(progressListener);
	}

	/**
	 * Returns the image used to depict the slider’s thumb.
	 *
	 * @param state The control state (not used).
	 * @return The image used for the slider’s thumb.
	 */
	public UIImage thumbImageForState(int state) {
		UIImage image = new UIImage(activity);
		image.setWrappedImage(bitmapOf(wrappedSeekBar.getThumb()));
		return image;
	}

	public CGRect thumbRectForBoundsTrackRectValue(CGRect bounds, CGRect trackRect, float value) {
		return CGRect.convertRectToCGRect(wrappedSeekBar.getThumb().getBounds());
	}

	public CGRect trackRectForBounds(CGRect bounds) {
		return CGRect.convertRectToCGRect(wrappedSeekBar.getProgressDrawable().getBounds());
	}

	public void updateValue(float newValue) {
		this.value = newValue;
	}

	public float value() {
		return value;
	}

}
