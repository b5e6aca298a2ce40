package com.gallaren.mapping.utils;

import android.util.Log;

import java.lang.reflect.Method;

import unnamed.ClassUtilities;

/**
 * Helper class to help invoke the methods
 */
public class InvokableHelper {
	private static final String TAG = "InvokableHelper";
	
	/**
	 * Reflects and invokes the declared method of the given object matching the name and parameters
	 * 
	 * @param object  object to capture
	 * @param methodName  name of the method to reflect
	 * @param parameters parameters passed through the method call
	 * @return capture result
	 */
	public static  Object invoke(Object object, String methodName, Object... parameters) {
		// Only methods declared directly on the runtime class are searched, not inherited ones.
		Method method = null;
		try {
			for (Method aMethod : object.getClass().getDeclaredMethods()) {
				Class<?>[] types = aMethod.getParameterTypes();
				if (aMethod.getName().equals(methodName)) {
					// A null argument array, or no arguments for a method with no parameters, matches
					// on name alone and stops the search.
					if(parameters == null || types.length == 0 && parameters.length == 0) {
						method = aMethod;
						break;
					}else {
						// The first overload whose parameters all take the arguments is called.
						if(acceptsArguments(aMethod, parameters)) {
							method = aMethod;
							break;
						}
					}
				}
			}
		} catch (Exception ex) {

			Log.d(TAG,"Exception occured " , ex);

		} 
		
		if(method != null) {
			try {
				if(parameters == null) {
					return method.invoke(object);
				}else {
					return method.invoke(object, parameters);
				}
			}catch(Exception ex) {
				Log.d(TAG,"Exception occured :" , ex);
			}
		}else {
			Log.d(TAG,"method not found");
		}
		// Null is returned for a missing method, a failed invocation, or a method that returns
		// null or void.
		return null;
	}

	/**
	 * Whether the method's parameters take these arguments: as many arguments as parameters, each
	 * an instance of its parameter type, a primitive parameter taking its wrapper (an int takes an
	 * Integer) and a null argument matching any parameter that is not primitive.
	 */
	public static boolean acceptsArguments(Method method, Object[] arguments) {
		Class<?>[] types = method.getParameterTypes();
		if (types.length != arguments.length) {
			return false;
		}
		for (int i = 0; i < types.length; i++) {
			Class<?> type = ClassUtilities.boxedClass(types[i]);
			if (arguments[i] == null ? types[i].isPrimitive() : !type.isInstance(arguments[i])) {
				return false;
			}
		}
		return true;
	}

}
