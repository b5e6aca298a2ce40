/*
 * Declares only methods, with no state and no required call order: an object's identity, class
 * checks, copying, reference counting and selector dispatch, followed by four handlers for the
 * phases of a touch.
 */
package unnamed;

import com.gallaren.java.foundations.NSSet;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.NSZone;
import com.gallaren.java.foundations.SEL;
import com.gallaren.java.foundations.protocols.Protocol;
import com.gallaren.java.uikit.UIEvent;
import com.gallaren.java.uikit.UITouch;

/**
 * What an application delegate that is not itself an NSObject (the Android Application) answers:
 * the NSObject protocol and the touches a UIApplication passes on to its next responder, its
 * delegate.
 */
public interface ApplicationProtocol {

    Class<?> _class();

    Object autorelease();

    boolean conformsToProtocol(Protocol protocol);

    boolean conformsToProtocol(Class<?> protocol);

    Object copy();

    NSString debugDescription();

    NSString description();

    int hash();

    Object init();

    boolean isEqual(Object object);

    boolean isKindOfClass(Class<?> aClass);

    boolean isMemberOfClass(Class<?> aClass);

    boolean isProxy();

    /**
     * The three performSelector forms differ only in how many arguments go with the selector:
     * none, one or two.
     */
    Object performSelector(SEL aSelector);

    Object performSelectorWithObject(SEL aSelector, Object object);

    Object performSelectorWithObjectWithObject(SEL aSelector, Object object1, Object object2);

    void release();

    boolean respondsToSelector(SEL aSelector);

    Object retain();

    int retainCount();

    Object self();

    Class<?> superclass();

    NSZone zone();

    /**
     * Each touch handler receives the set of touches in that phase together with the event they
     * belong to.
     */
    void touchesBeganWithEvent(NSSet<UITouch> touches, UIEvent event);

    void touchesCancelledWithEvent(NSSet<UITouch> touches, UIEvent event);

    void touchesEndedWithEvent(NSSet<UITouch> touches, UIEvent event);

    void touchesMovedWithEvent(NSSet<UITouch> touches, UIEvent event);
}
