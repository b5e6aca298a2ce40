package com.gallaren.java.avfoundation;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/**
 * Plays one sound over an android.media.MediaPlayer. The player made last is the shared one that
 * getInstance returns, so the activity bases can pause, resume and stop it with their lifecycle.
 */
public class AVAudioPlayer {

	private static AVAudioPlayer sharedPlayer;

	private MediaPlayer wrappedMediaPlayer;

	/**
	 * True once stop has run: the MediaPlayer must be prepared again before it can start.
	 */
	private boolean stopped;

	/**
	 * Prepares the sound at the URL; the player is ready to start and becomes the shared one.
	 * A URL that cannot be read throws IOException.
	 */
	public AVAudioPlayer(Context context, Uri contentsOfURL) throws IOException {
		wrappedMediaPlayer = new MediaPlayer();
		wrappedMediaPlayer.setDataSource(context, contentsOfURL);
		wrappedMediaPlayer.prepare();
		sharedPlayer = this;
	}

	/**
	 * The shared player, or null when none was made.
	 */
	public static AVAudioPlayer getInstance() {
		return sharedPlayer;
	}

	public boolean isPlaying() {
		return wrappedMediaPlayer.isPlaying();
	}

	/**
	 * Starts or resumes playing; after stop the sound is prepared again and plays from its start.
	 */
	public void start() {
		if (stopped) {
			try {
				wrappedMediaPlayer.prepare();
			} catch (IOException e) {
				throw new IllegalStateException("the sound can no longer be read", e);
			}
			stopped = false;
		}
		wrappedMediaPlayer.start();
	}

	public void pause() {
		wrappedMediaPlayer.pause();
	}

	public void stop() {
		wrappedMediaPlayer.stop();
		stopped = true;
	}
}
