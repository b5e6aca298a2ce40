package com.gallaren.java.ios.include;

import java.lang.reflect.Array;
import java.util.Random;

public class stdlib {

	/**
	 * The generator behind rand, srand and arc4random.
	 */
	private static final Random random = new Random();

	/**
	 * Does nothing; the garbage collector reclaims the object once nothing references it.
	 */
	public static void free(Object ptr)
	{
	
	}

	/**
	 * Takes its arguments in the reverse order of calloc.
	 */
	public static Object malloc(int size, Class<?> cls)
	{
		return calloc(cls, size);
	}

	/**
	 * A non-array class with size 0 or 1 gives one instance from the no-arg constructor, or null
	 * if that fails. Otherwise the result is an array, and an array class yields its component
	 * type; calloc(int[].class, 4) gives an int[4]. A negative size throws
	 * NegativeArraySizeException.
	 */
	public static Object calloc(Class<?> cls, int size)
	{
		Object object = null;
    	
		if (size <= 1 && cls.isArray() == false)
    	{
    		try
    		{
    			object = cls.newInstance();        		
    		}
    		catch (Exception e)
    		{
    		}
    	}
    	else
    	{
    		object = Array.newInstance((cls.isArray() ? cls.getComponentType() : cls), size);
    	}

		return object;
	}

	/**
	 * Copies the first size elements of arrSrc to the start of arrDest.
	 */
	public static void memcpy(Object[] arrDest, Object[] arrSrc, int size)
	{
		for (int i = 0; i < size; i++)
		{
			arrDest[i] = arrSrc[i];
		}
	}
	
	/**
	 * An unsigned 32-bit draw, 0..2^32-1 as in C.
	 */
	public static double arc4random()
	{
		return (random.nextInt() & 0xffffffffL);
	}
	
	/**
	 * Uniform over 0..value-1; value must be positive.
	 */
	public static int arc4random_uniform(int value)
	{
		return random.nextInt(value);
	}

	public static double abs(float value)
	{
		return Math.fabs(value);
	}
   
   /**
    * 0..2^31-1, RAND_MAX, from the generator that srand seeds.
    */
   public static int rand()
   {
	   return random.nextInt() >>> 1;
   }

   /**
    * Reseeds the generator of rand, so the same seed repeats the same sequence.
    */
   public static void srand(long seed)
   {
	   random.setSeed(seed);
   }
  
   /**
    * Gives 0..x-1 for positive x and 0 otherwise.
    */
   public static int rand(int x)
   {
	   int value = 0;
	   
	   if (x > 0) value = random.nextInt(java.lang.Math.abs(x));
	   return value;
   }
   
   /**
    * When min < max the result lies in min..max-1; rand(3, 7) gives 3 to 6. The range check
    * catches int overflow in the subtraction. Otherwise min <= 0 gives 0, and rand(5, 2) gives 2
    * to 6.
    */
   public static int rand(int min, int max)
   {
	   if (min < max)
	   {
		   int range = max - min;
		   if (range <= 0) return 0;
		   return min + random.nextInt(java.lang.Math.abs(range));
	   }
	   if (min <= 0) return 0;
	   return max + random.nextInt(java.lang.Math.abs(min));
   }
   
   /**
    * Returns milliseconds since the epoch.
    */
   public static long time(int index)
   {
       return System.currentTimeMillis();
   }
}
