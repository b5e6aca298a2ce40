package com.gallaren.java.corefoundations;

/**
 * A CoreFoundation allocator. The Java heap does the allocating, so the functions that take one
 * ignore it and callers may pass null.
 */
public class CFAllocatorRef extends CFTypeRef {
}
