package com.gallaren.java.uikit;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.coregraphics.CGSize;
import com.gallaren.java.foundations.NSAttributedString;
import com.gallaren.java.foundations.NSString;

/**
 * A view that shows read-only text, over an Android TextView held in wrappedLabel. The text is
 * centred vertically in the frame, as UIKit draws it, and a label takes no touches unless user
 * interaction is turned on. The default font is the 17-point system font in black.
 */
public class UILabel extends UIView {

    public static final float DEFAULT_FONT_SIZE = 17f;

    protected TextView wrappedLabel;

    private UIFont font;

    private UIColor textColor;

    private UIColor highlightedTextColor;

    private boolean highlighted;

    private NSText.NSTextAlignment textAlignment = NSText.NSTextAlignment.NSTextAlignmentLeft;

    private int numberOfLines = 1;

    private boolean adjustsFontSizeToFitWidth;

    private UIColor shadowColor;

    private CGSize shadowOffset = new CGSize(0, -1);

    public UILabel() {
        this(com.gallaren.mapping.utils.GenericMainContext.sharedContext);
    }

    public UILabel(Context context) {
        super(context);
        if (context != null) {
            setWrappedLabel(new TextView(context));
        }
        userInteractionEnabled = false;
    }

    public UILabel(CGRect frame) {
        this();
        setFrame(frame);
    }

    public TextView getWrappedLabel() {
        return wrappedLabel;
    }

    /**
     * Wraps label, giving it the label's single-line, black, 17-point defaults.
     */
    public void setWrappedLabel(TextView label) {
        this.wrappedLabel = label;
        setWrappedView(label);
        label.setGravity(textAlignment.getWrappedGravity() | Gravity.CENTER_VERTICAL);
        label.setTypeface(Typeface.DEFAULT);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, DEFAULT_FONT_SIZE * scaleDensityY);
        label.setTextColor(android.graphics.Color.BLACK);
        applyNumberOfLines();
    }

    public NSString text() {
        return wrappedLabel == null ? null : new NSString(wrappedLabel.getText().toString());
    }

    public NSString getText() {
        return text();
    }

    /**
     * null shows nothing.
     */
    public void setText(NSString text) {
        wrappedLabel.setText(text == null ? "" : text.getWrappedString());
    }

    public NSAttributedString attributedText() {
        return new NSAttributedString(wrappedLabel.getText().toString());
    }

    /**
     * Shows the characters with their Android spans.
     */
    public void setAttributedText(NSAttributedString text) {
        wrappedLabel.setText(text == null ? "" : text.getWrappedSpannable());
    }

    public UIFont font() {
        if (font == null) {
            font = new UIFont(DEFAULT_FONT_SIZE, Typeface.DEFAULT);
        }
        return font;
    }

    public UIFont getFont() {
        return font();
    }

    /**
     * Shows the text in font's typeface at its size (points).
     */
    public void setFont(UIFont font) {
        this.font = font;
        if (font != null) {
            wrappedLabel.setTypeface(font.getTypeface());
            wrappedLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, font.getWrappedFontSize() * scaleDensityY);
        }
    }

    public UIColor textColor() {
        return textColor == null ? UIColor.blackColor() : textColor;
    }

    public UIColor getTextColor() {
        return textColor();
    }

    public void setTextColor(UIColor color) {
        this.textColor = color;
        applyTextColor();
    }

    public UIColor highlightedTextColor() {
        return highlightedTextColor;
    }

    public void setHighlightedTextColor(UIColor color) {
        this.highlightedTextColor = color;
        applyTextColor();
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    /**
     * A highlighted label shows its highlighted text colour, when it has one.
     */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        applyTextColor();
    }

    private void applyTextColor() {
        UIColor shown = highlighted && highlightedTextColor != null ? highlightedTextColor : textColor();
        wrappedLabel.setTextColor(shown.getWrappedColor());
    }

    public boolean isEnabled() {
        return wrappedLabel.isEnabled();
    }

    /**
     * A disabled label is drawn dimmed.
     */
    public void setEnabled(boolean enabled) {
        wrappedLabel.setEnabled(enabled);
        wrappedLabel.setAlpha(enabled ? 1f : 0.5f);
    }

    public NSText.NSTextAlignment textAlignment() {
        return textAlignment;
    }

    public void setTextAlignment(NSText.NSTextAlignment alignment) {
        this.textAlignment = alignment;
        wrappedLabel.setGravity(alignment.getWrappedGravity() | Gravity.CENTER_VERTICAL);
    }

    public int numberOfLines() {
        return numberOfLines;
    }

    /**
     * 0 means as many lines as the text needs; longer text is cut off with an ellipsis.
     */
    public void setNumberOfLines(int numberOfLines) {
        this.numberOfLines = numberOfLines;
        applyNumberOfLines();
    }

    private void applyNumberOfLines() {
        wrappedLabel.setSingleLine(numberOfLines == 1);
        wrappedLabel.setMaxLines(numberOfLines <= 0 ? Integer.MAX_VALUE : numberOfLines);
        wrappedLabel.setEllipsize(TextUtils.TruncateAt.END);
    }

    public boolean adjustsFontSizeToFitWidth() {
        return adjustsFontSizeToFitWidth;
    }

    /**
     * With it on, the text shrinks (down to 4 points) to fit the label's width.
     */
    public void setAdjustsFontSizeToFitWidth(boolean adjusts) {
        this.adjustsFontSizeToFitWidth = adjusts;
        if (adjusts) {
            wrappedLabel.setAutoSizeTextTypeUniformWithConfiguration(4, Math.max(5, Math.round(font().getWrappedFontSize())),
                    1, TypedValue.COMPLEX_UNIT_DIP);
        } else {
            wrappedLabel.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
        }
    }

    public UIColor shadowColor() {
        return shadowColor;
    }

    public void setShadowColor(UIColor color) {
        this.shadowColor = color;
        applyShadow();
    }

    public CGSize shadowOffset() {
        return shadowOffset;
    }

    public void setShadowOffset(CGSize offset) {
        this.shadowOffset = offset;
        applyShadow();
    }

    private void applyShadow() {
        if (shadowColor == null) {
            wrappedLabel.setShadowLayer(0, 0, 0, 0);
        } else {
            wrappedLabel.setShadowLayer(0.01f, shadowOffset.width * scaleDensityX, shadowOffset.height * scaleDensityY,
                    shadowColor.getWrappedColor());
        }
    }
}
