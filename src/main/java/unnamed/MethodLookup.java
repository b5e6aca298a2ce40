/*
 * Looks up public instance methods by name and parameter types with reflection and returns them as
 * MethodInvoker objects; findMethod goes through one static ReflectionMethodLookup, which returns
 * null instead of throwing when nothing fits. Static helpers also test class-chain assignability
 * and build descriptor-style signature strings.
 */
package unnamed;

import com.gallaren.java.foundations.functions.NSLog;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public abstract class MethodLookup {
	private static final MethodLookup INSTANCE = new ReflectionMethodLookup();

	/**
	 * Walks the superclass chain from fromClass and is true only if toClass is reached, so
	 * (ArrayList, AbstractList) is true and (Object, String) false; a class is assignable to
	 * itself.
	 */
	public static boolean isAssignable(Class fromClass, Class toClass) {
		Object current = fromClass;
		if ((fromClass.isInterface()) || (toClass.isInterface())) {
			throw new IllegalArgumentException(
					"Assignability of interfaces is not supported");
		}
		while ((current != null) && (current != toClass)) {
			current = ((Class) current).getSuperclass();
		}
		return current == toClass;
	}

	protected abstract MethodInvoker lookupMethod(Object target,
			String methodName, Class[] parameterTypes)
			throws NoSuchMethodException;

	/**
	 * Primitives map to one-letter JVM descriptors, and other classes to "L" plus the dotted name
	 * plus ";", e.g. "Ljava.lang.String;"; arrays keep getName, e.g. "[I".
	 */
	protected static String typeDescriptor(Class type) {
		if (type.isArray()) {
			return type.getName();
		}
		if (type.isPrimitive()) {
			if (type == Boolean.TYPE)
				return "Z";
			if (type == Byte.TYPE)
				return "B";
			if (type == Character.TYPE)
				return "C";
			if (type == Double.TYPE)
				return "D";
			if (type == Float.TYPE)
				return "F";
			if (type == Integer.TYPE)
				return "I";
			if (type == Long.TYPE)
				return "J";
			if (type == Short.TYPE) {
				return "S";
			}
		}
		return "L" + type.getName() + ";";
	}

	/**
	 * Joins descriptors with commas: ("put", {Object.class, int.class}) gives
	 * "put(Ljava.lang.Object;,I)", and an empty array gives "put()".
	 */
	public static String methodSignature(String methodName,
			Class[] parameterTypes) {
		StringBuffer buffer = new StringBuffer(methodName);
		buffer.append('(');
		String separator = "";
		for (Class parameterType : parameterTypes) {
			buffer.append(separator);
			buffer.append(typeDescriptor(parameterType));
			separator = ",";
		}
		return buffer.append(")").toString();
	}

	public static MethodInvoker findMethod(Object target,
			String methodName, Class[] parameterTypes)
			throws NoSuchMethodException {
		return INSTANCE.lookupMethod(target, methodName,
				parameterTypes);
	}

	static class ReflectionMethodLookup extends MethodLookup {
		@Override
		protected MethodInvoker lookupMethod(Object target,
				String methodName, Class[] parameterTypes)
				throws NoSuchMethodException {
			Method method = null;

			Class targetClass = target.getClass();
			try {
				// getMethod sees only public methods, inherited ones included; null parameter
				// types mean no arguments.
				method = targetClass.getMethod(methodName,
						parameterTypes == null ? new Class[0]
								: parameterTypes);
			} catch (NoSuchMethodException noSuchMethodException) {
				// Failures are logged conditionally and end in a null result.
				NSLog._conditionallyLogPrivateException(noSuchMethodException);
			} catch (SecurityException securityException) {
				NSLog._conditionallyLogPrivateException(securityException);
			}
			if (method != null) {
				int modifiers = method.getModifiers();
				// Static, abstract or private methods are dropped, so they give null just like a
				// missing method.
				if ((Modifier.isPrivate(modifiers)) || (Modifier.isStatic(modifiers))
						|| (Modifier.isAbstract(modifiers))) {
					method = null;
				}
			}
			if (method == null) {
				return null;
			}
			return new ReflectionMethodInvoker(this, method);
		}
	}
}
