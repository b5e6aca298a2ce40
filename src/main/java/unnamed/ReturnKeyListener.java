package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.gallaren.java.uikit.UITextField;
import com.gallaren.java.uikit.protocols.UITextFieldDelegate;

class ReturnKeyListener implements View.OnKeyListener{
	
	final WrappedTextField control;
	
	ReturnKeyListener(WrappedTextField textField){
		control=textField;
	}
	
	/**
	 * Consumes every Enter key-down, with or without a delegate, so the EditText never handles it.
	 * The delegate's answer is ignored, and key-ups pass through. A Back key-down goes to the
	 * field's backButtonPressed and on to its usual handling.
	 */
	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			control.backButtonPressed();
			return false;
		}
		// If the event is a key-down event on the "enter" button
		if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
		(keyCode == KeyEvent.KEYCODE_ENTER)) {
	        // Perform action on key press
			if(control.delegate!=null && control.delegate instanceof UITextFieldDelegate){
				
				UITextField textField = (UITextField)control;
		        control.delegate.textFieldShouldReturn(textField);
			}
	        
	        return true;
	    }
	    return false;
	}

}
