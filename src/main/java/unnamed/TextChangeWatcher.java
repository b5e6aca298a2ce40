/*
 * Passes each edit of the wrapped EditText to the delegate's should-change check and undoes
 * refused edits. Android calls beforeTextChanged, onTextChanged and afterTextChanged in that order
 * for each edit. The first two stash the counts, old text and live text on the WrappedTextField,
 * and the last turns them into an NSRange and a replacement string.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.gallaren.java.foundations.NSRange;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.uikit.UITextField;
import com.gallaren.java.uikit.protocols.UITextFieldDelegate;

class TextChangeWatcher implements TextWatcher{
	
	final WrappedTextField control;
	
	TextChangeWatcher(WrappedTextField control){
		this.control=control;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		System.out.println("afterTextChanged "+editable);
		if(control.delegate!=null && control.delegate instanceof UITextFieldDelegate){
			// Typing "x" after "ab" gives start 2, count 0 and after 1, so the replacement is
			// substring(2, 3), "x", and the range is (2, 0); a span past the live text's end gives
			// "".
			String text = (control.editStart+control.insertedCount<=control.editedText.length())
					?control.editedText.toString().substring(control.editStart, control.editStart+control.insertedCount):"";
			control.replacement= new NSString(text);
			UITextFieldDelegate delegate = control.delegate;
			UITextField tf = (UITextField)control;
			boolean edit = delegate.textFieldShouldChangeCharactersInRangeReplacementString(tf,
					NSRange.NSMakeRange(control.editStart, control.replacedCount),control.replacement);
			if(!edit){
				// Detached while restoring, so the two setText calls don't ask the delegate again.
				control.wrappedTextField.removeTextChangedListener(this);
				control.wrappedTextField.setText("");
				control.wrappedTextField.setText(control.textBeforeEdit);
				control.wrappedTextField.addTextChangedListener(this);
			}
			
		}
	}
		
	@Override
	public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
		System.out.println("beforeTextChanged "+sequence);
		control.editStart = start;
		control.replacedCount = count;
		control.insertedCount = after;
		// copy the text, the sequence passed in is the live editable
		control.textBeforeEdit = sequence != null ? sequence.toString() : null;
	}

	@Override
	public void onTextChanged(CharSequence sequence, int start, 
			int before, int count) {
		System.out.println("onTextChanged"+sequence);
		// Only keeps the live text: begin editing is told once, by FocusChangeHandler.
		control.editedText = sequence;
	}
}
