/*
 * Checks NSMutableDictionary construction, editing, copying and error messages; the Class-taking
 * factories and init methods that create a requested subclass through BridgeHelper; and
 * NSNotification equality, coding and serialization. No Android runtime is started, and map builds
 * plain HashMaps from key, value pairs so wrapped contents can be compared with assertEquals.
 */
package com.gallaren.java.foundations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import unnamed.BridgeHelper;

/**
 * Mutable dictionaries, notifications as values, and the BridgeHelper that the Class-taking init
 * methods go through.
 */
public class FoundationTest {

    /** A subclass that the Class-taking factories are asked to create. */
    public static class Settings extends NSMutableDictionary<Object, Object> {
    }

    private static NSString s(String text) {
        return new NSString(text);
    }

    /**
     * Reads the arguments as key, value pairs; an odd count runs off the end of the array and
     * throws.
     */
    private static Map<Object, Object> map(Object... keysAndValues) {
        Map<Object, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Test
    public void mutableDictionaryIsBuiltEditedAndCopied() {
        // Arguments alternate object then key and end with a terminator, so five arguments give
        // two pairs: k1 to o1 and k2 to o2.
        NSMutableDictionary<Object, Object> d = NSMutableDictionary.dictionaryWithObjectsAndKeys(s("o1"), s("k1"), s("o2"), s("k2"), s("END"));
        assertEquals(map(s("k1"), s("o1"), s("k2"), s("o2")), d.getWrappedDictionary());

        NSArray<Object> objects = new NSArray<>(Arrays.asList(s("a"), s("b"), s("c")));
        NSArray<Object> keys = new NSArray<>(Arrays.asList(s("x"), s("y"), s("z")));
        // Objects and keys pair up by index: x to a, y to b, z to c.
        assertEquals(map(s("x"), s("a"), s("y"), s("b"), s("z"), s("c")), NSMutableDictionary.dictionaryWithObjectsForKeys(objects, keys).getWrappedDictionary());
        // every pair of the count goes into one dictionary
        NSMutableDictionary<Object, Object> counted = new NSMutableDictionary<>().initWithObjectsForKeysCount(
                new Object[] {s("o1"), s("o2"), s("o3")}, new Object[] {s("k1"), s("k2"), s("k3")}, 3);
        assertEquals(map(s("k1"), s("o1"), s("k2"), s("o2"), s("k3"), s("o3")), counted.getWrappedDictionary());

        // The copy has its own entries, so the edits below leave d with its two.
        NSMutableDictionary<Object, Object> copy = NSMutableDictionary.dictionaryWithDictionary(d);
        copy.setObjectForKey(s("o3"), s("k3"));
        copy.removeObjectForKey(s("k1"));
        // Taking a null value for an absent key adds nothing.
        copy.takeValueForKey(null, "missing");
        assertEquals(map(s("k2"), s("o2"), s("k3"), s("o3")), copy.getWrappedDictionary());
        assertEquals("the source keeps its entries", 2, d.getWrappedDictionary().size());
        // Removing k2 leaves k3 alone; adding back d's k1 and k2 makes three.
        copy.removeObjectsForKeys(new NSArray<NSObject>(Arrays.asList(s("k2"))));
        copy.addEntriesFromDictionary(d);
        assertEquals(3, copy.getWrappedDictionary().size());

        // Both snapshots are taken before removeAllObjects and keep three entries; they are equal
        // yet rest on separate maps.
        NSDictionary<Object, Object> frozen = copy.immutableClone();
        NSMutableDictionary<Object, Object> clone = copy.clone();
        copy.removeAllObjects();
        assertTrue(copy.isEmpty());
        assertEquals(3, frozen.getWrappedDictionary().size());
        assertEquals(frozen, clone);
        assertNotSame(frozen.getWrappedDictionary(), clone.getWrappedDictionary());

        // Each key of the shared key set starts out mapped to an empty NSString.
        NSMutableDictionary<?, ?> shared = (NSMutableDictionary<?, ?>) NSMutableDictionary.dictionaryWithSharedKeySet(new NSSharedKeySet(Arrays.asList("a", "b")));
        assertEquals(map(s("a"), s(""), s("b"), s("")), shared.getWrappedDictionary());
    }

    @Test
    public void dictionaryRulesAndErrors() {
        // an even count has no terminator: no pairs are read
        assertTrue(NSMutableDictionary.dictionaryWithObjectsAndKeys(s("o1"), s("k1")).isEmpty());
        try {
            // Two objects against one key is rejected with the message asserted below.
            new NSMutableDictionary<>().initWithObjectsForKeys(new NSArray<>(Arrays.asList(s("o1"), s("o2"))), new NSArray<>(Arrays.asList(s("k1"))));
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("NSInvalidArgumentException :: Array lengths do not match.", e.getMessage());
        }
        try {
            NSMutableDictionary.dictionaryWithSharedKeySet(null);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("NullArgumentException :: keyset is null.", e.getMessage());
        }
        NSMutableDictionary<Object, Object> d = new NSMutableDictionary<>();
        try {
            // A null object is refused rather than stored.
            d.setObjectForKey(null, s("k"));
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Attempt to insert null object into an com.gallaren.java.foundations.NSMutableDictionary.", e.getMessage());
        }
        d.setObjectForKey(s("o"), s("k"));
        // Setting a dictionary from itself keeps its single entry.
        d.setDictionary(d);
        assertEquals(1, d.getWrappedDictionary().size());
        // a key that is not NSCopying gives no dictionary
        assertEquals(null, NSMutableDictionary.dictionaryWithObjectForKey(s("o"), new NSObject()));
        try {
            // A plain NSDictionary is immutable, so clear() throws.
            new NSDictionary<Object, Object>().clear();
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void classTakingFactoriesCreateTheSubclassThroughBridgeHelper() {
        // With Settings.class first, the factory builds a Settings instance and fills it from the
        // remaining pairs.
        NSMutableDictionary<Object, Object> d = NSMutableDictionary.dictionaryWithObjectsAndKeys(Settings.class, s("o1"), s("k1"), s("END"));
        assertEquals(Settings.class, d.getClass());
        assertEquals(map(s("k1"), s("o1")), d.getWrappedDictionary());
        NSMutableDictionary<Object, Object> sized = NSMutableDictionary.dictionaryWithCapacity(Settings.class, 4);
        assertEquals(Settings.class, sized.getClass());
        NSMutableDictionary<Object, Object> same = new NSMutableDictionary<>();
        // Asking init for the class the object already has returns the same instance.
        assertSame(same, same.init(NSMutableDictionary.class));
        assertEquals(Settings.class, same.initWithDictionary(Settings.class, d).getClass());
        try {
            // NSString is not a dictionary class, so the helper rejects the call; below, passing a
            // String where a map is expected fails with IllegalStateException.
            BridgeHelper.invoke(d, NSMutableDictionary.class, NSString.class, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            BridgeHelper.invoke(same, NSMutableDictionary.class, Settings.class, new NSString("setWrappedDictionary"), "not a map");
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void notificationsAreValuesThatSurviveCoding() throws Exception {
        NSObject sender = new NSObject();
        NSDictionary<NSString, NSObject> info = new NSDictionary<>(s("v"), s("k"));
        NSNotification ping = NSNotification.notificationWithNameObjectUserInfo(s("Ping"), sender, info);
        NSNotification same = new NSNotification(s("Ping"), sender, new NSDictionary<>(s("v"), s("k")));
        // Equality and hashCode follow name, sender and userInfo, so a different sender or name
        // makes notifications unequal.
        assertEquals(ping, same);
        assertEquals(ping.hashCode(), same.hashCode());
        assertNotEquals(ping, new NSNotification(s("Ping"), new NSObject(), info));
        assertNotEquals(ping, new NSNotification(s("Pong"), sender, info));
        assertEquals(new NSNotification(s("Ping"), null), NSNotification.notificationWithNameObject(s("Ping"), null));
        // Without userInfo the notification holds an empty one, shown by toString as {}.
        assertEquals("<class com.gallaren.java.foundations.NSNotification(name=Ping, userInfo={})>", new NSNotification(s("Ping"), null).toString());

        NSCoder coder = new NSCoder();
        ping.encodeWithCoder(coder);
        // Decoding gives an equal notification whose sender is the same instance that was encoded.
        NSNotification decoded = (NSNotification) NSNotification.decodeObject(coder);
        assertEquals(ping, decoded);
        assertSame(sender, decoded.object());
        try {
            // The coder held one encoded notification, so a second decode throws.
            NSNotification.decodeObject(coder);
            fail();
        } catch (IllegalStateException expected) {
        }
        // the context stays out of a serialized notification
        new java.io.ObjectOutputStream(new java.io.ByteArrayOutputStream()).writeObject(new NSNotification(new android.content.ContextWrapper(null)));
        try {
            // A notification cannot be created without a name.
            new NSNotification(null, sender);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("attempt to create notification without a name", e.getMessage());
        }
    }
}
