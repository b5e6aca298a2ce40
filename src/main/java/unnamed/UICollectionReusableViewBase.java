package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gallaren.java.foundations.NSString;
import com.gallaren.java.uikit.UICollectionViewLayout;
import com.gallaren.java.uikit.UICollectionViewLayoutAttributes;
import com.gallaren.java.uikit.UIView;

/**
 * The logic of UICollectionReusableView and UICollectionViewCell: a view a collection view keeps
 * for reuse under its reuse identifier. It holds, back to front, a selected background view (shown
 * while the cell is selected or highlighted) and the content view, the place for the cell's own
 * subviews; both fill the cell. No background view is set here. The collection view places it with
 * applyLayoutAttributes and calls prepareForReuse before handing it out again.
 */
public class UICollectionReusableViewBase extends UIView {

    NSString reuseIdentifier;

    protected UIView contentView;
    protected UIView selectedBackgroundView;
    protected boolean selected;
    protected boolean highlighted;

    /**
     * A cell in GenericMainContext.sharedContext with an empty content view.
     */
    public UICollectionReusableViewBase() {
        super();
        if (getContext() != null) {
            contentView = new UIView(getContext());
            place(contentView, -1);
        }
    }

    /**
     * Puts view's Android view in the cell, filling it, at index (-1: on top).
     */
    private void place(UIView view, int index) {
        if (view == null || view.getWrappedView() == null || !(getWrappedView() instanceof ViewGroup)) {
            return;
        }
        View child = view.getWrappedView();
        // These views fill the cell; touches on them go on to the cell, which selects on a tap.
        child.setOnTouchListener(null);
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        RelativeLayout.LayoutParams fill = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((ViewGroup) getWrappedView()).addView(child, index, fill);
    }

    private void remove(UIView view) {
        if (view != null && view.getWrappedView() != null && view.getWrappedView().getParent() == getWrappedView()) {
            ((ViewGroup) getWrappedView()).removeView(view.getWrappedView());
        }
    }

    public NSString reuseIdentifier() {
        return reuseIdentifier;
    }

    public NSString getReuseIdentifier() {
        return reuseIdentifier;
    }

    /**
     * Takes the frame of attributes.
     */
    public void applyLayoutAttributes(UICollectionViewLayoutAttributes layoutAttributes) {
        if (layoutAttributes != null) {
            setFrame(layoutAttributes.frame());
        }
    }

    /**
     * Called before the collection view hands the view out again: clears selection and highlight.
     * Subclasses clear their own content here.
     */
    public void prepareForReuse() {
        setSelected(false);
        setHighlighted(false);
    }

    /**
     * Hooks called on every cell shown when the collection view changes its layout; they do
     * nothing here.
     */
    public void willTransitionFromLayoutToLayout(UICollectionViewLayout oldLayout, UICollectionViewLayout newLayout) {
    }

    public void didTransitionFromLayoutToLayout(UICollectionViewLayout oldLayout, UICollectionViewLayout newLayout) {
    }

    public UIView contentView() {
        return contentView;
    }

    public UIView getContentView() {
        return contentView;
    }

    public UIView backgroundView() {
        return null;
    }

    public UIView selectedBackgroundView() {
        return selectedBackgroundView;
    }

    public UIView getSelectedBackgroundView() {
        return selectedBackgroundView;
    }

    /**
     * Puts selectedBackgroundView behind the content view, shown only while the cell is selected
     * or highlighted.
     */
    public void setSelectedBackgroundView(UIView selectedBackgroundView) {
        remove(this.selectedBackgroundView);
        this.selectedBackgroundView = selectedBackgroundView;
        place(selectedBackgroundView, 0);
        showSelection();
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean selected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        showSelection();
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public boolean highlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        showSelection();
    }

    private void showSelection() {
        if (selectedBackgroundView != null) {
            selectedBackgroundView.setHidden(!(selected || highlighted));
        }
        if (getWrappedView() != null) {
            getWrappedView().setSelected(selected);
            getWrappedView().setPressed(highlighted);
        }
    }
}
