/*
 * Generates, at runtime with Javassist, small _KeyBinding subclasses whose valueInObject and
 * setValueInObject read or write one property of a target's class directly, through a getter, a
 * setter or a field. createBinding makes a generator, which loads the target's class into its own
 * ClassPool, then resolveBinding tries strategy codes in the caller's order, builds candidate
 * names with keyAccessorName, and hands them to getterBinding, setterBinding and fieldBinding, or
 * to the target itself when it implements the factory Callback. Results, misses included, go into
 * a static cache shared by all generators. The boxing and conversion helpers produce the source
 * compiled into each generated method.
 */
package unnamed;

import com.gallaren.java.foundations.kvc.NSKeyValueCoding;
import com.gallaren.java.foundations.kvc.NSKeyValueCoding.ValueAccessor;
import com.gallaren.java.foundations.kvc.NSKeyValueCoding._KeyBinding;
import com.gallaren.java.foundations.kvc.NSKeyValueCoding._KeyBindingCreation._KeyBindingFactory._BindingStorage;

import java.util.concurrent.ConcurrentHashMap;

import javassist.CannotCompileException;
import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtConstructor;
import javassist.CtField;
import javassist.CtMember;
import javassist.CtMethod;
import javassist.CtPrimitiveType;
import javassist.NotFoundException;
import javassist.bytecode.AccessFlag;

public class KeyBindingGenerator {
	
    /**
     * Marks a cache slot as tried with no result, so a later lookup skips regeneration for that
     * strategy; resolveBinding never hands it to a caller.
     */
    private static final _KeyBinding EMPTY_BINDING = new _KeyBinding(null, null);
    
    /**
     * The object whose class is searched; when it implements the factory Callback it also performs
     * the lookups itself.
     */
    private Object target;
    
    private Class<?> targetClass;
    
    /**
     * Each generator has a pool of its own, seeded with the system class path, so class files are
     * read again for every createBinding call.
     */
    private ClassPool classPool;
    
    /**
     * Javassist view of the target's class; member searches run against it, and its name is
     * written into each generated constructor.
     */
    private CtClass targetCtClass;
    
    /**
     * Shared by every generator and thread. Each entry holds a get array and a set array indexed
     * by strategy codes 0 to 3; a slot is null until tried, then holds a binding or EMPTY_BINDING.
     */
    private static final ConcurrentHashMap<_KeyBinding, _BindingStorage> bindingCache = new ConcurrentHashMap<>(256);
    
    /**
     * Captured once, from the thread that first initializes this class; every generated wrapper
     * class is defined in this loader.
     */
    private static ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
    
    /**
     * Suffix that keeps generated names distinct: two wrappers for key "name" on the same class
     * end in KVCWrapper0 and KVCWrapper1. It only grows.
     */
    private static int classCounter = 0;
    
    /**
     * Ignores its argument and returns true, so strategies 2 and 3 always search fields.
     */
    public static boolean alwaysAccessible(Class<?> targetClass) {
        return true;
    }
    
    /**
     * Throws a WrappedException when the pool cannot find the target's class by name, so a
     * generator never exists without targetCtClass.
     */
    public KeyBindingGenerator(Object target) {
        this.target = target;
        this.targetClass = target.getClass();
        this.classPool = new ClassPool();
        this.classPool.appendSystemPath();
        try {
            this.targetCtClass = this.classPool.getCtClass(this.targetClass.getName());
        } catch (NotFoundException nfe) {
            throw new WrappedException(nfe);
        }
    }
    
    /**
     * Yields null when no strategy listed in lookupOrder finds a binding; otherwise the generated
     * binding is returned wrapped.
     */
    public static _KeyBinding createBinding(Object target, String key, int[] lookupOrder, boolean isSet) {
        // A fresh generator, and so a fresh ClassPool, per call; only the static cache carries
        // over between calls.
        KeyBindingGenerator generator = new KeyBindingGenerator(target);
        _KeyBinding delegate = generator.resolveBinding(key, lookupOrder, isSet);
        return delegate == null ? null : new DelegatingKeyBinding(delegate);
    }
    
    /**
     * Forwards every call to the generated binding; the superclass is built from the wrapped
     * binding's class and key, and only valueType adds behavior.
     */
    public static class DelegatingKeyBinding extends _KeyBinding {
        private final _KeyBinding wrapped;
        private Class<?> valueTypeCache;
        
        DelegatingKeyBinding(_KeyBinding wrapped) {
            super(wrapped.targetClass(), wrapped.key());
            this.wrapped = wrapped;
        }
        
        @Override
		public boolean isScalarProperty() {
            return this.wrapped.isScalarProperty();
        }
        
        @Override
		public void setValueInObject(Object value, Object object) {
            this.wrapped.setValueInObject(value, object);
        }
        
        @Override
		public String toString() {
            return this.wrapped.toString();
        }
        
        @Override
		public Object valueInObject(Object object) {
            return this.wrapped.valueInObject(object);
        }
        
        @Override
		public Class<?> valueType() {
            // Computed once per wrapper: a primitive type that ClassUtilities reports boxable is
            // replaced by ClassUtilities.boxedClass of it, and any other type passes through
            // unchanged, so a generated binding reporting int.TYPE is seen here with the boxed
            // class.
            if (this.valueTypeCache == null) {
                Class<?> type = this.wrapped.valueType();
                this.valueTypeCache = (type.isPrimitive()) && (ClassUtilities.isBoxable(type))
                        ? ClassUtilities.boxedClass(type)
                        : type;
            }
            return this.valueTypeCache;
        }
    }
    
    /**
     * Tries the strategy codes in lookupOrder in their given order and returns the first real binding.
     * Results for codes 0 to 3 are cached per class and key; code 4 is never cached. Codes outside
     * 0 to 4 find nothing, and a null or empty key yields null.
     */
    private _KeyBinding resolveBinding(String key, int[] lookupOrder, boolean isSet) {
        if ((key == null) || (key.length() == 0)) {
            return null;
        }
        Class<?> targetClass = this.target.getClass();
        // The (class, key) pair is the cache key; its storage entry is created on first lookup and
        // stays even if every strategy fails.
        _KeyBinding cacheKey = new _KeyBinding(targetClass, key);
        _BindingStorage bindingStorage = bindingCache.get(cacheKey);
        if (bindingStorage == null) {
            bindingStorage = new _BindingStorage();
            bindingCache.put(cacheKey, bindingStorage);
        }
        // When the target is a Callback, every lookup below goes through it instead of generating
        // code, and code 4 has no other source.
        NSKeyValueCoding._KeyBindingCreation._KeyBindingFactory.Callback callback = null;
        if ((this.target instanceof NSKeyValueCoding._KeyBindingCreation._KeyBindingFactory.Callback)) {
            callback = (NSKeyValueCoding._KeyBindingCreation._KeyBindingFactory.Callback) this.target;
        }
        // Method strategies need separate get and set results, so the array is chosen by
        // direction; field results are written into both arrays below.
        _KeyBinding[] bindings = isSet ? bindingStorage._keySetBindings
                : bindingStorage._keyGetBindings;
        // alwaysAccessible is asked at most once per call, by whichever field strategy runs first.
        boolean accessorTestPerformed = false;
        boolean targetAlwaysAccessible = false;
        // 0: accessor methods, 1: underscore accessor methods, 2: fields, 3: underscore fields, 4: other storage
        for (int i = 0; i < lookupOrder.length; i++) {
            int strategy = lookupOrder[i];
            _KeyBinding binding = null;
            // Only codes 0 to 3 have cache slots; code 4 and unknown codes reach a fresh lookup on
            // every call.
            if ((strategy >= 0) && (strategy <= 3)) {
                binding = bindings[strategy];
            }
            if (binding == null) {
                String accessorName = null;
                _KeyBinding boundGetter = null;
                Class<?> boundGetterValueType = null;
                // A set lookup first resolves the getter with the same lookupOrder, which also
                // fills the get cache, so setterBinding can prefer a setter whose parameter
                // matches the getter's value type; with no getter that type stays null.
                if ((isSet) && ((boundGetter = resolveBinding(key, lookupOrder,
                        false)) != null)) {
                    boundGetterValueType = boundGetter.valueType();
                }
                switch (strategy) {
                    case 0:
                        // Key "name" gives setName for a set and getName otherwise.
                        accessorName = keyAccessorName(isSet ? "set" : "get", key);
                        if (isSet) {
                            if (callback != null) {
                                binding = callback._methodKeySetBinding(key, accessorName);
                            } else {
                                binding = setterBinding(key, accessorName, boundGetterValueType);
                            }
                        } else {
                            if (callback != null) {
                                binding = callback._methodKeyGetBinding(key, accessorName);
                            } else {
                                binding = getterBinding(key, accessorName);
                            }
                            // Getter fallbacks for key "visible": getVisible(), then visible(),
                            // then isVisible().
                            if (binding == null) {
                                if (callback != null) {
                                    binding = callback._methodKeyGetBinding(key, key);
                                } else {
                                    binding = getterBinding(key, key);
                                }
                            }
                            if (binding == null) {
                                accessorName = new String(keyAccessorName("is", key));
                                if (callback == null) {
                                    binding = getterBinding(key, accessorName);
                                } else {
                                    binding = callback._methodKeyGetBinding(key, accessorName);
                                }
                            }
                        }
                        break;
                    case 1:
                        // With underscore prefixes the same key tries _getVisible(), then
                        // _visible() and _isVisible(); "_" alone leaves the key uncapitalized.
                        accessorName = keyAccessorName(isSet ? "_set" : "_get", key);
                        if (isSet) {
                            if (callback != null) {
                                binding = callback._methodKeySetBinding(key, accessorName);
                            } else {
                                binding = setterBinding(key, accessorName, boundGetterValueType);
                            }
                        } else {
                            if (callback != null) {
                                binding = callback._methodKeyGetBinding(key, accessorName);
                            } else {
                                binding = getterBinding(key, accessorName);
                            }
                            if (binding == null) {
                                accessorName = keyAccessorName("_", key);
                                if (callback != null) {
                                    binding = callback._methodKeyGetBinding(key, accessorName);
                                } else {
                                    binding = getterBinding(key, accessorName);
                                }
                            }
                            if (binding == null) {
                                accessorName = keyAccessorName("_is", key);
                                if (callback == null) {
                                    binding = getterBinding(key, accessorName);
                                } else {
                                    binding = callback._methodKeyGetBinding(key, accessorName);
                                }
                            }
                        }
                        break;
                    case 2:
                        // Fields are searched by the bare key, then by "is" plus the capitalized
                        // key: visible, then isVisible.
                        if (!accessorTestPerformed) {
                            targetAlwaysAccessible = alwaysAccessible((Class<?>) targetClass);
                            accessorTestPerformed = true;
                        }
                        if (targetAlwaysAccessible) {
                            accessorName = key;
                            if (callback != null) {
                                binding = callback._fieldKeyBinding(key, accessorName);
                            } else {
                                binding = fieldBinding(key, accessorName);
                            }
                            if (binding == null) {
                                accessorName = keyAccessorName("is", key);
                                if (callback == null) {
                                    binding = fieldBinding(key, accessorName);
                                } else {
                                    binding = callback._fieldKeyBinding(key, accessorName);
                                }
                            }
                        }
                        break;
                    case 3:
                        if (!accessorTestPerformed) {
                            targetAlwaysAccessible = alwaysAccessible((Class<?>) targetClass);
                            accessorTestPerformed = true;
                        }
                        if (targetAlwaysAccessible) {
                            // Underscore fields: _visible, then _isVisible.
                            accessorName = keyAccessorName("_", key);
                            if (callback != null) {
                                binding = callback._fieldKeyBinding(key, accessorName);
                            } else {
                                binding = fieldBinding(key, accessorName);
                            }
                            if (binding == null) {
                                accessorName = keyAccessorName("_is", key);
                                if (callback == null) {
                                    binding = fieldBinding(key, accessorName);
                                } else {
                                    binding = callback._fieldKeyBinding(key, accessorName);
                                }
                            }
                        }
                        break;
                    case 4:
                        // Without a callback this code never finds anything.
                        if (callback != null) {
                            binding = callback._otherStorageBinding(key);
                        }
                        break;
                }
                // Turning a miss into EMPTY_BINDING lets it be cached like a hit.
                if (binding == null) {
                    binding = EMPTY_BINDING;
                }
                // A field binding has both valueInObject and setValueInObject, so one result
                // serves both directions; method bindings are stored only for the current
                // direction, and code 4 is never stored.
                if ((strategy == 2) || (strategy == 3)) {
                    _KeyBinding[] setBindings = bindingStorage._keySetBindings;
                    _KeyBinding[] getBindings = bindingStorage._keyGetBindings;
                    getBindings[strategy] = binding;
                    setBindings[strategy] = binding;
                } else if ((strategy == 0) || (strategy == 1)) {
                    bindings[strategy] = binding;
                }
            }
            // The first real binding wins and later codes are not tried; EMPTY_BINDING counts as
            // nothing found.
            if ((binding != null) && (binding != EMPTY_BINDING)) {
                return binding;
            }
        }
        // Reached when every code failed or lookupOrder is empty.
        return null;
    }
    
    /**
     * Creates a _KeyBinding subclass named after the member's declaring class, the key and the
     * counter, e.g. Person$name$KVCWrapper3 for a class in the default package. Its no-argument
     * constructor passes the target class, not the declaring class, plus the key to super, so a
     * binding for an inherited member still reports the target class. Any failure is rethrown as
     * WrappedException.
     */
    private CtClass makeWrapperClass(String key, CtMember member) {
        try {
            CtClass superClass = this.classPool.getCtClass(_KeyBinding.class.getName());
            String name = member.getDeclaringClass().getName() + '$'
                    + key + '$' + "KVCWrapper" + classCounter++;
            // The JVM refuses to define application classes in java.* packages, so a wrapper
            // whose member is declared there (key "class" binds Object.getClass) moves under
            // another prefix. The name itself is tested: the target class may live elsewhere or
            // in the default package, which has no Package.
            if (name.startsWith("java.")) {
                name = "com.webobjects.kvc." + name;
            }
            CtClass result = this.classPool.makeClass(name, superClass);
            CtConstructor constructor = new CtConstructor(new CtClass[0], result);
            constructor.setBody("super(" + this.targetCtClass.getName() + ".class, \""
                    + key + "\");");
            result.addConstructor(constructor);
            return result;
        } catch (Exception e) {
            throw new WrappedException(e);
        }
    }
    
    /**
     * Adds overrides of valueType() and isScalarProperty() to the generated class; a null type
     * adds neither. A primitive is written as its wrapper's TYPE constant, so int yields "return
     * java.lang.Integer.TYPE;", which is int.class, while a reference type yields a class literal.
     */
    private void addValueTypeMethods(CtClass generatedBindingClass, CtClass valueType, boolean isScalarProperty) throws CannotCompileException {
        if (valueType != null) {
            StringBuffer method = new StringBuffer("public Class valueType() {");
            if (valueType.isPrimitive()) {
                method.append("return " + getWrapperOrClassName(valueType) + ".TYPE;");
            } else {
                method.append("return " + valueType.getName() + ".class;");
            }
            method.append("}");
            generatedBindingClass.addMethod(CtMethod.make(method.toString(), generatedBindingClass));
            method = new StringBuffer("public boolean isScalarProperty() {");
            if (isScalarProperty) {
                method.append("return true;");
            } else {
                method.append("return false;");
            }
            method.append("}");
            generatedBindingClass.addMethod(CtMethod.make(method.toString(), generatedBindingClass));
        }
    }
    
    /**
     * Builds candidate member names: a null prefix returns the key, "_" is joined to the key
     * unchanged, and any other prefix is followed by the key with its first character capitalized,
     * e.g. ("is", "visible") gives "isVisible" and ("_", "visible") gives "_visible". The buffer
     * is sized exactly.
     */
    private String keyAccessorName(String prefix, String key) {
        if (prefix == null) {
            return key;
        }
        StringBuffer buffer = new StringBuffer(prefix.length()
                + key.length());
        buffer.append(prefix);
        if ("_".equals(prefix)) {
            buffer.append(key);
        } else {
            buffer.append(StringCapitalizer.capitalize(key));
        }
        return buffer.toString();
    }
    
    /**
     * Primitive types map to their wrapper's fully qualified name, int to java.lang.Integer;
     * others keep their own name.
     */
    private String getWrapperOrClassName(CtClass clazz) {
        if (clazz.isPrimitive()) {
            return ((CtPrimitiveType)clazz).getWrapperName();
        }
        return clazz.getName();
    }
    
    /**
     * Produces source text that turns an expression into an Object for valueInObject: int with "x"
     * becomes "(Integer.valueOf((int)x))", and a reference type just gets a cast to its name.
     */
    private String boxingExpression(CtClass clazz, String content) {
        boolean primitiveClass = clazz.isPrimitive();
        if ((primitiveClass) && (clazz == CtClass.intType)) {
            return "(Integer.valueOf((int)" + content + "))";
        }
        if ((primitiveClass) && (clazz == CtClass.longType)) {
            return "(Long.valueOf((long)" + content + "))";
        }
        if ((primitiveClass) && (clazz == CtClass.shortType)) {
            return "(Short.valueOf((short)" + content + "))";
        }
        if ((primitiveClass) && (clazz == CtClass.floatType)) {
            return "(Float.valueOf((float)" + content + "))";
        }
        if ((primitiveClass) && (clazz == CtClass.doubleType)) {
            return "(Double.valueOf((double)" + content + "))";
        }
        if ((primitiveClass) && (clazz == CtClass.charType)) {
            return "(Character.valueOf((char)" + content + "))";
        }
        if ((primitiveClass) && (clazz == CtClass.byteType)) {
            return "(Byte.valueOf((byte)" + content + "))";
        }
        if ((primitiveClass) && (clazz == CtClass.booleanType)) {
            return "(Boolean.valueOf((boolean)" + content + "))";
        }
        return "((" + clazz.getName() + ") " + content + ")";
    }
    
    /**
     * Produces source text that narrows an Object expression to the given type: primitives go
     * through Number, Character or Boolean, so any Number subclass fits a numeric slot, e.g. long
     * with "value" becomes "((Number)value).longValue()"; references get a cast, which is also how
     * "object" is cast to the target or declaring class.
     */
    private String unboxingExpression(CtClass clazz, String content) {
        boolean primitiveClass = clazz.isPrimitive();
        if ((primitiveClass) && (clazz == CtClass.intType)) {
            return "((Number)" + content + ").intValue()";
        }
        if ((primitiveClass) && (clazz == CtClass.longType)) {
            return "((Number)" + content + ").longValue()";
        }
        if ((primitiveClass) && (clazz == CtClass.shortType)) {
            return "((Number)" + content + ").shortValue()";
        }
        if ((primitiveClass) && (clazz == CtClass.floatType)) {
            return "((Number)" + content + ").floatValue()";
        }
        if ((primitiveClass) && (clazz == CtClass.doubleType)) {
            return "((Number)" + content + ").doubleValue()";
        }
        if ((primitiveClass) && (clazz == CtClass.charType)) {
            return "((Character)" + content + ").charValue()";
        }
        if ((primitiveClass) && (clazz == CtClass.byteType)) {
            return "((Number)" + content + ").byteValue()";
        }
        if ((primitiveClass) && (clazz == CtClass.booleanType)) {
            return "((Boolean)" + content + ").booleanValue()";
        }
        return "((" + clazz.getName() + ") " + content + ")";
    }
    
    /**
     * Like unboxingExpression, but the value first goes through
     * ValueConverter.convertObjectIntoCompatibleValue with the wrapper class, e.g. for int the
     * converter result is cast to Number and intValue() is called. Reference types that
     * ValueConverter treats as boolean are cast to Boolean; the rest are cast to their own name.
     */
    private String convertExpression(CtClass clazz, String content) {
        String converterCall = "(" + ValueConverter.class.getName()
                + ".convertObjectIntoCompatibleValue(" + content + "," + getWrapperOrClassName(clazz)
                + ".class))";
        boolean primitiveClass = clazz.isPrimitive();
        if ((primitiveClass) && (clazz == CtClass.intType)) {
            return "((Number)" + converterCall + ").intValue()";
        }
        if ((primitiveClass) && (clazz == CtClass.longType)) {
            return "((Number)" + converterCall + ").longValue()";
        }
        if ((primitiveClass) && (clazz == CtClass.shortType)) {
            return "((Number)" + converterCall + ").shortValue()";
        }
        if ((primitiveClass) && (clazz == CtClass.floatType)) {
            return "((Number)" + converterCall + ").floatValue()";
        }
        if ((primitiveClass) && (clazz == CtClass.doubleType)) {
            return "((Number)" + converterCall + ").doubleValue()";
        }
        if ((primitiveClass) && (clazz == CtClass.charType)) {
            return "((Character)" + converterCall + ").charValue()";
        }
        if ((primitiveClass) && (clazz == CtClass.byteType)) {
            return "((Number)" + converterCall + ").byteValue()";
        }
        if ((primitiveClass) && (clazz == CtClass.booleanType)) {
            return "((Boolean)" + converterCall + ").booleanValue()";
        }
        if (ValueConverter.isBooleanClass(clazz)) {
            return "((Boolean)" + converterCall + ")";
        }
        return "((" + clazz.getName() + ") " + converterCall + ")";
    }
    
    public _KeyBinding fieldBinding(String key, String fieldName) {
        // Without a registered ValueAccessor for the target's class only public members qualify;
        // private members are refused either way. getterBinding and setterBinding apply the same
        // rule.
        boolean checkPublicScope = false;
        ValueAccessor targetccessor = NSKeyValueCoding.ValueAccessor._valueAccessorForClass(this.target.getClass());
        if (targetccessor == null) {
            checkPublicScope = true;
        }
        try {
            CtField field = this.targetCtClass.getField(fieldName);
            if (((!checkPublicScope) || (AccessFlag.isPublic(field.getModifiers())))
                    && (!AccessFlag.isPrivate(field.getModifiers()))) {
                CtClass fieldClass = field.getType();
                CtClass generatedBindingClass = makeWrapperClass(key, field);
                // The generated getter casts the object to the target class, reads the field and
                // boxes it: an int field age on Person becomes "return
                // (Integer.valueOf((int)((Person) object).age));".
                CtMethod getter = CtMethod
                        .make("public Object valueInObject(Object object) {return "
                                + boxingExpression(
                                fieldClass,
                                unboxingExpression(this.targetCtClass, "object")
                                        + "." + fieldName) + "; }",
                                generatedBindingClass);
                StringBuffer setterMethodContent = new StringBuffer("public void setValueInObject(Object value, Object object) {");
                // A null for a primitive field is reported through unableToSetNullForKey and the
                // write is skipped; for reference fields null goes on to the converter.
                if (fieldClass.isPrimitive()) {
                    setterMethodContent.append("if (value == null) {");
                    setterMethodContent.append(NSKeyValueCoding.Utility.class.getName() + ".unableToSetNullForKey(object,\"" + key + "\");");
                    setterMethodContent.append("return; }");
                }
                // The write casts to the field's declaring class, which may be a superclass of the
                // target.
                setterMethodContent.append("((" + (field.getDeclaringClass()).getName() + ")object)." + fieldName
                        + " = " + convertExpression(fieldClass, "value") + "; }");
                CtMethod setter = CtMethod.make(setterMethodContent.toString(), generatedBindingClass);
                generatedBindingClass.addMethod(getter);
                generatedBindingClass.addMethod(setter);
                addValueTypeMethods(generatedBindingClass, fieldClass, fieldClass.isPrimitive());
                // Defines the class in the shared loader with this class's protection domain and
                // instantiates it through the constructor from makeWrapperClass.
                return (_KeyBinding) generatedBindingClass.toClass(classLoader, getClass().getProtectionDomain()).newInstance();
            }
            return null;
        } catch (NotFoundException e) {
            return null;
        } catch (Exception e) {
            throw new WrappedException(e);
        }
    }
    
    public _KeyBinding setterBinding(String key, String setterName, Class<?> paramClass) {
        CtClass generatedBindingClass = null;
        boolean checkPublicScope = false;
        ValueAccessor targetccessor = NSKeyValueCoding.ValueAccessor._valueAccessorForClass(this.target.getClass());
        if (targetccessor == null) {
            checkPublicScope = true;
        }
        // paramClass is the getter's value type when one was found, Object otherwise.
        if (paramClass == null) {
            paramClass = Object.class;
        }
        try {
            CtClass[] paramTypes = null;
            CtMethod setterMethod = null;
            // Among one-argument setters of that name, one whose parameter type is named exactly
            // like paramClass wins at once; otherwise the last whose wrapper or class name equals
            // the name of ClassUtilities.boxedClass(paramClass) is kept, else the first seen. For
            // paramClass int, setAge(int) is chosen over setAge(Integer) in either order.
            for (CtMethod method : this.targetCtClass.getMethods()) {
                if ((method.getName().equals(setterName))
                        && (((paramTypes = method.getParameterTypes()).length ==
                        1) && ((!checkPublicScope) || (AccessFlag
                        .isPublic(method.getModifiers()))))
                        && (!AccessFlag.isPrivate(method.getModifiers()))) {

                    CtClass candidateType = paramTypes[0];
                    if (candidateType.getName().equals(paramClass.getName())) {
                        setterMethod = method;
                        break;
                    }
                    if ((getWrapperOrClassName(candidateType).equals(
                            ClassUtilities.boxedClass(paramClass).getName()))
                            || (setterMethod == null)) {
                        setterMethod = method;
                    }
                }
            }
            if (setterMethod == null) {
                return null;
            }
            CtClass paramType = setterMethod.getParameterTypes()[0];
            StringBuffer setterMethodContent = new StringBuffer("public void setValueInObject(Object value, Object object) {");
            // Same null guard as for primitive fields.
            if (paramType.isPrimitive()) {
                setterMethodContent.append("if (value == null) {");
                setterMethodContent.append(NSKeyValueCoding.Utility.class.getName() + ".unableToSetNullForKey(object,\"" + key + "\");");
                setterMethodContent.append("return; }");
            }
            // The call casts the object to the setter's declaring class and passes the converted
            // value, e.g. "((Person) object).setAge(...intValue()); }".
            setterMethodContent.append(unboxingExpression(setterMethod.getDeclaringClass(), "object")
                    + "." + setterName + "(" + convertExpression(paramType, "value") + "); }");
            // The class is created only once a setter is found, so a miss defines nothing and uses
            // no counter value.
            generatedBindingClass = makeWrapperClass(key, setterMethod);
            CtMethod setter = CtMethod.make(setterMethodContent.toString(), generatedBindingClass);
            generatedBindingClass.addMethod(setter);
            // The setter's parameter type serves as the binding's value type.
            addValueTypeMethods(generatedBindingClass, paramType, paramType.isPrimitive());
            return (_KeyBinding) generatedBindingClass
                    .toClass(classLoader, getClass().getProtectionDomain()).newInstance();
        } catch (NotFoundException nfe) {
            return null;
        } catch (Exception e) {
            throw new WrappedException(e);
        }
    }
    
    public _KeyBinding getterBinding(String key, String getterName) {
        boolean checkPublicScope = false;
        ValueAccessor targetccessor = NSKeyValueCoding.ValueAccessor._valueAccessorForClass(this.target.getClass());
        if (targetccessor == null) {
            checkPublicScope = true;
        }
        try {
            CtClass[] paramTypes = null;
            CtMethod method = null;
            // method is reset to null after each non-match, so after the loop it is either the
            // first non-private zero-argument method of that name or null.
            for (CtMethod targetMethod : this.targetCtClass.getMethods()) {
                method = targetMethod;
                if ((method.getName().equals(getterName))
                        && (((paramTypes = method.getParameterTypes()).length ==
                        0) && ((!checkPublicScope) || (AccessFlag
                        .isPublic(method.getModifiers()))))
                        && (!AccessFlag.isPrivate(method.getModifiers()))) {
                    break;
                }
                method = null;
            }
            if (method == null) {
                return null;
            }
            CtClass resultClass = method.getReturnType();
            CtClass generatedBindingClass = makeWrapperClass(key, method);
            // The generated getter calls the method on the object cast to its declaring class and
            // boxes the result, e.g. "return (Integer.valueOf((int)((Person) object).getAge()));".
            // Only valueInObject is generated here.
            CtMethod getter = CtMethod
                    .make("public Object valueInObject(Object object) {return "
                            + boxingExpression(resultClass,
                            unboxingExpression(method.getDeclaringClass(),
                                    "object") + "." + getterName
                                    + "()") + "; }", generatedBindingClass);
            generatedBindingClass.addMethod(getter);
            addValueTypeMethods(generatedBindingClass, resultClass, false);
            return (_KeyBinding) generatedBindingClass
                    .toClass(classLoader, getClass().getProtectionDomain()).newInstance();
        } catch (NotFoundException nfe) {
            return null;
        } catch (Exception e) {
            throw new WrappedException(e);
        }
    }
}
