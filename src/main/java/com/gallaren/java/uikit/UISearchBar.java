/*
 * Exposes UIKit-named search bar calls by forwarding each constructor and method to SearchBarBase;
 * the class declares no fields of its own. Construction takes a context, a layout id, a UIView, an
 * Android View or ViewGroup, or a frame. Most appearance setters are keyed by an int state, a
 * search bar icon, or a bar position with bar metrics, and a reader with the same keys exists for
 * each. Text input traits, bar position and bar style are typed by enums nested in
 * UITextInputTraits, UIBarPositioning and UITabBar. The two nested enums give icons and styles
 * their integer codes.
 */
package com.gallaren.java.uikit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSDictionary;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.uikit.protocols.UIBarPositioning;
import com.gallaren.java.uikit.protocols.UISearchBarDelegate;

import unnamed.SearchBarBase;

public class UISearchBar extends SearchBarBase {

    public UISearchBar() {
        super();
    }
    /**
     * As with the scroll view, new UISearchBar(null) is ambiguous among the Context, UIView, View,
     * ViewGroup and CGRect overloads and will not compile without a cast.
     */
    public UISearchBar(Context context) {
        super(context);
    }
    public UISearchBar(int layoutId) {
        super(layoutId);
    }

    public UISearchBar(UIView iOSView) {
        super(iOSView);
    }
    /**
     * An argument whose static type is ViewGroup selects the constructor below instead of this
     * one, even though both forward to the base.
     */
    public UISearchBar(View androidView) {
        super(androidView);
    }
    public UISearchBar(ViewGroup androidView) {
        super(androidView);
    }
    public UISearchBar(CGRect frame) {
        super(frame);
    }

    public boolean isTranslucent() {return super.isTranslucent();}/*accessors*/

    /**
     * The codes are written out per constant rather than taken from ordinal(): Search 0, Clear 1,
     * Bookmark 2, ResultsList 3. These are the values passed through getValue wherever an integer
     * icon code is needed.
     */
    public enum UISearchBarIcon {
        UISearchBarIconSearch,
        UISearchBarIconClear,
        UISearchBarIconBookmark,
        UISearchBarIconResultsList;

        public int getValue() {
            switch (this) {
                case UISearchBarIconSearch:
                    return 0;
                case UISearchBarIconClear:
                    return 1;
                case UISearchBarIconBookmark:
                    return 2;
                case UISearchBarIconResultsList:
                    return 3;
            }
            // Reached only by a constant added without a case. Java requires this return after a
            // non-exhaustive switch statement, and it maps such a constant onto Search's code 0.
            return 0;
        }
    }
    /**
     * Uses the same explicit mapping: Default 0, Prominent 1, Minimal 2. The fallback return below
     * gives 0 to any unlisted constant, the same code as Default.
     */
    public enum UISearchBarStyle {
        UISearchBarStyleDefault,
        UISearchBarStyleProminent,
        UISearchBarStyleMinimal;

        public int getValue() {
            switch (this) {
                case UISearchBarStyleDefault:
                    return 0;
                case UISearchBarStyleProminent:
                    return 1;
                case UISearchBarStyleMinimal:
                    return 2;
            }
            return 0;
        }
    }

    public UITextInputTraits.UITextAutocapitalizationType autocapitalizationType() {return super.autocapitalizationType();}

    public UITextInputTraits.UITextAutocorrectionType autocorrectionType() {return super.autocorrectionType();}

    public UIBarPositioning.UIBarPosition barPosition() {return super.barPosition();}

    public UITabBar.UIBarStyle barStyle() {return super.barStyle();}

    public UIColor barTintColor() {return super.barTintColor();}

    public UISearchBarDelegate delegate() {return super.delegate();}

    public UIColor getBarTintColor() {return super.getBarTintColor();}

    public UISearchBarDelegate getDelegate() {return super.getDelegate();}

    public NSString getPlaceholder() {return super.getPlaceholder();}

    public UISearchBarStyle getSearchBarStyle() {return super.getSearchBarStyle();}/*accessors*/

    /**
     * The get-prefixed and bare forms, such as getShowsCancelButton and showsCancelButton, call
     * different base methods. This class does not make them return the same value.
     */
    public boolean getShowsBookmarkButton() {return super.getShowsBookmarkButton();}/*accessors*/

    public boolean getShowsCancelButton() {return super.getShowsCancelButton();}/*accessors*/

    public boolean getShowsScopeBar() {return super.getShowsScopeBar();}/*accessors*/

    public UIView inputAccessoryView() {return super.inputAccessoryView();}

    public boolean isSearchResultsButtonSelected() {return super.isSearchResultsButtonSelected();}

    public UITextInputTraits.UIKeyboardType keyboardType() {return super.keyboardType();}

    public NSString placeholder() {return super.placeholder();}

    public NSString prompt() {return super.prompt();}

    public NSArray<NSString> scopeButtonTitles() {return super.scopeButtonTitles();}

    public UISearchBarStyle searchBarStyle() {return super.searchBarStyle();}

    public UIOffset searchFieldBackgroundPositionAdjustment() {return super.searchFieldBackgroundPositionAdjustment();}

    public UIOffset searchTextPositionAdjustment() {return super.searchTextPositionAdjustment();}

    /**
     * The index is a plain int passed back from the base. This class does no range check against
     * scopeButtonTitles, so callers should check it before indexing that array.
     */
    public int selectedScopeButtonIndex() {return super.selectedScopeButtonIndex();}

    public boolean showsBookmarkButton() {return super.showsBookmarkButton();}

    public boolean showsCancelButton() {return super.showsCancelButton();}

    public boolean showsScopeBar() {return super.showsScopeBar();}

    public boolean showsSearchResultsButton() {return super.showsSearchResultsButton();}

    public UIImage backgroundImage() {return super.backgroundImage();}

    public UITextInputTraits.UITextSpellCheckingType spellCheckingType() {return super.spellCheckingType();}

    public NSString text() {return super.text();}

    public UIColor tintColor() {return super.tintColor();}

    public void setPlaceholder(NSString placeholder) {super.setPlaceholder(placeholder);}/*accessors*/

    /**
     * The state is an untyped int, so the same value must be passed to
     * scopeBarButtonBackgroundImageForState to read this image back.
     */
    public void setScopeBarButtonBackgroundImageForState(UIImage image,int state) {super.setScopeBarButtonBackgroundImageForState(image, state);}

    /**
     * Attributes are an NSDictionary keyed by NSString with Object values. Nothing here checks the
     * value types, so a wrong value type for a key surfaces only in the base, if anywhere.
     */
    public void setScopeBarButtonTitleTextAttributesForState(NSDictionary<NSString,Object> attributes,int state) {super.setScopeBarButtonTitleTextAttributesForState(attributes, state);}

    /**
     * leftState and rightState reach the base in that order. Swapping them at a call site is not caught,
     * because both are int.
     */
    public void setScopeBarButtonDividerImageForLeftSegmentStateRightSegmentState(UIImage image,int leftState,int rightState) {super.setScopeBarButtonDividerImageForLeftSegmentStateRightSegmentState(image, leftState, rightState);}

    public UIImage scopeBarButtonBackgroundImageForState(int state) {return super.scopeBarButtonBackgroundImageForState(state);}

    public NSDictionary<NSString,Object> scopeBarButtonTitleTextAttributesForState(int state) {return super.scopeBarButtonTitleTextAttributesForState(state);}

    /**
     * Takes leftState then rightState in the same order as the setter above. Reading back with the
     * two states swapped asks the base for a different pair.
     */
    public UIImage scopeBarButtonDividerImageForLeftSegmentStateRightSegmentState(int leftState,int rightState) {return super.scopeBarButtonDividerImageForLeftSegmentStateRightSegmentState(leftState, rightState);}

    /**
     * Carries both the new visibility and the animated flag to the base in one call. It is the
     * only method here that takes a value for the cancel button.
     */
    public void setShowsCancelButtonAnimated(boolean showsCancelButton,boolean animated) {super.setShowsCancelButtonAnimated(showsCancelButton, animated);}

    public void setSearchFieldBackgroundImageForState(UIImage backgroundImage,int state) {super.setSearchFieldBackgroundImageForState(backgroundImage, state);}/*accessors*/

    public boolean setShowsCancelButton() {return super.setShowsCancelButton();}

    public void setShowsScopeBar(boolean showsScopeBar) {super.setShowsScopeBar(showsScopeBar);}/*accessors*/

    /**
     * The image is keyed by both position and metrics. backgroundImageForBarPositionBarMetrics
     * below takes the same two keys, in the same order, to read it back.
     */
    public void setBackgroundImageForBarPositionBarMetrics(UIImage backgroundImage,UIBarPositioning.UIBarPosition position,UIBarPositioning.UIBarMetrics barMetrics) {super.setBackgroundImageForBarPositionBarMetrics(backgroundImage, position, barMetrics);}

    public void setBarTintColor(UIColor barTintColor) {super.setBarTintColor(barTintColor);}/*accessors*/

    public void setTranslucent(boolean translucent) {super.setTranslucent(translucent);}/*accessors*/

    /**
     * Keyed by icon and int state together. imageForSearchBarIconState reads with the same pair,
     * although its icon argument comes first.
     */
    public void setImageForSearchBarIconState(UIImage iconImage,UISearchBarIcon icon,int state) {super.setImageForSearchBarIconState(iconImage, icon, state);}

    /**
     * The offset is stored per icon, with positionAdjustmentForSearchBarIcon as its reader. Other
     * icons are not affected by this call.
     */
    public void setPositionAdjustmentForSearchBarIcon(UIOffset adjustment,UISearchBarIcon icon) {super.setPositionAdjustmentForSearchBarIcon(adjustment, icon);}

    public UIOffset positionAdjustmentForSearchBarIcon(UISearchBarIcon icon) {return super.positionAdjustmentForSearchBarIcon(icon);}

    public UIImage backgroundImageForBarPositionBarMetrics(UIBarPositioning.UIBarPosition barPosition,UIBarPositioning.UIBarMetrics barMetrics) {return super.backgroundImageForBarPositionBarMetrics(barPosition, barMetrics);}

    public UIImage imageForSearchBarIconState(UISearchBarIcon icon,int state) {return super.imageForSearchBarIconState(icon, state);}

    public UIImage searchFieldBackgroundImageForState(int state) {return super.searchFieldBackgroundImageForState(state);}

    /**
     * Has no matching setter in this class, so the image it returns comes only from whatever the
     * base sets up.
     */
    public UIImage scopeBarBackgroundImage() {return super.scopeBarBackgroundImage();}
}
