/*
 * Declares a text view delegate's callbacks and, through inheritance, each UIScrollViewDelegate
 * callback. Boolean methods allow or refuse the start or end of editing, replacing text in an
 * NSRange, and interaction with an attachment or URL in a character range. Void methods report the
 * start and end of editing, text changes and selection changes.
 */
package com.gallaren.java.uikit.protocols;

import com.gallaren.java.foundations.NSRange;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.NSURL;
import com.gallaren.java.uikit.NSTextAttachment;
import com.gallaren.java.uikit.UITextView;

public interface UITextViewDelegate extends UIScrollViewDelegate{

	public boolean textViewShouldBeginEditing(UITextView textView);
    public boolean textViewShouldEndEditing(UITextView textView);
    public void textViewDidBeginEditing(UITextView textView);
    public void textViewDidEndEditing(UITextView textView);
    public boolean textViewShouldChangeTextInRangeReplacementText(UITextView textView, NSRange range, NSString text);
    public void textViewDidChange(UITextView textView);
    public void textViewDidChangeSelection(UITextView textView);
    public boolean textViewShouldInteractWithTextAttachmentInRange(UITextView textView, NSTextAttachment textAttachment, NSRange characterRange);
    public boolean textViewShouldInteractWithURLInRange(UITextView textView, NSURL URL, NSRange characterRange);

}
