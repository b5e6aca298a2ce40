/*
 * Static reflection helpers that flatten arrays, and objects reached through their public fields,
 * into flat lists of leaf values, and that pack primitive arrays into NIO buffers. getObjectList,
 * addPrimitiveToList and flatternToList call one another to walk nested arrays and fields
 * depth-first. flatternArray collects values that way and writes them into a native-order direct
 * buffer sized by lenghtForName. The remaining helpers resolve class names, build array classes,
 * count dimensions and fetch elements by index or coordinate, and no state is kept between calls.
 */
package com.gallaren.java.uikit.utilities;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.DoubleBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import unnamed.ArrayDimension;
import unnamed.ArrayInfo;

public class ArrayRefelctionUtils {

	/**
	 * Adds the value itself when ObjectFlatterner counts its class as primitive. Otherwise it
	 * walks the public fields (getFields includes inherited public ones) and appends each field
	 * value as flattened by getObjectList. A field that cannot be read is printed and skipped, and
	 * objet must be non-null.
	 */
	public static void addPrimitiveToList(final Object objet,
			final ArrayList<Object> objList) {

		if (ObjectFlatterner.isPrimitive(objet.getClass())) {
			objList.add(objet);

		} else {
			Field[] allFields = objet.getClass().getFields();
			for (int iterateur = 0; iterateur < allFields.length; iterateur++) {
				try {
					Object fieldObject = allFields[iterateur].get(objet);
					objList.addAll(getObjectList(fieldObject));

				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Wraps type in one array level per pass by taking the class of a zero-length array, so
	 * (int.class, 2) gives int[].class and then int[][].class; zero or negative numDims throws.
	 */
	public static Class<?> arrayClassFor(Class<?> type, int numDims) {

		if (!(numDims > 0)) {
			throw new IllegalArgumentException("Invalid dimension");
		} else {
			for (int i = 1; i <= numDims; i++) {
				type = Array.newInstance(type, 0).getClass();
			}
			return type;
		}

	}

	/**
	 * Peels component types off while the class is an array, counting levels: int[][].class yields
	 * (int.class, 2) and a non-array class yields (itself, 0).
	 */
	public static ArrayDimension arrayDimension(final Class<?> type) {
		Class<?> tmp = type;
		int d = 0;
		while (tmp.isArray()) {
			tmp = tmp.getComponentType();
			d++;
		}

		return new ArrayDimension(tmp, d);
	}

	/**
	 * A null object yields null, not an ArrayDimension with zero dimensions.
	 */
	public static ArrayDimension arrayDimension(final Object _Obj) {
		if (_Obj != null) {
			return arrayDimension(_Obj.getClass());
		}

		return null;

	}

	/**
	 * Returns 0 for null, for a non-array and on any exception, so 0 alone does not tell an empty
	 * array apart from those cases.
	 */
	public static int callLenghtMethod(Object _Obj) {
		if (_Obj != null) {
			try {

				if (_Obj.getClass().isArray()) {
					return Array.getLength(_Obj);
				} else {
					return 0;
				}
			} catch (Exception _E) {
				_E.printStackTrace();
				return 0;
			}
		} else {
			return 0;
		}
	}

	/**
	 * Primitive and void names are mapped to their class literals first, since Class.forName does
	 * not resolve them; other names go to Class.forName, which may throw ClassNotFoundException.
	 */
	public static Class<?> classForName(String _Class)
			throws ClassNotFoundException {
		if ("byte".equals(_Class)) {
			return byte.class;
		}
		if ("short".equals(_Class)) {
			return short.class;
		}
		if ("int".equals(_Class)) {
			return int.class;
		}
		if ("long".equals(_Class)) {
			return long.class;
		}
		if ("float".equals(_Class)) {
			return float.class;
		}
		if ("double".equals(_Class)) {
			return double.class;
		}
		if ("boolean".equals(_Class)) {
			return boolean.class;
		}
		if ("char".equals(_Class)) {
			return char.class;
		}
		if ("void".equals(_Class)) {
			return void.class;
		}

		return Class.forName(_Class);

	}

	/**
	 * Copies the array's values, flattened in index order by getObjectList, into a direct buffer
	 * typed by the component name. Byte and boolean fill the ByteBuffer itself, and the other six
	 * types fill a typed view; each value is cast to the matching wrapper, and an unmatched name
	 * throws.
	 */
	public static Buffer flatternArray(Object _Obj) throws Exception {
		Buffer _Buffer = null;

		ArrayInfo _Info = new ArrayInfo(_Obj);

		String _Class = null;

		if (_Info.isArray()) {
			_Class = _Info.getComponentInfo().type.getName();
		}

		// Capacity is element count times the component's byte size by name. For example, 10
		// elements of a 4-byte type need 40 bytes.
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(_Info.getElementCount()
				* lenghtForName(_Class));

		// Order must be set before the as...Buffer views are created, because each view keeps the
		// order in effect when it is made.
		byteBuffer.order(ByteOrder.nativeOrder());

		if (_Info.isArray()) {

			ArrayList<Object> _ListObj = getObjectList(_Obj);
			if (_Class.equalsIgnoreCase("byte")) {
				for (Object _Object : _ListObj) {
					byteBuffer.put((((Byte) _Object).byteValue()));
				}
				_Buffer = byteBuffer;
			} else if (_Class.equalsIgnoreCase("short")) {
				// The returned buffer is this typed view. It shares the direct buffer's memory,
				// and byteBuffer itself is not returned.
				_Buffer = byteBuffer.asShortBuffer();
				for (Object _Object : _ListObj) {
					((ShortBuffer) _Buffer).put((((Short) _Object).shortValue()));
				}
			} else if (_Class.equalsIgnoreCase("int")) {
				_Buffer = byteBuffer.asIntBuffer();
				for (Object _Object : _ListObj) {
					((IntBuffer) _Buffer).put((((Integer) _Object).intValue()));
				}
			} else if (_Class.equalsIgnoreCase("long")) {
				_Buffer = byteBuffer.asLongBuffer();
				for (Object _Object : _ListObj) {
					((LongBuffer) _Buffer).put((((Long) _Object).longValue()));
				}
			} else if (_Class.equalsIgnoreCase("float")) {
				_Buffer = byteBuffer.asFloatBuffer();
				for (Object _Object : _ListObj) {
					((FloatBuffer) _Buffer).put((((Float) _Object)
							.floatValue()));
				}
			} else if (_Class.equalsIgnoreCase("double")) {
				_Buffer = byteBuffer.asDoubleBuffer();
				for (Object _Object : _ListObj) {
					((DoubleBuffer) _Buffer).put((((Double) _Object)
							.doubleValue()));
				}
			} else if (_Class.equalsIgnoreCase("char")) {
				_Buffer = byteBuffer.asCharBuffer();
				for (Object _Object : _ListObj) {
					((CharBuffer) _Buffer).put((((Character) _Object)
							.charValue()));
				}
			} else if (_Class.equalsIgnoreCase("boolean")) {
				// One byte per element, 1 for true and 0 for false.
				for (Object _Object : _ListObj) {
					byteBuffer.put((byte) (((Boolean) _Object).booleanValue() ? 1 : 0));
				}
				_Buffer = byteBuffer;
			} else {
				throw new Exception("Object :" + _Obj + " is not an array of primitives");
			}

		} else {
			throw new Exception("Object :" + _Obj + " is not an array");
		}
		// Writing left the position at the end; rewinding lets a reader start at the first
		// element, and the limit stays at capacity, which equals the written size.
		_Buffer.rewind();
		_Buffer.position(0);
		return _Buffer;

	}

	/**
	 * Appends leaves to _List, creating the list when it is null. Null values are skipped,
	 * primitives are added, arrays are walked in index order and other objects through their
	 * public fields. Because the walk is depth-first, an inner array is fully added before the
	 * next outer element.
	 */
	public static List<Object> flatternToList(Object _Array, List<Object> _List)
			throws IllegalArgumentException, IllegalAccessException {
		if (_List == null) {
			_List = new ArrayList<Object>();
		}

		if (_Array != null) {
			if (ObjectFlatterner.isPrimitive(_Array)) {
				_List.add(_Array);
			} else {
				if (!_Array.getClass().isArray()) {
					Field[] fields = _Array.getClass().getFields();

					for (int i = 0; i < fields.length; i++) {
						flatternToList(fields[i].get(_Array), _List);
					}
				} else {
					int _Lenght = Array.getLength(_Array);
					for (int i = 0; i < _Lenght; i++) {
						flatternToList(Array.get(_Array, i), _List);
					}
				}

			}
		}
		return _List;
	}

	/**
	 * Builds a binary array name and loads it: a one-letter code for primitives or L<name>; for
	 * other classes, then one '[' per dimension. So (int.class, 2) gives "[[I" and
	 * (java.util.Date, 1) gives "[Ljava.util.Date;", while zero dimensions returns _Class
	 * unchanged.
	 */
	public static Class<?> getArrayType(Class<?> _Class, int _Dimensions)
			throws ClassNotFoundException {
		String _ClassName = null;

		if (_Dimensions == 0) {
			return _Class;
		}

		String _Type = _Class.getName();

		if (_Type.equalsIgnoreCase("byte")) {
			_ClassName = "B";
		} else if (_Type.equalsIgnoreCase("char")) {
			_ClassName = "C";
		} else if (_Type.equalsIgnoreCase("double")) {
			_ClassName = "D";
		} else if (_Type.equalsIgnoreCase("float")) {
			_ClassName = "F";
		} else if (_Type.equalsIgnoreCase("int")) {
			_ClassName = "I";
		} else if (_Type.equalsIgnoreCase("Integer")) {
			_ClassName = "Ljava.lang.Integer";
		} else if (_Type.equalsIgnoreCase("long")) {
			_ClassName = "J";
		} else if (_Type.equalsIgnoreCase("short")) {
			_ClassName = "S";
		} else if (_Type.equalsIgnoreCase("boolean")) {
			_ClassName = "Z";
		} else if (_Type.equalsIgnoreCase("String")) {
			_ClassName = "Ljava.lang.String;";
		} else if (_Type.equalsIgnoreCase("Object")) {
			_ClassName = "Ljava.lang.Object;";
		} else {
			_ClassName = "L" + _Type + ";";
		}

		for (int _Dim = 0; _Dim < _Dimensions; _Dim++) {
			_ClassName = "[" + _ClassName;
		}

		return Class.forName(_ClassName);
	}

	/**
	 * Allocates a heap buffer of _Lenght elements typed by the primitive name; boolean, void and
	 * non-primitive classes return null.
	 */
	public static Buffer getBuffer(Class<?> _Class, int _Lenght) {
		String _Type = _Class.getName();
		if (_Type.equalsIgnoreCase("byte")) {
			return ByteBuffer.allocate(_Lenght);
		}
		if (_Type.equalsIgnoreCase("short")) {
			return ShortBuffer.allocate(_Lenght);
		}
		if (_Type.equalsIgnoreCase("int")) {
			return IntBuffer.allocate(_Lenght);
		}
		if (_Type.equalsIgnoreCase("long")) {
			return LongBuffer.allocate(_Lenght);
		}
		if (_Type.equalsIgnoreCase("float")) {
			return FloatBuffer.allocate(_Lenght);
		}
		if (_Type.equalsIgnoreCase("double")) {
			return DoubleBuffer.allocate(_Lenght);
		}
		if (_Type.equalsIgnoreCase("char")) {
			return CharBuffer.allocate(_Lenght);
		}
		return null;
	}

	/**
	 * Null for a null object, a non-array or an index at or past the length; a negative index
	 * passes this check, and Array.get then throws ArrayIndexOutOfBoundsException.
	 */
	public static Object getElementAtIndex(Object _Obj, int index) {
		if ((_Obj != null) && (_Obj.getClass().isArray())
				&& (Array.getLength(_Obj) > index)) {
			return Array.get(_Obj, index);
		} else {
			return null;
		}
	}

	public static Object getFirstElement(Object _Obj) {
		return getElementAtIndex(_Obj, 0);
	}

	/**
	 * Counts array levels recursively: int[][].class gives 1 + 1 + 0 = 2.
	 */
	public static int getNumberOfDimensions(Class<?> _Class) {
		if (_Class.getComponentType() == null) {
			return 0;
		}

		return 1 + getNumberOfDimensions(_Class.getComponentType());

	}

	// With no indexes left the object itself is returned; an index that
	// cannot be resolved yields null.
	private static Object getObjectAtCoordinate(Object obj,
			Stack<Integer> indexes) {

		Object _Obj = obj;

		ArrayInfo arrayInfo = new ArrayInfo(_Obj);

		// Each call consumes the top index, which is the first coordinate the public overload was
		// given, and continues only while the remaining count fits the dimensions ArrayInfo
		// reports.
		if ((indexes != null) && (!indexes.isEmpty())) {
			Integer index = indexes.pop();
			if (arrayInfo.getDimensions() != null) {
				if (indexes.size() <= arrayInfo.getDimensions().length) {
					if (_Obj != null) {
						boolean _IsArray = _Obj.getClass().isArray();
						_Obj = getElementAtIndex(_Obj, index.intValue());
						// Recurses only when the current object was an array; for a non-array,
						// getElementAtIndex has already returned null.
						if (_IsArray) {
							_Obj = getObjectAtCoordinate(_Obj, indexes);
						}

						return _Obj;
					}
				}
			} else {
				// With no dimension information, a non-array object is returned as-is and the
				// index is ignored.
				if ((_Obj != null) && (!_Obj.getClass().isArray())) {
					return _Obj;
				}
			}
			// Any other case with an index left, such as a null object or more indexes than
			// dimensions, ends in null.
			_Obj = null;
		}

		return _Obj;
	}

	/**
	 * Pushes the indexes from last to first so that the first argument pops first: (arr, 2, 1)
	 * pushes 1 and then 2, and reads arr[2] and then its element 1. With null or no indexes, obj
	 * itself is returned.
	 */
	public static Object getObjectAtCoordinate(Object obj, int... indexes) {
		Stack<Integer> _IndexStack = new Stack<Integer>();
		if (indexes != null) {
			for (int i = indexes.length - 1; i >= 0; i--) {
				_IndexStack.push(new Integer(indexes[i]));
			}

		}
		return getObjectAtCoordinate(obj, _IndexStack);
	}

	/**
	 * Null gives an empty list, and a non-array goes to addPrimitiveToList. Nested arrays are
	 * flattened recursively. Non-primitive elements go through flatternToList, falling back to
	 * addPrimitiveToList when reflection fails.
	 */
	public static ArrayList<Object> getObjectList(Object obj) {

		ArrayList<Object> objList = new ArrayList<Object>();
		if (obj != null) {
			if (obj.getClass().isArray()) {

				for (int index = 0; index < Array.getLength(obj); index++) {
					Object element = getElementAtIndex(obj, index);
					if (element != null && element.getClass().isArray()) {
						objList.addAll(getObjectList(element));
					} else if (!ObjectFlatterner.isPrimitive(element)) {
						try {

							flatternToList(element, objList);
						} catch (IllegalArgumentException e) {
							addPrimitiveToList(element, objList);
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							addPrimitiveToList(element, objList);
							e.printStackTrace();
						}
					} else {
						addPrimitiveToList(element, objList);
					}
				}
			} else {

				addPrimitiveToList(obj, objList);
			}
		}
		return objList;
	}

	/**
	 * True only for the wrapper classes and Void; primitive literals such as int.class give false.
	 */
	public static boolean isExtPrimitive(Class<?> c) {

		return (c == Byte.class) || (c == Short.class) || (c == Integer.class)
				|| (c == Long.class) || c == Float.class || c == Double.class
				|| c == Boolean.class || c == Character.class
				|| c == Void.class;
	}

	/**
	 * Byte size per primitive name, matched ignoring case, with void counted as 4 and any other
	 * name as 1.
	 */
	public static int lenghtForName(String _Class)
			throws ClassNotFoundException {
		if (_Class.equalsIgnoreCase("byte")) {
			return 1;
		}
		if (_Class.equalsIgnoreCase("short")) {
			return 2;
		}
		if (_Class.equalsIgnoreCase("int")) {
			return 4;
		}
		if (_Class.equalsIgnoreCase("long")) {
			return 8;
		}
		if (_Class.equalsIgnoreCase("float")) {
			return 4;
		}
		if (_Class.equalsIgnoreCase("double")) {
			return 8;
		}
		if (_Class.equalsIgnoreCase("boolean")) {
			return 1;
		}
		if (_Class.equalsIgnoreCase("char")) {
			return 2;
		}
		if (_Class.equalsIgnoreCase("void")) {
			return 4;
		}
		return 1;
	}

}
