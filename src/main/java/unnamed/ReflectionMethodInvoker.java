/*
 * Wraps one reflected Method as a MethodInvoker; invoke hands target and arguments straight to
 * Method.invoke, so its exceptions reach the caller unchanged.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class ReflectionMethodInvoker extends MethodInvoker {
	final MethodLookup.ReflectionMethodLookup owner;
	final Method method;

	ReflectionMethodInvoker(MethodLookup.ReflectionMethodLookup owner,
			Method method) {
		this.owner = owner;
		this.method = method;
	}

	@Override
	public Object invoke(Object target, Object[] args)
			throws IllegalArgumentException, IllegalAccessException,
			InvocationTargetException {
		return this.method.invoke(target, args);
	}
}
