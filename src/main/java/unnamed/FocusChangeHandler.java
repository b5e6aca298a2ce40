/*
 * Turns focus changes on the wrapped EditText into UITextField delegate callbacks. On gaining
 * focus it records editing, may clear the text and asks whether editing may begin; on losing focus
 * it asks whether editing may end. All state lives on the WrappedTextField passed in. The closing
 * soft keyboard request runs only when a delegate is set, since both branches return early without
 * one.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.gallaren.java.uikit.UITextField;
import com.gallaren.java.uikit.protocols.UITextFieldDelegate;

class FocusChangeHandler implements View.OnFocusChangeListener{
	
	final WrappedTextField control;
	
	FocusChangeHandler(WrappedTextField control){
		this.control = control;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		
		System.out.println("onFocusChange "+hasFocus);
		if(!v.equals(control.wrappedTextField))
			return;
		// Set before any delegate call, so isEditing already shows the new focus state inside the
		// callbacks.
		control.editing = hasFocus;
		if(hasFocus)
		{
			if(control.clearsOnBeginEditing){
				// The delegate is asked first and a no keeps the text. Clearing the Editable runs
				// TextChangeWatcher, so the delegate's change hook also sees this clear.
				if(control.delegate==null || !(control.delegate instanceof UITextFieldDelegate)
						|| control.delegate.textFieldShouldClear((UITextField)control)){
					control.wrappedTextField.getText().clear();
				}
			}
			if(control.delegate==null || !(control.delegate instanceof UITextFieldDelegate))
				return;
			boolean begins = control.delegate.textFieldShouldBeginEditing((UITextField)control);	
			// A refusal makes the EditText unfocusable; only a refused end of editing below makes
			// it focusable again.
			if(begins)
				control.delegate.textFieldDidBeginEditing((UITextField)control);
			else
				control.wrappedTextField.setFocusable(false);
			
		}
		else
		{
			if(control.delegate==null || !(control.delegate instanceof UITextFieldDelegate))
				return;
			boolean end = control.delegate.textFieldShouldEndEditing((UITextField)control);		
			System.out.println("jonnnnn "+end);
			if(end)
				control.delegate.textFieldDidEndEditing((UITextField)control);
			else
			{
				System.out.println("requestFocus "+control.wrappedTextField.requestFocus());
			control.wrappedTextField.setFocusable(true);
			}
		}
		InputMethodManager mgr = (InputMethodManager) control.context
		.getSystemService(Context.INPUT_METHOD_SERVICE); 
		mgr.showSoftInput(control.wrappedTextField, InputMethodManager.SHOW_IMPLICIT);
	}

}
