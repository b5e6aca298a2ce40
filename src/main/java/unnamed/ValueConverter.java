package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

import javassist.CtClass;
import javassist.NotFoundException;

/**
 * Turns a value handed to a key-value setter into the type the field or setter takes. The
 * bindings that KeyBindingGenerator compiles call it before they unbox or cast the value.
 */
public final class ValueConverter {

	private ValueConverter() {
	}

	/**
	 * Null, a null type, and a value that already is of the type come back unchanged. Towards a
	 * number class (wrappers, BigDecimal, BigInteger, Number) a Number is converted, a String is
	 * parsed after trimming and a Boolean gives 1 or 0. Towards Boolean a Number gives whether it is
	 * non-zero and a String whether it is "true" or "yes" (any case) or a non-zero number. Towards
	 * String any value gives its toString; towards Character a one-letter String gives its letter
	 * and a Number its code. Any other pair comes back unchanged, so the caller's cast fails. A
	 * String that is no number throws IllegalArgumentException.
	 */
	public static Object convertObjectIntoCompatibleValue(Object value, Class<?> type) {
		if (value == null || type == null || type.isInstance(value)) {
			return value;
		}
		if (Number.class.isAssignableFrom(type)) {
			Number number;
			if (value instanceof Number) {
				number = (Number) value;
			} else if (value instanceof String) {
				number = parse((String) value, type);
			} else if (value instanceof Boolean) {
				number = ((Boolean) value).booleanValue() ? 1 : 0;
			} else {
				return value;
			}
			return convertNumber(number, type);
		}
		if (type == Boolean.class) {
			if (value instanceof Number) {
				return Boolean.valueOf(isNonZero((Number) value));
			}
			if (value instanceof String) {
				String text = ((String) value).trim();
				if (text.equalsIgnoreCase("true") || text.equalsIgnoreCase("yes")) {
					return Boolean.TRUE;
				}
				try {
					return Boolean.valueOf(isNonZero(new BigDecimal(text)));
				} catch (NumberFormatException e) {
					return Boolean.FALSE;
				}
			}
			return value;
		}
		if (type == String.class) {
			return value.toString();
		}
		if (type == Character.class) {
			if (value instanceof String && ((String) value).length() == 1) {
				return Character.valueOf(((String) value).charAt(0));
			}
			if (value instanceof Number) {
				return Character.valueOf((char) ((Number) value).intValue());
			}
		}
		return value;
	}

	private static boolean isNonZero(Number number) {
		if (number instanceof BigDecimal) {
			return ((BigDecimal) number).signum() != 0;
		}
		return number.doubleValue() != 0;
	}

	private static Number parse(String text, Class<?> type) {
		try {
			return new BigDecimal(text.trim());
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("\"" + text + "\" is not a number for " + type.getName(), e);
		}
	}

	/**
	 * Narrows or widens as the Number methods do, so 3.9 into an Integer gives 3.
	 */
	private static Number convertNumber(Number number, Class<?> type) {
		if (type == Integer.class) {
			return Integer.valueOf(number.intValue());
		}
		if (type == Long.class) {
			return Long.valueOf(number.longValue());
		}
		if (type == Short.class) {
			return Short.valueOf(number.shortValue());
		}
		if (type == Byte.class) {
			return Byte.valueOf(number.byteValue());
		}
		if (type == Float.class) {
			return Float.valueOf(number.floatValue());
		}
		if (type == Double.class) {
			return Double.valueOf(number.doubleValue());
		}
		if (type == BigDecimal.class) {
			return number instanceof BigInteger ? new BigDecimal((BigInteger) number) : new BigDecimal(number.toString());
		}
		if (type == BigInteger.class) {
			return number instanceof BigDecimal ? ((BigDecimal) number).toBigInteger() : BigInteger.valueOf(number.longValue());
		}
		// Number itself, or a subclass this method does not know: keep the value as it is.
		return number;
	}

	/**
	 * True for java.lang.Boolean (the primitive boolean is handled apart by the generator).
	 */
	static boolean isBooleanClass(CtClass type) {
		return type != null && Boolean.class.getName().equals(type.getName());
	}

	/**
	 * True for java.lang.Number and every class whose superclass chain reaches it; a superclass
	 * the class pool cannot find ends the walk with false.
	 */
	static boolean isNumberClass(CtClass type) {
		try {
			for (CtClass current = type; current != null; current = current.getSuperclass()) {
				if (Number.class.getName().equals(current.getName())) {
					return true;
				}
			}
		} catch (NotFoundException e) {
			return false;
		}
		return false;
	}
}
