/*
 * Adds no members; it only inherits what UIKeyInput declares.
 */
package com.gallaren.java.uikit.protocols;

public interface UITextInput extends UIKeyInput{
}
