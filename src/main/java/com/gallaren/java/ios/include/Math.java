/*
 * C math library names mapped onto Java: the trigonometric, rounding, power and root functions
 * forward to java.lang.Math, and the f-suffixed ones compute in double and narrow the result to
 * float. arc4random, random and srandom share the static Random field, so seeding through srandom
 * fixes the sequence the other two then return. mach_absolute_time gives a monotonic nanosecond
 * clock. makeFloatBuffer copies a float array into a direct, native-order buffer ready to be read
 * from index 0.
 */
package com.gallaren.java.ios.include;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Random;

public class Math {

	/**
	 * Public and mutable, so any code may replace or null it. Each method that uses it recreates
	 * it when null, and a recreated generator no longer follows a seed set earlier by srandom.
	 */
	public static Random random = new Random();
	
    public static double acos(double value)
    {
    	return java.lang.Math.acos(value);
    }
    
    /**
     * NaN from an argument outside -1..1 survives the narrowing to float.
     */
    public static float acosf(float value)
    {
    	return (float) java.lang.Math.acos(value);
    }
    
    public static int arc4random()
    {
    	if (random == null) random = new Random();
    	// The sign bit is dropped, so results cover 0..2^31-1, the widest non-negative int range,
    	// and arc4random() % n stays in 0..n-1 as in C.
    	return random.nextInt() >>> 1;
    }
    
    public static int arc4random(int value)
    {
    	if (random == null) random = new Random();
    	// nextInt throws IllegalArgumentException when value is zero or negative; otherwise the
    	// draw is uniform over 0..value-1.
    	return random.nextInt(value);
    }
    
    public static double asin(double value)
    {
    	return java.lang.Math.asin(value);
    }
    
    public static float asinf(float value)
    {
    	return (float) java.lang.Math.asin(value);
    }

    public static double atan(double value)
    {
    	return java.lang.Math.atan(value);
    }
    
    public static double atan2(double y, double x)
    {
    	return java.lang.Math.atan2(y, x);
    }
    
    public static float atan2f(float y, float x)
    {
    	return (float) java.lang.Math.atan2(y, x);
    }
    
    /**
     * The same double computation as atan2, since Java has no wider floating type.
     */
    public static double atan2l(double y, double x)
    {
    	return java.lang.Math.atan2(y,x);
    }
    
    public static float atanf(float value)
    {
    	return (float) java.lang.Math.atan(value);
    }
    
    public static double ceil(double value)
    {
    	return java.lang.Math.ceil(value);
    }
    
    public static float ceilf(float value)
    {
    	return (float) java.lang.Math.ceil(value);
    }
    
    public static double ceill(double value)
    {
    	return java.lang.Math.ceil(value);
    }
    
    public static double cos(double value)
    {
    	return java.lang.Math.cos(value);
    }
    
    public static float cosf(float value)
    {
    	return (float) java.lang.Math.cos(value);
    }
    
    /**
     * Takes and returns float, so a double argument needs a cast here, and Math.abs turns -0.0f
     * into 0.0f.
     */
    public static float fabs(float value)
    {
        return java.lang.Math.abs(value);
    }
    
    public static float fabsf(float value)
    {
        return java.lang.Math.abs(value);
    }
    
    /**
     * Overload picked for double arguments; the result stays double with no narrowing. floorf(2.7)
     * gives 2.0 as a double, while floorf(2.7f) picks the float overload below.
     */
    public static double floorf(double value)
    {
    	return java.lang.Math.floor(value);
    }
    
    public static float floorf(float value)
    {
    	return (float) java.lang.Math.floor(value);
    }
    
    private static double fmax(double x, double y)
    {
    	return java.lang.Math.max(x, y);
    }
    
    /**
     * Float arguments widen to double and the result is double. Math.max returns NaN when either
     * argument is NaN.
     */
    public static double fmaxf(double x, double y)
    {
    	return fmax(x, y);
    }
    
    private static double fmin(double x, double y)
    {
    	return java.lang.Math.min(x, y);
    }
    
    /**
     * Works like fmaxf but through Math.min, with the same NaN result when either argument is NaN.
     */
    public static double fminf(double x, double y)
    {
    	return fmin(x, y);
    }
    
    /**
     * Nanoseconds from a fixed but arbitrary origin, never going backwards; only differences
     * between two calls are meaningful.
     */
    public static long mach_absolute_time() {
    	return System.nanoTime();
    }
    
    /**
     * Four bytes per float, so 3 floats need 12 bytes. Native order lets native consumers of the
     * direct buffer read the values as laid out.
     */
    public static FloatBuffer makeFloatBuffer(float[] arr) {   
        ByteBuffer bb = ByteBuffer.allocateDirect(arr.length*4);   
        bb.order(ByteOrder.nativeOrder());   
        FloatBuffer fb = bb.asFloatBuffer();   
        // Leaves the position at arr.length.
        fb.put(arr);   
        ((Buffer) fb).position(0);   
        return fb;
    }
    
    public static double pow(double x, double y)
    {
    	return java.lang.Math.pow(x, y);
    }
    
    public static float powf(float x, float y)
    {
    	return (float) java.lang.Math.pow(x, y);
    }
    
    public static double powl(double x, double y)
    {
    	return pow(x, y);
    }
    
    /**
     * The full signed 64-bit range, so the result may be negative.
     */
    public static long random()
    {
    	if (random == null) random = new Random();
    	return random.nextLong();
    }
    
    public static double round(double value)
    {
    	// Math.round returns a long, widened back to double, and halves go toward positive
    	// infinity: 2.5 gives 3.0 and -2.5 gives -2.0.
    	return java.lang.Math.round(value);
    }
    
    public static float roundf(float value)
    {
    	// Math.round(float) returns an int, so values beyond the int range clamp. 3.0e10f becomes
    	// 2147483647 and then the float 2.14748365E9.
    	return java.lang.Math.round(value);
    }
    
    public static double roundl(double value)
    {
    	return java.lang.Math.round(value);
    }
    
    public static double sin(double value)
    {
    	return java.lang.Math.sin(value);
    }
    
    public static float sinf(float value)
    {
    	return (float) java.lang.Math.sin(value);
    }
    
    public static double sqrt(double value)
    {
    	return java.lang.Math.sqrt(value);
    }
    
    public static float sqrtf(float value)
    {
    	return (float) java.lang.Math.sqrt(value);
    }
    
    public static double sqrtl(double value)
    {
    	return sqrt(value);
    }
    
    /**
     * After this, arc4random and random() repeat the same sequence for the same seed, as long as
     * the field is not replaced in between.
     */
    public static void srandom(long value)
    {
    	if (random == null) random = new Random();
    	random.setSeed(value);
    }
    
    public static double tan(double value)
    {
    	return java.lang.Math.tan(value);
    }
    
    public static float tanf(float value)
    {
    	return (float) java.lang.Math.tan(value);
    }
}
