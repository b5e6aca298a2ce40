/*
 * Shows a navigation item stack in an Android ActionBar. The Activity constructor builds a
 * horizontal LinearLayout that is both this view's wrapped view and the ActionBar's custom view.
 * Push and pop copy the items list, and setItemsAnimated recomputes topItem and backItem from it
 * and refills the layout with a back button and the top item's layout. The delegate is asked
 * before a push and before a pop from the back button, and is told after push and pop. Background
 * images and tint colour go to the ActionBar; most other properties are only stored.
 */
package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSDictionary;
import com.gallaren.java.foundations.protocols.NSCoding;
import com.gallaren.java.uikit.UIColor;
import com.gallaren.java.uikit.UIImage;
import com.gallaren.java.uikit.UINavigationBar;
import com.gallaren.java.uikit.UINavigationItem;
import com.gallaren.java.uikit.UITabBar;
import com.gallaren.java.uikit.UIView;
import com.gallaren.java.uikit.protocols.UIBarPositioning;
import com.gallaren.java.uikit.protocols.UINavigationBarDelegate;

import java.util.ArrayList;
import java.util.List;

public class NavigationBar extends UIView implements NSCoding, UIBarPositioning {


    /**
     * Set by setItemsAnimated to the last entry when it is a UINavigationItem, else null.
     */
    public UINavigationItem topItem;
    /**
     * Set by setItemsAnimated to the second-to-last entry when it is a UINavigationItem, else
     * null.
     */
    public UINavigationItem backItem;
    public UINavigationBarDelegate delegate;
    /**
     * Bottom to top; entries that are not UINavigationItems can be stored but never become the top
     * or back item.
     */
    public NSArray<Object> items;
    public boolean translucent;
    public UITabBar.UIBarStyle barStyle;
    public UIImage backIndicatorImage;
    public UIImage backIndicatorTransitionMaskImage;
    public UIImage shadowImage;
    public UIColor barTintColor;
    public UIColor tintColor;
    public NSDictionary<?, ?> titleTextAttributes;
    /**
     * Null unless the constructor got an Activity with an ActionBar or setWrappedActionBar set
     * one; the background and tint methods need it.
     */
    protected ActionBar wrappedActionBar;
    protected Context context;
    /**
     * Height in dp, converted to pixels with DensityUtils.dpToPx for the layout.
     */
    protected static final int DEFAULT_HEIGHT_WRAPPED_NAVIGATION_BAR = 50;

    /**
     * Leaves context and the ActionBar null and wraps no LinearLayout, so setItemsAnimated only
     * updates topItem and backItem.
     */
    public NavigationBar() {
    }

    public NavigationBar(Context context){
        super(context);
        this.context = context;
        LinearLayout wrappedLinearLayout = null;
        // Only an Activity yields an ActionBar and the bar layout; other contexts keep the view
        // that UIView set up.
        if (context instanceof Activity){
            wrappedActionBar = ((Activity) context).getActionBar();
            wrappedLinearLayout = new LinearLayout(context);
            wrappedLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
            wrappedLinearLayout.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,(int) DensityUtils.dpToPx(context, DEFAULT_HEIGHT_WRAPPED_NAVIGATION_BAR)));
            // An Activity without an ActionBar (a NoActionBar theme) still gets the bar's layout,
            // to be placed by the caller.
            if (wrappedActionBar != null) {
                wrappedActionBar.setDisplayShowCustomEnabled(true);
                // setDisplayOptions changes only the bits in the mask, here DISPLAY_HOME_AS_UP;
                // the options hold no such bit, so home-as-up is turned off.
                wrappedActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME, ActionBar.DISPLAY_HOME_AS_UP);
                wrappedActionBar.setDisplayShowHomeEnabled(true);
                wrappedActionBar.setCustomView(wrappedLinearLayout);
            }

        }
        // Installs the layout so that setItemsAnimated finds a LinearLayout to fill.
        if (wrappedLinearLayout != null){
            super.setWrappedView(wrappedLinearLayout);
        }

    }

    public NavigationBar(CGRect r) {
        super(r);
    }

    public NavigationBar(View wrappedview) {
        super(wrappedview);
    }

    public NavigationBar(ViewGroup wrappedView) {
        super(wrappedView);

    }

    public NavigationBar(UIView uiView) {
        super(uiView);

    }

    public NavigationBar(int layoutId) {
        super(layoutId);

    }

    public UIImage backIndicatorImage(){
        return backIndicatorImage;
    }


    public UIImage backIndicatorTransitionMaskImage(){
        return backIndicatorTransitionMaskImage;
    }


    public UINavigationItem backItem(){
        return backItem;
    }


    /**
     * Needs the custom view's background to be a BitmapDrawable, such as the one
     * setBackgroundImageForBarMetrics installs; any other Drawable type makes the cast throw.
     */
    public UIImage backgroundImageForBarMetrics(UIBarMetrics metrics){
        Drawable drawable = wrappedActionBar.getCustomView().getBackground();
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        Bitmap bitmap = bitmapDrawable.getBitmap();
        return new UIImage(bitmap);
    }


    /**
     * Reads the image the same way as backgroundImageForBarMetrics, with the same need for a
     * BitmapDrawable background.
     */
    public UIImage backgroundImageForBarPositionBarMetrics(UIBarPosition barPosition, UIBarMetrics metrics){
        Drawable drawable = wrappedActionBar.getCustomView().getBackground();
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        Bitmap bitmap = bitmapDrawable.getBitmap();
        return new UIImage(bitmap);
    }

    @Override
    public UIBarPosition barPosition() {
        return null;
    }


    public UITabBar.UIBarStyle barStyle(){
        return barStyle;
    }




    public UIColor barTintColor(){
        return barTintColor;
    }




    public UINavigationBarDelegate delegate(){
        return delegate;
    }


    public Context getContext() {
        return context;
    }

    public ActionBar getWrappedActionBar() {
        return wrappedActionBar;
    }


    public boolean isTranslucent() {
        return translucent;
    }


    public NSArray<Object> items() {
        return items;
    }


    /**
     * Takes the top item off and shows the one under it; returns the item taken, or null when
     * there is none. The delegate hears it after.
     */
    public UINavigationItem popNavigationItemAnimated(boolean animated){
        // Null or empty items return null, and the delegate hears nothing.
        if (items == null || items.count() == 0) {
            return null;
        }
        // Works on a copy, so the old NSArray's list is left as it was and a new one is installed.
        List<Object> list = new ArrayList<Object>(items.getWrappedList());
        Object popped = list.remove(list.size() - 1);
        setItemsAnimated(new NSArray<Object>(list), animated);
        // The delegate hears the pop only when the removed entry is a UINavigationItem.
        if (delegate != null && popped instanceof UINavigationItem) {
            delegate.navigationBarDidPopItem((UINavigationBar) this, (UINavigationItem) popped);
        }
        return popped instanceof UINavigationItem ? (UINavigationItem) popped : null;
    }


    /**
     * Shows item on top, with a back button to the item under it, when the delegate (if any)
     * agrees; the delegate hears the push after.
     */
    public void pushNavigationItemAnimated(UINavigationItem item, boolean animated){
        // With no delegate, every push goes ahead.
        if (delegate != null && !delegate.navigationBarShouldPushItem((UINavigationBar) this, item)) {
            return;
        }
        // Null items start a new stack.
        List<Object> list = items == null ? new ArrayList<Object>() : new ArrayList<Object>(items.getWrappedList());
        list.add(item);
        setItemsAnimated(new NSArray<Object>(list), animated);
        if (delegate != null) {
            delegate.navigationBarDidPushItem((UINavigationBar) this, item);
        }
    }

    /**
     * The back button's tap: the top item is popped when the delegate (if any) agrees.
     */
    void backButtonTapped() {
        // The current topItem is the item offered for popping; with no delegate, the pop always
        // happens.
        if (delegate == null || delegate.navigationBarShouldPopItem((UINavigationBar) this, topItem)) {
            popNavigationItemAnimated(true);
        }
    }


    public void setBackIndicatorImage(UIImage backIndicatorImage) {
        this.backIndicatorImage = backIndicatorImage;
    }


    public void setBackIndicatorTransitionMaskImage(UIImage backIndicatorTransitionMaskImage) {
        this.backIndicatorTransitionMaskImage = backIndicatorTransitionMaskImage;
    }


    public void setBackItem(UINavigationItem backItem) {
        this.backItem = backItem;
    }


    /**
     * Needs context, wrappedActionBar and a LinearLayout custom view. The custom layout and the
     * ActionBar each get their own BitmapDrawable of the same bitmap.
     */
    public void setBackgroundImageForBarMetrics(UIImage backgroundImage, UIBarMetrics metrics){
        BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), backgroundImage.getWrappedImage());
        Drawable drawable = new BitmapDrawable(context.getResources(), backgroundImage.getWrappedImage());
        ((LinearLayout)wrappedActionBar.getCustomView()).setBackground(drawable);
        wrappedActionBar.setBackgroundDrawable(bitmapDrawable);
    }


    public void setBackgroundImageForBarPositionBarMetrics(UIImage backgroundImage, UIBarPosition barPosition, UIBarMetrics metrics){
        BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), backgroundImage.getWrappedImage());
        Drawable drawable = new BitmapDrawable(context.getResources(), backgroundImage.getWrappedImage());
        ((LinearLayout)wrappedActionBar.getCustomView()).setBackground(drawable);
        wrappedActionBar.setBackgroundDrawable(bitmapDrawable);
    }


    public void setBarStyle(UITabBar.UIBarStyle barStyle) {
        this.barStyle = barStyle;
    }


    public void setBarTintColor(UIColor barTintColor) {
        this.barTintColor = barTintColor;

    }


    public void setContext(Context context) {
        this.context = context;
    }


    public void setDelegate(UINavigationBarDelegate delegate) {
        this.delegate = delegate;
    }


    /**
     * setItemsAnimated assigns items again and rebuilds the bar without animation.
     */
    public void setItems(NSArray<Object> items) {
        this.items = items;
        setItemsAnimated(items,false);

    }


    /**
     * The last item is the top item, shown in the bar; the one before it is the back item, shown
     * as a back button (its back bar button item's title, else its title, else "Back") unless the
     * top item hides the back button or has a left bar button item.
     */
    public void setItemsAnimated(NSArray<Object> items, boolean animated){
        // items must be non-null, since count() is called on it.
        this.items = items;
        // For example, items [A, B, C] give topItem C and backItem B; [A] gives topItem A and
        // backItem null.
        int count = items.count();
        topItem = count > 0 && items.objectAtIndex(count - 1) instanceof UINavigationItem
                ? (UINavigationItem) items.objectAtIndex(count - 1) : null;
        backItem = count > 1 && items.objectAtIndex(count - 2) instanceof UINavigationItem
                ? (UINavigationItem) items.objectAtIndex(count - 2) : null;
        // Without the LinearLayout from the Activity constructor, only topItem and backItem are
        // updated.
        if (!(getWrappedView() instanceof LinearLayout)) {
            return;
        }
        LinearLayout linearLayout = (LinearLayout) getWrappedView();
        // The bar's children are rebuilt from scratch on every call.
        linearLayout.removeAllViews();
        // Boolean.TRUE.equals makes a missing top item count as not hiding the back button.
        if (backItem != null && !Boolean.TRUE.equals(topItem == null ? null : topItem.hidesBackButton())
                && (topItem == null || topItem.leftBarButtonItem() == null)) {
            Button back = new Button(linearLayout.getContext());
            back.setAllCaps(false);
            String title = backItem.backBarButtonItem() != null ? backItem.backBarButtonItem().displayedTitle()
                    : backItem.title() != null ? backItem.title().getWrappedString() : null;
            // For example, a back item titled Inbox shows as ‹ Inbox.
            back.setText("\u2039 " + (title != null ? title : "Back"));
            // The tap goes through backButtonTapped, so the delegate can refuse the pop.
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backButtonTapped();
                }
            });
            linearLayout.addView(back);
        }
        if (topItem != null && topItem.getWrappedRelativeLayout() != null) {
            View layout = topItem.getWrappedRelativeLayout();
            // An Android view may have only one parent and addView throws otherwise, so the layout
            // is first detached from wherever it was shown.
            if (layout.getParent() instanceof ViewGroup) {
                ((ViewGroup) layout.getParent()).removeView(layout);
            }
            // Width 0 with weight 1 makes the item's layout fill the width left after the back
            // button.
            linearLayout.addView(layout, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        linearLayout.invalidate();
    }


    public void setShadowImage(UIImage shadowImage) {
        this.shadowImage = shadowImage;
    }

    /**
     * Paints the whole ActionBar background with the colour; needs wrappedActionBar.
     */
    @Override
    public void setTintColor(UIColor tintColor) {
        this.tintColor = tintColor;
        wrappedActionBar.setBackgroundDrawable(new ColorDrawable(tintColor.getWrappedColor()));
    }


    public void setTitleTextAttributes(NSDictionary<?, ?> titleTextAttributes) {
        this.titleTextAttributes = titleTextAttributes;

    }


    public void setTitleVerticalPositionAdjustmentForBarMetrics(float adjustment, UIBarMetrics barMetrics){

    }


    public void setTranslucent(boolean translucent) {
        this.translucent = translucent;
    }


    public void setWrappedActionBar(ActionBar wrappedActionBar) {
        this.wrappedActionBar = wrappedActionBar;
    }


    public UIImage shadowImage(){
        return shadowImage;
    }

    @Override
    public UIColor tintColor() {
        return tintColor;
    }


    public NSDictionary<?, ?> titleTextAttributes(){
        return titleTextAttributes;
    }


    public float titleVerticalPositionAdjustmentForBarMetrics(UIBarMetrics barMetrics){
        return 0f;
    }

}
