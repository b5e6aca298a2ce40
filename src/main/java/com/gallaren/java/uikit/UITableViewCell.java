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
 * over a row of the text label. While the table is editing, an editing control shows at the left:
 * "−" for Delete, "+" for Insert; a tap on it asks the table to commit that style for the row.
 */
public class UITableViewCell extends UIView {

    /**
     * What editing a row does.
     */
    public enum UITableViewCellEditingStyle {
        UITableViewCellEditingStyleNone,
        UITableViewCellEditingStyleDelete,
        UITableViewCellEditingStyleInsert;
    }

    /**
     * Where the labels go: the default style has the text label only.
     */
    public enum UITableViewCellStyle {
        UITableViewCellStyleDefault;
    }

    protected NSString reuseIdentifier;
    protected UILabel textLabel;
    protected boolean selected;
    protected boolean highlighted;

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
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int padding = Math.round(15 * scaleDensityX);
        row.setPadding(padding, 0, padding, 0);
        editingControl = new TextView(context);
        editingControl.setVisibility(View.GONE);
        editingControl.setPadding(0, 0, padding, 0);
        row.addView(editingControl);
        // The content view takes subviews by their frames, over the row of the label; touches on
        // it go on to the cell.
        UIView contentView = new UIView(context);
        contentView.getWrappedView().setOnTouchListener(null);
        ((ViewGroup) getWrappedView()).addView(contentView.getWrappedView(), new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) contentView.getWrappedView()).addView(row, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textLabel = new UILabel(context);
        row.addView(textLabel.getWrappedView(), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    /**
     * Gives the cell its reuseIdentifier (the default style is the only one); returns the cell.
     */
    public Object initWithStylereuseIdentifier(UITableViewCellStyle style, NSString reuseIdentifier) {
        this.reuseIdentifier = reuseIdentifier;
        return this;
    }

    public NSString reuseIdentifier() {
        return reuseIdentifier;
    }

    public UILabel textLabel() {
        return textLabel;
    }

    /**
     * Called by the table before it hands the cell out again: clears selection and highlight.
     * Subclasses clear their own content here.
     */
    public void prepareForReuse() {
        setSelected(false);
        setHighlighted(false);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        showState();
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

    /**
     * Shows or hides the editing control for style (None shows none); a tap on it runs onCommit.
     */
    void setEditingControl(boolean editing, UITableViewCellEditingStyle style, final Runnable onCommit) {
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
}
