package com.gallaren.java.googleplaygame;

/**
 * The data of a real-time room invitation (GPGRealTimeRoomDelegate).
 */
public class GPGRealTimeRoomData {
}
