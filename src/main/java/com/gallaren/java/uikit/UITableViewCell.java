package com.gallaren.java.uikit;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallaren.java.foundations.NSString;
import com.gallaren.mapping.utils.GenericMainContext;

/**
 * One row of a table view. Its content view fills the cell: subviews go in it by their frames,
 * over a row of, left to right, the image view (shown when it has an image), the text label and,
 * in the Value1, Value2 and Subtitle styles, the detail label (beside the text, or under it for
 * Subtitle). While the table is editing, an editing control shows at the left: "−" for Delete,
 * "+" for Insert; a tap on it asks the table to commit that style for the row.
 */
public class UITableViewCell extends UIView {

    /**
     * What editing a row does; getValue is the UIKit number.
     */
    public enum UITableViewCellEditingStyle {
        UITableViewCellEditingStyleNone,
        UITableViewCellEditingStyleDelete,
        UITableViewCellEditingStyleInsert;

        public int getValue() {
            return ordinal();
        }
    }

    /**
     * Where the labels go; getValue is the UIKit number.
     */
    public enum UITableViewCellStyle {
        UITableViewCellStyleDefault,
        UITableViewCellStyleValue1,
        UITableViewCellStyleValue2,
        UITableViewCellStyleSubtitle;

        public int getValue() {
            return ordinal();
        }
    }

    protected UITableViewCellStyle style = UITableViewCellStyle.UITableViewCellStyleDefault;
    protected NSString reuseIdentifier;
    protected UIView contentView;
    protected UIImageView imageView;
    protected UILabel textLabel;
    protected UILabel detailTextLabel;
    protected boolean selected;
    protected boolean highlighted;
    protected boolean editing;
    protected UITableViewCellEditingStyle editingStyle = UITableViewCellEditingStyle.UITableViewCellEditingStyleNone;

    private LinearLayout row;
    private LinearLayout labels;
    private TextView editingControl;

    /**
     * A cell of the default style in GenericMainContext.sharedContext.
     */
    public UITableViewCell() {
        this(GenericMainContext.sharedContext);
    }

    public UITableViewCell(Context context) {
        super(context);
        if (context == null) {
            return;
        }
        row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int padding = Math.round(15 * scaleDensityX);
        row.setPadding(padding, 0, padding, 0);
        editingControl = new TextView(context);
        editingControl.setVisibility(View.GONE);
        editingControl.setPadding(0, 0, padding, 0);
        row.addView(editingControl);
        // The content view takes subviews by their frames, over the row of image and labels;
        // touches on it go on to the cell.
        contentView = new UIView(context);
        contentView.getWrappedView().setOnTouchListener(null);
        ((ViewGroup) getWrappedView()).addView(contentView.getWrappedView(), new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) contentView.getWrappedView()).addView(row, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView = new UIImageView(context);
        imageView.getWrappedView().setVisibility(View.GONE);
        row.addView(imageView.getWrappedView(), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        labels = new LinearLayout(context);
        row.addView(labels, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        textLabel = new UILabel(context);
        detailTextLabel = new UILabel(context);
        detailTextLabel.setTextColor(UIColor.grayColor());
        labels.addView(textLabel.getWrappedView());
        labels.addView(detailTextLabel.getWrappedView());
        applyStyle();
    }

    /**
     * Gives the cell style and reuseIdentifier; returns the cell.
     */
    public Object initWithStylereuseIdentifier(UITableViewCellStyle style, NSString reuseIdentifier) {
        this.style = style == null ? UITableViewCellStyle.UITableViewCellStyleDefault : style;
        this.reuseIdentifier = reuseIdentifier;
        applyStyle();
        return this;
    }

    private void applyStyle() {
        if (labels == null) {
            return;
        }
        boolean subtitle = style == UITableViewCellStyle.UITableViewCellStyleSubtitle;
        labels.setOrientation(subtitle ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        detailTextLabel.getWrappedView().setVisibility(
                style == UITableViewCellStyle.UITableViewCellStyleDefault ? View.GONE : View.VISIBLE);
        LinearLayout.LayoutParams text = subtitle
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        textLabel.getWrappedView().setLayoutParams(text);
        detailTextLabel.getWrappedView().setLayoutParams(new LinearLayout.LayoutParams(
                subtitle ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public UITableViewCellStyle style() {
        return style;
    }

    public NSString reuseIdentifier() {
        return reuseIdentifier;
    }

    public NSString getReuseIdentifier() {
        return reuseIdentifier;
    }

    public UIView contentView() {
        return contentView;
    }

    public UILabel textLabel() {
        return textLabel;
    }

    public UILabel detailTextLabel() {
        return detailTextLabel;
    }

    /**
     * The image view; its image shows at the left of the labels once set.
     */
    public UIImageView imageView() {
        if (imageView != null && imageView.image() != null) {
            imageView.getWrappedView().setVisibility(View.VISIBLE);
        }
        return imageView;
    }

    /**
     * Called by the table before it hands the cell out again: clears selection, highlight and
     * editing. Subclasses clear their own content here.
     */
    public void prepareForReuse() {
        setSelected(false);
        setHighlighted(false);
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean selected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        showState();
    }

    public void setSelectedAnimated(boolean selected, boolean animated) {
        setSelected(selected);
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public boolean highlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        showState();
    }

    /**
     * Selected or highlighted, the cell shows UIKit's light grey selection background.
     */
    private void showState() {
        if (getWrappedView() != null) {
            getWrappedView().setBackgroundColor(selected || highlighted ? Color.rgb(217, 217, 217)
                    : backgroundColor != null ? backgroundColor.getWrappedColor() : Color.TRANSPARENT);
        }
    }

    public boolean isEditing() {
        return editing;
    }

    public UITableViewCellEditingStyle editingStyle() {
        return editingStyle;
    }

    /**
     * Shows or hides the editing control for style (None shows none); a tap on it runs onCommit.
     */
    void setEditingControl(boolean editing, UITableViewCellEditingStyle style, final Runnable onCommit) {
        this.editing = editing;
        this.editingStyle = style;
        if (editingControl == null) {
            return;
        }
        boolean shown = editing && style != UITableViewCellEditingStyle.UITableViewCellEditingStyleNone;
        editingControl.setVisibility(shown ? View.VISIBLE : View.GONE);
        editingControl.setText(style == UITableViewCellEditingStyle.UITableViewCellEditingStyleInsert ? "+" : "\u2212");
        editingControl.setTextColor(style == UITableViewCellEditingStyle.UITableViewCellEditingStyleInsert
                ? Color.rgb(76, 217, 100) : Color.rgb(255, 59, 48));
        editingControl.setOnClickListener(shown ? v -> onCommit.run() : null);
        editingControl.setClickable(shown);
    }

    TextView getEditingControl() {
        return editingControl;
    }
}
