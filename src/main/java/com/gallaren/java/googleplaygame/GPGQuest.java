package com.gallaren.java.googleplaygame;

/**
 * A quest a player can see; the quest list launcher's delegate is asked about each.
 */
public class GPGQuest {
}
