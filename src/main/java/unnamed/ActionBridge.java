/*
 * Holds a bar button item's state and pushes it onto an Android view built lazily. Each setter
 * that changes the look stores its value and calls refreshView, which does nothing until
 * getWrappedView has made the view, so setters may run before or after the view exists. Appearance
 * values per state, style and metrics live in three maps under string keys built by key(), and
 * refreshView reads only the normal-state, default-metrics entries. Initializers set target,
 * action and click listener together and end by enabling the item, which refreshes any existing
 * view.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Space;

import com.gallaren.java.foundations.NSCoder;
import com.gallaren.java.foundations.NSSet;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.SEL;
import com.gallaren.java.foundations.protocols.NSCoding;
import com.gallaren.java.uikit.UIBarButtonItem.UIBarButtonItemStyle;
import com.gallaren.java.uikit.UIBarButtonItem.UIBarButtonSystemItem;
import com.gallaren.java.uikit.UIBarItem;
import com.gallaren.java.uikit.UIColor;
import com.gallaren.java.uikit.UIImage;
import com.gallaren.java.uikit.UIOffset;
import com.gallaren.java.uikit.UIView;
import com.gallaren.java.uikit.protocols.UIBarPositioning;
import com.gallaren.mapping.utils.GenericMainContext;

import java.util.HashMap;
import java.util.Map;

/**
 * The logic of UIBarButtonItem. The item is shown by an Android view made on first
 * getWrappedView(): its custom view, else a space for the flexible and fixed space system items,
 * else an image button for an item with an image and no title, else a button with the title (or
 * the system item's name). A tap on that view sends the action to the target with no argument
 * (the ClickSelector listener of the init used); title, image, enabled flag, tint, width, title
 * adjustment and the normal background image of the default metrics show on it as they change.
 * Items made by an init are enabled.
 */
public class ActionBridge extends UIBarItem implements NSCoding {

    /**
     * Indexed by UIBarButtonSystemItem.ordinal() in displayedTitle, so entries must stay in the
     * enum's declaration order with one for each constant.
     */
    private static final String[] SYSTEM_TITLES = {"Done", "Cancel", "Edit", "Save", "+", "", "", "Compose", "Reply",
            "Share", "Organize", "Bookmarks", "Search", "Refresh", "Stop", "Camera", "Delete", "Play", "Pause", "Rewind",
            "Fast Forward", "Undo", "Redo", ""};

    /**
     * Used to build views; while it is null getWrappedView returns null unless a custom view is
     * set.
     */
    protected Context context;
    private Object target;
    private SEL action;
    private UIBarButtonItemStyle style = UIBarButtonItemStyle.UIBarButtonItemStylePlain;
    private UIBarButtonSystemItem systemItem;
    private UIView customView;
    /**
     * In points; refreshView multiplies by display density to get pixels.
     */
    private float width;
    private NSSet<?> possibleTitles;
    private UIColor tintColor;
    /**
     * Built once by getWrappedView and reused; setCustomView clears it so the next call takes the
     * custom view.
     */
    private View wrappedView;
    /**
     * Put on the view at each refresh while there is no custom view; setTarget and setAction
     * replace it.
     */
    private View.OnClickListener clickListener;
    /**
     * Keys come from key(); background and back-button images share this map and differ only by
     * their "background" or "back" prefix.
     */
    private final Map<String, UIImage> backgroundImages = new HashMap<String, UIImage>();
    private final Map<String, Float> verticalAdjustments = new HashMap<String, Float>();
    private final Map<String, UIOffset> titleAdjustments = new HashMap<String, UIOffset>();

    /**
     * An item of GenericMainContext.sharedContext.
     */
    public ActionBridge() {
        // If sharedContext is null the item still keeps its state, but getWrappedView returns null
        // unless a custom view is set.
        this(GenericMainContext.sharedContext);
    }

    public ActionBridge(Context context) {
        // UIBarItem receives the context too; this field keeps its own reference for building
        // views.
        super(context);
        this.context = context;
    }

    // Initializers

    public Object initWithBarButtonSystemItemTargetAction(UIBarButtonSystemItem systemItem, Object target, SEL action) {
        this.systemItem = systemItem;
        // The system item decides the view kind and its fallback title, but only when
        // getWrappedView first runs.
        return initTargetAction(target, action, new ClickSelectorDispatcher(this, action, target));
    }

    public Object initWithTitleStyleTargetAction(NSString title, UIBarButtonItemStyle style, Object target, SEL action) {
        // The style set after setTitle reaches any existing view through the refresh in
        // initTargetAction.
        setTitle(title);
        this.style = style;
        return initTargetAction(target, action, new ClickSelectorInvoker(this, action, target));
    }

    public Object initWithImageStyleTargetAction(UIImage image, UIBarButtonItemStyle style, Object target, SEL action) {
        setImage(image);
        this.style = style;
        return initTargetAction(target, action, new ClickSelectorRunner(this, action, target));
    }

    /**
     * landscapeImagePhone shows instead of image while the screen is landscape.
     */
    public Object initWithImageLandscapeImagePhoneStyleTargetAction(UIImage image, UIImage landscapeImagePhone,
            UIBarButtonItemStyle style, Object target, SEL action) {
        setImage(image);
        // The choice between the two images is made on each refreshView, from the orientation at
        // that moment.
        setLandscapeImagePhone(landscapeImagePhone);
        this.style = style;
        return initTargetAction(target, action, new ClickSelectorTrigger(this, action, target));
    }

    private Object initTargetAction(Object target, SEL action, View.OnClickListener listener) {
        this.target = target;
        this.action = action;
        // All three are set before setEnabled so the refresh it triggers attaches the new
        // listener.
        this.clickListener = listener;
        setEnabled(true);
        return this;
    }

    /**
     * An item shown by customView, which handles its own touches.
     */
    public Object initWithCustomView(UIView customView) {
        setCustomView(customView);
        // No target, action or listener is set; refreshView leaves a custom view's enabled state
        // and click handling alone.
        setEnabled(true);
        return this;
    }

    /**
     * Writes the title, tag, enabled flag, style and width, in that order.
     */
    @Override
    public void encodeWithCoder(NSCoder coder) {
        // initWithCoder reads the values back in this same order; target, action, image and the
        // appearance maps are not written.
        coder.encodeObject(title());
        coder.encodeObject(Integer.valueOf(tag()));
        coder.encodeObject(Boolean.valueOf(isEnabled()));
        coder.encodeObject(style);
        coder.encodeObject(Float.valueOf(width));
    }

    @Override
    public NSCoding initWithCoder(NSCoder coder) {
        // Each cast must match the value encodeWithCoder wrote at that position, or a
        // ClassCastException is thrown.
        setTitle((NSString) coder.decodeValue());
        setTag((Integer) coder.decodeValue());
        setEnabled((Boolean) coder.decodeValue());
        setStyle((UIBarButtonItemStyle) coder.decodeValue());
        setWidth((Float) coder.decodeValue());
        return this;
    }

    // Target and action

    public Object target() {
        return target;
    }

    public void setTarget(Object target) {
        this.target = target;
        // The listener is rebuilt from the current action and the new target so a tap uses both.
        clickListener = new ClickSelectorDispatcher(this, action, target);
        refreshView();
    }

    public SEL action() {
        return action;
    }

    public void setAction(SEL action) {
        this.action = action;
        // Rebuilt as in setTarget, keeping the current target.
        clickListener = new ClickSelectorDispatcher(this, action, target);
        refreshView();
    }

    // Appearance

    public UIBarButtonItemStyle style() {
        return style;
    }

    public void setStyle(UIBarButtonItemStyle style) {
        this.style = style;
        refreshView();
    }

    public UIView customView() {
        return customView;
    }

    /**
     * The custom view shows the item from now on; a view already placed stays where it is.
     */
    public void setCustomView(UIView customView) {
        this.customView = customView;
        // No refresh here: there is nothing to update until getWrappedView builds the view again.
        wrappedView = null;
    }

    /**
     * The width in points; 0 lets the view size itself.
     */
    public float width() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
        // refreshView applies only a positive width; 0 leaves the view's layout params as they
        // are.
        refreshView();
    }

    /**
     * Titles the item may show: its button is at least as wide as the widest.
     */
    public NSSet<?> possibleTitles() {
        return possibleTitles;
    }

    public void setPossibleTitles(NSSet<?> possibleTitles) {
        this.possibleTitles = possibleTitles;
        // Only a Button measures these titles, at its next refresh.
        refreshView();
    }

    public UIColor tintColor() {
        return tintColor;
    }

    public void setTintColor(UIColor tintColor) {
        this.tintColor = tintColor;
        // The tint colours a Button's text or an ImageButton's image; a Space or custom view
        // ignores it.
        refreshView();
    }

    @Override
    public void setTitle(NSString title) {
        super.setTitle(title);
        refreshView();
    }

    @Override
    public void setImage(UIImage image) {
        super.setImage(image);
        refreshView();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        refreshView();
    }

    /**
     * Joins each part's string form followed by a slash: key("title", m) gives "title/" then m's
     * string form and "/". Different argument lists give different keys as long as no part
     * contains a slash.
     */
    private static String key(Object... parts) {
        StringBuilder key = new StringBuilder();
        for (Object part : parts) {
            key.append(part).append('/');
        }
        return key.toString();
    }

    public UIImage backgroundImageForStateBarMetrics(int state, UIBarPositioning.UIBarMetrics metrics) {
        return backgroundImages.get(key("background", state, metrics));
    }

    /**
     * The image of the normal state (0) and default metrics is the view's background.
     */
    public void setBackgroundImageForStateBarMetrics(UIImage backgroundImage, int state, UIBarPositioning.UIBarMetrics metrics) {
        // State 0 with default metrics changes the view at once; other states and metrics are kept
        // only for the getter.
        backgroundImages.put(key("background", state, metrics), backgroundImage);
        refreshView();
    }

    public UIImage backgroundImageForStateStyleBarMetrics(int state, UIBarButtonItemStyle style, UIBarPositioning.UIBarMetrics metrics) {
        return backgroundImages.get(key("background", state, style, metrics));
    }

    public void setBackgroundImageForStateStyleBarMetrics(UIImage backgroundImage, int state, UIBarButtonItemStyle style,
            UIBarPositioning.UIBarMetrics metrics) {
        // In refreshView an image set here for the current style wins over one from
        // setBackgroundImageForStateBarMetrics.
        backgroundImages.put(key("background", state, style, metrics), backgroundImage);
        refreshView();
    }

    public UIImage backButtonBackgroundImageForStateBarMetrics(int state, UIBarPositioning.UIBarMetrics metrics) {
        return backgroundImages.get(key("back", state, metrics));
    }

    public void setBackButtonBackgroundImageForStateBarMetrics(UIImage backgroundImage, int state, UIBarPositioning.UIBarMetrics metrics) {
        // Read only by its getter; no refresh follows.
        backgroundImages.put(key("back", state, metrics), backgroundImage);
    }

    public float backgroundVerticalPositionAdjustmentForBarMetrics(UIBarPositioning.UIBarMetrics metrics) {
        Float adjustment = verticalAdjustments.get(key("background", metrics));
        // An unset adjustment reads as 0.
        return adjustment == null ? 0f : adjustment;
    }

    public void setBackgroundVerticalPositionAdjustmentForBarMetrics(float adjustment, UIBarPositioning.UIBarMetrics metrics) {
        // Kept for the getter only; refreshView does not read vertical adjustments.
        verticalAdjustments.put(key("background", metrics), adjustment);
    }

    public float backButtonBackgroundVerticalPositionAdjustmentForBarMetrics(UIBarPositioning.UIBarMetrics metrics) {
        Float adjustment = verticalAdjustments.get(key("back", metrics));
        return adjustment == null ? 0f : adjustment;
    }

    public void setBackButtonBackgroundVerticalPositionAdjustmentForBarMetrics(float adjustment, UIBarPositioning.UIBarMetrics metrics) {
        verticalAdjustments.put(key("back", metrics), adjustment);
    }

    /**
     * UIOffset zero until set.
     */
    public UIOffset titlePositionAdjustmentForBarMetrics(UIBarPositioning.UIBarMetrics metrics) {
        UIOffset offset = titleAdjustments.get(key("title", metrics));
        // A fresh UIOffset on each call, so changing the returned default leaves the map
        // untouched.
        return offset == null ? new UIOffset() : offset;
    }

    /**
     * The adjustment of the default metrics moves the view by that many points.
     */
    public void setTitlePositionAdjustmentForBarMetrics(UIOffset adjustment, UIBarPositioning.UIBarMetrics metrics) {
        // refreshView reads only the default-metrics entry and turns its points into translation
        // pixels.
        titleAdjustments.put(key("title", metrics), adjustment);
        refreshView();
    }

    public UIOffset backButtonTitlePositionAdjustmentForBarMetrics(UIBarPositioning.UIBarMetrics metrics) {
        UIOffset offset = titleAdjustments.get(key("back", metrics));
        return offset == null ? new UIOffset() : offset;
    }

    public void setBackButtonTitlePositionAdjustmentForBarMetrics(UIOffset adjustment, UIBarPositioning.UIBarMetrics metrics) {
        // Kept for the getter only; no refresh follows.
        titleAdjustments.put(key("back", metrics), adjustment);
    }

    // The Android view

    /**
     * The title shown: the item's title, else the system item's name.
     */
    public String displayedTitle() {
        if (title() != null) {
            // Any title that is set, even an empty one, wins over the system item's name.
            return title().getWrappedString();
        }
        // A system item with ordinal 1 shows "Cancel"; an item with neither title nor system item
        // gives null.
        return systemItem == null ? null : SYSTEM_TITLES[systemItem.ordinal()];
    }

    /**
     * The view showing the item, made on first call; null without a context.
     */
    public View getWrappedView() {
        if (wrappedView == null) {
            if (customView != null) {
                // The custom view's own Android view is used as it is.
                wrappedView = customView.getWrappedView();
            } else if (context == null) {
                // Nothing is cached, so a later call tries again.
                return null;
            } else if (systemItem == UIBarButtonSystemItem.UIBarButtonSystemItemFlexibleSpace
                    || systemItem == UIBarButtonSystemItem.UIBarButtonSystemItemFixedSpace) {
                wrappedView = new Space(context);
            } else if (image() != null && displayedTitle() == null) {
                wrappedView = new ImageButton(context);
            } else {
                Button button = new Button(context);
                // Keeps the title's case as given instead of the platform's upper-case button
                // text.
                button.setAllCaps(false);
                wrappedView = button;
            }
            // Applies all state set before the view existed, since earlier setters found no view
            // to update.
            refreshView();
        }
        return wrappedView;
    }

    private void refreshView() {
        View view = wrappedView;
        if (view == null) {
            return;
        }
        // Converts points to pixels: at density 2.0 a width of 44 gives 88 pixels and an offset of
        // 3 points moves the view 6 pixels.
        float density = view.getResources().getDisplayMetrics().density;
        if (customView == null) {
            // Custom views keep their own enabled state and click handling.
            view.setEnabled(isEnabled());
            view.setOnClickListener(clickListener);
        }
        if (view instanceof Button) {
            Button button = (Button) view;
            String text = displayedTitle();
            button.setText(text == null ? "" : text);
            // Done style is bold; every other style is normal weight.
            button.setTypeface(null, style == UIBarButtonItemStyle.UIBarButtonItemStyleDone ? Typeface.BOLD : Typeface.NORMAL);
            if (tintColor != null) {
                button.setTextColor(tintColor.getWrappedColor());
            }
            if (possibleTitles != null) {
                float widest = 0;
                for (Object possible : possibleTitles.getWrappedSet()) {
                    widest = Math.max(widest, button.getPaint().measureText(String.valueOf(possible)));
                }
                // The widest measured title plus horizontal padding: titles of 40.2 and 55.6
                // pixels with 16 pixels of padding each side give 56 + 32 = 88.
                button.setMinWidth((int) Math.ceil(widest) + button.getPaddingLeft() + button.getPaddingRight());
            }
        } else if (view instanceof ImageButton) {
            ImageButton button = (ImageButton) view;
            boolean landscape = view.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            // Falls back to image when not landscape or when no landscape image is set.
            UIImage shown = landscape && landscapeImagePhone() != null ? landscapeImagePhone() : image();
            if (shown != null) {
                button.setImageBitmap(shown.getWrappedImage());
            }
            if (tintColor != null) {
                // SRC_IN replaces the image's colours with the tint while keeping its
                // transparency.
                button.setColorFilter(tintColor.getWrappedColor(), PorterDuff.Mode.SRC_IN);
            }
        }
        // State 0 is the normal state; the style-specific image is tried first, then the
        // style-independent one, and with neither the view keeps the background it has.
        UIImage background = backgroundImageForStateStyleBarMetrics(0, style, UIBarPositioning.UIBarMetrics.UIBarMetricsDefault);
        if (background == null) {
            background = backgroundImageForStateBarMetrics(0, UIBarPositioning.UIBarMetrics.UIBarMetricsDefault);
        }
        if (background != null) {
            view.setBackground(new BitmapDrawable(view.getResources(), background.getWrappedImage()));
        }
        UIOffset offset = titlePositionAdjustmentForBarMetrics(UIBarPositioning.UIBarMetrics.UIBarMetricsDefault);
        // Translation moves the drawn view without changing the space it takes in layout.
        view.setTranslationX(offset.horizontal * density);
        view.setTranslationY(offset.vertical * density);
        if (width > 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int pixels = Math.round(width * density);
            if (params == null) {
                // A view with no params yet gets plain ones; WRAP_CONTENT lets it keep its own
                // height.
                view.setLayoutParams(new ViewGroup.LayoutParams(pixels, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                // The existing params are changed and set again so the view asks for a new layout.
                params.width = pixels;
                view.setLayoutParams(params);
            }
        }
    }
}
