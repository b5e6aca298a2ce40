/*
 * Plain JUnit tests, with no Android runner, of small value types and of the reflection helpers
 * that flatten nested arrays and objects. The insets and data detector flags are checked as stored
 * numbers and bit masks. ArrayRefelctionUtils is checked for turning arrays of any depth into
 * row-major boxed lists or typed NIO buffers, and for refusing non-arrays and object arrays.
 * ObjectFlatterner is checked for walking public fields in declared order, summing their primitive
 * sizes and giving field offsets.
 */
package com.gallaren.java.uikit.utilities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.gallaren.java.uikit.UIDataDetectors;
import com.gallaren.java.uikit.UIEdgeInsets;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.List;

import unnamed.ArrayDimension;
import unnamed.ArrayInfo;

/**
 * Geometry and flag values, and flattening nested arrays and objects into lists and buffers.
 */
public class UIKitValuesTest {

    /** An object whose public fields are flattened: two ints, then a double. */
    public static class Vertex {
        /**
         * Declared order matters: flattening is expected to give 1, 2, 3.5, and the sizes 4+4+8
         * give 16, with c at offset 8.
         */
        public int a = 1;
        public int b = 2;
        public double c = 3.5;
    }

    /** One char field, boxed to a Character while it is walked. */
    public static class Glyph {
        /**
         * A single char, so sizeOf is expected to be 2.
         */
        public char c = 'x';
    }

    @Test
    public void insetsAndDetectorFlags() {
        // The constructor takes top, left, bottom, right in that order and stores them as floats;
        // 1.5 stays exact.
        UIEdgeInsets insets = new UIEdgeInsets(1.5, 2, 3, 4);
        assertArrayEquals(new float[] {1.5f, 2, 3, 4}, new float[] {insets.top, insets.left, insets.bottom, insets.right}, 0f);
        assertEquals(0f, new UIEdgeInsets().right, 0f);
        // The OR of phone number and link is expected to be 3, and All must contain the address
        // bit.
        assertEquals(3, UIDataDetectors.UIDataDetectorTypePhoneNumber | UIDataDetectors.UIDataDetectorTypeLink);
        assertEquals(UIDataDetectors.UIDataDetectorTypeAddress,
                UIDataDetectors.UIDataDetectorTypeAll & UIDataDetectors.UIDataDetectorTypeAddress);
    }

    @Test
    public void arraysFlattenToListsAndNativeBuffers() throws Exception {
        // Rows are flattened in order into boxed Integers. The coordinate (1,0) picks row 1,
        // column 0, which is 3.
        assertEquals(Arrays.asList(1, 2, 3), ArrayRefelctionUtils.getObjectList(new int[][] {{1, 2}, {3}}));
        assertEquals(3, ArrayRefelctionUtils.getObjectAtCoordinate(new int[][] {{1, 2}, {3, 4}}, 1, 0));
        // A row index past the end yields null rather than an exception.
        assertNull(ArrayRefelctionUtils.getObjectAtCoordinate(new int[][] {{1}}, 5, 0));
        // Builds an array class from an element type and a depth, for example int with 2 giving
        // int[][].
        assertSame(int[][].class, ArrayRefelctionUtils.getArrayType(int.class, 2));
        assertSame(long[][][].class, ArrayRefelctionUtils.arrayClassFor(long.class, 3));
        ArrayDimension dimension = ArrayRefelctionUtils.arrayDimension(new float[2][3]);
        assertSame(float.class, dimension.type);
        assertEquals(2, dimension.dimensions);
        // For the ragged {{1,2,3},{4}} the dimensions are the outer length 2 and the widest row 3.
        // The element count is the 4 real elements, not 2x3=6.
        ArrayInfo ragged = new ArrayInfo(new int[][] {{1, 2, 3}, {4}});
        assertArrayEquals(new int[] {2, 3}, ragged.getDimensions());
        assertEquals(4, ragged.getElementCount());
        // A non-array has no dimensions, so the result is null.
        assertNull(new ArrayInfo("text").getDimensions());

        // A float[][] becomes a FloatBuffer of capacity 4 in native byte order, laid out row by
        // row, so index 2 holds 3.
        FloatBuffer floats = (FloatBuffer) ArrayRefelctionUtils.flatternArray(new float[][] {{1, 2}, {3, 4}});
        assertEquals(4, floats.capacity());
        assertEquals(ByteOrder.nativeOrder(), floats.order());
        assertEquals(3f, floats.get(2), 0f);
        IntBuffer ints = (IntBuffer) ArrayRefelctionUtils.flatternArray(new int[8]);
        // The buffer comes back with its position at 0, so all 8 ints remain readable; the char
        // buffer likewise prints "ok".
        assertEquals(8, ints.remaining());
        ByteBuffer bytes = (ByteBuffer) ArrayRefelctionUtils.flatternArray(new byte[] {7, 8});
        assertEquals(8, bytes.get(1));
        CharBuffer chars = (CharBuffer) ArrayRefelctionUtils.flatternArray(new char[] {'o', 'k'});
        assertEquals("ok", chars.toString());
        // A plain string must be refused. The check accepts either a null message or a non-empty
        // one.
        try {
            ArrayRefelctionUtils.flatternArray("no array");
            throw new AssertionError("a non-array must be refused");
        } catch (Exception expected) {
            assertTrue(expected.getMessage() == null || !expected.getMessage().isEmpty());
        }
        // Booleans are packed as bytes, with true as 1.
        assertEquals(1, ((ByteBuffer) ArrayRefelctionUtils.flatternArray(new boolean[] {false, true})).get(1));
        try {
            // An array of objects has no buffer form and must fail with a message ending in "not
            // an array of primitives".
            ArrayRefelctionUtils.flatternArray(new String[] {"a"});
            throw new AssertionError("an array of objects has no buffer");
        } catch (Exception expected) {
            assertTrue(expected.getMessage().endsWith("not an array of primitives"));
        }
    }

    @Test
    public void objectsFlattenByTheirPublicFields() throws Exception {
        // Each Vertex is replaced by its public field values in declared order, the nested boolean
        // array is flattened, and the string is kept as it is.
        List<Object> flat = ArrayRefelctionUtils.flatternToList(new Object[] {new Vertex(), new boolean[] {true}, "s"}, null);
        assertEquals(Arrays.asList(1, 2, 3.5, true, "s"), flat);
        assertEquals(16, ObjectFlatterner.sizeOf(new Vertex()));
        assertEquals(2, ObjectFlatterner.sizeOf(new Glyph()));
        assertEquals(4, ObjectFlatterner.sizeOf(int.class));
        // A boxed type is sized like its primitive: Double counts as 8.
        assertEquals(8, ObjectFlatterner.sizeOf(Double.class));
        assertEquals(8, ObjectFlatterner.offsetOf(Vertex.class, "c"));
        // An unknown field name gives offset 0, the same as a real first field, so 0 does not
        // prove that a field exists.
        assertEquals(0, ObjectFlatterner.offsetOf(Vertex.class, "missing"));
        // Expected to be 10 for the strings "ab" and "cde", which hold five chars in total.
        assertEquals(10, ObjectFlatterner.lenghtForName("java.lang.String", Arrays.<Object>asList("ab", "cde")));
        // Boxed Character counts as primitive.
        assertTrue(ObjectFlatterner.isPrimitive(Character.class));
    }
}
