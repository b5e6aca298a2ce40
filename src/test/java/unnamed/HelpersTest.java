/*
 * Tests MethodLookup, StreamUtils and RectConverter. findMethod takes a receiver, a name and
 * parameter types and returns a MethodInvoker whose invoke takes the receiver and an argument
 * array. A null type or argument array stands for no parameters. A miss gives null plus one DEBUG
 * log under NSLog carrying the NoSuchMethodException, and exceptions thrown by the target come
 * back wrapped in InvocationTargetException.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.RectF;
import android.util.Log;

import com.gallaren.java.coregraphics.CGRect;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Reflective lookup and invocation by name, and the stream and rect helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void methodIsFoundByNameAndTypesAndInvoked() throws Exception {
        // For "abc", substring with the argument 1 gives "bc".
        MethodInvoker substring = MethodLookup.findMethod("abc", "substring", new Class[] {int.class});
        assertEquals("bc", substring.invoke("abc", new Object[] {1}));
        // Null parameter types and null arguments select and call the no-argument length, whose
        // boxed result 3 equals the expected value.
        assertEquals(3, MethodLookup.findMethod("abc", "length", null).invoke("abc", null));
    }

    @Test
    public void lookupMissesAreLoggedAndGiveNull() throws Exception {
        ShadowLog.clear();
        // String has no substring(String), so this lookup misses.
        assertNull(MethodLookup.findMethod("abc", "substring", new Class[] {String.class}));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("NSLog");
        assertEquals(1, logs.size());
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertTrue(logs.get(0).throwable instanceof NoSuchMethodException);
        // static methods are not looked up
        assertNull(MethodLookup.findMethod(7, "valueOf", new Class[] {String.class}));
    }

    @Test
    public void invokedMethodsThrowWrapped() throws Exception {
        try {
            // Index 9 is past the end of the 3-character string; the
            // StringIndexOutOfBoundsException that results is an IndexOutOfBoundsException and
            // arrives as the cause.
            MethodLookup.findMethod("abc", "charAt", new Class[] {int.class}).invoke("abc", new Object[] {9});
            fail();
        } catch (InvocationTargetException e) {
            assertTrue(e.getCause() instanceof IndexOutOfBoundsException);
        }
    }

    @Test
    public void signaturesAndAssignability() {
        // In these signatures primitives appear as descriptor letters (int is I, boolean is Z),
        // classes as L, the dotted name and a semicolon, and arrays as Class.getName gives them
        // ([J for long[]).
        assertEquals("put(Ljava.lang.Object;,I)", MethodLookup.methodSignature("put", new Class[] {Object.class, int.class}));
        assertEquals("f([J,Z)", MethodLookup.methodSignature("f", new Class[] {long[].class, boolean.class}));
        // The first class must equal or extend the second, so Integer fits Number but Number does
        // not fit Integer.
        assertTrue(MethodLookup.isAssignable(Integer.class, Number.class));
        assertTrue(MethodLookup.isAssignable(Number.class, Number.class));
        assertFalse(MethodLookup.isAssignable(Number.class, Integer.class));
        try {
            // An interface as the second argument is expected to be rejected with
            // IllegalArgumentException, even though Integer implements Comparable.
            MethodLookup.isAssignable(Integer.class, Comparable.class);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void streamIsReadToTheEnd() throws Exception {
        // The fixed seed makes the 10000 bytes repeat between runs; they must come back complete
        // and in order, and an empty stream must give an empty array rather than null.
        byte[] data = new byte[10000];
        new Random(1).nextBytes(data);
        assertArrayEquals(data, StreamUtils.readAllBytes(new ByteArrayInputStream(data)));
        assertEquals(0, StreamUtils.readAllBytes(new ByteArrayInputStream(new byte[0])).length);
    }

    @Test
    public void rectBecomesLeftTopRightBottom() {
        // CGRect(x 1, y 2, width 3, height 4) becomes left 1, top 2, right 1+3=4, bottom 2+4=6.
        assertEquals(new RectF(1, 2, 4, 6), RectConverter.toRectF(new CGRect(1, 2, 3, 4)));
    }
}
