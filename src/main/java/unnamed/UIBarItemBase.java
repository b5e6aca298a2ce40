/*
 * Holds a bar item's title, images, insets, tag and enabled flag as public fields, each read and
 * written by plain accessors with no side effects. The appearance lookups return null, setting
 * title text attributes stores nothing, and reading them back gives a new empty dictionary for any
 * state.
 */
package unnamed;

import android.content.Context;

import com.gallaren.java.foundations.NSDictionary;
import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.uikit.UIEdgeInsets;
import com.gallaren.java.uikit.UIImage;
import com.gallaren.java.uikit.protocols.UIAppearanceContainer;

public abstract class UIBarItemBase extends NSObject {

    /**
     * Title starts null; the other object fields start null by Java defaults, tag starts at 0, and
     * enabled starts false, so a new item is disabled until setEnabled(true).
     */
    public NSString title = null;
    public UIImage image; // The image to display in the bar.
    public UIImage landscapeImagePhone; // The image to display in the bar in landscape orientation on the phone.
    public UIEdgeInsets imageInsets; // Customize the placement of the image.
    public UIEdgeInsets landscapeImagePhoneInsets;
    public int tag;
    public boolean enabled;

    public  UIBarItemBase() {}

    public UIBarItemBase(Context context) {
        super(context);
    }

    /**
     * Returns null, as does appearanceWhenContainedIn, so callers get no appearance proxy and must
     * check for null before use.
     */
    public static Object appearance() {
        return null;
    }
    public static Object appearanceWhenContainedIn(UIAppearanceContainer container) {
        return null;
    }

    /**
     * getTag and tag() read the same field.
     */
    public int getTag() {
        return this.tag;
    }
    public UIImage image() {
        return image;
    }

    public UIEdgeInsets imageInsets() {
        return imageInsets;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public UIImage landscapeImagePhone() {
        return landscapeImagePhone;
    }

    public UIEdgeInsets landscapeImagePhoneInsets() {
        return landscapeImagePhoneInsets;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public void setImage(UIImage image) {
        this.image = image;
    }

    public void setImageInsets(UIEdgeInsets imageInsets) {
        this.imageInsets = imageInsets;
    }

    public void setLandscapeImagePhone(UIImage image) {
        landscapeImagePhone = image;
    }

    public void setLandscapeImagePhoneInsets(UIEdgeInsets landscapeImagePhoneInsets) {
        this.landscapeImagePhoneInsets = landscapeImagePhoneInsets;
    }

    public void setTag(final int tag) {
        this.tag = tag;
    }

    public void setTitle(NSString title) {
        this.title = title;
    }

    /**
     * The attributes and state are dropped, so titleTextAttributesForState never sees them.
     */
    public void setTitleTextAttributesForState(final NSDictionary<?, ?> attributes, final int state) {
    }

    public int tag() {
        return tag;
    }

    public NSString title() {
        return title;
    }

    /**
     * A fresh empty dictionary on each call, whatever the state, so changes made to it are not
     * kept.
     */
    public NSDictionary<?, ?> titleTextAttributesForState(final int state) {
        return new NSDictionary<Object,Object>();
    }
}
