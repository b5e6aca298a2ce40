package unnamed;

import android.content.Context;

import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.coregraphics.CGSize;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSCoder;
import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.foundations.protocols.NSCoding;
import com.gallaren.java.uikit.NSLayoutManager;

/**
 * The logic of NSTextContainer: the area text is laid out in, in points. A new container is
 * unbounded (Float.MAX_VALUE each way) with 5 points of padding at each end of a line, word
 * wrapping and no line limit. Changing the size or padding tells its layout manager.
 */
public class ConvertedTextContainer extends NSObject implements NSCoding {

    /**
     * The line break modes: wrap at words, or cut lines off with an ellipsis at the head, tail or
     * middle.
     */
    public static final int NSLineBreakByWordWrapping = 0;
    public static final int NSLineBreakByTruncatingHead = 3;
    public static final int NSLineBreakByTruncatingTail = 4;
    public static final int NSLineBreakByTruncatingMiddle = 5;

    private CGSize size = new CGSize(Float.MAX_VALUE, Float.MAX_VALUE);

    private int lineBreakMode = NSLineBreakByWordWrapping;

    private float lineFragmentPadding = 5f;

    private long maximumNumberOfLines;

    private NSLayoutManager layoutManager;

    public ConvertedTextContainer() {
        super();
    }

    public ConvertedTextContainer(Context context) {
        super(context);
    }

    /**
     * Writes the size, padding, line break mode and line limit, in that order.
     */
    @Override
    public void encodeWithCoder(NSCoder coder) {
        coder.encodeObject(new CGSize(size.width, size.height));
        coder.encodeObject(Float.valueOf(lineFragmentPadding));
        coder.encodeObject(Integer.valueOf(lineBreakMode));
        coder.encodeObject(Long.valueOf(maximumNumberOfLines));
    }

    @Override
    public NSCoding initWithCoder(NSCoder coder) {
        setSize((CGSize) coder.decodeValue());
        setLineFragmentPadding((Float) coder.decodeValue());
        setLineBreakMode((Integer) coder.decodeValue());
        setMaximumNumberOfLines((Long) coder.decodeValue());
        return this;
    }

    /**
     * Sets the size and returns this container.
     */
    public Object initWithSize(CGSize size) {
        setSize(size);
        return this;
    }

    public CGSize size() {
        return size;
    }

    public void setSize(CGSize size) {
        this.size = size;
        geometryChanged();
    }

    private void geometryChanged() {
        if (layoutManager != null) {
            layoutManager.textContainerChangedGeometry((com.gallaren.java.uikit.NSTextContainer) this);
        }
    }

    /**
     * None: no exclusion path is set here, nor does the container track a text view's size.
     */
    public NSArray exclusionPaths() {
        return new NSArray();
    }

    public boolean heightTracksTextView() {
        return false;
    }

    public boolean widthTracksTextView() {
        return false;
    }

    public NSLayoutManager layoutManager() {
        return layoutManager;
    }

    /**
     * Set by the layout manager the container is added to.
     */
    public void setLayoutManager(NSLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public int lineBreakMode() {
        return lineBreakMode;
    }

    public void setLineBreakMode(int lineBreakMode) {
        this.lineBreakMode = lineBreakMode;
        geometryChanged();
    }

    public float lineFragmentPadding() {
        return lineFragmentPadding;
    }

    public void setLineFragmentPadding(float padding) {
        this.lineFragmentPadding = padding;
        geometryChanged();
    }

    /**
     * The part of proposedRect inside the container; remainingRect is emptied, since no exclusion
     * path splits a line.
     */
    public CGRect lineFragmentRectForProposedRectAtIndexWritingDirectionRemainingRect(CGRect proposedRect,
            long characterIndex, int writingDirection, CGRect remainingRect) {
        if (remainingRect != null) {
            remainingRect.origin = new com.gallaren.java.coregraphics.CGPoint();
            remainingRect.size = new CGSize();
        }
        return CGRect.CGRectIntersection(proposedRect, new CGRect(0, 0, size.width, size.height));
    }

    /**
     * 0 means no limit.
     */
    public long maximumNumberOfLines() {
        return maximumNumberOfLines;
    }

    public void setMaximumNumberOfLines(long maximumNumberOfLines) {
        this.maximumNumberOfLines = maximumNumberOfLines;
        geometryChanged();
    }
}
