package com.gallaren.java.uikit.protocols;

import com.gallaren.java.foundations.protocols.NSObject;

/**
 * The type of a layout manager's delegate; nothing here sets one or tells it anything.
 */
public interface NSLayoutManagerDelegate extends NSObject {
}
