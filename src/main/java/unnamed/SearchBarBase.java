package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.gallaren.java.uikit.custom.views.SegmentedGroup;
import com.gallaren.java.uikit.protocols.UIBarPositioning;
import com.gallaren.java.uikit.protocols.UISearchBarDelegate;
import com.gallaren.java.uikit.protocols.UITextInputTraits;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The logic of UISearchBar over Android widgets in a vertical LinearLayout (barLayout): a prompt
 * line, a row with the search field (an EditText) and the bookmark, results-list and Cancel
 * buttons, and a scope bar (a SegmentedGroup of the scope titles). The prompt shows when set, the
 * buttons and scope bar when asked for. The delegate is asked before each edit (a refusal undoes
 * it) and told of begin and end of editing, text changes, the keyboard's Search key, the buttons
 * and scope changes; text set by code is not offered to it. The bar's background is its background
 * image, else its bar tint, else UIKit's grey (none in the minimal style, black in the black style).
 */
public class SearchBarBase extends UIView implements UIBarPositioning, UITextInputTraits {

    /**
     * UIKit's grey behind a default search bar.
     */
    public static final int DEFAULT_BAR_COLOR = 0xFFC9C9CE;

    protected LinearLayout barLayout;
    protected TextView promptLabel;
    protected EditText searchField;
    protected ImageButton bookmarkButton;
    protected ImageButton resultsListButton;
    protected Button cancelButton;
    protected SegmentedGroup scopeBar;

    private UISearchBarDelegate delegate;
    private UISearchBarDelegate searchDisplayObserver;

    private NSString prompt;
    private NSArray<NSString> scopeButtonTitles;
    private int selectedScopeButtonIndex;
    private boolean showsCancelButton;
    private boolean showsBookmarkButton;
    private boolean showsSearchResultsButton;
    private boolean searchResultsButtonSelected;
    private boolean showsScopeBar;
    private boolean translucent = true;

    private UITabBar.UIBarStyle barStyle = UITabBar.UIBarStyle.UIBarStyleDefault;
    private UISearchBarStyle searchBarStyle = UISearchBarStyle.UISearchBarStyleDefault;
    private UIColor barTintColor;
    private UIView inputAccessoryView;

    private UITextAutocapitalizationType autocapitalizationType =
            UITextAutocapitalizationType.UITextAutocapitalizationTypeSentences;
    private UITextAutocorrectionType autocorrectionType = UITextAutocorrectionType.UITextAutocorrectionTypeDefault;
    private UITextSpellCheckingType spellCheckingType = UITextSpellCheckingType.UITextSpellCheckingTypeDefault;
    private UIKeyboardType keyboardType = UIKeyboardType.UIKeyboardTypeDefault;

    private UIOffset searchFieldBackgroundPositionAdjustment = new UIOffset();
    private UIOffset searchTextPositionAdjustment = new UIOffset();
    private UIImage scopeBarBackgroundImage;
    private final Map<String, UIImage> backgroundImages = new HashMap<String, UIImage>();
    private final Map<Integer, UIImage> searchFieldBackgroundImages = new HashMap<Integer, UIImage>();
    private final Map<String, UIImage> iconImages = new HashMap<String, UIImage>();
    private final Map<UISearchBarIcon, UIOffset> iconAdjustments = new HashMap<UISearchBarIcon, UIOffset>();
    private final Map<Integer, UIImage> scopeButtonBackgroundImages = new HashMap<Integer, UIImage>();
    private final Map<Integer, NSDictionary<NSString, Object>> scopeButtonTitleAttributes =
            new HashMap<Integer, NSDictionary<NSString, Object>>();
    private final Map<String, UIImage> scopeDividerImages = new HashMap<String, UIImage>();

    /**
     * True while the bar itself changes the field or the scope, so that no delegate is told.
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

    public SearchBarBase(CGRect frame) {
        super(frame);
        build();
        if (frame != null) {
            setFrame(frame);
        }
    }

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
        barLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

        promptLabel = new TextView(context);
        promptLabel.setVisibility(View.GONE);
        barLayout.addView(promptLabel);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        searchField = new EditText(context);
        searchField.setSingleLine(true);
        searchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchField.addTextChangedListener(listener);
        searchField.setOnFocusChangeListener(listener);
        searchField.setOnEditorActionListener(listener);
        row.addView(searchField, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bookmarkButton = new ImageButton(context);
        bookmarkButton.setImageResource(android.R.drawable.ic_menu_agenda);
        resultsListButton = new ImageButton(context);
        resultsListButton.setImageResource(android.R.drawable.ic_menu_sort_by_size);
        cancelButton = new Button(context);
        cancelButton.setAllCaps(false);
        cancelButton.setText("Cancel");
        for (View button : new View[] {bookmarkButton, resultsListButton, cancelButton}) {
            button.setVisibility(View.GONE);
            button.setOnClickListener(listener);
            row.addView(button);
        }
        barLayout.addView(row);

        scopeBar = (SegmentedGroup) LayoutInflater.from(context)
                .inflate(AppResources.ArrayIds.segmentedControlLayout, barLayout, false);
        scopeBar.setVisibility(View.GONE);
        scopeBar.setOnCheckedChangeListener(listener);
        barLayout.addView(scopeBar);

        if (wrappedView instanceof ViewGroup) {
            ((ViewGroup) wrappedView).addView(barLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            setWrappedView(barLayout);
        }
        applyTraits();
        applyBackground();
    }

    /**
     * Turns the field's events into delegate calls.
     */
    private final class Listener implements TextWatcher, View.OnFocusChangeListener,
            TextView.OnEditorActionListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener {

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
            NSString replacement = new NSString(now.substring(start, Math.min(now.length(), start + after)));
            if (delegate != null && !delegate.searchBarShouldChangeTextInRangeReplacementText(bar(),
                    NSRange.NSMakeRange(start, count), replacement)) {
                String old = before;
                int caret = Math.min(old.length(), start + count);
                quietly(() -> {
                    searchField.setText(old);
                    searchField.setSelection(caret);
                });
                return;
            }
            NSString text = new NSString(now);
            for (UISearchBarDelegate d : delegates()) {
                d.searchBarTextDidChange(bar(), text);
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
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
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            if (actionId != EditorInfo.IME_ACTION_SEARCH && !enter) {
                return false;
            }
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                for (UISearchBarDelegate d : delegates()) {
                    d.searchBarSearchButtonClicked(bar());
                }
            }
            return true;
        }

        @Override
        public void onClick(View v) {
            for (UISearchBarDelegate d : delegates()) {
                if (v == cancelButton) {
                    d.searchBarCancelButtonClicked(bar());
                } else if (v == bookmarkButton) {
                    d.searchBarBookmarkButtonClicked(bar());
                } else if (v == resultsListButton) {
                    d.searchBarResultsListButtonClicked(bar());
                }
            }
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            int index = group.indexOfChild(group.findViewById(checkedId));
            if (quiet || index < 0 || index == selectedScopeButtonIndex) {
                return;
            }
            selectedScopeButtonIndex = index;
            for (UISearchBarDelegate d : delegates()) {
                d.searchBarSelectedScopeButtonIndexDidChange(bar(), index);
            }
        }
    }

    private UISearchBar bar() {
        return (UISearchBar) this;
    }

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

    @Override
    public boolean canBecomeFirstResponder() {
        return searchField != null;
    }

    /**
     * Gives the field the focus, which starts editing (as the delegate allows).
     */
    @Override
    public boolean becomeFirstResponder() {
        return super.becomeFirstResponder() && searchField.requestFocus();
    }

    /**
     * Takes the focus from the field, which ends editing and drops the keyboard.
     */
    @Override
    public boolean resignFirstResponder() {
        if (!super.resignFirstResponder()) {
            return false;
        }
        if (searchField != null && searchField.hasFocus()) {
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

    public SegmentedGroup getScopeBar() {
        return scopeBar;
    }

    // Text

    public NSString text() {
        return searchField == null ? null : new NSString(searchField.getText().toString());
    }

    /**
     * Sets the field's text; the delegate is not told.
     */
    public void setText(NSString text) {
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
        return prompt;
    }

    /**
     * A line of text over the field; null hides it.
     */
    public void setPrompt(NSString prompt) {
        this.prompt = prompt;
        promptLabel.setText(prompt == null ? "" : prompt.getWrappedString());
        promptLabel.setVisibility(prompt == null ? View.GONE : View.VISIBLE);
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
        cancelButton.setVisibility(showsCancelButton ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the Cancel button and answers whether it shows.
     */
    public boolean setShowsCancelButton() {
        setShowsCancelButton(true);
        return showsCancelButton;
    }

    public void setShowsCancelButtonAnimated(boolean showsCancelButton, boolean animated) {
        setShowsCancelButton(showsCancelButton);
    }

    public boolean showsBookmarkButton() {
        return showsBookmarkButton;
    }

    public boolean getShowsBookmarkButton() {
        return showsBookmarkButton;
    }

    public void setShowsBookmarkButton(boolean showsBookmarkButton) {
        this.showsBookmarkButton = showsBookmarkButton;
        bookmarkButton.setVisibility(showsBookmarkButton ? View.VISIBLE : View.GONE);
    }

    public boolean showsSearchResultsButton() {
        return showsSearchResultsButton;
    }

    public void setShowsSearchResultsButton(boolean showsSearchResultsButton) {
        this.showsSearchResultsButton = showsSearchResultsButton;
        resultsListButton.setVisibility(showsSearchResultsButton ? View.VISIBLE : View.GONE);
    }

    public boolean isSearchResultsButtonSelected() {
        return searchResultsButtonSelected;
    }

    public void setSearchResultsButtonSelected(boolean selected) {
        this.searchResultsButtonSelected = selected;
        resultsListButton.setSelected(selected);
    }

    // Scope bar

    public NSArray<NSString> scopeButtonTitles() {
        return scopeButtonTitles;
    }

    /**
     * One scope button per title; the first is selected.
     */
    public void setScopeButtonTitles(NSArray<NSString> titles) {
        this.scopeButtonTitles = titles;
        quietly(() -> {
            scopeBar.removeAllViews();
            if (titles != null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                for (NSString title : titles) {
                    RadioButton button = (RadioButton) inflater.inflate(AppResources.ArrayIds.segmentButtonLayout,
                            scopeBar, false);
                    button.setText(title.getWrappedString());
                    scopeBar.addView(button);
                }
            }
            scopeBar.updateBackground();
        });
        selectedScopeButtonIndex = -1;
        setSelectedScopeButtonIndex(0);
        applyScopeBarVisibility();
    }

    public int selectedScopeButtonIndex() {
        return selectedScopeButtonIndex;
    }

    /**
     * Selects the scope button at index; the delegate is not told.
     */
    public void setSelectedScopeButtonIndex(int index) {
        if (index < 0 || index >= scopeBar.getChildCount()) {
            return;
        }
        selectedScopeButtonIndex = index;
        quietly(() -> scopeBar.check(scopeBar.getChildAt(index).getId()));
    }

    public boolean showsScopeBar() {
        return showsScopeBar;
    }

    public boolean getShowsScopeBar() {
        return showsScopeBar;
    }

    /**
     * The scope bar shows when asked for and there are scope titles.
     */
    public void setShowsScopeBar(boolean showsScopeBar) {
        this.showsScopeBar = showsScopeBar;
        applyScopeBarVisibility();
    }

    private void applyScopeBarVisibility() {
        boolean visible = showsScopeBar && scopeButtonTitles != null && scopeButtonTitles.count() > 0;
        scopeBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public UIImage scopeBarBackgroundImage() {
        return scopeBarBackgroundImage;
    }

    public void setScopeBarBackgroundImage(UIImage image) {
        this.scopeBarBackgroundImage = image;
        scopeBar.setBackground(drawableOf(image));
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

    public UITabBar.UIBarStyle barStyle() {
        return barStyle;
    }

    public void setBarStyle(UITabBar.UIBarStyle barStyle) {
        this.barStyle = barStyle;
        applyBackground();
    }

    public UISearchBarStyle searchBarStyle() {
        return searchBarStyle;
    }

    public UISearchBarStyle getSearchBarStyle() {
        return searchBarStyle;
    }

    public void setSearchBarStyle(UISearchBarStyle searchBarStyle) {
        this.searchBarStyle = searchBarStyle;
        applyBackground();
    }

    public UIColor barTintColor() {
        return barTintColor;
    }

    public UIColor getBarTintColor() {
        return barTintColor;
    }

    public void setBarTintColor(UIColor barTintColor) {
        this.barTintColor = barTintColor;
        applyBackground();
    }

    /**
     * The tint colours the Cancel button's title and the scope bar.
     */
    @Override
    public void tintColorDidChange() {
        UIColor tint = tintColor();
        if (cancelButton != null && tint != null) {
            cancelButton.setTextColor(tint.getWrappedColor());
            scopeBar.setTintColor(tint.getWrappedColor());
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
        return backgroundImageForBarPositionBarMetrics(UIBarPosition.UIBarPositionAny, UIBarMetrics.UIBarMetricsDefault);
    }

    public void setBackgroundImage(UIImage image) {
        setBackgroundImageForBarPositionBarMetrics(image, UIBarPosition.UIBarPositionAny, UIBarMetrics.UIBarMetricsDefault);
    }

    public void setBackgroundImageForBarPositionBarMetrics(UIImage backgroundImage, UIBarPosition position,
            UIBarMetrics barMetrics) {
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
        UIImage image = backgroundImage();
        if (image != null) {
            barLayout.setBackground(drawableOf(image));
        } else if (barTintColor != null) {
            barLayout.setBackgroundColor(barTintColor.getWrappedColor());
        } else if (searchBarStyle == UISearchBarStyle.UISearchBarStyleMinimal) {
            barLayout.setBackground(null);
        } else {
            barLayout.setBackground(new ColorDrawable(
                    barStyle == UITabBar.UIBarStyle.UIBarStyleBlack ? Color.BLACK : DEFAULT_BAR_COLOR));
        }
    }

    private Drawable drawableOf(UIImage image) {
        return image == null || image.getWrappedImage() == null ? null
                : new BitmapDrawable(context.getResources(), image.getWrappedImage());
    }

    /**
     * The Normal state's image becomes the field's background.
     */
    public void setSearchFieldBackgroundImageForState(UIImage backgroundImage, int state) {
        searchFieldBackgroundImages.put(state, backgroundImage);
        if (state == 0) {
            searchField.setBackground(drawableOf(backgroundImage));
        }
    }

    public UIImage searchFieldBackgroundImageForState(int state) {
        return searchFieldBackgroundImages.get(state);
    }

    /**
     * The Normal state's search icon shows at the field's start, the bookmark and results-list
     * icons on their buttons.
     */
    public void setImageForSearchBarIconState(UIImage iconImage, UISearchBarIcon icon, int state) {
        iconImages.put(icon + ":" + state, iconImage);
        if (state != 0 || iconImage == null) {
            return;
        }
        switch (icon) {
            case UISearchBarIconSearch:
                searchField.setCompoundDrawablesWithIntrinsicBounds(drawableOf(iconImage), null, null, null);
                break;
            case UISearchBarIconBookmark:
                bookmarkButton.setImageBitmap(iconImage.getWrappedImage());
                break;
            case UISearchBarIconResultsList:
                resultsListButton.setImageBitmap(iconImage.getWrappedImage());
                break;
            default:
                break;
        }
    }

    public UIImage imageForSearchBarIconState(UISearchBarIcon icon, int state) {
        return iconImages.get(icon + ":" + state);
    }

    public void setPositionAdjustmentForSearchBarIcon(UIOffset adjustment, UISearchBarIcon icon) {
        iconAdjustments.put(icon, adjustment);
    }

    public UIOffset positionAdjustmentForSearchBarIcon(UISearchBarIcon icon) {
        UIOffset offset = iconAdjustments.get(icon);
        return offset == null ? new UIOffset() : offset;
    }

    public UIOffset searchFieldBackgroundPositionAdjustment() {
        return searchFieldBackgroundPositionAdjustment;
    }

    /**
     * Moves the field within its row, in points.
     */
    public void setSearchFieldBackgroundPositionAdjustment(UIOffset adjustment) {
        this.searchFieldBackgroundPositionAdjustment = adjustment == null ? new UIOffset() : adjustment;
        searchField.setTranslationX(searchFieldBackgroundPositionAdjustment.horizontal * scaleDensityX);
        searchField.setTranslationY(searchFieldBackgroundPositionAdjustment.vertical * scaleDensityY);
    }

    public UIOffset searchTextPositionAdjustment() {
        return searchTextPositionAdjustment;
    }

    public void setSearchTextPositionAdjustment(UIOffset adjustment) {
        this.searchTextPositionAdjustment = adjustment == null ? new UIOffset() : adjustment;
    }

    // Keyboard

    @Override
    public UIView inputAccessoryView() {
        return inputAccessoryView;
    }

    public void setInputAccessoryView(UIView inputAccessoryView) {
        this.inputAccessoryView = inputAccessoryView;
    }

    public UITextAutocapitalizationType autocapitalizationType() {
        return autocapitalizationType;
    }

    public void setAutocapitalizationType(UITextAutocapitalizationType type) {
        this.autocapitalizationType = type;
        applyTraits();
    }

    public UITextAutocorrectionType autocorrectionType() {
        return autocorrectionType;
    }

    public void setAutocorrectionType(UITextAutocorrectionType type) {
        this.autocorrectionType = type;
        applyTraits();
    }

    public UITextSpellCheckingType spellCheckingType() {
        return spellCheckingType;
    }

    public void setSpellCheckingType(UITextSpellCheckingType type) {
        this.spellCheckingType = type;
        applyTraits();
    }

    public UIKeyboardType keyboardType() {
        return keyboardType;
    }

    public void setKeyboardType(UIKeyboardType type) {
        this.keyboardType = type;
        applyTraits();
    }

    /**
     * Gives the field the Android input type of the keyboard type, capitalisation and correction.
     */
    private void applyTraits() {
        if (searchField == null) {
            return;
        }
        int type;
        switch (keyboardType) {
            case UIKeyboardTypeNumberPad:
                type = InputType.TYPE_CLASS_NUMBER;
                break;
            case UIKeyboardTypeDecimalPad:
                type = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                break;
            case UIKeyboardTypePhonePad:
            case UIKeyboardTypeNamePhonePad:
                type = InputType.TYPE_CLASS_PHONE;
                break;
            case UIKeyboardTypeURL:
                type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
                break;
            case UIKeyboardTypeEmailAddress:
                type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                break;
            default:
                type = InputType.TYPE_CLASS_TEXT;
                break;
        }
        if ((type & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_TEXT) {
            switch (autocapitalizationType) {
                case UITextAutocapitalizationTypeWords:
                    type |= InputType.TYPE_TEXT_FLAG_CAP_WORDS;
                    break;
                case UITextAutocapitalizationTypeSentences:
                    type |= InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
                    break;
                case UITextAutocapitalizationTypeAllCharacters:
                    type |= InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
                    break;
                default:
                    break;
            }
            if (autocorrectionType == UITextAutocorrectionType.UITextAutocorrectionTypeNo
                    || spellCheckingType == UITextSpellCheckingType.UITextSpellCheckingTypeNo) {
                type |= InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
            } else if (autocorrectionType == UITextAutocorrectionType.UITextAutocorrectionTypeYes) {
                type |= InputType.TYPE_TEXT_FLAG_AUTO_CORRECT;
            }
        }
        searchField.setInputType(type);
    }
}
