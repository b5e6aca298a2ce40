/*
 * Declares a text field delegate's callbacks. Boolean methods let the implementation allow or
 * refuse the start or end of editing, a character change within an NSRange, clearing and return,
 * while void methods report that editing began or ended.
 */
package com.gallaren.java.uikit.protocols;

import com.gallaren.java.foundations.NSRange;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.uikit.UITextField;

public interface UITextFieldDelegate {

	public boolean textFieldShouldBeginEditing(UITextField textField);

	public void textFieldDidBeginEditing(UITextField textField);

	public boolean textFieldShouldEndEditing(UITextField textField);

	public void textFieldDidEndEditing(UITextField textField);

	public boolean textFieldShouldChangeCharactersInRangeReplacementString(UITextField textField, NSRange range, NSString string);

	public boolean textFieldShouldClear(UITextField textField);

	public boolean textFieldShouldReturn(UITextField textField);

}
