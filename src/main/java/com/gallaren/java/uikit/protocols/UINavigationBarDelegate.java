package com.gallaren.java.uikit.protocols;

import com.gallaren.java.uikit.UINavigationBar;
import com.gallaren.java.uikit.UINavigationItem;

/**
 * Told when a navigation bar pushes or pops an item. The "should" methods are asked first (the
 * back button asks navigationBarShouldPopItem); by default they allow it.
 */
public interface UINavigationBarDelegate {

    void navigationBarDidPushItem(UINavigationBar navigationBar, UINavigationItem item);

    default boolean navigationBarShouldPushItem(UINavigationBar navigationBar, UINavigationItem item) {
        return true;
    }

    default boolean navigationBarShouldPopItem(UINavigationBar navigationBar, UINavigationItem item) {
        return true;
    }

    default void navigationBarDidPopItem(UINavigationBar navigationBar, UINavigationItem item) {
    }
}
