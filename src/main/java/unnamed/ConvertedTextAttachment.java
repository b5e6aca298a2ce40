package unnamed;

import android.content.Context;

import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.foundations.NSCoder;
import com.gallaren.java.foundations.NSData;
import com.gallaren.java.foundations.NSFileWrapper;
import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.protocols.NSCoding;
import com.gallaren.java.uikit.UIImage;

/**
 * The logic of NSTextAttachment: contents of some file type, read as an image when they are one.
 */
public class ConvertedTextAttachment extends NSObject implements NSCoding {

    private NSData contents;

    private NSString fileType;

    private UIImage image;

    private CGRect bounds = new CGRect();

    public ConvertedTextAttachment() {
        super();
    }

    public ConvertedTextAttachment(Context context) {
        super(context);
    }

    public CGRect bounds() {
        return bounds;
    }

    public NSData contents() {
        return contents;
    }

    public void setContents(NSData contents) {
        this.contents = contents;
        this.image = null;
    }

    /**
     * Writes the contents, file type and bounds, in that order.
     */
    @Override
    public void encodeWithCoder(NSCoder coder) {
        coder.encodeObject(contents);
        coder.encodeObject(fileType);
        coder.encodeObject(bounds);
    }

    @Override
    public NSCoding initWithCoder(NSCoder coder) {
        contents = (NSData) coder.decodeValue();
        fileType = (NSString) coder.decodeValue();
        bounds = (CGRect) coder.decodeValue();
        image = null;
        return this;
    }

    /**
     * The uniform type identifier of the contents, such as "public.png".
     */
    public NSString fileType() {
        return fileType;
    }

    /**
     * A file wrapper over the contents; null without contents.
     */
    public NSFileWrapper fileWrapper() {
        return contents == null ? null : new NSFileWrapper(contents);
    }

    /**
     * The image set, or the contents decoded as one; null when they are not an image.
     */
    public UIImage image() {
        if (image == null && contents != null && contents.length() > 0) {
            android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeByteArray(contents.getWrappedData(), 0,
                    contents.length());
            if (bitmap != null) {
                image = new UIImage(bitmap);
            }
        }
        return image;
    }

    /**
     * Holds data of type uti and returns this attachment.
     */
    public Object initWithDataOfType(NSData data, NSString uti) {
        setContents(data);
        this.fileType = uti;
        return this;
    }
}
