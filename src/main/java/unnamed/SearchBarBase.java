package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSDictionary;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.uikit.UIColor;
import com.gallaren.java.uikit.UIImage;
import com.gallaren.java.uikit.UIOffset;
import com.gallaren.java.uikit.UISearchBar;
import com.gallaren.java.uikit.UITabBar;
import com.gallaren.java.uikit.UITextInputTraits;
import com.gallaren.java.uikit.UIView;
import com.gallaren.java.uikit.protocols.UIBarPositioning;
import com.gallaren.java.uikit.protocols.UISearchBarDelegate;

/**
 * Compile shell, not the real class: UIViewController names UISearchDisplayController, whose
 * signatures reach this type, so it must exist for issue 6 to build. Every member answers a default. Issue 7 brings the
 * real one, which replaces this file.
 */
public class SearchBarBase extends UIView implements UIBarPositioning {

    public SearchBarBase() {
        super();
    }

    public SearchBarBase(Context context) {
        super(context);
    }

    public SearchBarBase(int layoutId) {
        super(layoutId);
    }

    public SearchBarBase(UIView view) {
        super(view);
    }

    public SearchBarBase(View view) {
        super(view);
    }

    public SearchBarBase(ViewGroup view) {
        super(view);
    }

    public SearchBarBase(CGRect frame) {
        super(frame);
    }

    public boolean isTranslucent() {
        return false;
    }

    public UITextInputTraits.UITextAutocapitalizationType autocapitalizationType() {
        return null;
    }

    public UITextInputTraits.UITextAutocorrectionType autocorrectionType() {
        return null;
    }

    public UIBarPositioning.UIBarPosition barPosition() {
        return null;
    }

    public UITabBar.UIBarStyle barStyle() {
        return null;
    }

    public UIColor barTintColor() {
        return null;
    }

    public UISearchBarDelegate delegate() {
        return null;
    }

    public UIColor getBarTintColor() {
        return null;
    }

    public UISearchBarDelegate getDelegate() {
        return null;
    }

    public NSString getPlaceholder() {
        return null;
    }

    public UISearchBar.UISearchBarStyle getSearchBarStyle() {
        return null;
    }

    public boolean getShowsBookmarkButton() {
        return false;
    }

    public boolean getShowsCancelButton() {
        return false;
    }

    public boolean getShowsScopeBar() {
        return false;
    }

    public boolean isSearchResultsButtonSelected() {
        return false;
    }

    public UITextInputTraits.UIKeyboardType keyboardType() {
        return null;
    }

    public NSString placeholder() {
        return null;
    }

    public NSString prompt() {
        return null;
    }

    public NSArray<NSString> scopeButtonTitles() {
        return null;
    }

    public UISearchBar.UISearchBarStyle searchBarStyle() {
        return null;
    }

    public UIOffset searchFieldBackgroundPositionAdjustment() {
        return null;
    }

    public UIOffset searchTextPositionAdjustment() {
        return null;
    }

    public int selectedScopeButtonIndex() {
        return 0;
    }

    public boolean showsBookmarkButton() {
        return false;
    }

    public boolean showsCancelButton() {
        return false;
    }

    public boolean showsScopeBar() {
        return false;
    }

    public boolean showsSearchResultsButton() {
        return false;
    }

    public UIImage backgroundImage() {
        return null;
    }

    public UITextInputTraits.UITextSpellCheckingType spellCheckingType() {
        return null;
    }

    public NSString text() {
        return null;
    }

    public void setPlaceholder(NSString a) {
    }

    public void setScopeBarButtonBackgroundImageForState(UIImage a, int b) {
    }

    public void setScopeBarButtonTitleTextAttributesForState(NSDictionary<NSString, Object> a, int b) {
    }

    public void setScopeBarButtonDividerImageForLeftSegmentStateRightSegmentState(UIImage a, int b, int c) {
    }

    public UIImage scopeBarButtonBackgroundImageForState(int a) {
        return null;
    }

    public NSDictionary<NSString, Object> scopeBarButtonTitleTextAttributesForState(int a) {
        return null;
    }

    public UIImage scopeBarButtonDividerImageForLeftSegmentStateRightSegmentState(int a, int b) {
        return null;
    }

    public void setShowsCancelButtonAnimated(boolean a, boolean b) {
    }

    public void setSearchFieldBackgroundImageForState(UIImage a, int b) {
    }

    public boolean setShowsCancelButton() {
        return false;
    }

    public void setShowsScopeBar(boolean a) {
    }

    public void setBackgroundImageForBarPositionBarMetrics(UIImage a, UIBarPositioning.UIBarPosition b, UIBarPositioning.UIBarMetrics c) {
    }

    public void setBarTintColor(UIColor a) {
    }

    public void setTranslucent(boolean a) {
    }

    public void setImageForSearchBarIconState(UIImage a, UISearchBar.UISearchBarIcon b, int c) {
    }

    public void setPositionAdjustmentForSearchBarIcon(UIOffset a, UISearchBar.UISearchBarIcon b) {
    }

    public UIOffset positionAdjustmentForSearchBarIcon(UISearchBar.UISearchBarIcon a) {
        return null;
    }

    public UIImage backgroundImageForBarPositionBarMetrics(UIBarPositioning.UIBarPosition a, UIBarPositioning.UIBarMetrics b) {
        return null;
    }

    public UIImage imageForSearchBarIconState(UISearchBar.UISearchBarIcon a, int b) {
        return null;
    }

    public UIImage searchFieldBackgroundImageForState(int a) {
        return null;
    }

    public UIImage scopeBarBackgroundImage() {
        return null;
    }
}
