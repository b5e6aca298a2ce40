package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.coregraphics.CGSize;
import com.gallaren.java.foundations.NSAttributedString;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.uikit.UIButton;
import com.gallaren.java.uikit.UIButton.UIButtonType;
import com.gallaren.java.uikit.UIColor;
import com.gallaren.java.uikit.UIControl;
import com.gallaren.java.uikit.UIEdgeInsets;
import com.gallaren.java.uikit.UIImage;
import com.gallaren.java.uikit.UIImageView;
import com.gallaren.java.uikit.UILabel;
import com.gallaren.java.uikit.UIView;
import com.gallaren.mapping.utils.GenericMainContext;

import java.util.HashMap;
import java.util.Map;

/**
 * The logic of UIButton over an Android Button held in wrappedButton. Title, attributed title,
 * title colour, title shadow colour, image and background image are kept per control state; a value
 * asked for a state that has none is the Normal state's, as in UIKit. Whenever the state or a value
 * changes the Button shows the current ones: the title as its text, the image as its left compound
 * drawable, the background image as its background. titleLabel is a UILabel over the Button itself
 * (its font is the title's); imageView holds the current image. A button of the system types has
 * its tint (system blue when none is set) as default title colour, a custom button white.
 */
public class UIButtonBase extends UIControl {

    /**
     * UIKit's system blue, the title colour of system buttons without a tint.
     */
    public static final int SYSTEM_BLUE = 0xFF007AFF;

    /**
     * The title size of a new button, in points.
     */
    public static final float DEFAULT_TITLE_SIZE = 15f;

    protected Button wrappedButton;

    private UIButtonType buttonType = UIButtonType.UIButtonTypeCustom;

    private final Map<Integer, NSString> titles = new HashMap<Integer, NSString>();
    private final Map<Integer, NSAttributedString> attributedTitles = new HashMap<Integer, NSAttributedString>();
    private final Map<Integer, UIImage> images = new HashMap<Integer, UIImage>();
    private final Map<Integer, UIImage> backgroundImages = new HashMap<Integer, UIImage>();
    private final Map<Integer, UIColor> titleShadowColors = new HashMap<Integer, UIColor>();
    /**
     * Title colours set per state, as ARGB ints.
     */
    private Map<Integer, Integer> colorStatesMap = new HashMap<Integer, Integer>();

    private UIEdgeInsets contentEdgeInsets = new UIEdgeInsets();
    private UIEdgeInsets titleEdgeInsets = new UIEdgeInsets();
    private UIEdgeInsets imageEdgeInsets = new UIEdgeInsets();

    private boolean adjustsImageWhenHighlighted = true;
    private boolean adjustsImageWhenDisabled = true;
    private boolean showsTouchWhenHighlighted;
    private boolean reversesTitleShadowWhenHighlighted;

    private UILabel titleLabel;
    private UIImageView imageView;

    public UIButtonBase() {
        super();
        makeButton(context);
    }

    public UIButtonBase(CGRect frame) {
        super(frame);
        makeButton(context);
        if (frame != null) {
            setFrame(frame);
        }
    }

    /**
     * A button over the Button the other view wraps; a new Button when it wraps something else.
     */
    public UIButtonBase(UIView view) {
        super(view);
        adopt(view.getWrappedView());
    }

    /**
     * A button over the Button of the layout layoutId (its root or first Button inside).
     */
    public UIButtonBase(int layoutId) {
        super(layoutId);
        adopt(wrappedView);
    }

    public UIButtonBase(Context context) {
        super(context);
        makeButton(context);
    }

    public UIButtonBase(View view) {
        super(view);
        adopt(view);
    }

    public UIButtonBase(ViewGroup viewGroup) {
        super(viewGroup);
        adopt(viewGroup);
    }

    private void makeButton(Context context) {
        if (context == null) {
            return;
        }
        Button button = new Button(context);
        button.setAllCaps(false);
        button.setBackground(null);
        button.setMinHeight(0);
        button.setMinimumHeight(0);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setPadding(0, 0, 0, 0);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, DEFAULT_TITLE_SIZE * scaleDensityY);
        setWrappedButton(button);
    }

    private void adopt(View view) {
        Button button = findButton(view);
        if (button != null) {
            setWrappedButton(button);
        } else {
            makeButton(view == null ? context : view.getContext());
        }
    }

    private static Button findButton(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = findButton(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Wraps button: it becomes the view, titleLabel a label over it, and it shows the current
     * values.
     */
    public void setWrappedButton(Button button) {
        this.wrappedButton = button;
        UILabel label = new UILabel((Context) null);
        label.setContext(button.getContext());
        float size = button.getTextSize();
        label.setWrappedLabel(button);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        this.titleLabel = label;
        setWrappedView(button);
        button.setEnabled(enabled);
        button.setGravity(Gravity.CENTER);
        refresh();
    }

    // Types

    /**
     * A new button of buttonType in GenericMainContext.sharedContext.
     */
    public static UIButton buttonWithType(UIButtonType buttonType) {
        UIButton button = new UIButton(GenericMainContext.sharedContext);
        button.setButtonType(buttonType);
        return button;
    }

    /**
     * A new button of buttonType in this button's context.
     */
    public UIButton buttonWithTypeNonS(UIButtonType buttonType) {
        UIButton button = new UIButton(context);
        button.setButtonType(buttonType);
        return button;
    }

    public UIButtonType buttonType() {
        return buttonType;
    }

    public UIButtonType getButtonType() {
        return buttonType;
    }

    /**
     * Sets the type; the info, detail-disclosure and contact-add types show the system's info or
     * add icon as their Normal image unless one is set.
     */
    public void setButtonType(UIButtonType buttonType) {
        this.buttonType = buttonType == null ? UIButtonType.UIButtonTypeCustom : buttonType;
        int icon = 0;
        switch (this.buttonType) {
            case UIButtonTypeDetailDisclosure:
            case UIButtonTypeInfoLight:
            case UIButtonTypeInfoDark:
                icon = android.R.drawable.ic_dialog_info;
                break;
            case UIButtonTypeContactAdd:
                icon = android.R.drawable.ic_input_add;
                break;
            default:
                break;
        }
        if (icon != 0 && context != null && !images.containsKey(0)) {
            images.put(0, new UIImage(SegmentedControl.drawableToBitmap(context.getResources().getDrawable(icon, null))));
        }
        refresh();
    }

    private boolean isSystemType() {
        return buttonType != UIButtonType.UIButtonTypeCustom;
    }

    // Per-state values

    private static int key(UIControl.UIControlState state) {
        return state == null ? 0 : state.getValue();
    }

    /**
     * The value for state, else the Normal state's.
     */
    private static <V> V lookup(Map<Integer, V> map, int state) {
        V value = map.get(state);
        return value != null ? value : map.get(0);
    }

    private static <V> void put(Map<Integer, V> map, int state, V value) {
        if (value == null) {
            map.remove(state);
        } else {
            map.put(state, value);
        }
    }

    public void setTitleForState(NSString text, UIControl.UIControlState state) {
        put(titles, key(state), text);
        refresh();
    }

    public NSString titleForState(int state) {
        return lookup(titles, state);
    }

    public void setAttributedTitleForState(NSAttributedString newVal, int state) {
        put(attributedTitles, state, newVal);
        refresh();
    }

    public NSAttributedString attributedTitleForState(int state) {
        return lookup(attributedTitles, state);
    }

    public void setTitleColorForState(UIColor color, UIControl.UIControlState state) {
        put(colorStatesMap, key(state), color == null ? null : color.getWrappedColor());
        refresh();
    }

    /**
     * The colour set for state or Normal; otherwise the type's default: for system types the tint
     * (system blue without one), a fifth as opaque when highlighted and grey when disabled; white
     * for a custom button.
     */
    public UIColor titleColorForState(int state) {
        Integer argb = lookup(colorStatesMap, state);
        if (argb != null) {
            return new UIColor(argb);
        }
        if (!isSystemType()) {
            return new UIColor(Color.WHITE);
        }
        if ((state & UIControl.UIControlState.UIControlStateDisabled.getValue()) != 0) {
            return new UIColor(Color.GRAY);
        }
        int tint = tintColor() != null ? tintColor().getWrappedColor() : SYSTEM_BLUE;
        if ((state & UIControl.UIControlState.UIControlStateHighlighted.getValue()) != 0) {
            tint = (tint & 0x00FFFFFF) | ((Color.alpha(tint) / 5) << 24);
        }
        return new UIColor(tint);
    }

    public void setTitleShadowColorForState(UIColor color, UIControl.UIControlState state) {
        put(titleShadowColors, key(state), color);
        refresh();
    }

    public UIColor titleShadowColorForState(int state) {
        return lookup(titleShadowColors, state);
    }

    public void setImageForState(UIImage image, int state) {
        put(images, state, image);
        refresh();
    }

    public UIImage imageForState(int state) {
        return lookup(images, state);
    }

    public void setBackgroundImageForState(UIImage image, UIControl.UIControlState state) {
        put(backgroundImages, key(state), image);
        refresh();
    }

    public UIImage backgroundImageForState(int state) {
        return lookup(backgroundImages, state);
    }

    public Map<Integer, Integer> getColorStatesMap() {
        return colorStatesMap;
    }

    /**
     * Replaces the title colours: state value to ARGB.
     */
    public void setColorStatesMap(Map<Integer, Integer> colorStatesMap) {
        this.colorStatesMap = colorStatesMap == null ? new HashMap<Integer, Integer>() : colorStatesMap;
        refresh();
    }

    // Current values

    public NSString currentTitle() {
        return titleForState(state());
    }

    public NSString getCurrentTitle() {
        return currentTitle();
    }

    public NSAttributedString currentAttributedTitle() {
        return attributedTitleForState(state());
    }

    public NSAttributedString getCurrentAttributedTitle() {
        return currentAttributedTitle();
    }

    public UIColor currentTitleColor() {
        return titleColorForState(state());
    }

    public UIColor getCurrentTitleColor() {
        return currentTitleColor();
    }

    public UIColor currentTitleShadowColor() {
        return titleShadowColorForState(state());
    }

    public UIColor getCurrentTitleShadowColor() {
        return currentTitleShadowColor();
    }

    public UIImage currentImage() {
        return imageForState(state());
    }

    public UIImage getCurrentImage() {
        return currentImage();
    }

    public UIImage currentBackgroundImage() {
        return backgroundImageForState(state());
    }

    public UIImage getCurrentBackgroundImage() {
        return currentBackgroundImage();
    }

    @Override
    protected void stateDidChange() {
        refresh();
    }

    @Override
    public void tintColorDidChange() {
        refresh();
    }

    /**
     * Shows the current values on the Button.
     */
    protected void refresh() {
        if (wrappedButton == null) {
            return;
        }
        int state = state();
        NSAttributedString attributed = attributedTitleForState(state);
        NSString title = titleForState(state);
        if (attributed != null) {
            wrappedButton.setText(attributed.getWrappedSpannable());
        } else {
            wrappedButton.setText(title == null ? "" : title.getWrappedString());
        }
        wrappedButton.setTextColor(titleColorForState(state).getWrappedColor());
        UIColor shadow = titleShadowColorForState(state);
        if (shadow == null) {
            wrappedButton.setShadowLayer(0, 0, 0, 0);
        } else {
            float dy = (highlighted && reversesTitleShadowWhenHighlighted ? 1 : -1) * scaleDensityY;
            wrappedButton.setShadowLayer(1, 0, dy, shadow.getWrappedColor());
        }
        UIImage background = backgroundImageForState(state);
        wrappedButton.setBackground(background == null || background.getWrappedImage() == null ? null
                : new BitmapDrawable(wrappedButton.getResources(), background.getWrappedImage()));
        UIImage image = imageForState(state);
        wrappedButton.setCompoundDrawables(drawableOf(image, state), null, null, null);
        if (imageView != null) {
            imageView.setImage(image);
        }
        int padding = Math.round(titleEdgeInsets.left * scaleDensityX);
        wrappedButton.setCompoundDrawablePadding(image == null ? 0 : Math.max(0, padding));
    }

    /**
     * The image at its size in points; darkened when highlighted, half transparent when disabled,
     * if so adjusted and no image is set for that state itself.
     */
    private Drawable drawableOf(UIImage image, int state) {
        if (image == null || image.getWrappedImage() == null) {
            return null;
        }
        BitmapDrawable drawable = new BitmapDrawable(wrappedButton.getResources(), image.getWrappedImage());
        CGSize size = image.size();
        drawable.setBounds(0, 0, Math.round(size.width * scaleDensityX), Math.round(size.height * scaleDensityY));
        if (highlighted && adjustsImageWhenHighlighted && !images.containsKey(state)) {
            drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }
        if (!enabled && adjustsImageWhenDisabled && !images.containsKey(state)) {
            drawable.setAlpha(128);
        }
        return drawable;
    }

    // Subviews

    public UILabel titleLabel() {
        return titleLabel;
    }

    public UILabel getTitleLabel() {
        return titleLabel;
    }

    /**
     * A view holding the current image (which the Button draws beside the title).
     */
    public UIImageView imageView() {
        if (imageView == null && context != null) {
            imageView = new UIImageView(context);
            imageView.setImage(currentImage());
        }
        return imageView;
    }

    public UIImageView getImageView() {
        return imageView();
    }

    // Flags

    public boolean adjustsImageWhenDisabled() {
        return adjustsImageWhenDisabled;
    }

    public boolean isAdjustsImageWhenDisabled() {
        return adjustsImageWhenDisabled;
    }

    public void setAdjustsImageWhenDisabled(boolean newValue) {
        this.adjustsImageWhenDisabled = newValue;
        refresh();
    }

    public boolean isAdjustsImageWhenHighlighted() {
        return adjustsImageWhenHighlighted;
    }

    public void setAdjustsImageWhenHighlighted(boolean newValue) {
        this.adjustsImageWhenHighlighted = newValue;
        refresh();
    }

    public boolean isReversesTitleShadowWhenHighlighted() {
        return reversesTitleShadowWhenHighlighted;
    }

    public void setReversesTitleShadowWhenHighlighted(boolean newValue) {
        this.reversesTitleShadowWhenHighlighted = newValue;
        refresh();
    }

    /**
     * Kept only: the Button shows its own press feedback.
     */
    public boolean isShowsTouchWhenHighlighted() {
        return showsTouchWhenHighlighted;
    }

    public void setShowsTouchWhenHighlighted(boolean newValue) {
        this.showsTouchWhenHighlighted = newValue;
    }

    // Layout

    public UIEdgeInsets contentEdgeInsets() {
        return contentEdgeInsets;
    }

    public UIEdgeInsets getContentEdgeInsets() {
        return contentEdgeInsets;
    }

    /**
     * The space around the content, in points; the Button gets it as padding.
     */
    public void setContentEdgeInsets(UIEdgeInsets newValue) {
        this.contentEdgeInsets = newValue == null ? new UIEdgeInsets() : newValue;
        if (wrappedButton != null) {
            wrappedButton.setPadding(Math.round(contentEdgeInsets.left * scaleDensityX),
                    Math.round(contentEdgeInsets.top * scaleDensityY),
                    Math.round(contentEdgeInsets.right * scaleDensityX),
                    Math.round(contentEdgeInsets.bottom * scaleDensityY));
        }
    }

    public UIEdgeInsets titleEdgeInsets() {
        return titleEdgeInsets;
    }

    public UIEdgeInsets getTitleEdgeInsets() {
        return titleEdgeInsets;
    }

    /**
     * Shifts the title's rect; its left inset is also the gap the Button leaves after the image.
     */
    public void setTitleEdgeInsets(UIEdgeInsets newValue) {
        this.titleEdgeInsets = newValue == null ? new UIEdgeInsets() : newValue;
        refresh();
    }

    public UIEdgeInsets imageEdgeInsets() {
        return imageEdgeInsets;
    }

    public UIEdgeInsets getImageEdgeInsets() {
        return imageEdgeInsets;
    }

    public void setImageEdgeInsets(UIEdgeInsets newValue) {
        this.imageEdgeInsets = newValue == null ? new UIEdgeInsets() : newValue;
    }

    public CGRect backgroundRectForBounds(CGRect bounds) {
        return bounds;
    }

    /**
     * bounds less the content insets.
     */
    public CGRect contentRectForBounds(CGRect bounds) {
        return inset(bounds, contentEdgeInsets);
    }

    /**
     * Where the image goes in contentRect: image and title side by side, centred as a group, then
     * moved by the image insets.
     */
    public CGRect imageRectForContentRect(CGRect contentRect) {
        CGSize image = imageSize();
        float[] origin = groupOrigin(contentRect, image.width + titleSize().width, image.height);
        return inset(new CGRect(origin[0], origin[1], image.width, image.height), imageEdgeInsets);
    }

    /**
     * Where the title goes in contentRect: right of the image, placed as imageRectForContentRect
     * says, then moved by the title insets.
     */
    public CGRect titleRectForContentRect(CGRect contentRect) {
        CGSize image = imageSize();
        CGSize title = titleSize();
        float[] origin = groupOrigin(contentRect, image.width + title.width, title.height);
        return inset(new CGRect(origin[0] + image.width, origin[1], title.width, title.height), titleEdgeInsets);
    }

    /**
     * The top-left of content of this size centred in rect.
     */
    private float[] groupOrigin(CGRect rect, float width, float height) {
        return new float[] {rect.origin.x + (rect.size.width - width) / 2, rect.origin.y + (rect.size.height - height) / 2};
    }

    private CGSize imageSize() {
        UIImage image = currentImage();
        return image == null || image.size() == null ? new CGSize(0, 0) : image.size();
    }

    /**
     * The current title's size in points, as the Button's paint measures it.
     */
    private CGSize titleSize() {
        NSString title = currentTitle();
        if (wrappedButton == null || title == null) {
            return new CGSize(0, 0);
        }
        Paint paint = wrappedButton.getPaint();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return new CGSize(paint.measureText(title.getWrappedString()) / scaleDensityX,
                (metrics.descent - metrics.ascent) / scaleDensityY);
    }

    private static CGRect inset(CGRect rect, UIEdgeInsets insets) {
        return new CGRect(rect.origin.x + insets.left, rect.origin.y + insets.top,
                rect.size.width - insets.left - insets.right, rect.size.height - insets.top - insets.bottom);
    }
}
