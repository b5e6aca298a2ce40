package com.gallaren.java.uikit;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.gallaren.java.foundations.NSString;

/**
 * A view that shows read-only text, over an Android TextView held in wrappedLabel. The text is
 * centred vertically in the frame, as UIKit draws it, and a label takes no touches unless user
 * interaction is turned on. The default font is the 17-point system font in black.
 */
public class UILabel extends UIView {

    public static final float DEFAULT_FONT_SIZE = 17f;

    protected TextView wrappedLabel;

    public UILabel(Context context) {
        super(context);
        if (context != null) {
            setWrappedLabel(new TextView(context));
        }
        userInteractionEnabled = false;
    }

    /**
     * Wraps label, giving it the label's single-line, left-aligned, black, 17-point defaults;
     * longer text is cut off with an ellipsis.
     */
    public void setWrappedLabel(TextView label) {
        this.wrappedLabel = label;
        setWrappedView(label);
        label.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        label.setTypeface(Typeface.DEFAULT);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, DEFAULT_FONT_SIZE * scaleDensityY);
        label.setTextColor(android.graphics.Color.BLACK);
        label.setSingleLine(true);
        label.setEllipsize(TextUtils.TruncateAt.END);
    }

    public NSString text() {
        return wrappedLabel == null ? null : new NSString(wrappedLabel.getText().toString());
    }

    /**
     * null shows nothing.
     */
    public void setText(NSString text) {
        wrappedLabel.setText(text == null ? "" : text.getWrappedString());
    }
}
