/*
 * Adapts a UIKit-style segmented control API onto an Android SegmentedGroup whose segments are
 * RadioButtons inflated from a layout. Segments are the group's child views, so counts, titles,
 * images and the selection are read back from those children. The numberOfSegments and
 * selectedSegmentIndex fields are caches rewritten on each read. The tap listener sends
 * ValueChanged only when the user checks a segment; setSelectedSegmentIndex raises selectingByCode
 * around its own check so that programmatic selection stays silent. drawableToBitmap is shared
 * with Slider's bitmapOf.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.coregraphics.CGSize;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSDictionary;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.protocols.NSCoding;
import com.gallaren.java.uikit.UIColor;
import com.gallaren.java.uikit.UIControl;
import com.gallaren.java.uikit.UIImage;
import com.gallaren.java.uikit.UIOffset;
import com.gallaren.java.uikit.UISegmentedControl;
import com.gallaren.java.uikit.UIView;
import com.gallaren.java.uikit.custom.views.SegmentedGroup;
import com.gallaren.java.uikit.protocols.UIBarPositioning;
import com.gallaren.mapping.utils.GenericMainContext;

/**
 * Segmented control backed by a {@link SegmentedGroup} whose segments are radio buttons.
 */
public class SegmentedControl extends UIControl implements NSCoding {

    /**
     * Last colour passed to setTintColor; both tint getters return it and never read the group's
     * colour, so it is null until set.
     */
    public UIColor tintColor;

    /**
     * Cache of the checked child's index, rewritten by every selectedSegmentIndex() call and by
     * setSelectedSegmentIndex; -1 means nothing is checked.
     */
    public int selectedSegmentIndex;

    /**
     * Cache rewritten from the group's child count by getNumberOfSegments; it becomes -1 when
     * reading the count throws, and keeps its last value (initially 0) while there is no wrapped
     * view.
     */
    public int numberOfSegments;

    /**
     * Only setting it to true changes the layout; setting false just stores the flag.
     */
    public boolean apportionsSegmentWidthsByContent = false;

    public boolean momentary = false;

    public UISegmentedControl.UISegmentedControlStyle segmentedControlStyle;

/**
 * A failure to inflate is printed and swallowed, leaving the wrapped view unset and no tap
 * listener installed.
 */
public SegmentedControl() {
	super();
	LayoutInflater inflater = LayoutInflater.from(GenericMainContext.sharedContext);
	try { 
		// The view must be wrapped before listenForTaps, because the listener is attached to
		// whatever getWrappedView returns.
		this.setWrappedView(inflater.inflate(AppResources.ArrayIds.segmentedControlLayout,null,false));
		listenForTaps();
	} catch (Exception e) {
		e.printStackTrace();
	}
}
	/**
	 * Inflates the segmented layout in context, as the no-argument form does in the shared one.
	 */
	public SegmentedControl(Context context) {
		super(context);
		// Unlike the no-argument form, an inflation failure here propagates to the caller.
		this.setWrappedView(LayoutInflater.from(context).inflate(AppResources.ArrayIds.segmentedControlLayout,null,false));
		listenForTaps();
	}

	/**
	 * True while setSelectedSegmentIndex checks a segment, which is not a tap.
	 */
	private boolean selectingByCode;

	/**
	 * A segment the user checks tells the targets (ValueChanged), as UIKit does for taps only.
	 */
	private void listenForTaps() {
		((SegmentedGroup) getWrappedView()).setOnCheckedChangeListener((group, checkedId) -> {
			// NO_ID arrives when clearCheck empties the group, so clearing the selection never
			// reports a change, even from a user action.
			if (!selectingByCode && checkedId != View.NO_ID) {
				sendActionsForControlEvents(UIControl.UIControlEvents.UIControlEventValueChanged.getValue());
			}
		});
	}

	/**
	 * No tap listener is installed on this path, so checks on the given view send no ValueChanged.
	 */
	public SegmentedControl(View view) {
		super(view);

	}

	public SegmentedControl(CGRect rect) {
		// this() inflates the layout first, so the frame is applied to a control that already
		// wraps its group.
		this();
		super.setFrame(rect);
	}

	public SegmentedControl(ViewGroup v) {
		super(v);
	}

	public SegmentedControl(int resourceId) {
		super(resourceId);
	}

	public SegmentedControl(UIView uiView) {
		super(uiView);
	}

    /**
     * Appends an image segment at the end. The tint is reapplied from the resource colour after
     * each add, which replaces on the group any colour given earlier through setTintColor; the
     * tintColor field keeps the old value.
     */
    private void addButton(Drawable drawable) {
        // Inflated with no parent, so the button gets its layout parameters only when the group
        // adds it.
        RadioButton button = (RadioButton) GenericMainContext.sharedContext.getLayoutInflater().inflate(AppResources.ArrayIds.segmentButtonLayout,null);
        button.setBackgroundDrawable(drawable);
        
        ((SegmentedGroup)this.getWrappedView()).addView(button);

        ((SegmentedGroup)this.getWrappedView()).setTintColor(GenericMainContext.sharedContext.getResources().getColor(AppResources.ColorIds.segmentTintColor));
        
}
    
    private void addButton(String title) {
      RadioButton button = (RadioButton) GenericMainContext.sharedContext.getLayoutInflater().inflate(AppResources.ArrayIds.segmentButtonLayout,null);
      button.setText(title);
      ((SegmentedGroup)this.getWrappedView()).addView(button);

      ((SegmentedGroup)this.getWrappedView()).setTintColor(GenericMainContext.sharedContext.getResources().getColor(AppResources.ColorIds.segmentTintColor));
      
}
    /**
     * The drawable as a bitmap. Also used by the other controls of this package; the drawable's
     * bounds are given back after drawing, so a drawable in use keeps its place.
     */
    static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable gives back its own bitmap rather than a drawing of it, so its bounds
        // and size are ignored on that path.
        Bitmap bitmap;

        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        }

        // Use the current bounds when set, otherwise the intrinsic size; never less than 1x1
        if(!drawable.getBounds().isEmpty()) {
            // A 40x20 bounds gives a 40x20 bitmap. With empty bounds the intrinsic size is used,
            // and a drawable with no intrinsic size (-1) gets a 1-pixel side.
            bitmap = Bitmap.createBitmap((drawable.getBounds().width()>0)? drawable.getBounds().width() : 1, (drawable.getBounds().height()>0)? drawable.getBounds().height() : 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap((drawable.getIntrinsicWidth()>0)? drawable.getIntrinsicWidth() : 1, (drawable.getIntrinsicHeight()>0)? drawable.getIntrinsicHeight() : 1, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        android.graphics.Rect bounds = drawable.copyBounds();
        // Stretches the drawable over the whole bitmap for drawing; the copied bounds are put back
        // right after.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        drawable.setBounds(bounds);
        return bitmap;
    }



    /**
     * @return the apportionsSegmentWidthsByContent
     */
    public boolean apportionsSegmentWidthsByContent() {
        return apportionsSegmentWidthsByContent;
    }

    /**
     * State and bar metrics are ignored; the group's background is converted each call. A null
     * background makes getBounds throw, which is caught, so the result is null.
     */
    public UIImage backgroundImageForStateBarMetrics(UIControl.UIControlState state, UIBarPositioning.UIBarMetrics barMetrics) {
        UIImage img = null;
        try {
            img = new UIImage(drawableToBitmap(((SegmentedGroup) getWrappedView()).getBackground()));
        }catch(Exception e){
            e.printStackTrace();
        }
        return img;
    }

    public CGSize contentOffsetForSegmentAtIndex(int segment) {
        return new CGSize();
    }

    public UIOffset contentPositionAdjustmentForSegmentTypeBarMetrics(UISegmentedControl.UISegmentedControlSegment segmentType, UIBarPositioning.UIBarMetrics barMetrics) {
        return new UIOffset();

    }

    public UIImage dividerImageForLeftSegmentStateRightSegmentStateBarMetrics(UIControl.UIControlState leftSegmentState, UIControl.UIControlState rightSegmentState, UIBarPositioning.UIBarMetrics barMetrics) {
        return new UIImage();
    }

    /**
     * @return the apportionsSegmentWidthsByContent
     */
    public boolean getApportionsSegmentWidthsByContent() {
        return apportionsSegmentWidthsByContent;
    }

    /**
     * @return the momentary
     */
    public boolean getMomentary() {
        return momentary;
    }

    /**
     * @return the numberOfSegments
     */
    public int getNumberOfSegments() {
        // Without a wrapped view nothing is refreshed, and the last cached count is returned.
        if(getWrappedView() != null){
            try {
                numberOfSegments = ((SegmentedGroup)getWrappedView()).getChildCount();
            }catch (Exception e){
                e.printStackTrace();
                numberOfSegments = -1;
            }
        }
        return numberOfSegments;
    }

    /**
     * @return the segmentedControlStyle
     */
    public UISegmentedControl.UISegmentedControlStyle getSegmentedControlStyle() {
        return segmentedControlStyle;
    }

    /**
     * @return the selectedSegmentIndex
     */
    public int getSelectedSegmentIndex() {
        // Goes through selectedSegmentIndex(), so the answer comes from the group's checked
        // button, not from the field.
        return selectedSegmentIndex();
    }

    /**
     * @return the tintColor
     */
    @Override
    public UIColor getTintColor() {
        return tintColor;
    }

    public UIImage imageForSegmentAtIndex(int segment) {
        UIImage img = null;
        try {
            int numVal = ((SegmentedGroup)getWrappedView()).getChildCount();
            // An index outside 0 to count-1 leaves img null; inside, the segment's background
            // drawable is converted, whatever it holds.
            if(segment >= 0 && segment <numVal ){
                View ratioButton = ((SegmentedGroup)getWrappedView()).getChildAt(segment);
                img = new UIImage(drawableToBitmap(ratioButton.getBackground()));

            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return img;
    }

    public UISegmentedControl initWithItems(NSArray<?> items) {
        try {
            // Only the first item's type chooses the path, and every item is then cast to it. In a
            // mixed array the first foreign item throws, so the segments before it stay added and
            // null is returned. Items of neither type add nothing, and the control is still
            // returned.
            if (items != null && items.count() > 0) {
                if (items.objectAtIndex(0) instanceof NSString) {
                    for (NSString item : (NSArray<NSString>) items) {
                        addButton(item.getWrappedString());
                    }
                } else if (items.objectAtIndex(0) instanceof UIImage) {
                    for (UIImage item : (NSArray<UIImage>) items) {
                        addButton(new BitmapDrawable(GenericMainContext.sharedContext.getResources(),item.getWrappedImage()));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // This cast sits outside the try, so a failure here is not caught.
        return (UISegmentedControl) this;
    }

    public void insertSegmentWithImageAtIndexAnimated(UIImage image, int segment, boolean animated) {
        // An index below the count inserts there, shifting later segments right. With 3 segments,
        // index 1 becomes the new segment and the old 1 and 2 move to 2 and 3; index 5 appends at
        // 3. A negative index passes this test and reaches addView with that index.
        if(numberOfSegments()>segment){
            RadioButton button = (RadioButton) GenericMainContext.sharedContext.getLayoutInflater().inflate(AppResources.ArrayIds.segmentButtonLayout,null);
            button.setBackgroundDrawable(new BitmapDrawable(GenericMainContext.sharedContext.getResources(),image.getWrappedImage()));

            ((SegmentedGroup)this.getWrappedView()).addView(button,segment);

            ((SegmentedGroup)this.getWrappedView()).setTintColor(GenericMainContext.sharedContext.getResources().getColor(AppResources.ColorIds.segmentTintColor));
        }else{
            addButton(new BitmapDrawable(GenericMainContext.sharedContext.getResources(),image.getWrappedImage()));

        }
    }

    public void insertSegmentWithTitleAtIndexAnimated(NSString title, int segment, boolean animated) {
        // Same placement rule as the image form: insert before an existing segment, otherwise
        // append.
        if(numberOfSegments()>segment){
            RadioButton button = (RadioButton) GenericMainContext.sharedContext.getLayoutInflater().inflate(AppResources.ArrayIds.segmentButtonLayout,null);
            button.setText(title.getWrappedString());

            ((SegmentedGroup)this.getWrappedView()).addView(button,segment);
            ((SegmentedGroup)this.getWrappedView()).setTintColor(GenericMainContext.sharedContext.getResources().getColor(AppResources.ColorIds.segmentTintColor));

        }else{
            addButton(title.getWrappedString());

        }    }


public boolean isEnabledForSegmentAtIndex(int segment) {
        return true;
    }

    /**
     * @return the momentary
     */
    public boolean isMomentary() {
        return momentary;
    }

    /**
     * @return the momentary
     */
    public boolean momentary() {
        return momentary;
    }

    /**
     * @return the numberOfSegments
     */
    public int numberOfSegments() {
        return getNumberOfSegments();
    }

    public void removeAllSegments() {
        ((SegmentedGroup)this.getWrappedView()).removeAllViews();
    }

    public void removeSegmentAtIndexAnimated(int segment, boolean animated) {
        // Indexes outside 0 to count-1 are ignored silently.
        if(numberOfSegments()>segment && segment>=0){
            ((SegmentedGroup)this.getWrappedView()).removeViewAt(segment);
        }

    }

    /**
     * @return the segmentedControlStyle
     */
    public UISegmentedControl.UISegmentedControlStyle segmentedControlStyle() {
        return segmentedControlStyle;
    }


    public int selectedSegmentIndex() {
        // With nothing checked the id is View.NO_ID, findViewById gives null, and
        // indexOfChild(null) yields -1.
        int radioButtonId = ((SegmentedGroup)this.getWrappedView()).getCheckedRadioButtonId();
        View rb = ((SegmentedGroup)this.getWrappedView()).findViewById(radioButtonId);
        selectedSegmentIndex = ((SegmentedGroup)this.getWrappedView()).indexOfChild(rb);
        return selectedSegmentIndex;
    }

    public void setApportionsSegmentWidthsByContent(boolean apportionsSegmentWidthsByContent) {
        this.apportionsSegmentWidthsByContent = apportionsSegmentWidthsByContent;
        // Passing false does not restore the earlier width and height. If the group has no layout
        // parameters yet, the resulting exception is printed, and the flag stays stored.
        if(apportionsSegmentWidthsByContent){
            try{
                ViewGroup.LayoutParams params =((SegmentedGroup) getWrappedView()).getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                ((SegmentedGroup) getWrappedView()).setLayoutParams(params);


            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    public void setBackgroundImageForStateBarMetrics(UIImage backgroundImage, UIControl.UIControlState state, UIBarPositioning.UIBarMetrics barMetrics) {

    }

    public void setContentOffsetForSegmentAtIndex(CGSize offset, int segment) {

    }

    public void setContentPositionAdjustmentForSegmentTypeBarMetrics(UIOffset adjustment, UISegmentedControl.UISegmentedControlSegment segmentType, UIBarPositioning.UIBarMetrics barMetrics) {

    }

    public void setDividerImageForLeftSegmentStateRightSegmentStateBarMetrics(UIImage dividerImage, UIControl.UIControlState leftSegmentState, UIControl.UIControlState rightSegmentState, UIBarPositioning.UIBarMetrics barMetrics) {

    }

public void setEnabledForSegmentAtIndex(boolean enabled, int segment) {

    }

public void setImageForSegmentAtIndex(UIImage image, int segment) {

    }

    /**
     * @param momentary the momentary to set
     */
    public void setMomentary(boolean momentary) {
        this.momentary = momentary;
    }

    /**
     * @param segmentedControlStyle the segmentedControlStyle to set
     */
    public void setSegmentedControlStyle(UISegmentedControl.UISegmentedControlStyle segmentedControlStyle) {
        this.segmentedControlStyle = segmentedControlStyle;
    }

    /**
     * @param selectedSegmentIndex the selectedSegmentIndex to set
     */
    public void setSelectedSegmentIndex(int selectedSegmentIndex) {
        // The field is written before the range check and reset to -1 when out of range. For
        // example, with 2 segments, 5 clears the check and stores -1.
        this.selectedSegmentIndex = selectedSegmentIndex;
        // The getter reads the checked radio button, so the segment is checked here; out of
        // range clears it.
        SegmentedGroup group = (SegmentedGroup) this.getWrappedView();
        // Raised before check() because the listener runs inside that call; the finally block
        // lowers it even if checking throws.
        selectingByCode = true;
        try {
            if (selectedSegmentIndex >= 0 && selectedSegmentIndex < group.getChildCount()) {
                // Selection goes by the child's id, so the segment is found correctly only while
                // each child has its own id.
                group.check(group.getChildAt(selectedSegmentIndex).getId());
            } else {
                group.clearCheck();
                this.selectedSegmentIndex = -1;
            }
        } finally {
            selectingByCode = false;
        }
    }
    /**
     * @param tintColor the tintColor to set
     */
    @Override
    public void setTintColor(UIColor tintColor) {
        // A null or failing colour is printed and skipped on the group, but the field is still
        // assigned.
        try{
            ((SegmentedGroup)getWrappedView()).setTintColor(tintColor.getWrappedColor());
        }catch(Exception e){
            e.printStackTrace();
        }
        this.tintColor = tintColor;
    }

    public void setTitleForSegmentAtIndex(NSString title,int segment) {
        // Out-of-range indexes leave every title unchanged; a null title would throw here, with no
        // catch.
        if (segment < 0 ||  segment >= this.numberOfSegments()) {
            return;
        }

        RadioButton ratioButton = (RadioButton)((SegmentedGroup)getWrappedView()).getChildAt(segment);
        ratioButton.setText(title.getWrappedString());
    }


    public void setTitleTextAttributesForState(NSDictionary attributes, UIControl.UIControlState state) {

    }

    public void setWidthForSegmentAtIndex(float width, int segment) {

    }


@Override
public void setWrappedView(View view) {
        // Assigns the field directly.
        wrappedView = view;
    }

    /**
     * @return the tintColor
     */
    @Override
    public UIColor tintColor() {
        return tintColor;
    }

    public NSString titleForSegmentAtIndex(int segment) {
        NSString title = null;
        // Null for an index out of range, or when reading the child's text fails.
        if (segment < 0 || segment >= this.numberOfSegments()) {
            return null;
        }
        try {
            RadioButton ratioButton = (RadioButton)((SegmentedGroup)this.getWrappedView()).getChildAt(segment);
            title = new NSString(ratioButton.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();

        }
        return title;

    }

    public NSDictionary titleTextAttributesForState(UIControl.UIControlState state) {
        return new NSDictionary();
    }

    public void widthForSegmentAtIndex(int segment) {

    }

}
