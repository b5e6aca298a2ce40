/*
 * Describes a text layout region built on ConvertedTextContainer: size, exclusion paths,
 * line-fragment padding and sizing, line limits, and the owning layout manager. Each override
 * forwards to the inherited method of the same name and returns its result unchanged.
 */
package com.gallaren.java.uikit;

import android.content.Context;

import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.coregraphics.CGSize;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSCoder;
import com.gallaren.java.foundations.protocols.NSCoding;

import unnamed.ConvertedTextContainer;

/**
 * A text container defines a region where text is laid out.
 */
public class NSTextContainer extends ConvertedTextContainer {

    public NSTextContainer() {
    }

    /**
     * The Context is passed up unchanged; the no-argument constructor uses the superclass default.
     */
    public NSTextContainer(Context context) {
        super(context);
    }

    /**
     * @signature encodeWithCoder(NSCoder*)
     */
    @Override
    public void encodeWithCoder(NSCoder coder) {
        super.encodeWithCoder(coder);
    }

    /**
     * The raw NSArray is untyped, so callers cast each exclusion path element themselves.
     */
    @Override
    public NSArray exclusionPaths() {
        return super.exclusionPaths();
    }

    @Override
    public boolean heightTracksTextView() {
        return super.heightTracksTextView();
    }

    @Override
    public NSCoding initWithCoder(NSCoder coder) {
        return super.initWithCoder(coder);
    }

    /**
     * Initialising with a size returns Object, so a cast is needed before calling container
     * methods on the result.
     */
    @Override
    public Object initWithSize(CGSize size) {
        return super.initWithSize(size);
    }

    /**
     * Returns the layout manager that this override gets from the inherited method, typed as
     * NSLayoutManager from this package.
     */
    @Override
    public NSLayoutManager layoutManager() {
        return super.layoutManager();
    }

    @Override
    public int lineBreakMode() {
        return super.lineBreakMode();
    }

    @Override
    public float lineFragmentPadding() {
        return super.lineFragmentPadding();
    }

    /**
     * All four arguments are forwarded in order. writingDirection is a plain int with no range
     * check here.
     */
    @Override
    public CGRect lineFragmentRectForProposedRectAtIndexWritingDirectionRemainingRect(CGRect proposedRect, long characterIndex, int writingDirection, CGRect remainingRect) {
        return super.lineFragmentRectForProposedRectAtIndexWritingDirectionRemainingRect(proposedRect, characterIndex, writingDirection, remainingRect);
    }

    /**
     * The line limit is a long, returned as received.
     */
    @Override
    public long maximumNumberOfLines() {
        return super.maximumNumberOfLines();
    }

    @Override
    public CGSize size() {
        return super.size();
    }

    @Override
    public boolean widthTracksTextView() {
        return super.widthTracksTextView();
    }

}
