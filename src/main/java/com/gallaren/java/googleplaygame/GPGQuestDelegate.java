package com.gallaren.java.googleplaygame;

/**
 * Told of quest events; GPGManager only holds one.
 */
public interface GPGQuestDelegate {
}
