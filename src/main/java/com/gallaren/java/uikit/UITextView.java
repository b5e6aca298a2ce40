package com.gallaren.java.uikit;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.foundations.NSRange;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.uikit.protocols.UIScrollViewDelegate;
import com.gallaren.java.uikit.protocols.UITextViewDelegate;

/**
 * A scrolling, editable block of text over an Android EditText that fills the content. The
 * delegate is asked before each change the user makes (a no keeps the text as it was) and told of
 * each change and of the start and end of editing (focus).
 */
public class UITextView extends UIScrollView {

    protected EditText wrappedEditText;

    private boolean settingText;

    public UITextView() {
        super();
        build();
    }

    public UITextView(Context context) {
        super(context);
        build();
    }

    public UITextView(CGRect frame) {
        super(frame);
        build();
    }

    private void build() {
        if (contentView == null) {
            return;
        }
        wrappedEditText = new EditText(contentView.getContext());
        wrappedEditText.setGravity(Gravity.TOP | Gravity.START);
        wrappedEditText.setBackground(null);
        contentView.addView(wrappedEditText, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        wrappedEditText.setFilters(new InputFilter[] {new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                UITextViewDelegate delegate = delegate();
                if (delegate != null && !settingText && !delegate.textViewShouldChangeTextInRangeReplacementText(UITextView.this,
                        new NSRange(dstart, dend - dstart), new NSString(source.subSequence(start, end).toString()))) {
                    return dest.subSequence(dstart, dend);
                }
                return null;
            }
        }});
        wrappedEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (delegate() != null) {
                    delegate().textViewDidChange(UITextView.this);
                }
            }
        });
        wrappedEditText.setOnFocusChangeListener((v, hasFocus) -> {
            UITextViewDelegate delegate = delegate();
            if (delegate == null) {
                return;
            }
            if (hasFocus) {
                delegate.textViewDidBeginEditing(this);
            } else {
                delegate.textViewDidEndEditing(this);
            }
        });
    }

    public EditText getWrappedEditText() {
        return wrappedEditText;
    }

    public NSString text() {
        return new NSString(wrappedEditText.getText().toString());
    }

    /**
     * Replaces the whole text without asking the delegate (it is told of the change).
     */
    public void setText(NSString text) {
        settingText = true;
        try {
            wrappedEditText.setText(text == null ? "" : text.getWrappedString());
        } finally {
            settingText = false;
        }
    }

    public boolean isEditable() {
        return wrappedEditText.isEnabled();
    }

    public void setEditable(boolean editable) {
        wrappedEditText.setEnabled(editable);
    }

    @Override
    public UITextViewDelegate delegate() {
        UIScrollViewDelegate delegate = super.delegate();
        return delegate instanceof UITextViewDelegate ? (UITextViewDelegate) delegate : null;
    }

    public void setDelegate(UITextViewDelegate delegate) {
        super.setDelegate(delegate);
    }
}
