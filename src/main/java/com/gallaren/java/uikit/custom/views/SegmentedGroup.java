/*
 * Styles a RadioGroup as a segmented control. The public updateBackground() walks the children and
 * picks first, middle and last drawable pairs (or a single pair) by orientation. It overlaps
 * neighbours by one dp with negative margins and passes each child to the private overload. That
 * overload builds a text-colour state list and a checked/unchecked background from tinted copies
 * of the drawables. Styling runs after inflation and whenever setTintColor changes the shared
 * mTintColor or mCheckedTextColor; children added in code need an explicit updateBackground()
 * call.
 */
package com.gallaren.java.uikit.custom.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.gallaren.mapping.utils.GenericMainContext;

import unnamed.AppResources;

public class SegmentedGroup extends RadioGroup {

	private int mCheckedTextColor = Color.WHITE;
	private Resources resources = getResources();
	/**
	 * The same colour SegmentedControl reads, under the one name segmentTintColor.
	 */
	private int mTintColor = resources.getColor(AppResources.ColorIds.segmentTintColor);
	/**
	 * One dp in whole pixels, truncated by the cast: at density 2.75 this gives 2.
	 */
	private int oneDP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, resources.getDisplayMetrics());

	@SuppressWarnings("deprecation")
	private void updateBackground(View view, int checkedResId, int uncheckedResId) {
		// A state list uses the first row that matches, so a pressed child shows gray whether or
		// not it is checked.
		int[][] states = new int[][] {
				new int[] { android.R.attr.state_pressed },
				new int[] { -android.R.attr.state_pressed, -android.R.attr.state_checked },
				new int[] { -android.R.attr.state_pressed, android.R.attr.state_checked }
		};

		// Colours match the state rows by index: pressed is gray, unchecked is the tint, checked
		// is mCheckedTextColor.
		int[] colors = new int[] { Color.GRAY, mTintColor, mCheckedTextColor };
		ColorStateList textColors = new ColorStateList(states, colors);
		((Button) view).setTextColor(textColors);

		// mutate() lets this child's copy be tinted without changing other users of the same
		// resource. The casts below require these resources to be GradientDrawables.
		Drawable checked = resources.getDrawable(checkedResId).mutate();
		Drawable unchecked = resources.getDrawable(uncheckedResId).mutate();
		((GradientDrawable) checked).setColor(mTintColor);
		((GradientDrawable) unchecked).setStroke(oneDP, mTintColor);

		// The unchecked state gets a one-dp tint outline, and the checked state is filled with the
		// tint.
		StateListDrawable background = new StateListDrawable();
		background.addState(new int[] { -android.R.attr.state_checked }, unchecked);
		background.addState(new int[] { android.R.attr.state_checked }, checked);

		// setBackground exists only from API 16; older devices use the deprecated call, which is
		// why the method suppresses deprecation warnings.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			view.setBackground(background);
		} else {
			view.setBackgroundDrawable(background);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Children declared in XML exist only once inflation finishes, so styling them here covers
		// them all.
		updateBackground();
	}

	public SegmentedGroup() {
		// The context comes from the static GenericMainContext.sharedContext, which must be set
		// before this constructor runs.
		super(GenericMainContext.sharedContext);
	}

	public SegmentedGroup(Context context) {
        super(context);
    }

	public void setTintColor(int tintColor) {
		mTintColor = tintColor;
		updateBackground();
	}

	public void setTintColor(int tintColor, int checkedTextColor) {
		mTintColor = tintColor;
		mCheckedTextColor = checkedTextColor;
		updateBackground();
	}

	public SegmentedGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void updateBackground(){
		int count = super.getChildCount();
		// Example, horizontal with 3 children: child 0 gets the left pair, child 1 the middle
		// pair, and child 2 the right pair, and only the first two get a negative margin. With 0
		// children nothing happens.
		if (count > 1) {
			View child = getChildAt(0);
			RadioGroup.LayoutParams params = (RadioGroup.LayoutParams) child.getLayoutParams();
			// The new params copy only width, height and weight, so any other margins set on the
			// child are replaced.
			RadioGroup.LayoutParams newParams = new RadioGroup.LayoutParams(params.width, params.height, params.weight);
			if (this.getOrientation() == LinearLayout.HORIZONTAL) {
				// The negative end margin pulls the next child one dp back, so the adjoining
				// one-dp strokes overlap into one line.
				newParams.setMargins(0, 0, -oneDP, 0);
			} else {
				newParams.setMargins(0, 0, 0, -oneDP);
			}
			child.setLayoutParams(newParams);

			if (this.getOrientation() == LinearLayout.HORIZONTAL) {
				updateBackground(getChildAt(0), AppResources.DrawableIds.leftChecked, AppResources.DrawableIds.leftUnchecked);
			} else {
				updateBackground(getChildAt(0), AppResources.DrawableIds.topChecked, AppResources.DrawableIds.topUnchecked);
			}
			// Covers indexes 1 to count-2, so with exactly 2 children the loop does not run.
			for (int i = 1; i < count - 1; i++) {
				if (this.getOrientation() == LinearLayout.HORIZONTAL) {
					updateBackground(getChildAt(i), AppResources.DrawableIds.middleChecked, AppResources.DrawableIds.middleHorizontalUnchecked);
				} else {
					updateBackground(getChildAt(i), AppResources.DrawableIds.middleChecked, AppResources.DrawableIds.middleVerticalUnchecked);
				}

				child = getChildAt(i);
				params = (RadioGroup.LayoutParams) child.getLayoutParams();
				newParams = new RadioGroup.LayoutParams(params.width, params.height, params.weight);

				if (this.getOrientation() == LinearLayout.HORIZONTAL) {
					newParams.setMargins(0, 0, -oneDP, 0);
				} else {
					newParams.setMargins(0, 0, 0, -oneDP);
				}
				child.setLayoutParams(newParams);
			}

			if (this.getOrientation() == LinearLayout.HORIZONTAL) {
				updateBackground(getChildAt(count - 1), AppResources.DrawableIds.rightChecked, AppResources.DrawableIds.rightUnchecked);
			} else {
				updateBackground(getChildAt(count - 1), AppResources.DrawableIds.bottomChecked, AppResources.DrawableIds.bottomUnchecked);
			}
		} else if (count == 1) {
			// A lone child uses a self-contained pair and keeps its layout params unchanged.
			updateBackground(getChildAt(0), AppResources.DrawableIds.singleChecked, AppResources.DrawableIds.singleUnchecked);
		}
	}
}
