/*
 * Adds no members of its own beyond those of NSObject.
 */
package com.gallaren.java.uikit.protocols;

import com.gallaren.java.foundations.protocols.NSObject;

public interface UITextInputTraits extends NSObject{
}
