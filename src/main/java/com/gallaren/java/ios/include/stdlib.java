package com.gallaren.java.ios.include;

import java.lang.reflect.Array;
import java.util.Random;

public class stdlib {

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

	public static void memcpy(Object[] arrDest, Object[] arrSrc, int size)
	{
		for (int i = 0; i < arrSrc.length; i++)
		{
			arrDest[i] = arrSrc[i];
		}
	}
	
	public static double arc4random()
	{
		Random random = new Random();
		return (random.nextInt() & 0xff);
	}
	
	public static int arc4random_uniform(int value)
	{
		Random random = new Random();
		return (random.nextInt(value) & 0xff);
	}

	public static double abs(float value)
	{
		return Math.fabs(value);
	}
   
   public static int rand()
   {
	   Random r = new Random();
	   return r.nextInt();
   }

   public static void srand(long seed)
   {
	   Random r = new Random();
	   r.setSeed(seed);
   }
  
   /**
    * Gives 0..x-1 for positive x and 0 otherwise.
    */
   public static int rand(int x)
   {
	   int seed = 0;
	   
	   Random r = new Random();
	   if (x > 0) seed = r.nextInt(java.lang.Math.abs(x));
	   return seed;
   }
   
   /**
    * When min < max the result lies in min..max-1; rand(3, 7) gives 3 to 6. The range check
    * catches int overflow in the subtraction. Otherwise min <= 0 gives 0, and rand(5, 2) gives 2
    * to 6.
    */
   public static int rand(int min, int max)
   {
	   Random r = new Random();
	   if (min < max)
	   {
		   int range = max - min;
		   if (range <= 0) return 0;
		   return min + r.nextInt(java.lang.Math.abs(range));
	   }
	   if (min <= 0) return 0;
	   return max + r.nextInt(java.lang.Math.abs(min));
   }
   
   /**
    * Returns milliseconds since the epoch.
    */
   public static long time(int index)
   {
       return (long)System.currentTimeMillis();
   }
}
