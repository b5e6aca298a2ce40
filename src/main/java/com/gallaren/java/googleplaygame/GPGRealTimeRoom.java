package com.gallaren.java.googleplaygame;

/**
 * A real-time multiplayer room (GPGRealTimeRoomDelegate).
 */
public class GPGRealTimeRoom {
}
