package unnamed;

import android.app.ActionBar;
import android.content.Context;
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

/**
 * Holds a navigation item's title, prompt and bar button items. When built with a context, it also
 * owns a transparent full-width layout.
 */
public class NavigationItem extends NSObject implements NSCoding
{
    /**
     * The height is passed through DensityUtils.dpToPx before it is used as the layout height.
     */
    private final static int DEFAULT_HEIGHT_WRAPPED_NAVIGATION_ITEM = 50;

    /**
     * Neither constructor changes this field, so setTitle uses the shared context unless
     * setContext was called.
     */
    private Context mContext = GenericMainContext.sharedContext;
    private RelativeLayout wrappedRelativeLayout;

    protected UIBarButtonItem backBarButtonItem;
    protected NSString prompt = null;

    protected NSString title;
    protected UIView titleView;
    /**
     * This is boxed, so it stays null until set. Callers unboxing it before then throw.
     */
    protected Boolean hidesBackButton;
    protected UIBarButtonItem leftBarButtonItem;
    protected NSArray<? extends UIBarButtonItem> leftBarButtonItems;
    protected boolean leftItemsSupplementBackButton;
    protected UIBarButtonItem rightBarButtonItem;
    protected NSArray<? extends UIBarButtonItem> rightBarButtonItems;

    /**
     * This constructor leaves wrappedRelativeLayout null until setWrappedRelativeLayout is called.
     */
    public NavigationItem() {
        super();
    }

    public NavigationItem(Context context) {
        super(context);
        wrappedRelativeLayout = new RelativeLayout(context);
        wrappedRelativeLayout.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        // The width matches the parent and the height is fixed. ActionBar.LayoutParams suits a
        // layout placed in an action bar.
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

    public NSString getPrompt(){
        // A null prompt is returned as is. Otherwise the caller gets the result of mutableCopy,
        // not the stored field.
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
     * This name is overloaded as a setter. There is no setRightBarButtonItems, so use this or the
     * Animated variant.
     */
    public void rightBarButtonItems(NSArray<? extends UIBarButtonItem> rightBarButtonItems){
        this.rightBarButtonItems = rightBarButtonItems;
    }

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
    }

    /**
     * The animated flag has no effect here. This stores the item exactly as setLeftBarButtonItem
     * does.
     */
    public void setLeftBarButtonItemAnimated(UIBarButtonItem leftBarButtonItem, boolean animated){
        this.leftBarButtonItem = leftBarButtonItem;
    }

    public void setLeftBarButtonItems(NSArray<? extends UIBarButtonItem> leftBarButtonItems){
        this.leftBarButtonItems = leftBarButtonItems;
    }

    public void setLeftBarButtonItemsAnimated(NSArray<? extends UIBarButtonItem> leftBarButtonItems, boolean animated){
        this.leftBarButtonItems = leftBarButtonItems;
    }

    public void setLeftItemsSupplementBackButton(boolean leftItemsSupplementBackButton){
        this.leftItemsSupplementBackButton = leftItemsSupplementBackButton;
    }

    public void setPrompt(NSString prompt){
        this.prompt = prompt;
    }

    public void setRightBarButtonItem(UIBarButtonItem rightBarButtonItem){
        this.rightBarButtonItem = rightBarButtonItem;
    }

    public void setRightBarButtonItemAnimated(UIBarButtonItem rightBarButtonItem, boolean animated){
        this.rightBarButtonItem = rightBarButtonItem;
    }

    public void setRightBarButtonItemsAnimated(NSArray<? extends UIBarButtonItem> rightBarButtonItems, boolean animated){
        this.rightBarButtonItems = rightBarButtonItems;
    }

    /**
     * The title must be non-null. The field is assigned first, so a null title is stored before
     * getWrappedString throws.
     */
    public void setTitle(NSString title){
        this.title = title;
        TextView titleTextView = new TextView(mContext);
        titleTextView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        titleTextView.setText(title.getWrappedString());
    }

    public void setTitleView(UIView titleView){
        this.titleView = titleView;
    }

    public void setWrappedRelativeLayout(RelativeLayout wrappedRelativeLayout) {
        this.wrappedRelativeLayout = wrappedRelativeLayout;
    }

    public NSString title(){
        return title;
    }

    public UIView titleView(){
        return titleView;
    }
}
