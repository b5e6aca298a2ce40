package com.gallaren.java.uikit;

/**
 * A scrolling, editable block of text, as a type only: the text-view delegate protocol names it,
 * and nothing here makes one.
 */
public class UITextView extends UIScrollView {
}
