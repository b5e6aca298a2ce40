package com.gallaren.java.foundations.protocols;

/**
 * The NSObject protocol. It declares no method of its own, so the protocols that extend it
 * (delegates, observers) can be implemented by any class; the class
 * com.gallaren.java.foundations.NSObject implements it and carries the behaviour.
 */
public interface NSObject {
}
