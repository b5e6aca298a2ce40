/*
 * Checks the C-library shims one by one: float and double math with a float-buffer helper, a clock
 * that must not run backwards, seeded and bounded random numbers, and calloc, malloc and memcpy
 * over Java arrays. It also checks strstr, strchr and strcmp style helpers, which return the
 * matched tail or null, and building an IPv4 sockaddr_in from an InetSocketAddress. The tests
 * share no state that matters, because each random check sets its own seed again before it
 * compares results.
 */
package com.gallaren.java.ios.include;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.InetSocketAddress;
import java.nio.FloatBuffer;

import org.junit.Test;

/**
 * The C library shims: math, stdlib, string search and compare, IPv4 socket addresses.
 */
public class CShimsTest {

    @Test
    public void mathShims() {
        // atan2f(1, 1) is pi/4, and the zero delta demands that exact float value.
        assertEquals(0.7853982f, Math.atan2f(1, 1), 0f);
        // 3^20 = 3486784401 is beyond int range, so pow must carry the result as an exact double.
        assertEquals(3486784401.0, Math.pow(3, 20), 0);
        assertEquals(1.5, Math.fmaxf(1.5, -2), 0);
        // 2.5 must become 3, so rounding half to even (which would give 2) would fail here.
        assertEquals(3f, Math.roundf(2.5f), 0f);
        // The buffer holds all three floats and starts at position 0, so the absolute get(2) reads
        // the last one.
        FloatBuffer buffer = Math.makeFloatBuffer(new float[] {1, 2, 3});
        assertEquals(3, buffer.capacity());
        assertEquals(0, buffer.position());
        assertEquals(3f, buffer.get(2), 0f);

        // Two clock reads in a row must never go backwards.
        long before = Math.mach_absolute_time();
        assertTrue(Math.mach_absolute_time() >= before);

        // Seeding again with the same value must replay the same sequence.
        Math.srandom(42);
        long first = Math.random();
        Math.srandom(42);
        assertEquals(first, Math.random());
        // above255 catches results cut down to a byte: in 200 draws, at least one draw must exceed
        // 255 in both calls.
        boolean above255 = false;
        for (int i = 0; i < 200; i++) {
            int uniform = Math.arc4random(1000);
            int wide = Math.arc4random();
            assertTrue(uniform >= 0 && uniform < 1000 && wide >= 0);
            above255 |= uniform > 255 && wide > 255;
        }
        assertTrue(above255);
    }

    @Test
    public void stdlibShims() {
        // calloc gives zeroed contents: four zero ints, or an empty StringBuilder. malloc gives an
        // array of the requested length.
        assertArrayEquals(new int[4], (int[]) stdlib.calloc(int[].class, 4));
        assertEquals("", stdlib.calloc(StringBuilder.class, 1).toString());
        assertEquals(3, ((Object[]) stdlib.malloc(3, String.class)).length);

        Object[] dest = {"x", "y", "z"};
        // Only the first two elements are copied, so the source's extra items are ignored and dest
        // keeps its third slot.
        stdlib.memcpy(dest, new Object[] {"a", "b", "c", "d"}, 2);
        assertArrayEquals(new Object[] {"a", "b", "z"}, dest);

        stdlib.srand(7);
        int a = stdlib.rand();
        int b = stdlib.rand(100);
        stdlib.srand(7);
        assertEquals(a, stdlib.rand());
        assertEquals(b, stdlib.rand(100));
        boolean wide = false;
        for (int i = 0; i < 200; i++) {
            // rand(3, 7) stays within 3 to 6. arc4random returns a double in the unsigned 32-bit
            // range 0 to 4294967295.
            int r = stdlib.rand(3, 7);
            int u = stdlib.arc4random_uniform(1000);
            double full = stdlib.arc4random();
            assertTrue(r >= 3 && r < 7 && u >= 0 && u < 1000 && full >= 0 && full <= 4294967295.0 && stdlib.rand() >= 0);
            wide |= u > 255 && full > 255;
        }
        assertTrue(wide);
        // A zero bound gives 0 instead of throwing.
        assertEquals(0, stdlib.rand(0));
    }

    @Test
    public void stringShims() {
        // strstr returns the tail from the first match. An empty needle matches at the start and
        // returns the whole string, and no match gives null.
        assertEquals("world", string.strstr("hello world", "wor"));
        assertEquals("abc", string.strstr("abc", ""));
        assertNull(string.strstr("abc", "abd"));
        // Only the first n characters are compared, so with 3 the differing fourth character is
        // ignored.
        assertEquals(0, string.strncmp("abcX", "abcY", 3));
        assertTrue(string.strncmp("abcX", "abcY", 4) < 0);
        assertTrue(string.strcmp("b", "a") > 0);
        assertEquals("llo", string.strchr("hello", 'l'));
        assertNull(string.strchr("hello", 'z'));
        // The char-array overload returns the tail from the first match as a char array, or null.
        assertArrayEquals("llo".toCharArray(), string.strchr("hello".toCharArray(), 'l'));
        assertNull(string.strchr("hello".toCharArray(), 'z'));
    }

    @Test
    public void ipv4SocketAddresses() {
        // sin_port holds 8080 as given, with no byte swap, and s_addr holds the four address bytes
        // in order.
        in.sockaddr_in address = new in.sockaddr_in(new InetSocketAddress("127.0.0.1", 8080));
        assertEquals(8080, address.sin_port);
        assertArrayEquals(new byte[] {127, 0, 0, 1}, address.sin_addr.s_addr);
        // AF_INET must be 2, as in the C socket headers.
        assertEquals(2, socket.AF_INET);
        // An IPv6 address must be rejected with exactly this message.
        try {
            new in.sockaddr_in(new InetSocketAddress("::1", 80));
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("address must be a valid IPv4 address!", e.getMessage());
        }
    }
}
