package com.gallaren.java.uikit;

import unnamed.BaseTabBarItem;

/**
 * An item of a tab bar, over a tab of the Activity's ActionBar; the behaviour is in
 * BaseTabBarItem.
 */
public class UITabBarItem extends BaseTabBarItem {

    /**
     * The system items; each names its title from AppResources.ItemIds.
     */
    public enum UITabBarSystemItem {
        UITabBarSystemItemMore,
        UITabBarSystemItemFavorites,
        UITabBarSystemItemFeatured,
        UITabBarSystemItemTopRated,
        UITabBarSystemItemRecents,
        UITabBarSystemItemContacts,
        UITabBarSystemItemHistory,
        UITabBarSystemItemBookmarks,
        UITabBarSystemItemSearch,
        UITabBarSystemItemDownloads,
        UITabBarSystemItemMostRecent,
        UITabBarSystemItemMostViewed;
    }

    public UITabBarItem() {
        super();
    }
}
