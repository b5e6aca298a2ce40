/*
 * Holds a navigation item's title, title view, prompt and back, left and right bar button items,
 * and mirrors the displayed parts into a transparent RelativeLayout. The Context constructor
 * builds that layout. Each setter for the title, title view or left/right items stores its value
 * and calls layoutItems, which clears the layout and rebuilds it from the fields: title in the
 * middle, left items at the left edge, right items at the right edge. The no-arg constructor
 * leaves the layout null, so those setters only store values. The back button, prompt and
 * back-button flags are stored without any relayout.
 */
package unnamed;

import android.app.ActionBar;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSCoder;
import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.protocols.NSCoding;
import com.gallaren.java.uikit.UIBarButtonItem;
import com.gallaren.java.uikit.UIView;
import com.gallaren.mapping.utils.GenericMainContext;

public class NavigationItem extends NSObject implements NSCoding
{
    /**
     * Height in dp, passed through DensityUtils.dpToPx in the Context constructor and cast to int,
     * so any fractional pixel is truncated.
     */
    private final static int DEFAULT_HEIGHT_WRAPPED_NAVIGATION_ITEM = 50;

    /**
     * The title TextView is built with this context, not the layout's, so setContext changes where
     * later titles are created.
     */
    private Context mContext = GenericMainContext.sharedContext;
    /**
     * Null after the no-arg constructor; layoutItems returns early until setWrappedRelativeLayout
     * supplies one.
     */
    private RelativeLayout wrappedRelativeLayout;
    /**
     * Created only by setTitle and null before it; place skips a null view, so an untitled item
     * just has no centre view.
     */
    private TextView titleTextView;

    protected UIBarButtonItem backBarButtonItem;
    protected NSString prompt = null;

    protected NSString title;
    protected UIView titleView;
    protected Boolean hidesBackButton;
    protected UIBarButtonItem leftBarButtonItem;
    protected NSArray<? extends UIBarButtonItem> leftBarButtonItems;
    protected boolean leftItemsSupplementBackButton;
    protected UIBarButtonItem rightBarButtonItem;
    protected NSArray<? extends UIBarButtonItem> rightBarButtonItems;

    public NavigationItem() {
        super();
    }

    /**
     * The layout spans the parent's width and is the fixed dp height tall; its children are added
     * later by layoutItems.
     */
    public NavigationItem(Context context) {
        super(context);
        wrappedRelativeLayout = new RelativeLayout(context);
        wrappedRelativeLayout.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, (int)DensityUtils.dpToPx(context, DEFAULT_HEIGHT_WRAPPED_NAVIGATION_ITEM));
        wrappedRelativeLayout.setLayoutParams(layoutParams);
    }

    public UIBarButtonItem backBarButtonItem(){
        return backBarButtonItem;
    }

    @Override
    public void encodeWithCoder(NSCoder coder) {
    }

    public UIBarButtonItem getBackBarButtonItem(){
        return backBarButtonItem;
    }

    public Context getContext() {
        return mContext;
    }

    public Boolean getHidesBackButton(){
        return hidesBackButton;
    }

    public UIBarButtonItem getLeftBarButtonItem(){
        return leftBarButtonItem;
    }

    public NSArray<? extends UIBarButtonItem> getLeftBarButtonItems(){
        return leftBarButtonItems;
    }

    public boolean getLeftItemsSupplementBackButton(){
        return leftItemsSupplementBackButton;
    }

    /**
     * Same result as prompt(): null stays null, otherwise prompt.mutableCopy() is returned instead
     * of the field itself.
     */
    public NSString getPrompt(){
        if (prompt == null)
            return null;
        return (NSString)prompt.mutableCopy();
    }

    public UIBarButtonItem getRightBarButtonItem(){
        return rightBarButtonItem;
    }

    public NSArray<? extends UIBarButtonItem> getRightBarButtonItems(){
        return rightBarButtonItems;
    }

    public NSString getTitle(){
        return title;
    }

    public UIView getTitleView(){
        return titleView;
    }

    public RelativeLayout getWrappedRelativeLayout() {
        return wrappedRelativeLayout;
    }

    public Boolean hidesBackButton(){
        return hidesBackButton;
    }

    @Override
    public NSCoding initWithCoder(NSCoder coder) {
        return null;
    }

    /**
     * Goes through setTitle, so it relays out and needs a non-null title; returns this so the call
     * can be chained.
     */
    public Object initWithTitle(NSString title){
        setTitle(title);
        return this;
    }

    public UIBarButtonItem leftBarButtonItem(){
        return leftBarButtonItem;
    }

    public NSArray<? extends UIBarButtonItem> leftBarButtonItems(){
        return leftBarButtonItems;
    }

    public boolean leftItemsSupplementBackButton(){
        return leftItemsSupplementBackButton;
    }

    public NSString prompt(){
        if (prompt == null)
            return null;
        return (NSString)prompt.mutableCopy();
    }

    public UIBarButtonItem rightBarButtonItem(){
        return rightBarButtonItem;
    }

    public NSArray<? extends UIBarButtonItem> rightBarButtonItems(){
        return rightBarButtonItems;
    }

    /**
     * Setter spelled like the getter above; it stores the array and rebuilds the layout.
     */
    public void rightBarButtonItems(NSArray<? extends UIBarButtonItem> rightBarButtonItems){
        this.rightBarButtonItems = rightBarButtonItems;
        layoutItems();
    }

    /**
     * Stored only; the layout is not rebuilt, since the back button is not part of it.
     */
    public void setBackBarButtonItem(UIBarButtonItem backBarButtonItem){
        this.backBarButtonItem = backBarButtonItem;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public void setHidesBackButton(Boolean hidesBackButton){
        this.hidesBackButton = hidesBackButton;
    }

    public void setHidesBackButtonAnimated(boolean hidesBackButton, boolean animated){
    }

    public void setLeftBarButtonItem(UIBarButtonItem leftBarButtonItem){
        this.leftBarButtonItem = leftBarButtonItem;
        layoutItems();
    }

    /**
     * The animated flag is not read; this behaves exactly like setLeftBarButtonItem.
     */
    public void setLeftBarButtonItemAnimated(UIBarButtonItem leftBarButtonItem, boolean animated){
        this.leftBarButtonItem = leftBarButtonItem;
        layoutItems();
    }

    public void setLeftBarButtonItems(NSArray<? extends UIBarButtonItem> leftBarButtonItems){
        this.leftBarButtonItems = leftBarButtonItems;
        layoutItems();
    }

    public void setLeftBarButtonItemsAnimated(NSArray<? extends UIBarButtonItem> leftBarButtonItems, boolean animated){
        this.leftBarButtonItems = leftBarButtonItems;
        layoutItems();
    }

    public void setLeftItemsSupplementBackButton(boolean leftItemsSupplementBackButton){
        this.leftItemsSupplementBackButton = leftItemsSupplementBackButton;
    }

    public void setPrompt(NSString prompt){
        this.prompt = prompt;
    }

    public void setRightBarButtonItem(UIBarButtonItem rightBarButtonItem){
        this.rightBarButtonItem = rightBarButtonItem;
        layoutItems();
    }

    public void setRightBarButtonItemAnimated(UIBarButtonItem rightBarButtonItem, boolean animated){
        this.rightBarButtonItem = rightBarButtonItem;
        layoutItems();
    }

    public void setRightBarButtonItemsAnimated(NSArray<? extends UIBarButtonItem> rightBarButtonItems, boolean animated){
        this.rightBarButtonItems = rightBarButtonItems;
        layoutItems();
    }

    /**
     * A null title throws at title.getWrappedString(). Each call creates a fresh TextView; the
     * previous one leaves the layout through removeAllViews in layoutItems.
     */
    public void setTitle(NSString title){
        this.title = title;
        titleTextView = new TextView(mContext);
        titleTextView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        titleTextView.setText(title.getWrappedString());
        // The title view goes into the layout.
        layoutItems();
    }

    public void setTitleView(UIView titleView){
        this.titleView = titleView;
        layoutItems();
    }

    /**
     * The new layout is not filled here; it gets the items at the next setter that calls
     * layoutItems.
     */
    public void setWrappedRelativeLayout(RelativeLayout wrappedRelativeLayout) {
        this.wrappedRelativeLayout = wrappedRelativeLayout;
    }

    public NSString title(){
        return title;
    }

    public UIView titleView(){
        return titleView;
    }

    /**
     * Lays the item out in its layout: the title view (else the title) in the middle, the left
     * and right bar button items (a single item, else the array) at the ends.
     */
    private void layoutItems() {
        if (wrappedRelativeLayout == null) {
            return;
        }
        // Clearing first lets each call rebuild everything from the fields, so repeated setters
        // never leave duplicate children.
        wrappedRelativeLayout.removeAllViews();
        // A title view takes priority over the title text; if both are null, the centre stays
        // empty.
        place(titleView != null ? titleView.getWrappedView() : titleTextView, RelativeLayout.CENTER_IN_PARENT);
        place(itemsView(leftBarButtonItem, leftBarButtonItems), RelativeLayout.ALIGN_PARENT_LEFT);
        place(itemsView(rightBarButtonItem, rightBarButtonItems), RelativeLayout.ALIGN_PARENT_RIGHT);
    }

    /**
     * A single item wins over the array. For example, with leftBarButtonItem set and three
     * leftBarButtonItems, only the single item's view is shown. A null or empty array gives null
     * and that side stays empty. Otherwise the item views go, in order, into a new horizontal
     * LinearLayout.
     */
    private View itemsView(UIBarButtonItem item, NSArray<? extends UIBarButtonItem> items) {
        if (item != null) {
            return item.getWrappedView();
        }
        if (items == null || items.count() == 0) {
            return null;
        }
        LinearLayout row = new LinearLayout(wrappedRelativeLayout.getContext());
        for (UIBarButtonItem each : items.getWrappedList()) {
            // Each view is detached first because Android refuses to add a View that still has a
            // parent. After an earlier layoutItems call, the view still sits in the previous row.
            View view = detached(each.getWrappedView());
            if (view != null) {
                row.addView(view);
            }
        }
        return row;
    }

    /**
     * Removes the view from whatever ViewGroup holds it and returns the same view; null passes
     * through unchanged.
     */
    private static View detached(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    private void place(View view, int rule) {
        // Returns without adding anything for a null view. Otherwise the view is detached, so a
        // title view or item view placed elsewhere can be re-added here.
        if (detached(view) == null) {
            return;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each child wraps its content, gets its edge or centre rule, and is also centred
        // vertically, e.g. left items get ALIGN_PARENT_LEFT plus CENTER_VERTICAL.
        params.addRule(rule);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        wrappedRelativeLayout.addView(view, params);
    }
}
