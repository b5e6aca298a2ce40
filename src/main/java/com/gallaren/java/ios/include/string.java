package com.gallaren.java.ios.include;

public class string {

	
	/**
	 * Only the sign of the result matches C. The magnitude is a char difference or a length
	 * difference, and a null argument throws NullPointerException.
	 */
	public static int strcmp(String str1, String str2)
	{
		return str1.compareTo(str2);
	}
	
	/**
	 * Both strings are cut to at most n chars first, so strncmp("abcX", "abcY", 3) is 0. A
	 * negative n makes substring throw.
	 */
	public static int strncmp(String str1, String str2, int n)
	{
		String s1 = str1; 
		String s2 =  str2;
		if (n < str1.length())
		{
			s1 = str1.substring(0, n);
		}
		
		if (n < str2.length())
		{
			s2 = str2.substring(0, n);
		}

		 return s1.compareTo(s2);
	}
	
    //	char *strstr(const char *str1, const char *str2);
    public static String strstr(String haystack, String needle)
    {
        // Returns the haystack suffix starting at the first match, or null when there is none; an
        // empty needle returns the whole haystack.
        String answer = null;

        int needleLength = needle.length();
        int haystackLength = haystack.length();

        if (needleLength == haystackLength &&
                needleLength == 0)
        {
            return "";
        }

        if (needleLength == 0)
        {
            return haystack;
        }

        int runaway = -1;
        boolean done = false;
        for (int i = 0; i < haystackLength && ! done; i++)
        {
            // The scan stops once too few chars remain for a match. The runaway bound in the inner
            // loop keeps charAt inside the haystack.
            if ((haystackLength - i) + 1 >= needleLength)
            {
                int j = 0;

                for (j = 0; j < needleLength && ((runaway = i + j) < haystackLength) &&
                		needle.charAt(j) == haystack.charAt(runaway); j ++);

                if (j == needleLength)
                {
                    answer = haystack.substring(i);
                    done = true;
                }
            }
            else
            {
                done = true;
            }
        }

        return answer;

    }


	/**
	 * The suffix that starts at the first occurrence of theValue, or null when it does not occur:
	 * strchr("hello", 'l') is "llo".
	 */
	public static String strchr(String theString, int theValue) {
		int index = theString.indexOf(theValue);

		if (index < 0) {
			return null;
		}

		return theString.substring(index);
	}
	
    /**
     * The chars from the first occurrence of theValue to the end, or null when it does not occur.
     */
    public static char [] strchr(char [] theString, int theValue)
    {
        int index = String.valueOf(theString).indexOf(theValue);
        
        if (index < 0)
        {
            return null;
        }
        
        return java.util.Arrays.copyOfRange(theString, index, theString.length);
    }
    
}
