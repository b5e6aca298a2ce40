package com.facebook;

/**
 * Stands in for the Facebook SDK 3.x HttpMethod: the method a Graph request is sent with.
 */
public enum HttpMethod {
    GET, POST, DELETE
}
