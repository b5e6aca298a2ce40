/*
 * Estimates an object's size in bytes by walking its public fields and array elements with
 * reflection. flatternToHashMap gathers each leaf value (a primitive wrapper or String) into one
 * map keyed by the leaf's class name. sizeOf then adds up lenghtForName for each group, so the
 * result is a sum of fixed widths per type rather than a measured memory footprint. offsetOf uses
 * sizeOf to total the public fields that come before a named one.
 */
package com.gallaren.java.uikit.utilities;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ObjectFlatterner {

    /**
     * add object to map, grouped under its class name
     */
    public static void addObjectToMap(HashMap<String, List<Object>> map, Object object) {
        // The object must not be null, because its class name is the key; flatternToHashMap only
        // passes values that are not null.
        if (map.containsKey(object.getClass().getName())) {
            map.get(object.getClass().getName()).add(object);
        } else {
            List<Object> objectList = new ArrayList<>();
            objectList.add(object);
            map.put(object.getClass().getName(), objectList);
        }
    }

    /**
     * Every recursive call adds to the map it receives and returns it, and a null map starts a new
     * one. Field.get boxes primitive fields, so public fields int a and String s give
     * {java.lang.Integer: [a], java.lang.String: [s]}, and null fields add nothing.
     */
    public static HashMap<String, List<Object>> flatternToHashMap(Object object, HashMap<String, List<Object>> map) throws IllegalArgumentException, IllegalAccessException {
        if (map == null) {
            map = new HashMap<>();
        }
        if (object == null) return map;
        if (ObjectFlatterner.isPrimitive(object)) {
            ObjectFlatterner.addObjectToMap(map, object);
            return map;
        }
        if (!object.getClass().isArray()) {
            // getFields returns only public fields, inherited ones included, so private and
            // protected state is not counted.
            Field[] fields = object.getClass().getFields();
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                map.putAll(ObjectFlatterner.flatternToHashMap(field.get(object), map));
            }
        } else {
            // Each array element is walked on its own, so an int[3] adds three Integer entries.
            int length = Array.getLength(object);
            for (int i = 0; i < length; i++) {
                map.putAll(ObjectFlatterner.flatternToHashMap(Array.get(object, i), map));
            }
        }
        return map;
    }

    /**
     * Takes either a Class or an instance. The primitive types, their wrappers and String count.
     */
    public static boolean isPrimitive(Object object) {
        if (object != null) {
            Class clazz;
            if (object instanceof Class) {
                clazz = (Class) object;
            } else {
                clazz = object.getClass();
            }
            // A boxed instance never has a primitive class, so this test passes only when a
            // primitive Class such as int.class is given.
            if (clazz.isPrimitive()) return true;
            if (clazz.equals(Integer.class)) return true;
            if (clazz.equals(Short.class)) return true;
            if (clazz.equals(Long.class)) return true;
            if (clazz.equals(String.class)) return true;
            if (clazz.equals(Double.class)) return true;
            if (clazz.equals(Float.class)) return true;
            if (clazz.equals(Byte.class)) return true;
            if (clazz.equals(Character.class)) return true;
            if (clazz.equals(Boolean.class)) return true;
        }
        return false;
    }

    public static int lenghtForName(String name, List<Object> list) throws ClassNotFoundException {
        // Map keys arrive as full names such as java.lang.Integer and are cut to Integer, so both
        // primitive and wrapper names match below.
        name = name.replace("java.lang.", "");
        if (name.equalsIgnoreCase("byte")) {
            return 1 * list.size();
        }
        if (name.equalsIgnoreCase("short")) {
            return 2 * list.size();
        }
        if (name.equalsIgnoreCase("int") || name.equalsIgnoreCase("integer")) {
            return 4 * list.size();
        }
        if (name.equalsIgnoreCase("long")) {
            return 8 * list.size();
        }
        if (name.equalsIgnoreCase("float")) {
            return 4 * list.size();
        }
        if (name.equalsIgnoreCase("double")) {
            return 8 * list.size();
        }
        if (name.equalsIgnoreCase("boolean")) {
            return 1 * list.size();
        }
        if (name.equalsIgnoreCase("char") || name.equalsIgnoreCase("character")) {
            return 2 * list.size();
        }
        // Each character counts two bytes, summed over the list: strings ab and xyz give (2 + 3) *
        // 2 = 10. A list element that is not a String fails the cast and yields 0.
        if (name.equalsIgnoreCase("String")) {
            try {
                int length = 0;
                for (Object object : list) {
                    String str = (String) object;
                    length = length + str.length();
                }
                return length * 2;
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }

        if (name.equalsIgnoreCase("void")) {
            return 4 * list.size();
        }
        return 1 * list.size();
    }

    /**
     * Adds sizeOf for each public field before the named one, in getFields order. With public
     * fields int a, double b, int c, offsetOf for c is 4 + 8 = 12. An empty name, an unknown name
     * or the first field gives 0.
     */
    public static int offsetOf(Class clazz, String name) {
        Field[] fields = clazz.getFields();
        int offset = 0;
        if (fields.length > 0 && !name.isEmpty()) {
            for (int i = 0; i < fields.length; i++) {
                if (name.equals(fields[i].getName())) {
                    if (i > 0) {
                        for (int j = 0; j < i; j++) {
                            offset += sizeOf(fields[j].getType());
                        }
                    }
                }
            }
        }

        return offset;
    }

    /**
     * A primitive class or wrapper class gives its byte size (int 4, double 8). Another Class is
     * instantiated through its no-argument constructor before it is walked. Other exceptions,
     * including IllegalArgumentException, propagate to the caller.
     */
    public static int sizeOf(Object object) {
        int length = 0;
        try {
            // String.class is kept out of this branch, so it is instantiated and walked like other
            // classes.
            if (object instanceof Class && ObjectFlatterner.isPrimitive(object) && !String.class.equals(object)) {
                Class<?> type = (Class<?>) object;
                // Primitive classes use their keyword name (int) and wrappers their simple name
                // (Integer). The one-element list makes lenghtForName return a single width.
                String name = type.isPrimitive() ? type.getName()
                        : type.equals(Character.class) ? "char" : type.getSimpleName();
                return ObjectFlatterner.lenghtForName(name, java.util.Collections.<Object>singletonList(object));
            }
            if (object instanceof Class) {
                // newInstance needs an accessible no-argument constructor; if it fails, the
                // exception is printed and the length stays 0.
                object = ((Class) object).newInstance();
            }
            HashMap<String, List<Object>> map = ObjectFlatterner.flatternToHashMap(object, null);
            Iterator iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String name = (String) entry.getKey();
                List<Object> list = (List) entry.getValue();
                length = length + ObjectFlatterner.lenghtForName(name, list);
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // A total of 0, such as for an object with no public fields or only null ones, is reported
        // as 1.
        return length == 0 ? 1 : length;
    }
}
