/*
 * A mutable dictionary whose entries all live in the wrappedDictionary map inherited from
 * NSDictionary. Every mutator reads or writes that one map directly, so other code sharing the map
 * sees the changes. The static factories and the init methods without a Class build a new
 * instance, fill its map and return that instance. The overloads taking a Class build the same
 * map, pass it to BridgeHelper.invoke with the name "setWrappedDictionary", and return the result
 * cast back. Argument order follows the objects-before-keys convention, so each value comes just
 * before its key.
 */
package com.gallaren.java.foundations;

import com.gallaren.java.foundations.protocols.NSCopying;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.BridgeHelper;

public class NSMutableDictionary<K, V> extends NSDictionary<K, V> {
    public NSMutableDictionary() {
        super();
    }

    public NSMutableDictionary(int initialCapacity) {
        super();
    }

    public NSMutableDictionary(NSArray<V> objects, NSArray<K> keys) {
        super(objects,keys);
    }

    public NSMutableDictionary(NSDictionary<K, V> otherDictionary) {
        super(otherDictionary);
    }

    public NSMutableDictionary(V object, K key) {
        super(object,key);
    }

    public NSMutableDictionary(Map<K, V> map) {
        super(map);
    }

    public NSMutableDictionary(V[] objects, K[] keys) {
        super(objects,keys);
    }

    /**
     * Sets a fresh empty HashMap on the new instance before returning it, so the map is known to
     * be empty and usable.
     */
    public static <K,V> NSMutableDictionary<K, V> dictionary() {
        NSMutableDictionary<K, V> dictionary = new NSMutableDictionary<>();
        dictionary.wrappedDictionary = new HashMap<>();
        return dictionary;
    }

    public static NSMutableDictionary<Object, Object> dictionaryWithCapacity(int capacity) {
        NSMutableDictionary<Object,Object> dictionary = new NSMutableDictionary<Object, Object>();
        dictionary.wrappedDictionary = new HashMap<Object, Object>(capacity);
        return dictionary;
    }

    /**
     * Fills the map as the one-argument overload does. It then returns whatever
     * BridgeHelper.invoke gives back for _self and that map, cast to this type.
     */
    public static NSMutableDictionary<Object, Object> dictionaryWithCapacity(Class _self, int capacity) {
        NSMutableDictionary<Object,Object> dictionary = new NSMutableDictionary<Object, Object>();
        dictionary.wrappedDictionary = new HashMap<Object, Object>(capacity);
        return (NSMutableDictionary<Object, Object>)BridgeHelper.invoke(dictionary,NSMutableDictionary.class, _self, new NSString("setWrappedDictionary"), dictionary.getWrappedDictionary());
    }

    /**
     * The new HashMap copies the other dictionary's entries. Later puts or removes on either
     * dictionary do not affect the other, though both still refer to the same key and value
     * objects.
     */
    public static <K,V> NSMutableDictionary<K, V> dictionaryWithDictionary(NSDictionary<K, V> otherDictionary) {
        NSMutableDictionary<K,V> dictionary = new NSMutableDictionary<K, V>();
        dictionary.setWrappedDictionary(new HashMap<K, V>(otherDictionary.wrappedDictionary));
        return dictionary;
    }

    /**
     * The key is cast to NSObject, so a key of any other type throws ClassCastException. A key
     * that does not conform to NSCopying yields null rather than a dictionary.
     */
    public static <K,V> NSMutableDictionary<K, V> dictionaryWithObjectForKey(V object,K key) {
        if (((NSObject) key).conformsToProtocol(NSCopying.class)) {
            NSMutableDictionary<K,V> dictionary = new NSMutableDictionary<K,V>();
            dictionary.wrappedDictionary.put(key, object);
            return dictionary;
        }
        return null;
    }

    /**
     * The dictionary is built from the pairs as by dictionaryWithObjectsAndKeys(K...), then handed
     * to BridgeHelper.invoke so that clazz, a subclass, is created with its map.
     */
    public static <K,V> NSMutableDictionary<K, V> dictionaryWithObjectsAndKeys(Class clazz,K ... objectsAndKeys) {
        NSMutableDictionary<K, V> dictionary = dictionaryWithObjectsAndKeys(objectsAndKeys);
        return (NSMutableDictionary<K, V>)BridgeHelper.invoke(dictionary,NSMutableDictionary.class, clazz, new NSString("setWrappedDictionary"), dictionary.getWrappedDictionary());
    }

    /**
     * Builds pairs only when the argument count is odd and at least 3; an even count or a count
     * under 2 returns an empty dictionary. The loop stops before the last element, so it is never
     * read. For example, (a, k1, b, k2, x) maps k1 to a and k2 to b, and x is skipped. A repeated
     * key keeps its last value.
     */
    public static <K,V> NSMutableDictionary<K, V> dictionaryWithObjectsAndKeys(K... objectsAndKeys) {
        NSMutableDictionary<K,V> dictionary = new NSMutableDictionary<K,V>();
        if (objectsAndKeys.length < 2 || objectsAndKeys.length % 2 - 1 != 0) {
            return dictionary;
        }
        for (int i = 0; i < objectsAndKeys.length - 1; i += 2) {
            dictionary.wrappedDictionary.put(
                    (K)objectsAndKeys[i + 1],
                    (V)objectsAndKeys[i]
            );
        }
        return dictionary;
    }

    /**
     * Walks by the key count, so objects must hold at least as many elements as keys. No NSCopying
     * test is made on keys here.
     */
    public static <K,V> NSMutableDictionary<K, V> dictionaryWithObjectsForKeys(NSArray<V> objects, NSArray<K> keys) {
        NSMutableDictionary<K,V> dictionary = new NSMutableDictionary<K,V>();
        for (int i = 0; i < keys.count(); i++) {
            dictionary.wrappedDictionary.put(
                    keys.objectAtIndex(i),
                    objects.objectAtIndex(i)
            );
        }
        return dictionary;
    }

    /**
     * Reads only the first cnt entries of both arrays. Keys not conforming to NSCopying are
     * skipped silently, and their objects are dropped with them.
     */
    public static <K,V> NSMutableDictionary<K, V> dictionaryWithObjectsForKeysCount(V[] objects,  K[] keys, int cnt) {
        NSMutableDictionary<K,V> dictionary = new NSMutableDictionary<K,V>();
        for (int i = 0; i < cnt; i++) {
            if (((NSObject) keys[i]).conformsToProtocol(NSCopying.class)) {
                dictionary.wrappedDictionary.put(
                        keys[i],
                        objects[i]
                );
            }
        }
        return dictionary;
    }

    @SuppressWarnings("unchecked")
    public static Object dictionaryWithSharedKeySet(NSSharedKeySet keySet) {
        if (keySet == null) {
            throw new IllegalArgumentException("NullArgumentException :: keyset is null.");
        } else if (keySet instanceof NSSharedKeySet) {
            NSMutableDictionary<Object,Object> dictionary = (NSMutableDictionary<Object, Object>) dictionaryWithCapacity(
                    keySet.sharedKeySet.size());
            Iterator<String> it = keySet.sharedKeySet.iterator();
            while (it.hasNext()) {
                dictionary.wrappedDictionary.put(
                        new NSString(it.next()),
                        new NSString()
                );
            }
            return dictionary;
        } else {
            throw new IllegalArgumentException("TypeException :: keyset is not NSSharedKeySet");
        }
    }

    @Override
    protected Map<K, V> _initializeWithCapacity(int cap) {
        return this._setMap(new HashMap<K, V>(cap));
    }

    /**
     * Every instance returns the same number, the class's own hash, whatever it contains.
     */
    @Override
    public int _shallowHashCode() {
        return NSMutableDictionary.class.hashCode();
    }

    /**
     * Both null checks run before putAll, so a rejected dictionary leaves the receiver unchanged.
     * Keys already present are overwritten with the other dictionary's values.
     */
    public void addEntriesFromDictionary(NSDictionary<? extends K, ? extends V> otherDictionary) {
        if (otherDictionary.wrappedDictionary.containsKey(null) || otherDictionary.wrappedDictionary.containsValue(null)) {
            throw new IllegalArgumentException("Key or value may not be null");
        }
        this.wrappedDictionary.putAll(otherDictionary.wrappedDictionary);
    }

    @Override
    public void clear() {
        removeAllObjects();
    }

    @Override
    public NSMutableDictionary<K, V> clone() {
        return mutableClone();
    }

    /**
     * Builds a separate NSDictionary from this one rather than returning a read-only view.
     */
    @Override
    public NSDictionary<K, V> immutableClone() {
        return new NSDictionary(this);
    }

    @Override
    public NSMutableDictionary<K, V> init() {
        this.wrappedDictionary = new HashMap<K, V>();
        return this;
    }

    /**
     * Replaces any existing entries with an empty map before handing it to BridgeHelper.invoke.
     */
    @Override
    public NSMutableDictionary<K, V> init(Class _self) {
        this.wrappedDictionary = new HashMap<K, V>();
        return (NSMutableDictionary<K, V>)BridgeHelper.invoke(this,NSMutableDictionary.class, _self, new NSString("setWrappedDictionary"), getWrappedDictionary());
    }

    public NSMutableDictionary<K, V> initWithCapacity(int cap) {
        this.wrappedDictionary = new HashMap<K, V>(cap);
        return this;
    }

    public NSMutableDictionary<K, V> initWithCapacity(Class _self, int cap) {
        this.wrappedDictionary = new HashMap<K, V>(cap);
        return (NSMutableDictionary<K, V>)BridgeHelper.invoke(this,NSMutableDictionary.class, _self, new NSString("setWrappedDictionary"), getWrappedDictionary());
    }

    /**
     * Builds and returns a new dictionary from the other's map. The receiver itself is left
     * untouched, so callers must use the return value.
     */
    @Override
    public NSMutableDictionary<K, V> initWithDictionary(NSDictionary<K, V> otherDictionary) {
        return new NSMutableDictionary(otherDictionary.getWrappedDictionary());
    }

    @Override
    public NSMutableDictionary<K, V> initWithDictionary(Class _self, NSDictionary<K, V> otherDictionary) {
        return (NSMutableDictionary) super.initWithDictionary(_self, otherDictionary);
    }

    @Override
    public NSMutableDictionary<K, V> initWithDictionaryCopyItems(NSDictionary<K, V> otherDictionary, boolean shouldCopy) {
        NSMutableDictionary<K, V> dictionary;
        if (shouldCopy) {
            dictionary = new NSMutableDictionary<K, V>();
            dictionary.wrappedDictionary = new HashMap<K, V>(otherDictionary.wrappedDictionary);
            return dictionary;
        }
        dictionary = new NSMutableDictionary(otherDictionary.getWrappedDictionary());
        return dictionary;
    }

    @Override
    public NSMutableDictionary<K, V> initWithDictionaryCopyItems(Class _self, NSDictionary<K, V> otherDictionary, boolean shouldCopy) {
        return (NSMutableDictionary<K, V>) super.initWithDictionaryCopyItems(_self, otherDictionary, shouldCopy);
    }

    @Override
    public NSMutableDictionary<K, V> initWithObjectsAndKeys(Class _self, Object... objectsAndKeys) {
        return (NSMutableDictionary) super.initWithObjectsAndKeys(_self, objectsAndKeys);
    }

    @Override
    public NSMutableDictionary<K, V> initWithObjectsAndKeys(Object... objectsAndKeys) {
        NSMutableDictionary<K, V> dictionary = new NSMutableDictionary<K, V>();
        if (objectsAndKeys.length < 2 || objectsAndKeys.length % 2 - 1 != 0) {
            throw new IllegalArgumentException("NSInvalidArgumentException :: Array lengths do not match.");
        }
        for (int i = 0; i < objectsAndKeys.length - 1; i += 2) {
            dictionary.wrappedDictionary.put((K) objectsAndKeys[i + 1], (V) objectsAndKeys[i]);
        }
        return dictionary;
    }

    @Override
    public NSMutableDictionary<K, V> initWithObjectsForKeys(NSArray<V> objects, NSArray<K> keys) {
        if (keys.count() != objects.count()) {
            throw new IllegalArgumentException("NSInvalidArgumentException :: Array lengths do not match.");
        }
        NSMutableDictionary<K, V> dictionary = new NSMutableDictionary<K, V>();
        for (int i = 0; i < keys.count(); i++) {
            dictionary.wrappedDictionary.put(keys.objectAtIndex(i), objects.objectAtIndex(i));
        }
        return dictionary;
    }

    @Override
    public NSMutableDictionary<K, V> initWithObjectsForKeys(Class _self, NSArray<V> objects, NSArray<K> keys) {
        return (NSMutableDictionary<K, V>) super.initWithObjectsForKeys(_self, objects,keys);
    }

    @Override
    public NSMutableDictionary<K, V> initWithObjectsForKeysCount(Class _self, V[] objects, K[] keys, int cnt) {
        return (NSMutableDictionary<K, V>) super.initWithObjectsForKeysCount(_self, objects,keys, cnt);
    }

    @Override
    public NSMutableDictionary<K, V> initWithObjectsForKeysCount(V[] objects, K[] keys, int cnt) {
        NSMutableDictionary<K, V> dictionary = new NSMutableDictionary<K, V>();
        if (keys.length != objects.length) {
            throw new IllegalArgumentException("NSInvalidArgumentException :: Array lengths do not match.");
        }
        for (int i = 0; i < cnt; i++) {
            dictionary.wrappedDictionary.put(keys[i],objects[i]);
        }
        return dictionary;
    }

    @Override
    public boolean isEmpty() {
        return this.wrappedDictionary.isEmpty();
    }

    public void removeAllObjects() {
        this.wrappedDictionary.clear();
    }

    public void removeObjectForKey(Object key) {
        this.wrappedDictionary.remove(key);
    }

    /**
     * A null array or null wrapped list is treated as having no keys. Keys are removed in list
     * order, and keys not present are ignored by Map.remove.
     */
    public void removeObjectsForKeys(NSArray<? extends NSObject> keyArray) {
        if (keyArray != null && keyArray.getWrappedList() != null) {
            for (int i = 0; i < keyArray.getWrappedList().size(); i++) {
                removeObjectForKey(keyArray.getWrappedList().get(i));
            }
        }
    }

    /**
     * The identity check matters: clearing first and then copying from itself would leave this
     * dictionary empty.
     */
    public void setDictionary(NSDictionary<? extends K, ? extends V> otherDictionary) {
        if (otherDictionary != this) {
            this.wrappedDictionary.clear();
            this.wrappedDictionary.putAll(otherDictionary.getWrappedDictionary());
        }
    }

    /**
     * The object is tested first, so when both arguments are null the message names the object.
     */
    public void setObjectForKey(V object, K key) {
        if (object == null) {
            throw new IllegalArgumentException("Attempt to insert null object into an " + getClass().getName() + ".");
        } else if (key == null) {
            throw new IllegalArgumentException("Attempt to insert null key into an " + getClass().getName() + ".");
        } else {
            this.wrappedDictionary.put(key, object);
        }
    }

    public void setObjectForKeyedSubscript(V object, K key) {
        setObjectForKey(object,key);
    }

    public void setValueForKey(V object, K key) {
        setObjectForKey(object, key);
    }

    /**
     * A null object removes the key instead of storing null. The String key is cast to K without a
     * runtime check, so the map may end up holding String keys whatever K is.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void takeValueForKey(Object object, String key) {
        if (object != null) {
            this.wrappedDictionary.put((K)key,(V)object);
        } else {
            this.wrappedDictionary.remove(key);
        }
    }
}
