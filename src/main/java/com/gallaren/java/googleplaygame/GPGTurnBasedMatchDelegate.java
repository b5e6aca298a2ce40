/*
 * Declares no members; GPGManager holds a field of this type.
 */
package com.gallaren.java.googleplaygame;

public class GPGTurnBasedMatchDelegate {
}
