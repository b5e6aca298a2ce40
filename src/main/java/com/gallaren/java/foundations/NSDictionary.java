package com.gallaren.java.foundations;

import java.util.HashMap;
import java.util.Map;

import unnamed.BridgeHelper;

/**
 * A dictionary of keys and objects over a java.util.Map held in wrappedDictionary; the base of
 * NSMutableDictionary. Every constructor copies the entries it is given into a new HashMap. The
 * init methods that take a Class first build the dictionary, then hand its map to a new instance of
 * that class through BridgeHelper, so a subclass can be created with the same contents.
 */
public class NSDictionary<K, V> extends NSObject {

    /**
     * A shared dictionary with no entries.
     */
    @SuppressWarnings("rawtypes")
    public static final NSDictionary EmptyDictionary = new NSDictionary();

    protected Map<K, V> wrappedDictionary;

    public NSDictionary() {
        super();
        _initializeWithCapacity(0);
    }

    /**
     * Pairs objects and keys by index; the arrays must have the same count.
     */
    public NSDictionary(NSArray<V> objects, NSArray<K> keys) {
        super();
        if (objects.count() != keys.count()) {
            throw new IllegalArgumentException("NSInvalidArgumentException :: Array lengths do not match.");
        }
        _initializeWithCapacity(keys.count());
        for (int i = 0; i < keys.count(); i++) {
            wrappedDictionary.put(keys.objectAtIndex(i), objects.objectAtIndex(i));
        }
    }

    public NSDictionary(NSDictionary<K, V> otherDictionary) {
        this(otherDictionary.wrappedDictionary);
    }

    public NSDictionary(V object, K key) {
        super();
        _initializeWithCapacity(1);
        wrappedDictionary.put(key, object);
    }

    public NSDictionary(Map<K, V> map) {
        super();
        _initializeWithCapacity(map.size()).putAll(map);
    }

    /**
     * Pairs objects and keys by index; the arrays must have the same length.
     */
    public NSDictionary(V[] objects, K[] keys) {
        super();
        if (objects.length != keys.length) {
            throw new IllegalArgumentException("NSInvalidArgumentException :: Array lengths do not match.");
        }
        _initializeWithCapacity(keys.length);
        for (int i = 0; i < keys.length; i++) {
            wrappedDictionary.put(keys[i], objects[i]);
        }
    }

    protected Map<K, V> _initializeWithCapacity(int capacity) {
        return _setMap(new HashMap<K, V>(capacity));
    }

    public Map<K, V> _setMap(Map<K, V> map) {
        this.wrappedDictionary = map;
        return map;
    }

    /**
     * A hash of the class only, the same for every dictionary of that class.
     */
    public int _shallowHashCode() {
        return NSDictionary.class.hashCode();
    }

    public Map<K, V> getWrappedDictionary() {
        return wrappedDictionary;
    }

    /**
     * Holds the given map itself, not a copy. BridgeHelper reaches it by name.
     */
    public void setWrappedDictionary(Map<K, V> wrappedDictionary) {
        this.wrappedDictionary = wrappedDictionary;
    }

    /**
     * An immutable dictionary cannot be emptied.
     */
    public void clear() {
        throw new UnsupportedOperationException("clear is not supported by an immutable " + getClass().getName() + ".");
    }

    public boolean isEmpty() {
        return wrappedDictionary.isEmpty();
    }

    /**
     * The object stored under key (compared with equals), or null when there is none.
     */
    public V objectForKey(Object key) {
        return wrappedDictionary.get(key);
    }

    public NSMutableDictionary<K, V> mutableClone() {
        return new NSMutableDictionary<K, V>(this);
    }

    public NSDictionary<K, V> immutableClone() {
        return new NSDictionary<K, V>(this);
    }

    /**
     * An immutable dictionary cannot take a value by key.
     */
    public void takeValueForKey(Object object, String key) {
        throw new UnsupportedOperationException("takeValueForKey is not supported by an immutable " + getClass().getName() + ".");
    }

    /**
     * Discards all entries and returns this dictionary.
     */
    public NSDictionary<K, V> init() {
        _initializeWithCapacity(0);
        return this;
    }

    public NSDictionary<K, V> init(Class _self) {
        return bridge(init(), _self);
    }

    public NSDictionary<K, V> initWithDictionary(NSDictionary<K, V> otherDictionary) {
        return new NSDictionary<K, V>(otherDictionary);
    }

    public NSDictionary<K, V> initWithDictionary(Class _self, NSDictionary<K, V> otherDictionary) {
        return bridge(initWithDictionary(otherDictionary), _self);
    }

    /**
     * The entries go into a new map either way; keys and objects are shared.
     */
    public NSDictionary<K, V> initWithDictionaryCopyItems(NSDictionary<K, V> otherDictionary, boolean shouldCopy) {
        return new NSDictionary<K, V>(otherDictionary);
    }

    public NSDictionary<K, V> initWithDictionaryCopyItems(Class _self, NSDictionary<K, V> otherDictionary, boolean shouldCopy) {
        return bridge(initWithDictionaryCopyItems(otherDictionary, shouldCopy), _self);
    }

    /**
     * Arguments alternate object then key and end with one terminator, as the nil that closes the
     * Objective-C list: (o1, k1, o2, k2, END) gives {k1=o1, k2=o2}; any other count throws.
     */
    @SuppressWarnings("unchecked")
    public NSDictionary<K, V> initWithObjectsAndKeys(Object... objectsAndKeys) {
        if (objectsAndKeys.length < 2 || objectsAndKeys.length % 2 - 1 != 0) {
            throw new IllegalArgumentException("NSInvalidArgumentException :: Array lengths do not match.");
        }
        NSDictionary<K, V> dictionary = new NSDictionary<K, V>();
        for (int i = 0; i < objectsAndKeys.length - 1; i += 2) {
            dictionary.wrappedDictionary.put((K) objectsAndKeys[i + 1], (V) objectsAndKeys[i]);
        }
        return dictionary;
    }

    public NSDictionary<K, V> initWithObjectsAndKeys(Class _self, Object... objectsAndKeys) {
        return bridge(initWithObjectsAndKeys(objectsAndKeys), _self);
    }

    public NSDictionary<K, V> initWithObjectsForKeys(NSArray<V> objects, NSArray<K> keys) {
        return new NSDictionary<K, V>(objects, keys);
    }

    public NSDictionary<K, V> initWithObjectsForKeys(Class _self, NSArray<V> objects, NSArray<K> keys) {
        return bridge(initWithObjectsForKeys(objects, keys), _self);
    }

    /**
     * Takes the first cnt objects and keys; cnt must not exceed either array's length.
     */
    public NSDictionary<K, V> initWithObjectsForKeysCount(V[] objects, K[] keys, int cnt) {
        NSDictionary<K, V> dictionary = new NSDictionary<K, V>();
        for (int i = 0; i < cnt; i++) {
            dictionary.wrappedDictionary.put(keys[i], objects[i]);
        }
        return dictionary;
    }

    public NSDictionary<K, V> initWithObjectsForKeysCount(Class _self, V[] objects, K[] keys, int cnt) {
        return bridge(initWithObjectsForKeysCount(objects, keys, cnt), _self);
    }

    /**
     * Gives the dictionary as an instance of _self, which must be a subclass of its class; a null
     * _self, or one the dictionary already is, gives the dictionary itself.
     */
    @SuppressWarnings("unchecked")
    private NSDictionary<K, V> bridge(NSDictionary<K, V> dictionary, Class _self) {
        return (NSDictionary<K, V>) BridgeHelper.invoke(dictionary, dictionary.getClass(), _self,
                new NSString("setWrappedDictionary"), dictionary.getWrappedDictionary());
    }

    /**
     * Dictionaries are equal when they hold equal entries, whatever their classes.
     */
    @Override
    public boolean equals(Object anObject) {
        return anObject instanceof NSDictionary
                && wrappedDictionary.equals(((NSDictionary<?, ?>) anObject).wrappedDictionary);
    }

    @Override
    public int hashCode() {
        return wrappedDictionary.hashCode();
    }

    @Override
    public String toString() {
        return wrappedDictionary.toString();
    }
}
