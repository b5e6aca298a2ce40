/*
 * A Java-side bar button item inherits its target and action handling from ActionBridge and
 * forwards every accessor, setter and initializer to it with unchanged arguments, returning the
 * results as is. It can be built with no arguments or with an Android Context, and is then set up
 * through one of the init methods or through setters such as setStyle, setTarget and setAction.
 * Appearance values are keyed by an int control state and a UIBarMetrics value, with a getter
 * mirroring each setter. Two nested enums list the system item kinds and the item styles, each
 * numbered by declaration order.
 */
package com.gallaren.java.uikit;

import android.content.Context;

import com.gallaren.java.foundations.NSCoder;
import com.gallaren.java.foundations.NSSet;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.SEL;
import com.gallaren.java.foundations.protocols.NSCoding;
import com.gallaren.java.uikit.protocols.UIBarPositioning;

import unnamed.ActionBridge;

public class UIBarButtonItem extends ActionBridge {

    /**
     * Builds the item through ActionBridge's no-argument constructor; nothing is configured here.
     */
    public UIBarButtonItem (){
        super();
    }

    /**
     * Passes the Android Context to ActionBridge; this class keeps no reference of its own to it.
     */
    public UIBarButtonItem (Context ctx){
        super(ctx);

    }

    /**
     * action/setAction and target/setTarget form the selector-and-receiver pair held by the
     * bridge; a null selector or target is forwarded unchanged.
     */
    @Override
    public SEL action() {
        return super.action();
    }


    /**
     * state is a raw int, not an enum, so any int reaches the bridge; each getter of this kind
     * reads the value that its setter stored for the same state and UIBarMetrics pair.
     */
    @Override
    public UIImage backButtonBackgroundImageForStateBarMetrics(int state, UIBarPositioning.UIBarMetrics metrics) {
        return super.backButtonBackgroundImageForStateBarMetrics(state, metrics);
    }


    @Override
    public float backButtonBackgroundVerticalPositionAdjustmentForBarMetrics(UIBarPositioning.UIBarMetrics metrics) {
        return super.backButtonBackgroundVerticalPositionAdjustmentForBarMetrics(metrics);
    }


    @Override
    public UIOffset backButtonTitlePositionAdjustmentForBarMetrics(UIBarPositioning.UIBarMetrics metrics) {
        return super.backButtonTitlePositionAdjustmentForBarMetrics(metrics);
    }


    @Override
    public UIImage backgroundImageForStateBarMetrics(int state, UIBarPositioning.UIBarMetrics metrics) {
        return super.backgroundImageForStateBarMetrics(state, metrics);
    }


    @Override
    public UIImage backgroundImageForStateStyleBarMetrics(int state, UIBarButtonItemStyle style, UIBarPositioning.UIBarMetrics metrics) {
        return super.backgroundImageForStateStyleBarMetrics(state, style, metrics);
    }


    @Override
    public float backgroundVerticalPositionAdjustmentForBarMetrics(UIBarPositioning.UIBarMetrics metrics) {
        return super.backgroundVerticalPositionAdjustmentForBarMetrics(metrics);
    }


    @Override
    public UIView customView() {
        return super.customView();
    }


    @Override
    public void encodeWithCoder(NSCoder aCoder) {
        super.encodeWithCoder(aCoder);
    }


    /**
     * The init methods return the bridge's result typed as Object, so callers cast it themselves;
     * they are instance methods, so they run on an item already built with one of the two
     * constructors above.
     */
    @Override
    public Object initWithBarButtonSystemItemTargetAction(UIBarButtonSystemItem systemItem, Object target, SEL action) {
        return super.initWithBarButtonSystemItemTargetAction(systemItem, target, action);
    }


    /**
     * Returns NSCoding rather than Object, unlike the other init methods; encodeWithCoder above
     * writes through the same bridge.
     */
    @Override
    public NSCoding initWithCoder(NSCoder aDecoder) {
        return super.initWithCoder(aDecoder);
    }


    @Override
    public Object initWithCustomView(UIView customView) {
        return super.initWithCustomView(customView);
    }


    @Override
    public Object initWithImageLandscapeImagePhoneStyleTargetAction(UIImage image, UIImage landscapeImagePhone,
                                                                    UIBarButtonItemStyle style, Object target, SEL action) {
        return super.initWithImageLandscapeImagePhoneStyleTargetAction(image, landscapeImagePhone, style, target, action);
    }


    @Override
    public Object initWithImageStyleTargetAction(UIImage image, UIBarButtonItemStyle style, Object target, SEL action) {
        return super.initWithImageStyleTargetAction(image, style, target, action);
    }


    @Override
    public Object initWithTitleStyleTargetAction(NSString title, UIBarButtonItemStyle style, Object target, SEL action) {
        return super.initWithTitleStyleTargetAction(title, style, target, action);
    }


    /**
     * Uses a wildcard NSSet, so the setter accepts a set of any element type and the getter
     * promises no element type.
     */
    @Override
    public NSSet<?> possibleTitles() {
        return super.possibleTitles();
    }


    @Override
    public void setAction(SEL action) {
        super.setAction(action);
    }


    @Override
    public void setBackButtonBackgroundImageForStateBarMetrics(UIImage backgroundImage, int state, UIBarPositioning.UIBarMetrics metrics) {
        super.setBackButtonBackgroundImageForStateBarMetrics(backgroundImage, state, metrics);
    }


    @Override
    public void setBackButtonBackgroundVerticalPositionAdjustmentForBarMetrics(float adjustment, UIBarPositioning.UIBarMetrics metrics) {
        super.setBackButtonBackgroundVerticalPositionAdjustmentForBarMetrics(adjustment, metrics);
    }


    @Override
    public void setBackButtonTitlePositionAdjustmentForBarMetrics(UIOffset adjustment, UIBarPositioning.UIBarMetrics barMetrics) {
        super.setBackButtonTitlePositionAdjustmentForBarMetrics(adjustment, barMetrics);
    }


    @Override
    public void setBackgroundImageForStateBarMetrics(UIImage backgroundImage, int state, UIBarPositioning.UIBarMetrics metrics) {
        super.setBackgroundImageForStateBarMetrics(backgroundImage, state, metrics);
    }


    @Override
    public void setBackgroundImageForStateStyleBarMetrics(UIImage backgroundImage, int state, UIBarButtonItemStyle style, UIBarPositioning.UIBarMetrics metrics) {
        super.setBackgroundImageForStateStyleBarMetrics(backgroundImage, state, style, metrics);
    }


    @Override
    public void setBackgroundVerticalPositionAdjustmentForBarMetrics(float adjustment, UIBarPositioning.UIBarMetrics metrics) {
        super.setBackgroundVerticalPositionAdjustmentForBarMetrics(adjustment, metrics);
    }


    @Override
    public void setCustomView(UIView customView) {
        super.setCustomView(customView);
    }


    @Override
    public void setPossibleTitles(NSSet<?> possibleTitles) {
        super.setPossibleTitles(possibleTitles);
    }


    @Override
    public void setStyle(UIBarButtonItemStyle style) {
        super.setStyle(style);
    }


    @Override
    public void setTarget(Object target) {
        super.setTarget(target);
    }


    @Override
    public void setTintColor(UIColor tintColor) {
        super.setTintColor(tintColor);
    }


    @Override
    public void setTitlePositionAdjustmentForBarMetrics(UIOffset adjustment, UIBarPositioning.UIBarMetrics barMetrics) {
        super.setTitlePositionAdjustmentForBarMetrics(adjustment, barMetrics);
    }


    /**
     * Width is a float forwarded as is; zero or negative widths are not rejected here.
     */
    @Override
    public void setWidth(float width) {
        super.setWidth(width);
    }


    @Override
    public UIBarButtonItemStyle style() {
        return super.style();
    }


    @Override
    public Object target() {
        return super.target();
    }


    @Override
    public UIColor tintColor() {
        return super.tintColor();
    }


    @Override
    public UIOffset titlePositionAdjustmentForBarMetrics(UIBarPositioning.UIBarMetrics metrics) {
        return super.titlePositionAdjustmentForBarMetrics(metrics);
    }


    @Override
    public float width() {
        return super.width();
    }



    /**
     * getValue returns the ordinal: Done 0, Cancel 1, Edit 2, Save 3, Add 4, FlexibleSpace 5,
     * FixedSpace 6, and so on up to PageCurl 23; inserting a constant earlier shifts every later
     * number by one, and the trailing comma adds no constant.
     */
    public enum UIBarButtonSystemItem {
        UIBarButtonSystemItemDone,
        UIBarButtonSystemItemCancel,
        UIBarButtonSystemItemEdit,
        UIBarButtonSystemItemSave,
        UIBarButtonSystemItemAdd,
        UIBarButtonSystemItemFlexibleSpace,
        UIBarButtonSystemItemFixedSpace,
        UIBarButtonSystemItemCompose,
        UIBarButtonSystemItemReply,
        UIBarButtonSystemItemAction,
        UIBarButtonSystemItemOrganize,
        UIBarButtonSystemItemBookmarks,
        UIBarButtonSystemItemSearch,
        UIBarButtonSystemItemRefresh,
        UIBarButtonSystemItemStop,
        UIBarButtonSystemItemCamera,
        UIBarButtonSystemItemTrash,
        UIBarButtonSystemItemPlay,
        UIBarButtonSystemItemPause,
        UIBarButtonSystemItemRewind,
        UIBarButtonSystemItemFastForward,
        UIBarButtonSystemItemUndo,
        UIBarButtonSystemItemRedo,
        UIBarButtonSystemItemPageCurl,
        ;

        public int getValue() {
            return ordinal();
        }
    }


    /**
     * Numbered by ordinal: Plain 0, Bordered 1, Done 2; this Done is a style and is separate from
     * UIBarButtonSystemItemDone.
     */
    public enum UIBarButtonItemStyle {
        UIBarButtonItemStylePlain,
        UIBarButtonItemStyleBordered,
        UIBarButtonItemStyleDone;

        public int getValue() {
            return ordinal();
        }
    }
}
