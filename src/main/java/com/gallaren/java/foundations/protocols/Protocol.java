package com.gallaren.java.foundations.protocols;

/**
 * A protocol as a value. The protocols are Java interfaces here, and the application delegate
 * takes this type only as a parameter.
 */
public class Protocol {
}
