package com.gallaren.java.foundations;

/**
 * Data that can grow (the response text a Facebook request keeps).
 */
public class NSMutableData extends NSData {
}
