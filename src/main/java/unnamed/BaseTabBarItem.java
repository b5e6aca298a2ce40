/*
 * Adapts a tab-bar item API onto an Android ActionBar.Tab, which each instance creates from the
 * shared context's action bar. The title, tag and selected-image setters update this object and
 * copy the value into that tab. The badge value, title offset and listener live only in fields
 * here. The init-style methods fill an item that is already built and return it, or, given a
 * class, pass the tab to BridgeHelper.invoke under the name setWrappedTabBarItem and return its
 * result. A constructor must run first, since the tag and selected-image setters write into the
 * tab it made.
 */
package unnamed;

import android.app.ActionBar;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ContextThemeWrapper;

import com.gallaren.java.foundations.NSString;
import com.gallaren.java.uikit.UIBarItem;
import com.gallaren.java.uikit.UIImage;
import com.gallaren.java.uikit.UIOffset;
import com.gallaren.java.uikit.UITabBarItem;
import com.gallaren.mapping.utils.GenericMainContext;

public abstract class BaseTabBarItem extends UIBarItem{
	private UIOffset titlePositionAdjustment;
	private NSString badgeValue;
	private UIImage selectedImage;
	/**
	 * The Android tab that mirrors this item; it is made in the no-argument constructor and can be
	 * replaced through setWrappedTabBarItem.
	 */
	protected android.app.ActionBar.Tab wrappedTabBarItem;
	private TabBarItemListener tabbarItemListener;

	/**
	 * Declares no methods; an instance is only stored and returned by the listener accessors.
	 */
	public interface TabBarItemListener {
	}




	/**
	 * Read once when the item is built, so later changes to sharedContext do not reach this field.
	 */
	ContextThemeWrapper mContext = GenericMainContext.sharedContext;

	public BaseTabBarItem() {
		super(GenericMainContext.sharedContext);
		// Requires the shared context to have an action bar; newTab only builds the tab and does
		// not add it to the bar.
		wrappedTabBarItem = GenericMainContext.sharedContext.getActionBar().newTab();
	}

	public BaseTabBarItem(String title, String imageName) {
		// The tab is made first, as by the no-argument constructor: the setters write into it.
		this();
		setTitle(new NSString(title));
		setImage(UIImage.imageNamed(new NSString(imageName)));
	}

	public NSString badgeValue() {
		return badgeValue;
	}

	public UIImage finishedSelectedImage() {
		return null;
	}

	public UIImage finishedUnselectedImage() {
		return null;
	}

	public TabBarItemListener getTabbarItemListener() {
		return tabbarItemListener;
	}

	public ActionBar.Tab getWrappedTabBarItem() {
		return wrappedTabBarItem;
	}

	public Object initWithTabBarSystemItemTag(
			UITabBarItem.UITabBarSystemItem item, int tag) {
		// Stays empty for enum values that have no case below, so those items get a blank tab
		// text. For example, Search with tag 3 gives the text of the tabBarSystemItemSearch string
		// resource and tag 3.
		String title= "";
		switch (item) {
			case UITabBarSystemItemBookmarks:
				title = mContext.getResources().getString(AppResources.ItemIds.tabBarSystemItemBookmarks);
				break;
			case UITabBarSystemItemContacts:
				title = mContext.getResources().getString(AppResources.ItemIds.tabBarSystemItemContacts);
				break;

			case UITabBarSystemItemDownloads:
				title = mContext.getResources().getString(AppResources.ItemIds.tabBarSystemItemDownloads);
				break;

			case UITabBarSystemItemFavorites:
				title = mContext.getResources().getString(AppResources.ItemIds.tabBarSystemItemFavorites);
				break;

			case UITabBarSystemItemFeatured:
				title = mContext.getResources().getString(AppResources.ItemIds.tabBarSystemItemFeatured);
				break;

			case UITabBarSystemItemHistory:
				title = mContext.getResources().getString(AppResources.ItemIds.tabBarSystemItemHistory);
				break;

			case UITabBarSystemItemMore:
				title = mContext.getResources().getString(AppResources.ItemIds.tabBarSystemItemMore);
				break;

			case UITabBarSystemItemMostRecent:
				title = mContext.getResources().getString(AppResources.ItemIds.tabBarSystemItemMostRecent);
				break;

			case UITabBarSystemItemMostViewed:
				title = mContext.getResources().getString(AppResources.ItemIds.tabBarSystemItemMostViewed);
				break;

			case UITabBarSystemItemRecents:
				title = mContext.getResources().getString(AppResources.ItemIds.tabBarSystemItemRecents);
				break;

			case UITabBarSystemItemSearch:
				title = mContext.getResources().getString(AppResources.ItemIds.tabBarSystemItemSearch);
				break;

			case UITabBarSystemItemTopRated:
				title = mContext.getResources().getString(AppResources.ItemIds.tabBarSystemItemTopRated);
				break;
		}
		// Written straight to the tab, bypassing setTitle and setTag, so the superclass's title
		// and tag stay as they were.
		wrappedTabBarItem.setText(title);
		wrappedTabBarItem.setTag(tag);
		return this;
	}

	/**
	 *
	 * Java bridge to create a TabBar item :
	 * -(UITabBarItem*)initWithTitle:(NSString*)title image:(UIImage*)image selectedImage:(UIImage*)selectedImage
	 */
	public Object initWithTitleImageSelectedImage(NSString title, UIImage unselectedImage, UIImage selectedImg) {
		setSelectedImage(selectedImg);
		setImage(unselectedImage);
		setTitle(title);
		return this;
	}

	/**
	 *
	 * Java bridge to create a TabBar item with a inherited class :
	 * -(UITabBarItem*)initWithTitle:(NSString*)title image:(UIImage*)image selectedImage:(UIImage*)selectedImage
	 */
	public Object initWithTitleImageSelectedImage(Class clazz, NSString title, UIImage unselectedImage, UIImage selectedImg) {
		setSelectedImage(selectedImg);
		setImage(unselectedImage);
		setTitle(title);
		// The tab built so far is passed with the given class to BridgeHelper.invoke, and that
		// call's result is returned instead of this item.
		return BridgeHelper.invoke(this, UITabBarItem.class, clazz, new NSString("setWrappedTabBarItem"), getWrappedTabBarItem());
	}

	/**
	 *
	 * Java bridge to create a TabBar item :
	 * -(UITabBarItem*)initWithTitle:(NSString*)title image:(UIImage*)image tag:(int)tag
	 */
	public Object initWithTitleImageTag(NSString title, UIImage unselectedImage, int tag) {
		setImage(unselectedImage);
		setTitle(title);
		setTag(tag);
		return this;
	}

	/**
	 *
	 * Java bridge to create a TabBar item with a inherited class :
	 * -(UITabBarItem*)initWithTitle:(NSString*)title image:(UIImage*)image tag:(int)tag
	 */
	public Object initWithTitleImageTag(Class clazz, NSString title, UIImage unselectedImage, int tag) {
		setImage(unselectedImage);
		setTitle(title);
		setTag(tag);
		return BridgeHelper.invoke(this, UITabBarItem.class, clazz, new NSString("setWrappedTabBarItem"), getWrappedTabBarItem());
	}

	public UIImage selectedImage() {
		// Reads the image back from the tab, not from the selectedImage field, so the icon must be
		// a BitmapDrawable like the one setSelectedImage installs; with no icon this call fails.
		BitmapDrawable drawable = (BitmapDrawable) wrappedTabBarItem.getIcon();
		Bitmap bitmap = drawable.getBitmap();
		return new UIImage(bitmap);
	}

	public void setBadgeValue(NSString value) {
		badgeValue = value;
	}

	public void setFinishedSelectedImageWithFinishedUnselectedImage(UIImage selectedImage, UIImage unselectedImage) {
	}

	public void setSelectedImage(UIImage image) {
		// The drawable takes its density from the context's resources; image must be non-null.
		BitmapDrawable bd = new BitmapDrawable(mContext.getResources(), image.getWrappedImage());
		wrappedTabBarItem.setIcon(bd);
		selectedImage = image;
	}

	public void setTabbarItemListener(TabBarItemListener listener) {
		tabbarItemListener = listener;
	}

	@Override
	public void setTag(int tag) {
		// For example, setTag(5) stores 5 in the superclass and sets Integer 5 on the tab, so both
		// report the same tag.
		super.setTag(tag);
		wrappedTabBarItem.setTag(tag);
	}

	/**
	 * The title is also the tab's text.
	 */
	@Override
	public void setTitle(NSString title) {
		super.setTitle(title);
		// The null check lets this override run before the tab exists, because a call made during
		// the superclass constructor would still see the field as null.
		if (wrappedTabBarItem != null) {
			wrappedTabBarItem.setText(title == null ? null : title.getWrappedString());
		}
	}

	public void setTitlePositionAdjustment(UIOffset offset) {
		titlePositionAdjustment = offset;
	}

	public void setWrappedTabBarItem(
			android.app.ActionBar.Tab wrappedTabBarItem) {
		// Later setters write into the new tab; the old tab keeps whatever text, tag and icon it
		// had.
		this.wrappedTabBarItem = wrappedTabBarItem;
	}

	public UIOffset titlePositionAdjustment() {
		return titlePositionAdjustment;
	}
}
