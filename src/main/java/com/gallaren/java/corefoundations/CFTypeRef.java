package com.gallaren.java.corefoundations;

/**
 * The base of the CoreFoundation object references.
 */
public class CFTypeRef {
}
