package unnamed;

import android.content.Context;

import com.gallaren.java.coregraphics.CGSize;
import com.gallaren.java.foundations.NSCoder;
import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.foundations.NSZone;
import com.gallaren.java.foundations.protocols.NSCoding;
import com.gallaren.java.foundations.protocols.NSCopying;
import com.gallaren.java.uikit.NSShadow;

/**
 * The logic of NSShadow: a colour (any object, a UIColor in practice), an offset and a blur radius.
 * A new shadow has no colour, offset (0, 0) and radius 0, as UIKit's. The bare and get-prefixed
 * getters read the same fields.
 */
public class ConvertedShadow extends NSObject implements NSCoding, NSCopying {

    private Object shadowColor;

    private CGSize shadowOffset = new CGSize(0, 0);

    private float shadowBlurRadius;

    public ConvertedShadow() {
        super();
    }

    public ConvertedShadow(Context context) {
        super(context);
    }

    /**
     * A new shadow with the same colour, radius and an equal offset.
     */
    @Override
    public NSObject copyWithZone(NSZone zone) {
        NSShadow copy = new NSShadow();
        copy.setShadowColor(shadowColor);
        copy.setShadowOffset(new CGSize(shadowOffset.width, shadowOffset.height));
        copy.setShadowBlurRadius(shadowBlurRadius);
        return copy;
    }

    /**
     * Writes the colour, the offset and the radius, in that order.
     */
    @Override
    public void encodeWithCoder(NSCoder coder) {
        coder.encodeObject(shadowColor);
        coder.encodeObject(new CGSize(shadowOffset.width, shadowOffset.height));
        coder.encodeObject(Float.valueOf(shadowBlurRadius));
    }

    /**
     * Reads back what encodeWithCoder wrote, into this shadow.
     */
    @Override
    public NSCoding initWithCoder(NSCoder coder) {
        shadowColor = coder.decodeValue();
        shadowOffset = (CGSize) coder.decodeValue();
        shadowBlurRadius = (Float) coder.decodeValue();
        return this;
    }

    /**
     * A negative radius is taken as 0.
     */
    public void setShadowBlurRadius(float radius) {
        this.shadowBlurRadius = Math.max(0f, radius);
    }

    public void setShadowColor(Object color) {
        this.shadowColor = color;
    }

    public void setShadowOffset(CGSize offset) {
        this.shadowOffset = offset;
    }

    public float shadowBlurRadius() {
        return shadowBlurRadius;
    }

    public Object shadowColor() {
        return shadowColor;
    }

    public CGSize shadowOffset() {
        return shadowOffset;
    }

    public float getShadowBlurRadius() {
        return shadowBlurRadius;
    }

    public Object getShadowColor() {
        return shadowColor;
    }

    public CGSize getShadowOffset() {
        return shadowOffset;
    }
}
