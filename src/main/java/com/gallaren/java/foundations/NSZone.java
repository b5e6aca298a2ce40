package com.gallaren.java.foundations;

/**
 * A memory zone. The Java heap has only one, so a zone carries nothing and copyWithZone ignores it.
 */
public class NSZone {
}
