/*
 * Gives shadow style attributes — blur radius, colour and offset — an API built on
 * ConvertedShadow, with copying and coder support. Every override hands its arguments to the
 * inherited method of the same name and returns that method's result. Each attribute has both a
 * bare accessor and a get-prefixed one.
 */
package com.gallaren.java.uikit;

import android.content.Context;

import com.gallaren.java.coregraphics.CGSize;
import com.gallaren.java.foundations.NSCoder;
import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.foundations.NSZone;
import com.gallaren.java.foundations.protocols.NSCoding;

import unnamed.ConvertedShadow;

/**
 * The NSShadow object keeps the visual style attributes (color, offset, and blur radius) of a shadow.
 */
public class NSShadow extends ConvertedShadow {

    /*
     * Constructors
     */
    public NSShadow(){
    }

    /**
     * The Context is passed to the inherited constructor unchanged. The no-argument constructor
     * runs the superclass's no-argument constructor implicitly.
     */
    public NSShadow(Context context) {
        super(context);
    }

    /**
     * @signature copyWithZone(NSZone_zone)
     */
    @Override
    public NSObject copyWithZone(NSZone zone) {
        // The copy is typed NSObject, so callers cast it to NSShadow to use shadow accessors.
        return super.copyWithZone(zone);
    }

    /**
     * @signature encodeWithCoder(NSCoder_aCoder)
     */
    @Override
    public void encodeWithCoder(NSCoder aCoder) {
        super.encodeWithCoder(aCoder);
    }

    /**
     * @signature initWithCoder(NSCoder_aDecoder)
     */
    @Override
    public NSCoding initWithCoder(NSCoder aDecoder) {
        return super.initWithCoder(aDecoder);
    }

    /**
     * @signature setShadowBlurRadius(CGFloatradius)
     */
    @Override
    public void setShadowBlurRadius(float radius) {
        super.setShadowBlurRadius(radius);
    }

    /**
     * @signature setShadowColor(UIColor_color)
     */
    @Override
    public void setShadowColor(Object color) {
        // color is typed Object, so this override accepts any value and does no colour check.
        super.setShadowColor(color);
    }

    /**
     * @signature setShadowOffset(CGSize_offset)
     */
    @Override
    public void setShadowOffset(CGSize offset){
        super.setShadowOffset(offset);
    }

    /**
     * @signature shadowBlurRadius()
     */
    @Override
    public float shadowBlurRadius() {
        // shadowBlurRadius and getShadowBlurRadius forward to different inherited methods. This
        // class does not route one through the other.
        return super.shadowBlurRadius();
    }

    /**
     * @signature shadowColor()
     */
    @Override
    public Object shadowColor() {
        return super.shadowColor();
    }

    /**
     * @signature shadowOffset()
     */
    @Override
    public CGSize shadowOffset() {
        // The CGSize returned is whatever the inherited accessor gives.
        return super.shadowOffset();
    }

    /**
     * @signature getShadowBlurRadius()
     */
    @Override
    public float getShadowBlurRadius() {
        return super.getShadowBlurRadius();
    }

    /**
     * @signature getShadowColor()
     */
    @Override
    public Object getShadowColor() {
        return super.getShadowColor();
    }

    /**
     * @signature getShadowOffset()
     */
    @Override
    public CGSize getShadowOffset() {
        return super.getShadowOffset();
    }

}
