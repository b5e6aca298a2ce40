package com.gallaren.java.foundations.protocols;

/**
 * A protocol as a value: the Java interface that stands for it is held in wrappedProtocol.
 */
public class Protocol {

    private Class<?> wrappedProtocol;

    public Protocol(Class<?> wrappedProtocol) {
        this.wrappedProtocol = wrappedProtocol;
    }

    public Class<?> getWrappedProtocol() {
        return wrappedProtocol;
    }
}
