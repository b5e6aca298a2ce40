package com.gallaren.java.foundations;

/**
 * A bundle of resources. On Android the application's resources and assets are its one bundle,
 * mainBundle(); view controllers and nibs take a bundle but find their layouts among the
 * application's resources whatever bundle is given.
 */
public class NSBundle extends NSObject {

    private static final NSBundle mainBundle = new NSBundle();

    protected NSBundle() {
        super();
    }

    public static NSBundle mainBundle() {
        return mainBundle;
    }
}
