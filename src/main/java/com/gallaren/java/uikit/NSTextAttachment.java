/*
 * Represents a text attachment on top of ConvertedTextAttachment, exposing its bounds, contents,
 * file type, file wrapper, image and coder support. Every override forwards to the inherited
 * method of the same name. The class adds one constant, the attachment character code.
 */
package com.gallaren.java.uikit;

import android.content.Context;

import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.foundations.NSCoder;
import com.gallaren.java.foundations.NSData;
import com.gallaren.java.foundations.NSFileWrapper;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.protocols.NSCoding;

import unnamed.ConvertedTextAttachment;

/**
 * NSTextAttachment is used to create text-type attachments that contain text or images.
 */
public class NSTextAttachment extends ConvertedTextAttachment {

    /**
     * 0xFFFC is 65532 in decimal, the code point U+FFFC. It is no greater than 0xFFFF, so (char)
     * NSAttachmentCharacter converts it without loss.
     */
    public static final int NSAttachmentCharacter = 0xFFFC;

    public NSTextAttachment() {
    }

    /**
     * The Context goes to the inherited constructor unchanged.
     */
    public NSTextAttachment(Context context) {
        super(context);
    }

    /**
     * @signature bounds()
     */
    @Override
    public CGRect bounds() {
        return super.bounds();
    }

    /**
     * @signature contents()
     */
    @Override
    public NSData contents() {
        return super.contents();
    }

    /**
     * @signature encodeWithCoder(NSCoder_encoder)
     */
    @Override
    public void encodeWithCoder(NSCoder encoder) {
        super.encodeWithCoder(encoder);
    }

    /**
     * @signature fileType()
     */
    @Override
    public NSString fileType() {
        return super.fileType();
    }

    /**
     * @signature fileWrapper()
     */
    @Override
    public NSFileWrapper fileWrapper() {
        return super.fileWrapper();
    }

    /**
     * @signature image()
     */
    @Override
    public UIImage image() {
        return super.image();
    }

    /**
     * @signature initWithCoder(NSCoder_decoder)
     */
    @Override
    public NSCoding initWithCoder(NSCoder decoder) {
        // Decoding returns NSCoding, so callers cast the result to NSTextAttachment.
        return super.initWithCoder(decoder);
    }

    /**
     * @signature initWithData(NSData_data)ofType(NSString*UTIType)
     */
    @Override
    public Object initWithDataOfType(NSData data, NSString UTIType) {
        // The result is typed Object, so callers must cast it before using attachment methods.
        return super.initWithDataOfType(data, UTIType);
    }

}
