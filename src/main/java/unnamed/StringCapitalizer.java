/*
 * Upper-cases only a string's first character; KeyBindingGenerator builds accessor names with it.
 */
package unnamed;

public class StringCapitalizer {
    static private String ENCODING = "UTF-8";
	
	/**
	 * Null gives null, and empty or already-capitalized input comes back as is; "name" gives
	 * "Name" and "x" gives "X".
	 */
	static public String capitalize(String value) {
        if (value == null) {
            return null;
        }
        int length = value.length();
        if (length > 0) {
            char first = value.charAt(0);
            if (!Character.isUpperCase(first)) {
                StringBuilder helper = new StringBuilder(length);
                helper.append(Character.toUpperCase(first));
                if (length > 1) {
                    helper.append(value.substring(1));
                }
                value = new String(helper);
            }
        }
        return value;
    }
}
