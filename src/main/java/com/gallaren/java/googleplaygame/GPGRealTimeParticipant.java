package com.gallaren.java.googleplaygame;

/**
 * A participant of a real-time room (GPGRealTimeRoomDelegate).
 */
public class GPGRealTimeParticipant {
}
