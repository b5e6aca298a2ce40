/*
 * Exposes bar-item state (title, tag, enabled flag, default and landscape-phone images with their
 * insets, and per-state title text attributes) through an abstract type, so instances come only
 * from concrete subclasses. Each setter, such as setImage, is paired with a reader without the
 * prefix, such as image, and both are handled by the base. The two static appearance methods
 * return Object, so callers cast the result to the type they need.
 */
package com.gallaren.java.uikit;

import android.content.Context;

import com.gallaren.java.foundations.NSDictionary;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.uikit.protocols.UIAppearanceContainer;

import unnamed.UIBarItemBase;

/**
 * Every override in this class forwards unchanged to UIBarItemBase, so each accessor's behaviour is
 * defined there. Both tag() and getTag() are kept, and each calls its own base method.
 */
public abstract class UIBarItem extends UIBarItemBase {

    /**
     * Runs the same base no-argument constructor that the Context overload reaches implicitly, so
     * both constructors start the base the same way.
     */
    public UIBarItem() {
        super();
    }

    /**
     * There is no explicit super call, so Java runs the no-argument UIBarItemBase constructor here.
     */
    public UIBarItem(Context context) {
    }

    /**
     * UIBarItemBase's answer.
     */
    public static Object appearance() {
        return UIBarItemBase.appearance();
    }

    /**
     * The container goes to the base as given, and the answer comes back typed as Object, like
     * appearance().
     */
    public static Object appearanceWhenContainedIn(UIAppearanceContainer containedIn) {
        return UIBarItemBase.appearanceWhenContainedIn(containedIn);
    }

    @Override
    public int getTag() {
        return super.getTag();
    }

    @Override
    public UIImage image() {
        return super.image();
    }

    @Override
    public UIEdgeInsets imageInsets() {
        return super.imageInsets();
    }

    @Override
    public boolean isEnabled() {
        return super.isEnabled();
    }

    @Override
    public UIImage landscapeImagePhone() {
        return super.landscapeImagePhone();
    }

    @Override
    public UIEdgeInsets landscapeImagePhoneInsets() {
        return super.landscapeImagePhoneInsets();
    }

    @Override
    public void setEnabled(boolean value) {
        super.setEnabled(value);
    }

    @Override
    public void setImage(UIImage value) {
        super.setImage(value);
    }

    @Override
    public void setImageInsets(UIEdgeInsets value) {
        super.setImageInsets(value);
    }

    @Override
    public void setLandscapeImagePhone(UIImage value) {
        super.setLandscapeImagePhone(value);
    }

    @Override
    public void setLandscapeImagePhoneInsets(UIEdgeInsets value) {
        super.setLandscapeImagePhoneInsets(value);
    }

    @Override
    public void setTag(int value) {
        super.setTag(value);
    }

    @Override
    public void setTitle(NSString value) {
        super.setTitle(value);
    }

    /**
     * Any int state reaches the base unchecked here; titleTextAttributesForState takes the same
     * int form to read attributes back.
     */
    @Override
    public void setTitleTextAttributesForState(NSDictionary<?, ?> attributes, int state) {
        super.setTitleTextAttributesForState(attributes, state);
    }

    @Override
    public int tag() {
        return super.tag();
    }

    @Override
    public NSString title() {
        return super.title();
    }

    @Override
    public NSDictionary<?, ?> titleTextAttributesForState(int state) {
        return super.titleTextAttributesForState(state);
    }

}
