package unnamed;

import java.lang.reflect.InvocationTargetException;

/**
 * A method found by MethodLookup, ready to be called on a target of the class it was found on.
 */
public abstract class MethodInvoker {

	/**
	 * Calls the method on target with args; an exception the method throws arrives wrapped in
	 * InvocationTargetException.
	 */
	public abstract Object invoke(Object target, Object[] args)
			throws IllegalArgumentException, IllegalAccessException, InvocationTargetException;
}
