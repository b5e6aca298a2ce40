/*
 * Defines the button control as a UIButtonBase subclass whose constructors, static factory and
 * every accessor delegate to the base. Per-state titles, colours, shadow colours and background
 * images are set with a UIControl.UIControlState and read with an int state, while attributed
 * titles and images use an int state both ways. The base also supplies the current-state values,
 * edge insets, layout rectangles, the title label and image view, and a map of Integer colour
 * states. The nested UIButtonType enum lists button kinds, numbered by declaration order.
 */
package com.gallaren.java.uikit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.foundations.NSAttributedString;
import com.gallaren.java.foundations.NSString;

import java.util.Map;

import unnamed.UIButtonBase;

public class UIButton extends UIButtonBase {

    /**
     * Returns the UIButtonBase class object rather than UIButton.class, so reflection or type
     * checks using it see the base type and not this subclass.
     */
    public static Class __class() {
        return UIButtonBase.class;
    }

    /**
     * Each constructor forwards its single argument to the base constructor of the same parameter
     * type; Java picks the overload from the argument's static type at compile time.
     */
    public UIButton() {
        super();
    }

    public UIButton(CGRect rect) {
        super(rect);
    }

    public UIButton(UIView view) {
        super(view);
    }

    /**
     * The only primitive-typed constructor, so an int literal or int variable always lands here
     * rather than on a reference-typed overload.
     */
    public UIButton(int layoutResId) {
        super(layoutResId);
    }

    public UIButton(Context context) {
        super(context);
    }

    public UIButton(View view) {
        super(view);
    }

    /**
     * Android's ViewGroup extends View, so a ViewGroup-typed argument selects this overload over
     * the View one, while a View-typed argument goes to the View constructor.
     */
    public UIButton(ViewGroup viewGroup) {
        super(viewGroup);
    }

    /**
     * buttonWithTypeNonS takes the same UIButtonType and also returns a UIButton, but reaches the
     * base through an instance call rather than this static one.
     */
    public static UIButton buttonWithType(UIButtonType buttonType) {
        return UIButtonBase.buttonWithType(buttonType);
    }

    @Override
    public boolean adjustsImageWhenDisabled() {
        return super.adjustsImageWhenDisabled();
    }

    @Override
    public NSAttributedString attributedTitleForState(int state) {
        return super.attributedTitleForState(state);
    }

    @Override
    public UIImage backgroundImageForState(int state) {
        return super.backgroundImageForState(state);
    }

    /**
     * contentRectForBounds and backgroundRectForBounds take the button's bounds, while
     * imageRectForContentRect and titleRectForContentRect take a content rectangle; all four
     * return what the base computes.
     */
    @Override
    public CGRect backgroundRectForBounds(CGRect bounds) {
        return super.backgroundRectForBounds(bounds);
    }

    /**
     * buttonType() and getButtonType() forward to separate base methods; setButtonType is the
     * matching writer.
     */
    @Override
    public UIButtonType buttonType() {
        return super.buttonType();
    }

    @Override
    public UIButton buttonWithTypeNonS(UIButtonType buttonType) {
        return super.buttonWithTypeNonS(buttonType);
    }

    @Override
    public UIEdgeInsets contentEdgeInsets() {
        return super.contentEdgeInsets();
    }

    @Override
    public CGRect contentRectForBounds(CGRect bounds) {
        return super.contentRectForBounds(bounds);
    }

    @Override
    public NSAttributedString currentAttributedTitle() {
        return super.currentAttributedTitle();
    }

    @Override
    public UIImage currentBackgroundImage() {
        return super.currentBackgroundImage();
    }

    @Override
    public UIImage currentImage() {
        return super.currentImage();
    }

    @Override
    public NSString currentTitle() {
        return super.currentTitle();
    }

    @Override
    public UIColor currentTitleColor() {
        return super.currentTitleColor();
    }

    @Override
    public UIColor currentTitleShadowColor() {
        return super.currentTitleShadowColor();
    }

    @Override
    public UIButtonType getButtonType() {
        return super.getButtonType();
    }

    /**
     * Integer keys and values come from the base; a lookup that yields null for an absent key
     * throws NullPointerException if unboxed straight into an int.
     */
    @Override
    public Map<Integer, Integer> getColorStatesMap() {
        return super.getColorStatesMap();
    }

    @Override
    public UIEdgeInsets getContentEdgeInsets() {
        return super.getContentEdgeInsets();
    }

    @Override
    public NSAttributedString getCurrentAttributedTitle() {
        return super.getCurrentAttributedTitle();
    }

    @Override
    public UIImage getCurrentBackgroundImage() {
        return super.getCurrentBackgroundImage();
    }

    @Override
    public UIImage getCurrentImage() {
        return super.getCurrentImage();
    }

    @Override
    public NSString getCurrentTitle() {
        return super.getCurrentTitle();
    }

    /**
     * getCurrentTitleColor() and currentTitleColor() each return the base's colour for the current
     * state; titleColorForState reads the colour for a given int state.
     */
    @Override
    public UIColor getCurrentTitleColor() {
        return super.getCurrentTitleColor();
    }

    @Override
    public UIColor getCurrentTitleShadowColor() {
        return super.getCurrentTitleShadowColor();
    }

    @Override
    public UIEdgeInsets getImageEdgeInsets() {
        return super.getImageEdgeInsets();
    }

    @Override
    public UIImageView getImageView() {
        return super.getImageView();
    }

    @Override
    public int getTag() {
        return super.getTag();
    }

    @Override
    public UIEdgeInsets getTitleEdgeInsets() {
        return super.getTitleEdgeInsets();
    }

    @Override
    public UILabel getTitleLabel() {
        return super.getTitleLabel();
    }

    @Override
    public UIEdgeInsets imageEdgeInsets() {
        return super.imageEdgeInsets();
    }

    @Override
    public UIImage imageForState(int state) {
        return super.imageForState(state);
    }

    @Override
    public CGRect imageRectForContentRect(CGRect contentRect) {
        return super.imageRectForContentRect(contentRect);
    }

    /**
     * imageView() and getImageView() forward to separate base methods, as do titleLabel() and
     * getTitleLabel().
     */
    @Override
    public UIImageView imageView() {
        return super.imageView();
    }

    /**
     * The is-prefixed getters pair with the setAdjusts, setReversesTitleShadow and setShowsTouch
     * setters; adjustsImageWhenDisabled() is a second reader for the first flag.
     */
    @Override
    public boolean isAdjustsImageWhenDisabled() {
        return super.isAdjustsImageWhenDisabled();
    }

    @Override
    public boolean isAdjustsImageWhenHighlighted() {
        return super.isAdjustsImageWhenHighlighted();
    }

    @Override
    public boolean isReversesTitleShadowWhenHighlighted() {
        return super.isReversesTitleShadowWhenHighlighted();
    }

    @Override
    public boolean isShowsTouchWhenHighlighted() {
        return super.isShowsTouchWhenHighlighted();
    }

    @Override
    public void setAdjustsImageWhenDisabled(boolean newValue) {
        super.setAdjustsImageWhenDisabled(newValue);
    }

    @Override
    public void setAdjustsImageWhenHighlighted(boolean newValue) {
        super.setAdjustsImageWhenHighlighted(newValue);
    }

    @Override
    public void setAttributedTitleForState(NSAttributedString title, int state) {
        super.setAttributedTitleForState(title, state);
    }

    @Override
    public void setBackgroundImageForState(UIImage image, UIControl.UIControlState state) {
        super.setBackgroundImageForState(image, state);
    }

    @Override
    public void setButtonType(UIButtonType buttonType) {
        super.setButtonType(buttonType);
    }

    @Override
    public void setColorStatesMap(Map<Integer, Integer> colorStatesMap) {
        super.setColorStatesMap(colorStatesMap);
    }

    @Override
    public void setContentEdgeInsets(UIEdgeInsets newValue) {
        super.setContentEdgeInsets(newValue);
    }

    @Override
    public void setImageEdgeInsets(UIEdgeInsets newValue) {
        super.setImageEdgeInsets(newValue);
    }

    @Override
    public void setImageForState(UIImage image, int state) {
        super.setImageForState(image, state);
    }

    @Override
    public void setReversesTitleShadowWhenHighlighted(boolean newValue) {
        super.setReversesTitleShadowWhenHighlighted(newValue);
    }

    @Override
    public void setShowsTouchWhenHighlighted(boolean newValue) {
        super.setShowsTouchWhenHighlighted(newValue);
    }

    /**
     * Takes a plain int tag, read back through getTag().
     */
    @Override
    public void setTag(int newTag) {
        super.setTag(newTag);
    }

    @Override
    public void setTitleColorForState(UIColor color, UIControl.UIControlState state) {
        super.setTitleColorForState(color, state);
    }

    @Override
    public void setTitleEdgeInsets(UIEdgeInsets newValue) {
        super.setTitleEdgeInsets(newValue);
    }

    @Override
    public void setTitleForState(NSString text, UIControl.UIControlState state) {
        super.setTitleForState(text, state);
    }

    @Override
    public void setTitleShadowColorForState(UIColor color, UIControl.UIControlState state) {
        super.setTitleShadowColorForState(color, state);
    }

    @Override
    public UIColor titleColorForState(int state) {
        return super.titleColorForState(state);
    }

    @Override
    public UIEdgeInsets titleEdgeInsets() {
        return super.titleEdgeInsets();
    }

    @Override
    public NSString titleForState(int state) {
        return super.titleForState(state);
    }

    @Override
    public UILabel titleLabel() {
        return super.titleLabel();
    }

    @Override
    public CGRect titleRectForContentRect(CGRect contentRect) {
        return super.titleRectForContentRect(contentRect);
    }

    @Override
    public UIColor titleShadowColorForState(int state) {
        return super.titleShadowColorForState(state);
    }

    public enum UIButtonType{

        UIButtonTypeCustom,
        UIButtonTypeSystem,
        UIButtonTypeDetailDisclosure,
        UIButtonTypeInfoLight,
        UIButtonTypeInfoDark,
        UIButtonTypeContactAdd,
        UIButtonTypeRoundedRect;

        /**
         * Returns the declaration position: Custom 0, System 1, DetailDisclosure 2, InfoLight 3,
         * InfoDark 4, ContactAdd 5, RoundedRect 6; inserting or reordering constants changes these
         * numbers.
         */
        public int getValue() {
            return ordinal();
        }
    }

}
