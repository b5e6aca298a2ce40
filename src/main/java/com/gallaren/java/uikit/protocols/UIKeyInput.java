package com.gallaren.java.uikit.protocols;

/**
 * A responder that takes typed text. No member is called through this type; it is the parent of
 * UITextInput.
 */
public interface UIKeyInput {
}
