package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.gallaren.java.foundations.SEL;

/**
 * Sends a selector to a target later, once or every interval, on the main thread, as NSTimer
 * does: the timer behind the application's keep-alive handler, its background-task expiry and its
 * scheduled local notifications. Each firing runs an ActionRunnable, which calls
 * targetAction.invokeMethodOnTarget(target, selector, holder); what the call throws is printed
 * and the timer goes on.
 */
public class TargetActionHolder {

    /**
     * Sends a named method to a target, with an argument when the method takes one.
     */
    public interface TargetAction {
        void invokeMethodOnTarget(Object target, String selectorName, Object argument) throws Exception;
    }

    /**
     * Sends the selector with the holder as argument when the target has such a method, without
     * argument otherwise (as a timer's target may or may not take the timer).
     */
    public static final TargetAction SELECTOR_SENDER = new TargetAction() {
        @Override
        public void invokeMethodOnTarget(Object target, String selectorName, Object argument) {
            SEL selector = new SEL(selectorName);
            if (selector.respondsTo(target, argument)) {
                selector.invoke(target, argument);
            } else {
                selector.invoke(target);
            }
        }
    };

    final Object target;
    final TargetAction targetAction;
    private final String selectorName;
    private final long intervalMillis;
    private final boolean repeats;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean valid;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!valid) {
                return;
            }
            if (!repeats) {
                valid = false;
            }
            new ActionRunnable(TargetActionHolder.this, selectorName).run();
            if (repeats && valid) {
                handler.postDelayed(this, intervalMillis);
            }
        }
    };

    public TargetActionHolder(Object target, String selectorName, long intervalMillis, boolean repeats) {
        this(target, SELECTOR_SENDER, selectorName, intervalMillis, repeats);
    }

    public TargetActionHolder(Object target, TargetAction targetAction, String selectorName, long intervalMillis,
            boolean repeats) {
        this.target = target;
        this.targetAction = targetAction;
        this.selectorName = selectorName;
        this.intervalMillis = Math.max(0, intervalMillis);
        this.repeats = repeats;
    }

    /**
     * Starts the timer: the first firing comes one interval from now. Scheduling again restarts it.
     */
    public TargetActionHolder schedule() {
        handler.removeCallbacks(tick);
        valid = true;
        handler.postDelayed(tick, intervalMillis);
        return this;
    }

    /**
     * Stops the timer; it does not fire again unless scheduled anew.
     */
    public void invalidate() {
        valid = false;
        handler.removeCallbacks(tick);
    }
}
