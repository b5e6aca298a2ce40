package com.gallaren.mapping.utils;

import android.util.Log;

import java.lang.reflect.Method;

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
	 * @param randomParameters parameters passed through the method call
	 * @return capture result
	 */
	public static  Object invoke(Object object, String methodName, Object... randomParameters) {
		// Only methods declared directly on the runtime class are searched, not inherited ones.
		Method method = null;
		try {
			for (Method aMethod : object.getClass().getDeclaredMethods()) {
				Class<?>[] types = aMethod.getParameterTypes();
				if (aMethod.getName().equals(methodName)) {
					// A null argument array, or a method with no parameters, matches on name alone
					// and stops the search.
					if(randomParameters == null || types.length == 0 ) {
						method = aMethod;
						break;
					}else {
						if(randomParameters.length == types.length) {
							// Each parameter overwrites method, so the last parameter's check
							// decides the match. A null argument throws here; the exception is
							// logged and method keeps its earlier value.
							for(int i = 0;i<randomParameters.length;i++) {
								//This is an assumptions!!
								//it just consider that two types are the same when they have the same names !!
								if(types[i].getName().equals(randomParameters[i].getClass().getName())) {
									method = aMethod;
								}else {
									if(types[i].isAssignableFrom(randomParameters[i].getClass())) {
										method = aMethod;
									}else {
										method = null;
									}
								}
							}
								
						}
					}
				}
			}
		} catch (Exception ex) {

			Log.d(TAG,"Exception occured " , ex);

		} 
		
		if(method != null) {
			try {
				if(randomParameters == null) {
					return method.invoke(object);
				}else {
					return method.invoke(object, randomParameters);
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

}
