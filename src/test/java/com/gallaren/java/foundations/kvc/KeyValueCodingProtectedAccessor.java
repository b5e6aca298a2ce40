package com.gallaren.java.foundations.kvc;

/** Opens this test package's non-public members to key-value coding. */
public class KeyValueCodingProtectedAccessor extends NSKeyValueCoding.ValueAccessor {
}
