package com.gallaren.java.foundations;

/**
 * A URL load in progress (the connection a Facebook request keeps).
 */
public class NSURLConnection extends NSObject {
}
