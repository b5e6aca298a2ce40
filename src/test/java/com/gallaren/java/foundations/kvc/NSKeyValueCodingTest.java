/*
 * Drives key-value coding through Utility.valueForKey and Utility.takeValueForKey on small nested
 * classes, and through _KeyBindingFactory and KeyBindingGenerator directly. Each key is resolved
 * to a _KeyBinding for the object's class. The tests check which accessor a key lands on: a
 * getter, an underscore method, an "is" field, an underscore field, a package-private field, or a
 * Callback's own storage. They also check how written values are converted to the target type and
 * which inputs raise IllegalArgumentException or UnknownKeyException.
 */
package com.gallaren.java.foundations.kvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.gallaren.java.foundations.kvc.NSKeyValueCoding.Utility;
import com.gallaren.java.foundations.kvc.NSKeyValueCoding._KeyBinding;
import com.gallaren.java.foundations.kvc.NSKeyValueCoding._KeyBindingCreation._KeyBindingFactory;

import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.KeyBindingGenerator;

/**
 * Properties read and written by key through the bindings KeyBindingGenerator compiles.
 */
@RunWith(RobolectricTestRunner.class)
public class NSKeyValueCodingTest {

    /**
     * Reads and writes of name go through getName and setName because the field is private; age
     * has no accessor and is bound as a public int field.
     */
    public static class Person {
        private String name = "Bob";
        public int age;
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }

    /** Underscore methods and fields, "is" names, and a package-private field. */
    public static class Gadget {
        /**
         * label is reached only through _getLabel and _setLabel, and _setLabel prefixes "set:",
         * which lets a test tell a write through the method from a direct field write.
         */
        private String label = "x";
        public boolean isOn;
        /**
         * Key "size" binds here, the leading underscore being matched by the lookup.
         */
        public Long _size;
        private Integer count;
        int hidden = 5;
        public String _getLabel() { return label; }
        public void _setLabel(String label) { this.label = "set:" + label; }
        public Integer getCount() { return count; }
        public void setCount(Integer count) { this.count = count; }
    }

    /** Keeps every key in other storage of its own. */
    public static class Bag implements _KeyBindingFactory.Callback {
        /**
         * All three hooks return null, yet the test reads "bag:k", so the lookup ends in
         * _otherStorageBinding when the method and field hooks give nothing.
         */
        public _KeyBinding _methodKeyGetBinding(String key, String name) { return null; }
        public _KeyBinding _methodKeySetBinding(String key, String name) { return null; }
        public _KeyBinding _fieldKeyBinding(String key, String name) { return null; }
        public _KeyBinding _otherStorageBinding(String key) {
            return new _KeyBinding(Bag.class, key) {
                @Override
                public Object valueInObject(Object object) { return "bag:" + key(); }
            };
        }
    }

    @Test
    public void propertyIsReadAndWrittenByKey() {
        Person p = new Person();
        assertEquals("Bob", Utility.valueForKey(p, "name"));
        Utility.takeValueForKey(p, "Ann", "name");
        assertEquals("Ann", p.getName());
        // A Long written into an int field is narrowed: 42L becomes 42, and the read comes back
        // boxed as Integer 42.
        Utility.takeValueForKey(p, 42L, "age");
        assertEquals(42, p.age);
        assertEquals(42, Utility.valueForKey(p, "age"));
        // one binding per class and key
        assertSame(_KeyBindingFactory._keyGetBindingForKey(p, "name"), _KeyBindingFactory._keyGetBindingForKey(new Person(), "name"));
    }

    @Test
    public void generatorCompilesOneClassPerClassAndKey() {
        // The same lookup array goes to both calls with the last flag flipped; equal toString
        // values show both calls give the class generated for Person and age.
        int[] fieldsOnly = {2};
        _KeyBinding first = KeyBindingGenerator.createBinding(new Person(), "age", fieldsOnly, false);
        _KeyBinding again = KeyBindingGenerator.createBinding(new Person(), "age", fieldsOnly, true);
        assertEquals(first.toString(), again.toString());
        assertTrue(first.toString().contains("$age$KVCWrapper"));
        // An int field counts as scalar and reports its boxed type, Integer.class.
        assertTrue(first.isScalarProperty());
        assertEquals(Integer.class, first.valueType());
        // An unknown key or an empty key gives null rather than throwing.
        assertNull(KeyBindingGenerator.createBinding(new Person(), "nope", new int[] {0, 1, 2, 3, 4}, false));
        assertNull(KeyBindingGenerator.createBinding(new Person(), "", fieldsOnly, false));
    }

    @Test
    public void underscoreMethodsIsFieldsAndConversions() {
        Gadget g = new Gadget();
        // No getLabel exists, so "label" resolves to _getLabel and _setLabel; the "set:" prefix in
        // the read-back shows the write went through the method.
        assertEquals("x", Utility.valueForKey(g, "label"));
        Utility.takeValueForKey(g, "y", "label");
        assertEquals("set:y", Utility.valueForKey(g, "label"));
        // The string "yes" is converted to true and stored in the public isOn field found for key
        // "on".
        Utility.takeValueForKey(g, "yes", "on");
        assertTrue(g.isOn);
        // The padded string " 12 " still parses, storing Long 12 in _size.
        Utility.takeValueForKey(g, " 12 ", "size");
        assertEquals(Long.valueOf(12), g._size);
        // The double 3.9 is truncated to Integer 3 through setCount, not rounded to 4; null is
        // then accepted because the target is an object type.
        Utility.takeValueForKey(g, 3.9, "count");
        assertEquals(Integer.valueOf(3), g.count);
        Utility.takeValueForKey(g, null, "count");
        assertNull(g.count);
    }

    @Test
    public void classKeyBindsObjectGetClass() {
        assertSame(Person.class, Utility.valueForKey(new Person(), "class"));
    }

    @Test
    public void accessRules() {
        Gadget g = new Gadget();
        // this package has a KeyValueCodingProtectedAccessor: package-private fields bind, private ones never
        assertEquals(5, Utility.valueForKey(g, "hidden"));
        expectUnknown(g, "label2");
        // java.util has none: the protected Vector.elementCount stays out of reach
        expectUnknown(new Vector<Object>(), "elementCount");
        // "size" still resolves to the public size() method of the empty Vector, giving 0.
        assertEquals(0, Utility.valueForKey(new Vector<Object>(), "size"));
    }

    @Test
    public void errorPaths() {
        Person p = new Person();
        p.age = 7;
        try {
            // null cannot go into an int, so the write is refused and age keeps its old value 7.
            Utility.takeValueForKey(p, null, "age");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals(7, p.age);
        }
        try {
            // An unparseable string is rejected with a message that quotes the offending value.
            Utility.takeValueForKey(p, "many", "age");
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("many"));
        }
        try {
            Utility.valueForKey(null, "age");
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("null object"));
        }
        expectUnknown(p, "nope");
    }

    @Test
    public void callbackObjectsMakeTheirOwnBindings() {
        assertEquals("bag:k", Utility.valueForKey(new Bag(), "k"));
    }

    /**
     * fail raises AssertionError, which the catch below does not take, so a successful read fails
     * the test; a thrown UnknownKeyException must carry the requested key.
     */
    private static void expectUnknown(Object object, String key) {
        try {
            Utility.valueForKey(object, key);
            fail("read " + key);
        } catch (NSKeyValueCoding.UnknownKeyException e) {
            assertEquals(key, e.key());
        }
    }
}
