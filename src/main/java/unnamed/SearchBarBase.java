/*
 * Recreates a UIKit search bar on Android. build() puts an EditText and a hidden Cancel button in
 * a row inside barLayout, then either adds barLayout to the wrapped view or makes it the wrapped
 * view. The inner Listener gets every text, focus, editor-action and click event from those two
 * widgets and turns each into delegate calls: the delegate first, then the search display
 * observer. Changes the bar makes itself run through quietly(), whose `quiet` flag makes the
 * Listener ignore them. Most appearance setters only store values in maps; only the background
 * image, bar tint, Normal-state field background and search icon change the widgets.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSDictionary;
import com.gallaren.java.foundations.NSRange;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.uikit.UIColor;
import com.gallaren.java.uikit.UIImage;
import com.gallaren.java.uikit.UIOffset;
import com.gallaren.java.uikit.UISearchBar;
import com.gallaren.java.uikit.UISearchBar.UISearchBarIcon;
import com.gallaren.java.uikit.UISearchBar.UISearchBarStyle;
import com.gallaren.java.uikit.UITabBar;
import com.gallaren.java.uikit.UITextInputTraits.UIKeyboardType;
import com.gallaren.java.uikit.UITextInputTraits.UITextAutocapitalizationType;
import com.gallaren.java.uikit.UITextInputTraits.UITextAutocorrectionType;
import com.gallaren.java.uikit.UITextInputTraits.UITextSpellCheckingType;
import com.gallaren.java.uikit.UIView;
import com.gallaren.java.uikit.protocols.UIBarPositioning;
import com.gallaren.java.uikit.protocols.UISearchBarDelegate;
import com.gallaren.java.uikit.protocols.UITextInputTraits;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The logic of UISearchBar over Android widgets in a vertical LinearLayout (barLayout) holding a
 * row with the search field (an EditText) and the Cancel button, which shows when asked for. No
 * prompt, scope titles, bookmark or results-list button are ever set here, so none is shown. The
 * delegate is asked before each edit (a refusal undoes it) and told of begin and end of editing,
 * text changes, the keyboard's Search key and the Cancel button; text set by code is not offered
 * to it. The bar's background is its background image, else its bar tint, else UIKit's grey.
 */
public class SearchBarBase extends UIView implements UIBarPositioning, UITextInputTraits {

    /**
     * UIKit's grey behind a default search bar.
     */
    public static final int DEFAULT_BAR_COLOR = 0xFFC9C9CE;

    protected LinearLayout barLayout;
    protected EditText searchField;
    protected Button cancelButton;

    private UISearchBarDelegate delegate;
    private UISearchBarDelegate searchDisplayObserver;

    private boolean showsCancelButton;
    private boolean showsScopeBar;
    private boolean translucent = true;

    private UIColor barTintColor;


    private final Map<String, UIImage> backgroundImages = new HashMap<String, UIImage>();
    private final Map<Integer, UIImage> searchFieldBackgroundImages = new HashMap<Integer, UIImage>();
    private final Map<String, UIImage> iconImages = new HashMap<String, UIImage>();
    private final Map<UISearchBarIcon, UIOffset> iconAdjustments = new HashMap<UISearchBarIcon, UIOffset>();
    private final Map<Integer, UIImage> scopeButtonBackgroundImages = new HashMap<Integer, UIImage>();
    private final Map<Integer, NSDictionary<NSString, Object>> scopeButtonTitleAttributes =
            new HashMap<Integer, NSDictionary<NSString, Object>>();
    private final Map<String, UIImage> scopeDividerImages = new HashMap<String, UIImage>();

    /**
     * True while the bar itself changes the field, so that no delegate is told.
     */
    private boolean quiet;

    public SearchBarBase() {
        super();
        build();
    }

    public SearchBarBase(Context context) {
        super(context);
        build();
    }

    /**
     * The parts are built inside the inflated layout.
     */
    public SearchBarBase(int layoutId) {
        super(layoutId);
        build();
    }

    public SearchBarBase(UIView view) {
        super(view);
        build();
    }

    /**
     * The parts are built inside view when it is a ViewGroup, in a layout of their own otherwise.
     */
    public SearchBarBase(View view) {
        super(view);
        build();
    }

    public SearchBarBase(ViewGroup view) {
        super(view);
        build();
    }

    /**
     * setFrame runs only after build(), by which time barLayout may already have replaced the
     * wrapped view.
     */
    public SearchBarBase(CGRect frame) {
        super(frame);
        build();
        if (frame != null) {
            setFrame(frame);
        }
    }

    /**
     * Needs the context set by the super constructor; without one it builds nothing, and
     * barLayout, searchField and cancelButton stay null for the setters that use them.
     */
    private void build() {
        if (context == null) {
            return;
        }
        Listener listener = new Listener();
        barLayout = new LinearLayout(context);
        barLayout.setOrientation(LinearLayout.VERTICAL);
        // The bar takes the focus the field gives up, so that the field does not get it back.
        barLayout.setFocusable(true);
        barLayout.setFocusableInTouchMode(true);
        // With FOCUS_BEFORE_DESCENDANTS, a requestFocus on barLayout keeps the focus on the layout
        // itself instead of passing it to the field. resignFirstResponder depends on this to take
        // the focus off the field.
        barLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        searchField = new EditText(context);
        searchField.setSingleLine(true);
        // A single line plus the Search action gives the keyboard a Search key instead of a
        // newline; pressing it reaches onEditorAction.
        searchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchField.addTextChangedListener(listener);
        searchField.setOnFocusChangeListener(listener);
        searchField.setOnEditorActionListener(listener);
        // Width 0 with weight 1 gives the field whatever the button leaves, so the field fills the
        // whole row while the button is GONE.
        row.addView(searchField, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        cancelButton = new Button(context);
        // Keeps the title as written rather than upper-cased by a theme's button style.
        cancelButton.setAllCaps(false);
        cancelButton.setText("Cancel");
        // GONE takes no room in the row; setShowsCancelButton switches it.
        cancelButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(listener);
        row.addView(cancelButton);
        barLayout.addView(row);


        if (wrappedView instanceof ViewGroup) {
            ((ViewGroup) wrappedView).addView(barLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            setWrappedView(barLayout);
        }
        // Both run last because they act on searchField and barLayout; applyBackground does
        // nothing while barLayout is null.
        applyTraits();
        applyBackground();
    }

    /**
     * Turns the field's events into delegate calls.
     */
    private final class Listener implements TextWatcher, View.OnFocusChangeListener,
            TextView.OnEditorActionListener, View.OnClickListener {

        /**
         * afterTextChanged sees only the new text, so the old text and the edited span are saved
         * here. They are used both to build the range offered to the delegate and to restore the
         * text if the delegate refuses.
         */
        private String before;
        private int start;
        private int count;
        private int after;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            this.before = s.toString();
            this.start = start;
            this.count = count;
            this.after = after;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (quiet) {
                return;
            }
            String now = editable.toString();
            // The replacement is the `after` characters now at `start`. Typing "c" at the end of
            // "ab" gives start 2, count 0, after 1, so "abc".substring(2, 3) = "c" with range (2,
            // 0). Pasting "xy" over the "b" of "abc" gives range (1, 1) and replacement "xy" out
            // of "axyc".
            NSString replacement = new NSString(now.substring(start, Math.min(now.length(), start + after)));
            // Only the delegate is asked; the observer is never consulted.
            if (delegate != null && !delegate.searchBarShouldChangeTextInRangeReplacementText(bar(),
                    NSRange.NSMakeRange(start, count), replacement)) {
                String old = before;
                // Puts the caret where the refused span ended in the old text: for the "xy" paste,
                // min(3, 1 + 1) = 2, just after the restored "b".
                int caret = Math.min(old.length(), start + count);
                // Quiet because setText fires this watcher again, which would otherwise ask the
                // delegate about the restore itself.
                quietly(() -> {
                    searchField.setText(old);
                    searchField.setSelection(caret);
                });
                return;
            }
            // Reached only for accepted edits. Both listeners get the whole new text, not the
            // span.
            NSString text = new NSString(now);
            for (UISearchBarDelegate d : delegates()) {
                d.searchBarTextDidChange(bar(), text);
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The refusal branches below change the focus again. Without this check, that change
            // would ask the delegate once more and could loop.
            if (quiet) {
                return;
            }
            if (hasFocus) {
                if (delegate != null && !delegate.searchBarShouldBeginEditing(bar())) {
                    quietly(() -> searchField.clearFocus());
                    return;
                }
                for (UISearchBarDelegate d : delegates()) {
                    d.searchBarTextDidBeginEditing(bar());
                }
            } else {
                if (delegate != null && !delegate.searchBarShouldEndEditing(bar())) {
                    // Refusing to end editing pulls the focus back to the field. Whatever took the
                    // focus, such as barLayout in resignFirstResponder, loses it again.
                    quietly(() -> searchField.requestFocus());
                    return;
                }
                for (UISearchBarDelegate d : delegates()) {
                    d.searchBarTextDidEndEditing(bar());
                }
            }
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // The soft keyboard's Search key arrives as IME_ACTION_SEARCH, often with a null
            // event. A hardware Enter key arrives as key events with an unspecified action.
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            if (actionId != EditorInfo.IME_ACTION_SEARCH && !enter) {
                return false;
            }
            // A hardware key sends both down and up. Acting only on down, or on a null event,
            // gives one search call per press, while returning true consumes both.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                for (UISearchBarDelegate d : delegates()) {
                    d.searchBarSearchButtonClicked(bar());
                }
            }
            return true;
        }

        @Override
        public void onClick(View v) {
            // Only reports the tap. Clearing the text, hiding the button or dropping the keyboard
            // is left to the listeners.
            for (UISearchBarDelegate d : delegates()) {
                d.searchBarCancelButtonClicked(bar());
            }
        }
    }

    /**
     * The cast throws ClassCastException unless the runtime object is a UISearchBar, so this base
     * class is only usable through such a subclass.
     */
    private UISearchBar bar() {
        return (UISearchBar) this;
    }

    /**
     * A fresh list on each call, with the delegate always ahead of the observer; null listeners
     * are skipped, so with neither set the loops do nothing.
     */
    private List<UISearchBarDelegate> delegates() {
        List<UISearchBarDelegate> list = new ArrayList<UISearchBarDelegate>();
        if (delegate != null) {
            list.add(delegate);
        }
        if (searchDisplayObserver != null) {
            list.add(searchDisplayObserver);
        }
        return list;
    }

    /**
     * Restoring the previous value in finally keeps a nested call from ending the quiet period
     * early, and an exception from leaving it on.
     */
    private void quietly(Runnable change) {
        boolean was = quiet;
        quiet = true;
        try {
            change.run();
        } finally {
            quiet = was;
        }
    }

    // Delegate

    public UISearchBarDelegate delegate() {
        return delegate;
    }

    public UISearchBarDelegate getDelegate() {
        return delegate;
    }

    public void setDelegate(UISearchBarDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * A second listener, told after the delegate of what the bar does (it is never asked); the
     * search display controller that manages the bar listens through it.
     */
    public void setSearchDisplayObserver(UISearchBarDelegate observer) {
        this.searchDisplayObserver = observer;
    }

    /**
     * Takes the focus from the field, which ends editing and drops the keyboard.
     */
    @Override
    public boolean resignFirstResponder() {
        if (searchField != null && searchField.hasFocus()) {
            // Moving the focus to barLayout fires the field's focus listener with hasFocus false,
            // so the delegate is asked and told about the end of editing there. This method still
            // returns true either way.
            barLayout.requestFocus();
            InputMethodManager keyboard = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            keyboard.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
        }
        return true;
    }

    public EditText getSearchField() {
        return searchField;
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    // Text

    public NSString text() {
        // Null only when build() made no field; an empty field gives an empty NSString.
        return searchField == null ? null : new NSString(searchField.getText().toString());
    }

    /**
     * Sets the field's text; the delegate is not told.
     */
    public void setText(NSString text) {
        // A null text empties the field. Because the watcher is quiet, neither shouldChange nor
        // didChange is sent.
        quietly(() -> searchField.setText(text == null ? "" : text.getWrappedString()));
    }

    public NSString placeholder() {
        CharSequence hint = searchField == null ? null : searchField.getHint();
        return hint == null ? null : new NSString(hint.toString());
    }

    public NSString getPlaceholder() {
        return placeholder();
    }

    public void setPlaceholder(NSString placeholder) {
        searchField.setHint(placeholder == null ? null : placeholder.getWrappedString());
    }

    public NSString prompt() {
        return null;
    }

    // Buttons

    public boolean showsCancelButton() {
        return showsCancelButton;
    }

    public boolean getShowsCancelButton() {
        return showsCancelButton;
    }

    public void setShowsCancelButton(boolean showsCancelButton) {
        this.showsCancelButton = showsCancelButton;
        // GONE rather than INVISIBLE, so the field widens into the button's room when it hides.
        cancelButton.setVisibility(showsCancelButton ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the Cancel button and answers whether it shows.
     */
    public boolean setShowsCancelButton() {
        setShowsCancelButton(true);
        return showsCancelButton;
    }

    /**
     * The change is immediate; animated is ignored.
     */
    public void setShowsCancelButtonAnimated(boolean showsCancelButton, boolean animated) {
        setShowsCancelButton(showsCancelButton);
    }

    public boolean showsBookmarkButton() {
        return false;
    }

    public boolean getShowsBookmarkButton() {
        return false;
    }

    public boolean showsSearchResultsButton() {
        return false;
    }

    public boolean isSearchResultsButtonSelected() {
        return false;
    }

    // Scope bar

    public NSArray<NSString> scopeButtonTitles() {
        return null;
    }

    public int selectedScopeButtonIndex() {
        return 0;
    }

    public boolean showsScopeBar() {
        return showsScopeBar;
    }

    public boolean getShowsScopeBar() {
        return showsScopeBar;
    }

    /**
     * Kept only: without scope titles no scope bar shows.
     */
    public void setShowsScopeBar(boolean showsScopeBar) {
        this.showsScopeBar = showsScopeBar;
    }

    public UIImage scopeBarBackgroundImage() {
        return null;
    }

    public void setScopeBarButtonBackgroundImageForState(UIImage image, int state) {
        scopeButtonBackgroundImages.put(state, image);
    }

    public UIImage scopeBarButtonBackgroundImageForState(int state) {
        return scopeButtonBackgroundImages.get(state);
    }

    public void setScopeBarButtonTitleTextAttributesForState(NSDictionary<NSString, Object> attributes, int state) {
        scopeButtonTitleAttributes.put(state, attributes);
    }

    public NSDictionary<NSString, Object> scopeBarButtonTitleTextAttributesForState(int state) {
        return scopeButtonTitleAttributes.get(state);
    }

    public void setScopeBarButtonDividerImageForLeftSegmentStateRightSegmentState(UIImage image, int leftState,
            int rightState) {
        // Keyed by both states joined with a colon, so left 1 and right 0 is "1:0", distinct from
        // "0:1". As with the other scope maps, nothing is drawn from it.
        scopeDividerImages.put(leftState + ":" + rightState, image);
    }

    public UIImage scopeBarButtonDividerImageForLeftSegmentStateRightSegmentState(int leftState, int rightState) {
        return scopeDividerImages.get(leftState + ":" + rightState);
    }

    // Look

    @Override
    public UIBarPosition barPosition() {
        return UIBarPosition.UIBarPositionAny;
    }

    /**
     * The styles are the defaults; nothing here changes them.
     */
    public UITabBar.UIBarStyle barStyle() {
        return UITabBar.UIBarStyle.UIBarStyleDefault;
    }

    public UISearchBarStyle searchBarStyle() {
        return UISearchBarStyle.UISearchBarStyleDefault;
    }

    public UISearchBarStyle getSearchBarStyle() {
        return searchBarStyle();
    }

    public UIColor barTintColor() {
        return barTintColor;
    }

    public UIColor getBarTintColor() {
        return barTintColor;
    }

    public void setBarTintColor(UIColor barTintColor) {
        this.barTintColor = barTintColor;
        // Takes effect only while no background image is set for the Any position with Default
        // metrics, since the image wins in applyBackground.
        applyBackground();
    }

    /**
     * The tint colours the Cancel button's title.
     */
    @Override
    public void tintColorDidChange() {
        UIColor tint = tintColor();
        // A null tint leaves the button's current text colour in place.
        if (cancelButton != null && tint != null) {
            cancelButton.setTextColor(tint.getWrappedColor());
        }
    }

    /**
     * Kept only: Android draws the bar opaque or not by its background colour.
     */
    public boolean isTranslucent() {
        return translucent;
    }

    public void setTranslucent(boolean translucent) {
        this.translucent = translucent;
    }

    public UIImage backgroundImage() {
        // Only the Any/Default entry is ever drawn. Images stored under other positions or metrics
        // can be read back but never shown.
        return backgroundImageForBarPositionBarMetrics(UIBarPosition.UIBarPositionAny, UIBarMetrics.UIBarMetricsDefault);
    }

    public void setBackgroundImageForBarPositionBarMetrics(UIImage backgroundImage, UIBarPosition position,
            UIBarMetrics barMetrics) {
        // The key joins the two enums' string forms, so each position and metrics pair holds its
        // own image, and setting it again replaces it.
        backgroundImages.put(position + ":" + barMetrics, backgroundImage);
        applyBackground();
    }

    public UIImage backgroundImageForBarPositionBarMetrics(UIBarPosition barPosition, UIBarMetrics barMetrics) {
        return backgroundImages.get(barPosition + ":" + barMetrics);
    }

    private void applyBackground() {
        if (barLayout == null) {
            return;
        }
        // Precedence is image, then tint, then grey. Clearing the image with null falls back to
        // the tint if one is set.
        UIImage image = backgroundImage();
        if (image != null) {
            // drawableOf returns null when the UIImage has no bitmap, and setBackground(null) then
            // leaves the bar with no background.
            barLayout.setBackground(drawableOf(image));
        } else if (barTintColor != null) {
            barLayout.setBackgroundColor(barTintColor.getWrappedColor());
        } else {
            barLayout.setBackground(new ColorDrawable(DEFAULT_BAR_COLOR));
        }
    }

    private Drawable drawableOf(UIImage image) {
        // Needs the context; scales the bitmap by the app's resources.
        return image == null || image.getWrappedImage() == null ? null
                : new BitmapDrawable(context.getResources(), image.getWrappedImage());
    }

    /**
     * The Normal state's image becomes the field's background.
     */
    public void setSearchFieldBackgroundImageForState(UIImage backgroundImage, int state) {
        searchFieldBackgroundImages.put(state, backgroundImage);
        // State 0 is UIKit's Normal control state. A null image here removes the field's
        // background, while images for other states are only stored.
        if (state == 0) {
            searchField.setBackground(drawableOf(backgroundImage));
        }
    }

    public UIImage searchFieldBackgroundImageForState(int state) {
        return searchFieldBackgroundImages.get(state);
    }

    /**
     * The Normal state's search icon shows at the field's start.
     */
    public void setImageForSearchBarIconState(UIImage iconImage, UISearchBarIcon icon, int state) {
        iconImages.put(icon + ":" + state, iconImage);
        // A null image is stored but not applied, so an icon already on the field stays after it
        // is cleared.
        if (state != 0 || iconImage == null) {
            return;
        }
        if (icon == UISearchBarIcon.UISearchBarIconSearch) {
            // Replaces all four compound drawables and leaves only the start one set. Icons other
            // than Search are stored only.
            searchField.setCompoundDrawablesWithIntrinsicBounds(drawableOf(iconImage), null, null, null);
        }
    }

    public UIImage imageForSearchBarIconState(UISearchBarIcon icon, int state) {
        return iconImages.get(icon + ":" + state);
    }

    public void setPositionAdjustmentForSearchBarIcon(UIOffset adjustment, UISearchBarIcon icon) {
        // Stored only; no widget moves.
        iconAdjustments.put(icon, adjustment);
    }

    public UIOffset positionAdjustmentForSearchBarIcon(UISearchBarIcon icon) {
        UIOffset offset = iconAdjustments.get(icon);
        // Unset icons get a new UIOffset() each call, not a shared instance.
        return offset == null ? new UIOffset() : offset;
    }

    /**
     * No shift: nothing here sets one.
     */
    public UIOffset searchFieldBackgroundPositionAdjustment() {
        return new UIOffset();
    }

    public UIOffset searchTextPositionAdjustment() {
        return new UIOffset();
    }

    // Keyboard

    @Override
    public UIView inputAccessoryView() {
        return null;
    }

    /**
     * The traits are UIKit's defaults; nothing here changes them.
     */
    public UITextAutocapitalizationType autocapitalizationType() {
        return UITextAutocapitalizationType.UITextAutocapitalizationTypeSentences;
    }

    public UITextAutocorrectionType autocorrectionType() {
        return UITextAutocorrectionType.UITextAutocorrectionTypeDefault;
    }

    public UITextSpellCheckingType spellCheckingType() {
        return UITextSpellCheckingType.UITextSpellCheckingTypeDefault;
    }

    public UIKeyboardType keyboardType() {
        return UIKeyboardType.UIKeyboardTypeDefault;
    }

    /**
     * Gives the field the Android input type of the default keyboard, capitalising sentences.
     */
    private void applyTraits() {
        if (searchField != null) {
            // Matches autocapitalizationType(): sentence capitals on a plain text keyboard, with
            // no autocorrect or other flags added.
            searchField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        }
    }
}
