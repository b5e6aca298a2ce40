/*
 * Presents an Android EditText through a UITextField-style API of paired getters and setters. Most
 * properties are only cached in fields. Text, font, colour, placeholder, alignment, background and
 * border style are pushed to the EditText when set, and the first five are read back from it by
 * their getters. Every constructor ends up with an EditText and calls addListener, which hooks
 * ReturnKeyListener, TextChangeWatcher and FocusChangeHandler onto it. Those three read and write
 * this object's package-level fields and call the delegate.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.widget.EditText;

import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.foundations.NSAttributedString;
import com.gallaren.java.foundations.NSDictionary;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.uikit.NSText.NSTextAlignment;
import com.gallaren.java.uikit.UIColor;
import com.gallaren.java.uikit.UIControl;
import com.gallaren.java.uikit.UIFont;
import com.gallaren.java.uikit.UIImage;
import com.gallaren.java.uikit.UITextField;
import com.gallaren.java.uikit.UITextField.UITextBorderStyle;
import com.gallaren.java.uikit.UITextField.UITextFieldViewMode;
import com.gallaren.java.uikit.UITextInputTraits.UIKeyboardAppearance;
import com.gallaren.java.uikit.UITextInputTraits.UIKeyboardType;
import com.gallaren.java.uikit.UITextInputTraits.UIReturnKeyType;
import com.gallaren.java.uikit.UITextInputTraits.UITextAutocapitalizationType;
import com.gallaren.java.uikit.UITextInputTraits.UITextAutocorrectionType;
import com.gallaren.java.uikit.UITextInputTraits.UITextSpellCheckingType;
import com.gallaren.java.uikit.UIView;
import com.gallaren.java.uikit.custom.listeners.BackButtonPressedCallback;
import com.gallaren.java.uikit.protocols.UITextFieldDelegate;
import com.gallaren.java.uikit.protocols.UITextInputTraits;
import com.gallaren.mapping.utils.GenericMainContext;

/**
 * Back key-downs reach backButtonPressed through ReturnKeyListener.
 */
public class WrappedTextField extends UIControl implements 
	BackButtonPressedCallback, UITextInputTraits {

	/**
	 * Cache of the text; getText replaces it with the EditText's current content, so read it
	 * through getText rather than directly.
	 */
	NSString text = new NSString("");
	NSAttributedString attributedText = null;
	NSString placeholder = null;
	NSAttributedString attributedPlaceholder = null;
	NSDictionary defaultTextAttributes = null;
	/**
	 * Starting value only; getFont overwrites it on each call with a UIFont built from the
	 * EditText's typeface.
	 */
	UIFont  font = UIFont.fontWithNameSize(new NSString("Helvetica"), 12f);  
	UIColor textColor = UIColor.blackColor();
	/**
	 * The NSTextAlignment value as an int; the setters store it, and getTextAlignment refreshes it
	 * only when the EditText's gravity is exactly LEFT, RIGHT or CENTER.
	 */
	public int textAlignment = NSTextAlignment.NSTextAlignmentLeft.getValue();
	boolean adjustsFontSizeToFitWidth = false;
	float minimumFontSize = 0;
	/**
	 * Written only by FocusChangeHandler: true while the EditText holds focus.
	 */
	boolean editing = false;
	/**
	 * Read by FocusChangeHandler when focus arrives; the delegate's textFieldShouldClear can still
	 * keep the text.
	 */
	boolean clearsOnBeginEditing = false;
	boolean clearsOnInsertion = false;
	boolean allowsEditingTextAttributes = false;
	
	UITextBorderStyle borderStyle = UITextBorderStyle.UITextBorderStyleNone;
	UIImage background = null;
	UIImage disabledBackground = null;
	UITextFieldViewMode clearButtonMode = UITextFieldViewMode.UITextFieldViewModeNever;
	UITextFieldViewMode leftViewMode = UITextFieldViewMode.UITextFieldViewModeNever;
	UITextFieldViewMode rightViewMode = UITextFieldViewMode.UITextFieldViewModeNever;
	/**
	 * Each listener checks this for null before calling it, so with no delegate every edit stands
	 * and focus changes and Return go unreported.
	 */
	UITextFieldDelegate delegate = null;
	UIView inputView = null;
	UIView inputAccessoryView = null;
	
	public UITextAutocapitalizationType autocapitalizationType = UITextAutocapitalizationType.UITextAutocapitalizationTypeSentences;
	public UITextAutocorrectionType autocorrectionType = UITextAutocorrectionType.UITextAutocorrectionTypeDefault;
	public UITextSpellCheckingType spellCheckingType = UITextSpellCheckingType.UITextSpellCheckingTypeDefault;
	public boolean enablesReturnKeyAutomatically = false;
	public UIKeyboardAppearance keyboardAppearance = UIKeyboardAppearance.UIKeyboardAppearanceDefault;
	public UIKeyboardType keyboardType = UIKeyboardType.UIKeyboardTypeDefault;
	public UIReturnKeyType returnKeyType = UIReturnKeyType.UIReturnKeyDefault;
	public boolean secureTextEntry = false;
	
	/**
	 * The context this field's EditText was made in. setBackground and FocusChangeHandler resolve
	 * resources and the input method service through it.
	 */
	Context context = GenericMainContext.sharedContext;
	protected EditText wrappedTextField;
	@SuppressWarnings("unused")
	private int pBefore;
	/**
	 * textBeforeEdit is the text before the current edit, kept to undo a change the delegate refuses.
	 * editedText is the live sequence seen in onTextChanged.
	 */
	CharSequence textBeforeEdit;
	CharSequence editedText;
	NSDictionary typingAttributes;
	UIView leftView, rightView;
	/**
	 * Filled by TextChangeWatcher. editStart is where an edit begins, replacedCount is how many old
	 * characters it replaces, and insertedCount is how many new ones it inserts. afterTextChanged turns
	 * them into the delegate's range and replacement string.
	 */
	int editStart, insertedCount, replacedCount;
	/**
	 * The replacement string last offered to the delegate, set by afterTextChanged on each edit
	 * while a delegate is set.
	 */
	NSString replacement;
	
	public WrappedTextField(){
		super();
		context = GenericMainContext.sharedContext;
		// The EditText must exist before addListener, which dereferences it.
		wrappedTextField = new EditText(context);
		setWrappedView(wrappedTextField);
		addListener();
	}
	
	public WrappedTextField(Context actualContext){
		// The given context, not the shared one, builds the EditText and is kept for resources and
		// the input method service.
		super(actualContext);
		context = actualContext;
		wrappedTextField = new EditText(context);
		setWrappedView(wrappedTextField);
		addListener();
	}
	
	public WrappedTextField(EditText textField) {
		
		// The EditText's own context is adopted, so resources resolve as they do for the view
		// itself.
		super(textField.getContext());
		context = textField.getContext();
		wrappedTextField=textField;
		setWrappedView(wrappedTextField);
		// Any OnKeyListener or OnFocusChangeListener already on the given EditText is replaced; an
		// existing TextWatcher stays and runs alongside the new one.
		addListener();
	
	}

	/**
	 * The initWithFrame form: builds the EditText in the shared context, as the no-argument form
	 * does, then takes the frame.
	 */
	public WrappedTextField(CGRect frame) {
		this();
		setFrame(frame);
	}
	
	/**
	 * Calling this again adds a second TextChangeWatcher, so the delegate would be asked twice per
	 * edit, while the key and focus listeners are simply replaced.
	 */
	public void addListener(){
		// One line tall, as a text field shows.
		getWrappedTextField().setLines(1);
		// Any focus is dropped before FocusChangeHandler is attached, so this loss reaches no
		// delegate.
		getWrappedTextField().clearFocus();
		// Lets a tap focus the field, which is what starts the FocusChangeHandler path.
		wrappedTextField.setFocusableInTouchMode(true);
		wrappedTextField.setOnKeyListener(new ReturnKeyListener(this));
		wrappedTextField.addTextChangedListener(new TextChangeWatcher(this));
		wrappedTextField.setOnFocusChangeListener(new FocusChangeHandler(this));
	}

	public boolean adjustsFontSizeToFitWidth(){
		return adjustsFontSizeToFitWidth;
	}
	
	public boolean allowsEditingTextAttributes(){
		return allowsEditingTextAttributes;
	}
	
	public NSAttributedString attributedPlaceholder(){
		return attributedPlaceholder;
	}
	
	public NSAttributedString attributedText(){
		return attributedText;
	}
	
	@Override
	public void backButtonPressed() {
		if(delegate!=null && delegate instanceof UITextFieldDelegate){
			delegate.textFieldShouldReturn((UITextField)this);
		}
	}
	
	public UIImage background(){
		return background;
	}
	
	/**
	 * Each RectForBounds method in this class returns the bounds it is given, so every part
	 * reports the whole area.
	 */
	public CGRect borderRectForBounds(CGRect bounds){
		return bounds;
	}
	
	public UITextBorderStyle borderStyle(){
		return borderStyle;
	}
	
	public UITextFieldViewMode clearButtonMode(){
		return clearButtonMode;
	}
	
	public CGRect clearButtonRectForBounds(CGRect bounds){
		return bounds;
	}
	
	public boolean clearsOnBeginEditing(){
		return clearsOnBeginEditing;
	}
	
	public boolean clearsOnInsertion(){
		return clearsOnInsertion;
	}
	
	public NSDictionary defaultTextAttributes(){
		return defaultTextAttributes;
	}
	
	public UITextFieldDelegate delegate(){
		return delegate;
	}
	
	public UIImage disabledBackground(){
		return disabledBackground;
	}
	
	/**
	 * Draws nothing; the EditText renders its own hint and text.
	 */
	public void drawPlaceholderInRect(CGRect rect){
		return;
	}
	
	public void drawTextInRect(CGRect rect){
		return;
	}
	
	public CGRect editingRectForBounds(CGRect bounds){
		return bounds;
	}
	
	public UIFont font(){
		// Reads through getFont, so it reflects the EditText's current typeface.
		return getFont();
	}
	
	public boolean getAdjustsFontSizeToFitWidth(){
		return adjustsFontSizeToFitWidth;
	}
	
	public NSAttributedString getAttributedPlaceholder(){
		return attributedPlaceholder;
	}
	
	public NSAttributedString getAttributedText(){
		return attributedText;
	}
	
	public UITextAutocapitalizationType getAutocapitalizationType(){
		return autocapitalizationType;
	}
	
	public UITextAutocorrectionType getAutocorrectionType(){
		return autocorrectionType;
	}
	
	public UIImage getBackground(){
		return background;
	}
	
	public UITextBorderStyle getBorderStyle(){
		return borderStyle;
	}
	
	public UITextFieldViewMode getClearButtonMode(){
		return clearButtonMode;
	}
	public NSDictionary getDefaultTextAttributes(){
		return defaultTextAttributes;
	}
	
	public UITextFieldDelegate getDelegate(){
		return delegate;
	}
	
	public UIImage getDisabledBackground(){
		return disabledBackground;
	}
	
	public UIFont getFont(){
		// Only the typeface is read from the EditText; its text size is not read here.
		font = new UIFont(wrappedTextField.getTypeface());
		return  font;
	}
	
	public UIView getInputAccessoryView(){
		return inputAccessoryView;
	}
	
	public UIView getInputView(){
		return inputView;
	}
	
	public UIKeyboardType getKeyboardType(){
		return keyboardType;
	}
	
	public UIView getLeftView(){
		return leftView;
	}
	public UITextFieldViewMode getLeftViewMode(){
		return leftViewMode;
	}
	
	public float getMinimumFontSize(){
		return minimumFontSize;
	}
	
	/**
	 * The hint is read back from the EditText on each call and replaces the cached placeholder;
	 * null when no hint is set.
	 */
	public NSString getPlaceholder(){
		CharSequence hint = wrappedTextField.getHint();
		placeholder = hint == null ? null : new NSString(hint.toString());
		return placeholder;
	}
	
	public UIReturnKeyType getReturnKeyType(){
		return returnKeyType;
	}
	
	public UIView getRightView(){
		return rightView;
	}
	
	public UITextFieldViewMode getRightViewMode(){
		return rightViewMode;
	}
	
	public NSString getText(){
		// Read live on each call so user typing is seen; an empty EditText gives an empty
		// NSString.
		text=new NSString(wrappedTextField.getText().toString());
		return text;
	}
	
	public int getTextAlignment(){
		
		// Only a gravity equal to one of the three constants refreshes the cache; a gravity with
		// other bits, such as LEFT combined with a vertical one, matches no case and the last
		// stored value is returned.
		int androidTextAlignment = this.wrappedTextField.getGravity();
		NSTextAlignment uiTextAlignment;
		switch(androidTextAlignment){
		case Gravity.LEFT :
			
			uiTextAlignment=NSTextAlignment.NSTextAlignmentLeft;
			this.textAlignment= uiTextAlignment.getValue();
			break;
			
		case Gravity.RIGHT :
			
			uiTextAlignment=NSTextAlignment.NSTextAlignmentRight;
			this.textAlignment= uiTextAlignment.getValue();
			break;
		
		case Gravity.CENTER :	
			uiTextAlignment=NSTextAlignment.NSTextAlignmentCenter;
			this.textAlignment= uiTextAlignment.getValue();
			break;
		}
				
		return textAlignment;
	}
	
	public UIColor getTextColor(){
		// getDefaultColor gives the colour for the default state, not the focused or pressed ones.
		textColor = new UIColor(wrappedTextField.getTextColors().getDefaultColor());
		return textColor;
	}
	
	public NSDictionary getTypingAttributes(){
		return typingAttributes;
	}
	
	public EditText getWrappedTextField() {
	
		return wrappedTextField;
	}
	
	public UIView inputAccessoryView(){
		return inputAccessoryView;
	}
	
	@Override
	public UIView inputView(){
		return inputView;
	}
	
	public boolean isAdjustsFontSizeToFitWidth(){
		return adjustsFontSizeToFitWidth;
	}
	
	public boolean isAllowsEditingTextAttributes(){
		return allowsEditingTextAttributes;
	}
	
	public boolean isClearsOnBeginEditing(){
		return clearsOnBeginEditing;
	}
	
	public boolean isClearsOnInsertion(){
		return clearsOnInsertion;
	}
	
	public boolean isEditing(){
		return editing;
	}
	
	public UIView leftView(){
		return leftView;
	}
	public UITextFieldViewMode leftViewMode(){
		return leftViewMode;
	}
	public CGRect leftViewRectForBounds(CGRect bounds){
		return bounds;
	}
	
	public float minimumFontSize(){
		return minimumFontSize;
	}
	
	public NSString placeholder(){
		return getPlaceholder();
	}
	
	public CGRect placeholderRectForBounds(CGRect bounds){
		return bounds;
	}
	
	public UIView rightView(){
		return rightView;
	}
	
	public UITextFieldViewMode rightViewMode(){
		return rightViewMode;
	}
	
	public CGRect rightViewRectForBounds(CGRect bounds){
		return bounds;
	}
	
	public void  setAdjustsFontSizeToFitWidth(boolean adjustsFontSizeToFitWidth){
		this.adjustsFontSizeToFitWidth=adjustsFontSizeToFitWidth;
	}
	
	public void  setAllowsEditingTextAttributes(boolean allowsEditingTextAttributes){
		this.allowsEditingTextAttributes=allowsEditingTextAttributes;
	}
	
	public void  setAttributedPlaceholder(NSAttributedString attributedPlaceholder){
		this.attributedPlaceholder=attributedPlaceholder;
	}
	
	public void  setAttributedText(NSAttributedString attributedText){
		this.attributedText=attributedText;
	}
	
	public void  setAutocapitalizationType(UITextAutocapitalizationType autocapitalizationType){
		this.autocapitalizationType=autocapitalizationType;
	}
	
	public void  setAutocorrectionType(UITextAutocorrectionType autocorrectionType){
		this.autocorrectionType=autocorrectionType;
	}
	
	public void  setBackground(UIImage background){
		
		this.background=background;
		 // A null image fails here, after the field is already stored and before the EditText
		 // changes; the context's resources set the drawable's density.
		 Bitmap bitmap= background.getWrappedImage();
		 BitmapDrawable drawableImage = new BitmapDrawable(context.getResources(), bitmap);
		 wrappedTextField.setBackground(drawableImage);
	}
	
	public void  setBorderStyle(UITextBorderStyle borderStyle){
		
		// Stored first, so the getter reports the style even for Bezel, which leaves the
		// background untouched.
		this.borderStyle=borderStyle;
			
		if(borderStyle==UITextBorderStyle.UITextBorderStyleLine){
			// Line and RoundedRect swap in drawable resources; None removes the background
			// entirely.
			wrappedTextField.setBackgroundResource(AppResources.DrawableIds.drawableId15);
		}
		else if(borderStyle==UITextBorderStyle.UITextBorderStyleNone){
				wrappedTextField.setBackground(null); 
		}
		else if(borderStyle==UITextBorderStyle.UITextBorderStyleBezel){
			// the bezel style leaves the background unchanged
		}
		else if(borderStyle==UITextBorderStyle.UITextBorderStyleRoundedRect){
			wrappedTextField.setBackgroundResource(AppResources.DrawableIds.drawableId16);
		}	
	}
	
	public void  setClearButtonMode(UITextFieldViewMode clearButtonMode){
		this.clearButtonMode=clearButtonMode;
	}
	
	public void  setClearsOnBeginEditing(boolean clearsOnBeginEditing){
		this.clearsOnBeginEditing=clearsOnBeginEditing;
	}
	public void  setClearsOnInsertion(boolean clearsOnInsertion){
		this.clearsOnInsertion=clearsOnInsertion;
	}
	
	public void  setDefaultTextAttributes(NSDictionary defaultAttributes){
		this.defaultTextAttributes=defaultAttributes;
	}
	
	public void  setDelegate(UITextFieldDelegate delegate){
		// Takes effect on the next event, since the listeners read delegate on each callback
		// rather than holding it.
		this.delegate=delegate;
	}
	
	public void  setDisabledBackground(UIImage disabledBackground){
		this.disabledBackground=disabledBackground;
	}
	
	public void  setFont(UIFont font){
		this.font=font;
		// One-argument setTextSize reads the point size as scaled pixels, so the system font scale
		// also applies.
		wrappedTextField.setTypeface(font.getTypeface());
		wrappedTextField.setTextSize(font.pointSize());	
	}
	
	public void  setInputAccessoryView(UIView inputAccessoryView){
		this.inputAccessoryView=inputAccessoryView;
	}
	
	public void  setInputView(UIView inputView){
		this.inputView=inputView;
	}
	
	public void  setKeyboardType(UIKeyboardType keyboardType){
		this.keyboardType=keyboardType;
	}
	
	public void  setLeftView(UIView leftView){
		this.leftView=leftView;
	}
	public void  setLeftViewMode(UITextFieldViewMode leftViewMode){
		this.leftViewMode=leftViewMode;
	}
	public void  setMinimumFontSize(float minimumFontSize){
		this.minimumFontSize=minimumFontSize;
	}
	
	public void  setPlaceholder(NSString placeholder){   
		this.placeholder=placeholder;
		// Needs a non-null placeholder; getPlaceholder later reads the hint back from the
		// EditText.
		wrappedTextField.setHint(placeholder.getWrappedString());
	}	
	
	public void  setReturnKeyType(UIReturnKeyType returnKeyType){
		this.returnKeyType=returnKeyType;
	}
	
	public void  setRightView(UIView rightView){
		this.rightView=rightView;
	}
	
	public void  setRightViewMode(UITextFieldViewMode rightViewMode){
		this.rightViewMode=rightViewMode;
	}
	
	public void  setText(NSString text){
		this.text=text;
		// Setting the EditText runs TextChangeWatcher, so the delegate vets this too: from "ab" to
		// "xyz" it sees range (0, 2) and replacement "xyz", and a refusal restores "ab".
		wrappedTextField.setText(text.getWrappedString());
	}
	
	public void  setTextAlignment(int textAlignment){
		// The int indexes NSTextAlignment.values(), so a value outside that array throws before
		// any gravity change; entries other than Left and Right map to CENTER.
		NSTextAlignment alignment= NSTextAlignment.values()[textAlignment];
		
		switch(alignment){
		
		case NSTextAlignmentLeft:
			wrappedTextField.setGravity(Gravity.LEFT);
			break;
			
		case NSTextAlignmentRight:
			wrappedTextField.setGravity(Gravity.RIGHT);
			break;
			
		case NSTextAlignmentCenter:
			wrappedTextField.setGravity(Gravity.CENTER);
			break;
			
		default:
			wrappedTextField.setGravity(Gravity.CENTER);
			break;
		}
		this.textAlignment=textAlignment;
	}
	
	public void  setTextAlignment(NSString.UITextAlignment textAlignment){
		// Bridges through the value into NSTextAlignment.values(); only Left and Right differ from
		// the CENTER default.
		NSTextAlignment alignment= NSTextAlignment.values()[textAlignment.getValue()];
		
		switch(alignment){
		
		case NSTextAlignmentLeft:
			wrappedTextField.setGravity(Gravity.LEFT);
			break;
			
		case NSTextAlignmentRight:
			wrappedTextField.setGravity(Gravity.RIGHT);
			break;
			
		default:
			wrappedTextField.setGravity(Gravity.CENTER);
			break;
		}
		this.textAlignment=textAlignment.getValue();
	}
	
	public void  setTextAlignment(NSTextAlignment textAlignment){
		
		// A null alignment throws at the switch; any constant besides Left and Right ends up as
		// CENTER.
		switch(textAlignment){
		
		case NSTextAlignmentLeft:
			wrappedTextField.setGravity(Gravity.LEFT);
			break;
			
		case NSTextAlignmentRight:
			wrappedTextField.setGravity(Gravity.RIGHT);
			break;
			
		case NSTextAlignmentCenter:
			wrappedTextField.setGravity(Gravity.CENTER);
			break;
			
		default:
			wrappedTextField.setGravity(Gravity.CENTER);
			break;
		}
		this.textAlignment=textAlignment.getValue();
	}
	public void  setTextColor(UIColor textColor){
		this.textColor=textColor;
		wrappedTextField.setTextColor(textColor.getWrappedColor());
	}
	public void  setTypingAttributes(NSDictionary typingAttributes){
		this.typingAttributes=typingAttributes;
	}
	
	public void  setWrappedTextField(EditText textField){
		// Swaps only the reference: the old EditText keeps the listeners and stays the wrapped
		// view, and the new one gets neither.
		wrappedTextField=textField;
	}
	
	public NSString text(){
		return getText();
	}
	
	/**
	 * Reads through getTextAlignment, so a matching gravity on the EditText refreshes the cached
	 * value first.
	 */
	public int textAlignment(){
		return getTextAlignment();
	}
	/**
	 * Reads the EditText's current default colour rather than the cached textColor.
	 */
	public UIColor textColor(){
		return getTextColor();
	}
	public CGRect textRectForBounds(CGRect bounds){
		return bounds;
	}
	public NSDictionary typingAttributes(){
		return typingAttributes;
	}
}
