package unnamed;

/**
 * Primitive and wrapper classes for the key-value bindings.
 */
public final class ClassUtilities {

	private ClassUtilities() {
	}

	/**
	 * True for the eight primitive classes that have a wrapper; void and every reference class
	 * give false.
	 */
	public static boolean isBoxable(Class<?> type) {
		return type != null && type.isPrimitive() && type != Void.TYPE;
	}

	/**
	 * The wrapper of a primitive class, such as Integer for int; any other class, Object
	 * included, comes back unchanged.
	 */
	public static Class<?> boxedClass(Class<?> type) {
		if (!isBoxable(type)) {
			return type;
		}
		if (type == Integer.TYPE) {
			return Integer.class;
		}
		if (type == Long.TYPE) {
			return Long.class;
		}
		if (type == Short.TYPE) {
			return Short.class;
		}
		if (type == Byte.TYPE) {
			return Byte.class;
		}
		if (type == Float.TYPE) {
			return Float.class;
		}
		if (type == Double.TYPE) {
			return Double.class;
		}
		if (type == Character.TYPE) {
			return Character.class;
		}
		return Boolean.class;
	}
}
