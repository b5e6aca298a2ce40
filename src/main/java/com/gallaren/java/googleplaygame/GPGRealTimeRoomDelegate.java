/*
 * Declares the callbacks for real-time room invites and for a room's connection and participant
 * changes. The status enum has no constants, so only null can be passed as a status.
 */
package com.gallaren.java.googleplaygame;

public interface GPGRealTimeRoomDelegate {
	void didAcceptRealTimeInviteForRoom(GPGRealTimeRoomData roomData);

	void didDeclineRealTimeInviteForRoom(GPGRealTimeRoomData roomData);

	void didReceiveRealTimeInviteForRoom(GPGRealTimeRoomData roomData);

	void room(GPGRealTimeRoom room, GPGRealTimeParticipant participant,
			GPGRealTimeParticipantStatus status);

	void room(GPGRealTimeRoom room, boolean connected);

	public static enum GPGRealTimeParticipantStatus {
	}
}
