package com.gallaren.java.corefoundations;

/**
 * A CoreFoundation string tokenizer; here it carries the option flags type of the parsing
 * functions.
 */
public class CFStringTokenizerRef extends CFTypeRef {

	/**
	 * A set of option bits. Flags equal a Number or other flags with the same value, so
	 * options.equals(1) tests for the flag 1 (kCFNumberFormatterParseIntegersOnly).
	 */
	public static class CFOptionFlags {

		private final int value;

		public CFOptionFlags(int value) {
			this.value = value;
		}

		@Override
		public boolean equals(Object obj) {
			if (obj instanceof CFOptionFlags) {
				return ((CFOptionFlags) obj).value == value;
			}
			return obj instanceof Number && ((Number) obj).longValue() == value;
		}

		@Override
		public int hashCode() {
			return value;
		}
	}
}
