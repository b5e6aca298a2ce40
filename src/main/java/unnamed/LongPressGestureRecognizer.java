package unnamed;

import android.content.Context;
import android.view.MotionEvent;

import com.gallaren.java.coregraphics.CGPoint;
import com.gallaren.java.foundations.NSSet;
import com.gallaren.java.foundations.SEL;
import com.gallaren.java.uikit.UIEvent;
import com.gallaren.java.uikit.UIGestureRecognizer;
import com.gallaren.java.uikit.UITouch;
import com.gallaren.java.uikit.UIView;

/**
 * Holds the long-press settings. The overridden recognizer callbacks keep no touch state and
 * return false, null or 0.
 */
public abstract class LongPressGestureRecognizer extends UIGestureRecognizer {

    /**
     * The float literal is widened to double. 0.5 is exactly representable, so the stored value is
     * 0.5.
     */
    double minimumPressDuration = .5f;
    float allowableMovement = 10f;
    int numberOfTapsRequired = 0;
    int numberOfTouchesRequired = 1;

    public LongPressGestureRecognizer() {
    	super();
    }
    
    public LongPressGestureRecognizer(Context context) {
    	super(context);
    }


    /**
     * Returns nothing. Within the package the setting can only be read through the field itself.
     * The same holds for the other no-argument methods named after settings.
     */
    public void allowableMovement(){

    }


    @Override
    public void addTargetAction(Object trg, SEL action) {

    }

    @Override
    public boolean canBePreventedByGestureRecognizer(UIGestureRecognizer preventingGestureRecognizer) {
        return false;
    }

    @Override
    public boolean canPreventGestureRecognizer(UIGestureRecognizer preventingGestureRecognizer) {
        return false;
    }

    @Override
    public void ignoreTouchForEvent(UITouch touch, UIEvent event) {

    }

    @Override
    public UIGestureRecognizer initWithTargetAction(Object target, SEL action) {
        // Returns null, so a caller that chains on the result will throw NullPointerException.
        return null;
    }

    @Override
    public CGPoint locationInView(UIView view) {
        return null;
    }

    @Override
    public CGPoint locationOfTouchInView(long touchIndex, UIView view) {
        return null;
    }


    public void minimumPressDuration(){

    }


    public void numberOfTapsRequired(){


    }


    @Override
    public long numberOfTouches() {
        return 0;
    }


    public void numberOfTouchesRequired(){
    }


    @Override
    public boolean onTouch(UIView v, MotionEvent event) {
        return false;
    }

    @Override
    public void removeTargetAction(Object target, SEL action) {

    }

    @Override
    public void requireGestureRecognizerToFail(UIGestureRecognizer otherGestureRecognizer) {

    }

    @Override
    public void reset() {

    }

    /**
     * The setters store values without any range check, so zero and negative values are kept.
     */
    public void setAllowableMovement(float maxDistance) {
        allowableMovement = maxDistance;
    }


    public void setMinimumPressDuration(double minimumPressDuration) {
        this.minimumPressDuration = minimumPressDuration;
    }


    public void setNumberOfTapsRequired(int numberOfTapsRequired) {
        this.numberOfTapsRequired = numberOfTapsRequired;
    }


    public void setNumberOfTouchesRequired(int numberOfTouchesRequired) {
        this.numberOfTouchesRequired = numberOfTouchesRequired;
    }

    @Override
    public boolean shouldBeRequiredToFailByGestureRecognizer(UIGestureRecognizer otherGestureRecognizer) {
        return false;
    }

    @Override
    public boolean shouldRequireFailureOfGestureRecognizer(UIGestureRecognizer otherGestureRecognizer) {
        return false;
    }

    @Override
    public void touchesBeganWithEvent(NSSet<UITouch> touches, UIEvent event) {

    }

    @Override
    public void touchesCancelledWithEvent(NSSet<?> touches, UIEvent event) {

    }

    @Override
    public void touchesEndedWithEvent(NSSet<?> touches, UIEvent event) {

    }

    @Override
    public void touchesMovedWithEvent(NSSet<?> touches, UIEvent event) {

    }





}
