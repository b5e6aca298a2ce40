package com.gallaren.java.foundations.kvc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.KeyBindingGenerator;

/**
 * Key-value coding: a property of an object read and written by its name. Utility goes through
 * DefaultImplementation, which finds the getter, setter or field through the bindings that
 * KeyBindingGenerator compiles, once per class and key.
 */
public interface NSKeyValueCoding {

    /**
     * Thrown when an object has no method, field or other storage for a key.
     */
    public static class UnknownKeyException extends RuntimeException {

        private static final long serialVersionUID = 1L;

        private final String key;

        public UnknownKeyException(String message, String key) {
            super(message);
            this.key = key;
        }

        public String key() {
            return this.key;
        }
    }

    /**
     * The entry points for any object.
     */
    public static final class Utility {

        private Utility() {
        }

        /**
         * A null object throws IllegalArgumentException.
         */
        public static Object valueForKey(Object object, String key) {
            if (object == null) {
                throw new IllegalArgumentException("valueForKey(\"" + key + "\") on a null object");
            }
            return DefaultImplementation.valueForKey(object, key);
        }

        /**
         * A null object throws IllegalArgumentException.
         */
        public static void takeValueForKey(Object object, Object value, String key) {
            if (object == null) {
                throw new IllegalArgumentException("takeValueForKey(\"" + key + "\") on a null object");
            }
            DefaultImplementation.takeValueForKey(object, value, key);
        }

        /**
         * Called by a compiled binding when null is given for a primitive property; it throws
         * IllegalArgumentException and the property keeps its value.
         */
        public static void unableToSetNullForKey(Object object, String key) {
            throw new IllegalArgumentException("A null value cannot be set for the primitive key \"" + key + "\" of "
                    + (object == null ? "null" : object.getClass().getName()));
        }
    }

    /**
     * Reading and writing through the bindings: getKey, key or isKey, then the underscore
     * methods, then the fields _key or _isKey, then key or isKey, then other storage.
     */
    public static final class DefaultImplementation {

        private DefaultImplementation() {
        }

        /**
         * A key with no binding throws UnknownKeyException.
         */
        public static Object valueForKey(Object object, String key) {
            NSKeyValueCoding._KeyBinding binding = _KeyBindingCreation._KeyBindingFactory._keyGetBindingForKey(object, key);
            if (binding == null) {
                throw new UnknownKeyException(object.getClass().getName() + " has no readable key \"" + key + "\"", key);
            }
            return binding.valueInObject(object);
        }

        /**
         * The value is converted to the property's type; null for a primitive property and a key
         * with no binding throw (IllegalArgumentException, UnknownKeyException).
         */
        public static void takeValueForKey(Object object, Object value, String key) {
            NSKeyValueCoding._KeyBinding binding = _KeyBindingCreation._KeyBindingFactory._keySetBindingForKey(object, key);
            if (binding == null) {
                throw new UnknownKeyException(object.getClass().getName() + " has no writable key \"" + key + "\"", key);
            }
            binding.setValueInObject(value, object);
        }
    }

    /**
     * How one key of one class is read or written. The generator compiles a subclass per class and
     * key that overrides the calls it can serve; bindings are equal when class and key are, which
     * makes a plain binding the cache key of the compiled ones.
     */
    public static class _KeyBinding {

        protected final Class<?> _targetClass;

        protected final String _key;

        public _KeyBinding(Class<?> targetClass, String key) {
            this._targetClass = targetClass;
            this._key = key;
        }

        public Class<?> targetClass() {
            return this._targetClass;
        }

        public String key() {
            return this._key;
        }

        /**
         * Object unless a compiled binding says more.
         */
        public Class<?> valueType() {
            return Object.class;
        }

        public boolean isScalarProperty() {
            return false;
        }

        /**
         * Throws UnsupportedOperationException: only a binding that reads overrides it.
         */
        public Object valueInObject(Object object) {
            throw new UnsupportedOperationException(this + " does not read");
        }

        /**
         * Throws UnsupportedOperationException: only a binding that writes overrides it.
         */
        public void setValueInObject(Object value, Object object) {
            throw new UnsupportedOperationException(this + " does not write");
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof _KeyBinding)) {
                return false;
            }
            _KeyBinding binding = (_KeyBinding) other;
            return this._targetClass == binding._targetClass
                    && (this._key == null ? binding._key == null : this._key.equals(binding._key));
        }

        @Override
        public int hashCode() {
            return (this._targetClass == null ? 0 : this._targetClass.hashCode()) * 31
                    + (this._key == null ? 0 : this._key.hashCode());
        }

        /**
         * Names the binding's own class, so two compiled bindings read the same when they are one.
         */
        @Override
        public String toString() {
            return "<" + getClass().getName() + " target: "
                    + (this._targetClass == null ? "null" : this._targetClass.getName()) + " key: " + this._key + ">";
        }
    }

    /**
     * Grants the bindings access to members that are not public. As in WebObjects, a package opts
     * in by holding a public class named KeyValueCodingProtectedAccessor that extends this one;
     * without it only public methods and fields are bound, and private ones never are.
     */
    public static abstract class ValueAccessor {

        private static final String ACCESSOR_NAME = "KeyValueCodingProtectedAccessor";

        private static final Object NONE = new Object();

        private static final Map<String, Object> accessors = new ConcurrentHashMap<>();

        /**
         * The accessor of the class's package, made once per package; null when the package has
         * none, or when that class cannot be made or is not a ValueAccessor.
         */
        public static ValueAccessor _valueAccessorForClass(Class<?> objectClass) {
            String className = objectClass.getName();
            int dot = className.lastIndexOf('.');
            String packageName = dot < 0 ? "" : className.substring(0, dot);
            Object accessor = accessors.get(packageName);
            if (accessor == null) {
                accessor = NONE;
                try {
                    Class<?> accessorClass = Class.forName(
                            packageName.isEmpty() ? ACCESSOR_NAME : packageName + "." + ACCESSOR_NAME, true,
                            objectClass.getClassLoader());
                    if (ValueAccessor.class.isAssignableFrom(accessorClass)) {
                        accessor = accessorClass.getConstructor().newInstance();
                    }
                } catch (ReflectiveOperationException | LinkageError e) {
                    accessor = NONE;
                }
                accessors.put(packageName, accessor);
            }
            return accessor == NONE ? null : (ValueAccessor) accessor;
        }
    }

    /**
     * Groups the factory that makes and keeps the bindings.
     */
    public static interface _KeyBindingCreation {

        public static final class _KeyBindingFactory {

            public static final int MethodLookup = 0;

            public static final int UnderbarMethodLookup = 1;

            public static final int FieldLookup = 2;

            public static final int UnderbarFieldLookup = 3;

            public static final int OtherStorageLookup = 4;

            /**
             * The order DefaultImplementation asks in, for reading and writing alike.
             */
            private static final int[] DEFAULT_LOOKUP_ORDER = {MethodLookup, UnderbarMethodLookup, UnderbarFieldLookup,
                    FieldLookup, OtherStorageLookup};

            /**
             * Cached as the answer for a key that has no binding, so the search is not run again.
             */
            private static final _KeyBinding NO_BINDING = new _KeyBinding(null, null);

            private static final Map<_KeyBinding, _KeyBinding> getBindings = new ConcurrentHashMap<>();

            private static final Map<_KeyBinding, _KeyBinding> setBindings = new ConcurrentHashMap<>();

            private _KeyBindingFactory() {
            }

            /**
             * The binding that reads key on objects of this object's class, or null; made on the
             * first call for the class and key and kept.
             */
            public static _KeyBinding _keyGetBindingForKey(Object object, String key) {
                return binding(getBindings, object, key, false);
            }

            /**
             * The binding that writes key on objects of this object's class, or null; made on the
             * first call for the class and key and kept.
             */
            public static _KeyBinding _keySetBindingForKey(Object object, String key) {
                return binding(setBindings, object, key, true);
            }

            private static _KeyBinding binding(Map<_KeyBinding, _KeyBinding> cache, Object object, String key, boolean isSet) {
                _KeyBinding cacheKey = new _KeyBinding(object.getClass(), key);
                _KeyBinding binding = cache.get(cacheKey);
                if (binding == null) {
                    binding = KeyBindingGenerator.createBinding(object, key, DEFAULT_LOOKUP_ORDER, isSet);
                    cache.put(cacheKey, binding == null ? NO_BINDING : binding);
                }
                return binding == NO_BINDING ? null : binding;
            }

            /**
             * Slots for the bindings found per lookup code (0 to 3), one array for reading and one
             * for writing; a null slot has not been searched yet.
             */
            public static final class _BindingStorage {

                public final _KeyBinding[] _keyGetBindings = new _KeyBinding[4];

                public final _KeyBinding[] _keySetBindings = new _KeyBinding[4];
            }

            /**
             * An object that makes its own bindings: the generator asks it instead of compiling
             * any. Each call returns null when the object has no such member.
             */
            public static interface Callback {

                _KeyBinding _methodKeyGetBinding(String key, String methodName);

                _KeyBinding _methodKeySetBinding(String key, String methodName);

                _KeyBinding _fieldKeyBinding(String key, String fieldName);

                _KeyBinding _otherStorageBinding(String key);
            }
        }
    }
}
