package com.gallaren.java.foundations;

import com.gallaren.mapping.utils.InvokableHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.StringCapitalizer;

/**
 * A selector: the name of a method, sent to a target at run time. The Objective-C colons are left
 * out of the name, so the selector "tap:" is new SEL("tap") and is sent with one argument.
 */
public class SEL {

    private final String wrappedName;

    public SEL(String name) {
        this.wrappedName = name;
    }

    public SEL(NSString name) {
        this(name.getWrappedString());
    }

    /**
     * The selector for an Objective-C selector string: its parts joined without colons, each part
     * after the first capitalised, so "adView:didFailToReceiveAdWithError:" names the method
     * adViewDidFailToReceiveAdWithError.
     */
    public static SEL selectorFromString(String selector) {
        StringBuilder name = new StringBuilder();
        for (String part : selector.split(":")) {
            if (!part.isEmpty()) {
                name.append(name.length() == 0 ? part : StringCapitalizer.capitalize(part));
            }
        }
        return new SEL(name.toString());
    }

    public String getWrappedName() {
        return wrappedName;
    }

    /**
     * Whether target has a public method of this name that takes these arguments.
     */
    public boolean respondsTo(Object target, Object... args) {
        return findMethod(target, args == null ? new Object[0] : args) != null;
    }

    /**
     * Calls the public method of this name on target (declared or inherited) that takes args, and
     * returns its result (null for a void method). A target without such a method throws
     * IllegalArgumentException; an exception thrown by the method is rethrown as it is when
     * unchecked, and wrapped in a RuntimeException otherwise.
     */
    public Object invoke(Object target, Object... args) {
        Object[] arguments = args == null ? new Object[0] : args;
        Method method = findMethod(target, arguments);
        if (method == null) {
            throw new IllegalArgumentException("unrecognized selector " + wrappedName + " sent to "
                    + (target == null ? "null" : target.getClass().getName()));
        }
        try {
            method.setAccessible(true);
            return method.invoke(target, arguments);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        }
    }

    /**
     * Of the public methods of this name that accept the arguments, the most specific: one whose
     * parameter types are each the same as, or a subtype of, the other's.
     */
    private Method findMethod(Object target, Object[] arguments) {
        if (target == null) {
            return null;
        }
        Method found = null;
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(wrappedName) && InvokableHelper.acceptsArguments(method, arguments)
                    && (found == null || isMoreSpecific(method, found))) {
                found = method;
            }
        }
        return found;
    }

    private static boolean isMoreSpecific(Method method, Method than) {
        Class<?>[] types = method.getParameterTypes();
        Class<?>[] thanTypes = than.getParameterTypes();
        for (int i = 0; i < types.length; i++) {
            if (!thanTypes[i].isAssignableFrom(types[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object anObject) {
        return anObject instanceof SEL && wrappedName.equals(((SEL) anObject).wrappedName);
    }

    @Override
    public int hashCode() {
        return wrappedName.hashCode();
    }

    @Override
    public String toString() {
        return wrappedName;
    }
}
