/*
 * Holds a font descriptor as an NSDictionary of attributes, plus fields parsed from it when it is
 * built. objectForKey and the getters answer from those fields, while fontAttributes and
 * encodeWithCoder hand out the dictionary itself. initWithFontAttributes, and initWithCoder
 * through it, copy the fields of a descriptor built from a dictionary. The fontDescriptorWith...
 * methods for face, family, size and traits write into this object's own dictionary and wrap that
 * same dictionary in a new UIFontDescriptor. fontDescriptorWithMatrix instead copies the entries
 * into a new dictionary first. The static factories build attribute maps and hand them to
 * UIFontDescriptor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import com.gallaren.java.coregraphics.CGAffineTransform;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSCoder;
import com.gallaren.java.foundations.NSDictionary;
import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.foundations.NSSet;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.NSZone;
import com.gallaren.java.foundations.protocols.NSCoding;
import com.gallaren.java.foundations.protocols.NSCopying;
import com.gallaren.java.uikit.UIFont;
import com.gallaren.java.uikit.UIFontDescriptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Name, matrix, face, family, size and traits are also kept in separate fields. Only the
 * constructors and setters fill those fields, so later fontDescriptorWith... calls that change the
 * dictionary leave objectForKey's answers on this descriptor unchanged; the descriptor they return
 * reads the changed dictionary. matrix and postscriptName keep their defaults (null) unless
 * assigned from outside; matrix() reads that public field, not wrappedMatrix.
 */
public class FontDescriptorStore extends  NSObject implements NSCoding, NSCopying  {

	/**
	 * Null after the no-argument or Context constructor. The face, family, size, traits and adding
	 * methods then change nothing, and fontDescriptorWithMatrix starts a new map.
	 */
	protected NSDictionary wrappedDictionary;

	/**
	 * Filled from NS_MATRIX or from the UIFont constructor, and returned by objectForKey for the
	 * matrix attribute.
	 */
	protected CGAffineTransform wrappedMatrix;
	private NSString wrappedFontFamily;
	private NSString wrappedFontName;

	private NSString wrappedFace;
	public CGAffineTransform matrix;
	/**
	 * Parsed from NS_POINT_SIZE; it stays 0 when that key is absent.
	 */
	public float pointSize;
	public NSString postscriptName;
	public UIFontDescriptor.UIFontDescriptorSymbolicTraits symbolicTraits;

	public CGAffineTransform getMatrix() {
		return matrix;
	}

	public float getPointSize() {
		return pointSize;
	}

	public NSString getPostscriptName() {
		return postscriptName;
	}

	public UIFontDescriptor.UIFontDescriptorSymbolicTraits getSymbolicTraits() {
		return symbolicTraits;
	}

	public FontDescriptorStore(NSDictionary dictionary) {
		super();
		// The caller's NSDictionary itself is kept, not a copy. A present value of another type
		// makes the cast throw ClassCastException. The size may be a number or its text.
		wrappedDictionary = dictionary;
		// A null dictionary leaves every field at its default, pointSize 0 included.
		if (dictionary != null) {
			if (dictionary.getWrappedDictionary().containsKey(UIFontDescriptor.NS_FONT_FAMILY))
				wrappedFontFamily = (NSString)dictionary.getWrappedDictionary().get(UIFontDescriptor.NS_FONT_FAMILY);
			// Example: a Float 14 and the NSString "14.0" both give 14.0. Unparsable text throws
			// NumberFormatException, and any other type is ignored, leaving 0.
			Object size = dictionary.getWrappedDictionary().get(UIFontDescriptor.NS_POINT_SIZE);
			if (size instanceof Number)
				pointSize = ((Number) size).floatValue();
			else if (size instanceof NSString)
				pointSize = Float.parseFloat(((NSString) size).getWrappedString());
			if (dictionary.getWrappedDictionary().containsKey(UIFontDescriptor.NS_SYMBOLIC_TRAITS))
				symbolicTraits = (UIFontDescriptor.UIFontDescriptorSymbolicTraits)dictionary.getWrappedDictionary().get(UIFontDescriptor.NS_SYMBOLIC_TRAITS);
			if (dictionary.getWrappedDictionary().containsKey(UIFontDescriptor.NS_FONT_NAME))
				wrappedFontName = (NSString)dictionary.getWrappedDictionary().get(UIFontDescriptor.NS_FONT_NAME);
			if (dictionary.getWrappedDictionary().containsKey(UIFontDescriptor.NS_MATRIX))
				wrappedMatrix = (CGAffineTransform)dictionary.getWrappedDictionary().get(UIFontDescriptor.NS_MATRIX);
			if (dictionary.getWrappedDictionary().containsKey(UIFontDescriptor.NS_FACE))
				wrappedFace = (NSString)dictionary.getWrappedDictionary().get(UIFontDescriptor.NS_FACE);
		}
	}
	public FontDescriptorStore() {
		super();
	}

	public FontDescriptorStore(Context context) {
		super(context);
	}

	/**
	 * The family and name come from the font's familyName() and fontName(). No size or traits are
	 * recorded, so pointSize stays 0 and symbolicTraits stays null.
	 */
	public FontDescriptorStore(UIFont font,CGAffineTransform affineTransform) {
		super();
		wrappedFontFamily = font.familyName();
		wrappedFontName = font.fontName();
		wrappedMatrix = affineTransform;
		// The field is normally still null on a new object, so a fresh NSDictionary receives the
		// three entries.
		if(getWrappedDictionary() == null) this.setWrappedDictionary(new NSDictionary());
		getWrappedDictionary().getWrappedDictionary().put(UIFontDescriptor.NS_FONT_NAME, wrappedFontName);
		getWrappedDictionary().getWrappedDictionary().put(UIFontDescriptor.NS_MATRIX, wrappedMatrix);
		getWrappedDictionary().getWrappedDictionary().put(UIFontDescriptor.NS_FONT_FAMILY, wrappedFontFamily);
	}

	/**
	 * A descriptor over a copy of the dictionary (the keys and values themselves are shared).
	 */
	public NSObject copyWithZone(NSZone zone){
		if (wrappedDictionary == null) {
			return new UIFontDescriptor((NSDictionary) null);
		}
		return new UIFontDescriptor(new NSDictionary(wrappedDictionary));
	}

	public static UIFontDescriptor fontDescriptorWithFontAttributes(NSDictionary dictionary) {
		return new UIFontDescriptor(dictionary);
	}

	/**
	 * The map holds a name and a matrix but no size entry.
	 */
	public static UIFontDescriptor fontDescriptorWithNameMatrix(NSString fontName, CGAffineTransform matrix){
		Map<NSString, Object> map = new HashMap<NSString, Object>();
		map.put(new NSString("fontName"), fontName);
		map.put(new NSString("matrix"), matrix);
		NSDictionary<NSString, Object> dict = new NSDictionary<NSString, Object>(map);
		return new UIFontDescriptor(dict);
	}

	/**
	 * The size is boxed as a Float, which the dictionary constructor reads as a Number.
	 * fontDescriptorWithSize stores text instead, and both forms give the same pointSize.
	 */
	public static UIFontDescriptor fontDescriptorWithNameSize(NSString fontName, float size){
		Map<NSString, Object> map = new HashMap<NSString, Object>();
		map.put(UIFontDescriptor.NS_FONT_NAME, fontName);
		map.put(UIFontDescriptor.NS_POINT_SIZE, Float.valueOf(size));
		NSDictionary<NSString, Object> dict = new NSDictionary<NSString, Object>(map);
		return new UIFontDescriptor(dict);
	}

	private NSString getWrappedFontName() {
		return wrappedFontName;
	}

	private CGAffineTransform getWrappedMatrix( ) {
		return wrappedMatrix;
	}

	/**
	 * Writes the attribute dictionary.
	 */
	public void encodeWithCoder(NSCoder coder){
		coder.encodeObject(wrappedDictionary);
	}
	public NSDictionary fontAttributes(){
		return wrappedDictionary;
	}

	/**
	 * Only the argument's name and matrix entries are copied, overwriting this descriptor's own,
	 * and its other keys are ignored. Nothing is copied when this descriptor has no dictionary,
	 * and the mirror fields are not refreshed. A null argument throws NullPointerException when a
	 * dictionary exists. This must be a UIFontDescriptor, or the cast throws ClassCastException.
	 */
	public UIFontDescriptor fontDescriptorByAddingAttributes(NSDictionary dictionary){
		if(this.getWrappedDictionary() != null){
			if(dictionary.getWrappedDictionary().containsKey(UIFontDescriptor.NS_FONT_NAME))
				this.getWrappedDictionary().getWrappedDictionary().put(UIFontDescriptor.NS_FONT_NAME, dictionary.getWrappedDictionary().get(UIFontDescriptor.NS_FONT_NAME));
			if(dictionary.getWrappedDictionary().containsKey(UIFontDescriptor.NS_MATRIX))
				this.getWrappedDictionary().getWrappedDictionary().put(UIFontDescriptor.NS_MATRIX, dictionary.getWrappedDictionary().get(UIFontDescriptor.NS_MATRIX));
		}
		return (UIFontDescriptor) this;
	}

	/**
	 * Writes into this descriptor's own dictionary, which the returned descriptor wraps too. With
	 * no dictionary, the result wraps null.
	 */
	public UIFontDescriptor fontDescriptorWithFace(NSString newFace){
		if(this.getWrappedDictionary() != null){
			this.getWrappedDictionary().getWrappedDictionary().put(UIFontDescriptor.NS_FACE, newFace);
		}
		return new UIFontDescriptor(this.getWrappedDictionary());
	}

	/**
	 * The same in-place write as fontDescriptorWithFace, under the family key.
	 */
	public UIFontDescriptor fontDescriptorWithFamily(NSString newFamily){
		if(this.getWrappedDictionary() != null){
			this.getWrappedDictionary().getWrappedDictionary().put(UIFontDescriptor.NS_FONT_FAMILY, newFamily);
		}
		return new UIFontDescriptor(this.getWrappedDictionary());
	}

	public UIFontDescriptor fontDescriptorWithMatrix(CGAffineTransform matrix) {

		NSDictionary dictionary = new NSDictionary();
		// The existing entries are copied first and the matrix put after them, so it replaces an
		// earlier one. Unlike the sibling methods, this swaps in a new dictionary and leaves the
		// old one unchanged.
		if(this.getWrappedDictionary() != null)dictionary.getWrappedDictionary().putAll(this.getWrappedDictionary().getWrappedDictionary());
		// A null matrix is still stored as an entry, so the key is present and the dictionary
		// constructor reads null for it.
		dictionary.getWrappedDictionary().put(UIFontDescriptor.NS_MATRIX, matrix);
		this.setWrappedDictionary(dictionary);
		return new UIFontDescriptor(this.getWrappedDictionary());
	}

	/**
	 * The size is stored as text: 14f becomes "14.0", which the dictionary constructor parses back
	 * to 14.0 for the returned descriptor. This descriptor's pointSize field keeps its old value.
	 */
	public UIFontDescriptor fontDescriptorWithSize(float newPointSize){
		if(this.getWrappedDictionary() != null){
			this.getWrappedDictionary().getWrappedDictionary().put(UIFontDescriptor.NS_POINT_SIZE, new NSString(""+newPointSize));
		}
		return new UIFontDescriptor(this.getWrappedDictionary());
	}

	/**
	 * A null value is stored as a present key, which the dictionary constructor reads as null
	 * traits.
	 */
	public UIFontDescriptor fontDescriptorWithSymbolicTraits(UIFontDescriptor.UIFontDescriptorSymbolicTraits symbolicTraits){
		if(this.getWrappedDictionary() != null){
			this.getWrappedDictionary().getWrappedDictionary().put(UIFontDescriptor.NS_SYMBOLIC_TRAITS, symbolicTraits);
		}
		return new UIFontDescriptor(this.getWrappedDictionary());
	}

	/**
	 * Reads back the attribute dictionary encodeWithCoder wrote, into this descriptor.
	 */
	public NSCoding initWithCoder(NSCoder coder){
		// The decoded object must be an NSDictionary or null, or the cast throws
		// ClassCastException. Null leaves every field at its default.
		return initWithFontAttributes((NSDictionary) coder.decodeObject());
	}

	/**
	 * Fills this descriptor from attributes, as the dictionary constructor does, and returns it.
	 */
	public UIFontDescriptor initWithFontAttributes(NSDictionary attributes){
		// A throwaway UIFontDescriptor does the parsing, and its fields are copied over, so this
		// object holds the same dictionary reference that descriptor holds. The matrix and
		// postscriptName fields are not touched.
		FontDescriptorStore filled = new UIFontDescriptor(attributes);
		wrappedDictionary = filled.wrappedDictionary;
		wrappedFontName = filled.wrappedFontName;
		wrappedMatrix = filled.wrappedMatrix;
		wrappedFace = filled.wrappedFace;
		wrappedFontFamily = filled.wrappedFontFamily;
		pointSize = filled.pointSize;
		symbolicTraits = filled.symbolicTraits;
		return (UIFontDescriptor) this;
	}



	public UIFontDescriptor initWithFontAttributes(Class clazz, NSDictionary attributes){
		return (com.gallaren.java.uikit.UIFontDescriptor)BridgeHelper.invoke(new com.gallaren.java.uikit.UIFontDescriptor(attributes), com.gallaren.java.uikit.UIFontDescriptor.class, clazz, new NSString("initWithFontAttributes"), attributes);
	}

	/**
	 * Only a "fontFamily" key, matched ignoring case, adds entries: five fonts over DEFAULT,
	 * DEFAULT_BOLD, MONOSPACE, SERIF and SANS_SERIF. "fontName" and any other key add nothing, and
	 * two keys differing only in case add the five twice. A null set throws NullPointerException.
	 */
	public NSArray<UIFont> matchingFontDescriptorsWithMandatoryKeys(NSSet<NSString> mandatoryKeys){
		NSArray<UIFont> fontDesctiptors = new NSArray<UIFont>();
        List<UIFont> fontDesctiptorsList = new ArrayList<UIFont>();

        for(NSString key : mandatoryKeys.getWrappedSet()){
            if(key.getWrappedString().equalsIgnoreCase("fontName")){

            }else if(key.getWrappedString().equalsIgnoreCase("fontFamily")){

                fontDesctiptorsList.add(new UIFont(Typeface.DEFAULT));
                fontDesctiptorsList.add(new UIFont(Typeface.DEFAULT_BOLD));
                fontDesctiptorsList.add(new UIFont(Typeface.MONOSPACE));
                fontDesctiptorsList.add(new UIFont(Typeface.SERIF));
                fontDesctiptorsList.add(new UIFont(Typeface.SANS_SERIF));

                fontDesctiptors.setWrappedList(fontDesctiptorsList);
            }
        }

        return fontDesctiptors;
	}

	public CGAffineTransform matrix(){
		return matrix;
	}

	/**
	 * Answers from the parsed fields, not from the dictionary. Size comes back as a boxed Float, 0
	 * when unset; the visible-name attribute gives postscriptName and the traits attribute gives
	 * symbolicTraits. Every other listed key and any unlisted key give null, and a null key throws
	 * NullPointerException.
	 */
	public Object objectForKey(NSString key){
		if(key.equals(UIFontDescriptor.UIFONT_DESCRIPTOR_FAMILY_ATTRIBUTE)) return getWrappedFontFamily();
		if(key.equals(UIFontDescriptor.UIFONT_DESCRIPTOR_NAME_ATTRIBUTE)) return getWrappedFontName();
		if(key.equals(UIFontDescriptor.UIFONT_DESCRIPTOR_FACE_ATTRIBUTE)) return getWrappedFace();
		if(key.equals(UIFontDescriptor.UIFONT_DESCRIPTOR_SIZE_ATTRIBUTE)) return this.getPointSize();
		if(key.equals(UIFontDescriptor.UIFONT_DESCRIPTOR_VISIBLE_NAME_ATTRIBUTE)) return this.postscriptName();
		if(key.equals(UIFontDescriptor.UIFONT_DESCRIPTOR_MATRIX_ATTRIBUTE)) return getWrappedMatrix();
		if(key.equals(UIFontDescriptor.UIFONT_DESCRIPTOR_CHARACTER_SET_ATTRIBUTE)) return null;
		if(key.equals(UIFontDescriptor.UIFONT_DESCRIPTOR_CASCADE_LIST_ATTRIBUTE)) return null;
		if(key.equals(UIFontDescriptor.UIFONT_DESCRIPTOR_TRAITS_ATTRIBUTE)) return this.symbolicTraits();
		if(key.equals(UIFontDescriptor.UIFONT_DESCRIPTOR_FIXED_ADVANCE_ATTRIBUTE)) return null;
		if(key.equals(UIFontDescriptor.UIFONT_DESCRIPTOR_FEATURE_SETTINGS_ATTRIBUTE)) return null;
		if(key.equals(UIFontDescriptor.UIFONT_DESCRIPTOR_TEXT_STYLE_ATTRIBUTE)) return null;
		// TODO not defined
		return null;
	}

	public float pointSize(){
		return pointSize;
	}

	public NSString postscriptName(){
		return postscriptName;
	}

	/**
	 * Matched case-sensitively against literal style names, and a null style throws
	 * NullPointerException. Body and any unknown style get a normal-weight default typeface.
	 * Example: "UIFontTextStyleCaption1" picks BOLD_ITALIC, the typeface preferredFontForTextStyle
	 * uses for caption 1.
	 */
	public static UIFontDescriptor preferredFontDescriptorWithTextStyle(NSString textStyle){
		if(textStyle.getWrappedString().equals("UIFontTextStyleHeadline")){
			return new UIFontDescriptor(new UIFont(Typeface.create(Typeface.DEFAULT, Typeface.BOLD)), new CGAffineTransform());
		}else if(textStyle.getWrappedString().equals("UIFontTextStyleBody")){
			return new UIFontDescriptor(new UIFont(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)), new CGAffineTransform());
		}else if(textStyle.getWrappedString().equals("UIFontTextStyleCaption1")){
			return new UIFontDescriptor(new UIFont(Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC)), new CGAffineTransform());
		}else if(textStyle.getWrappedString().equals("UIFontTextStyleCaption2")){
			return new UIFontDescriptor(new UIFont(Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)), new CGAffineTransform());
		}else if(textStyle.getWrappedString().equals("UIFontTextStyleFootnote")){
			return new UIFontDescriptor(new UIFont(Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)), new CGAffineTransform());
		}else if(textStyle.getWrappedString().equals("UIFontTextStyleSubheadline")){
			return new UIFontDescriptor(new UIFont(Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC)), new CGAffineTransform());
		}
		return new UIFontDescriptor(new UIFont(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)), new CGAffineTransform());
	}

	/**
	 * Swaps the map without parsing it again, so the mirror fields keep describing the previous
	 * one.
	 */
	public void setWrappedDictionary(NSDictionary wrappedDictionary) {
		this.wrappedDictionary = wrappedDictionary;
	}

	private void setWrappedFontName(NSString wrappedFontName) {
		this.wrappedFontName = wrappedFontName;
	}

	private void setWrappedMatrix(CGAffineTransform wrappedMatrix) {
		this.wrappedMatrix = wrappedMatrix;
	}

	public NSDictionary getWrappedDictionary() {
		return wrappedDictionary;
	}

	public NSString getWrappedFace() {
		return wrappedFace;
	}

	public void setWrappedFace(NSString wrappedFace) {
		this.wrappedFace = wrappedFace;
	}

	public UIFontDescriptor.UIFontDescriptorSymbolicTraits symbolicTraits(){
		return symbolicTraits;
	}

	public NSString getWrappedFontFamily() {
		return wrappedFontFamily;
	}

	public void setWrappedFontFamily(NSString wrappedFontFamily) {
		this.wrappedFontFamily = wrappedFontFamily;
	}
}
