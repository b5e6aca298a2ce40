package unnamed;

import android.util.Log;
import android.view.View;

import com.gallaren.java.foundations.SEL;

/**
 * Click listener that sends the stored selector to the target with no arguments. The owner is kept
 * but not read here.
 */
class ClickSelectorInvoker implements View.OnClickListener {

    final ActionBridge owner;
    final SEL selector;
    final Object target;

    ClickSelectorInvoker(ActionBridge owner, SEL selector, Object target) {
        this.owner = owner;
        this.selector = selector;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Reflection failures and exceptions thrown by the invoked method are logged at debug
        // level and swallowed, so a failing handler never escapes onClick.
        try {
            selector.invoke(target);
        } catch(IllegalArgumentException e){
            Log.d("Exception ", "Message :" + e.getMessage() + "\n StackTrace: "
                        + Log.getStackTraceString(e) );
        } catch(RuntimeException e){
            // SEL.invoke throws no checked exception: a failure inside the invoked method comes
            // out as the RuntimeException it threw, or one wrapping its checked exception.
            Log.d("Exception ", "Message :" + e.getMessage() + "\n StackTrace: "
                        + Log.getStackTraceString(e) );
        }
    }
}
