package com.gallaren.java.cocosdenshion;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.gallaren.mapping.utils.GenericMainContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * CocosDenshion's audio engine: one background music track over an android.media.MediaPlayer and
 * short effects over an android.media.SoundPool. A path starting with "/" names a file; any other
 * path names an asset, read through the current activity of GenericMainContext.
 */
public class SimpleAudioEngine {

	private static SimpleAudioEngine sharedEngine;

	private MediaPlayer wrappedMediaPlayer;

	/**
	 * True while the music is paused by pauseBackgroundMusic, so resumeBackgroundMusic restarts
	 * only music that was playing.
	 */
	private boolean musicPaused;

	private SoundPool wrappedSoundPool;

	/**
	 * The SoundPool sound id of each effect path loaded.
	 */
	private final Map<String, Integer> effectIds = new HashMap<String, Integer>();

	/**
	 * Sound ids whose load has not completed, each played once it does.
	 */
	private final List<Integer> pendingEffects = new ArrayList<Integer>();

	/**
	 * The streams started by playEffect, which stopAllEffects stops.
	 */
	private final List<Integer> effectStreams = new ArrayList<Integer>();

	private SimpleAudioEngine() {
	}

	public static synchronized SimpleAudioEngine sharedEngine() {
		if (sharedEngine == null) {
			sharedEngine = new SimpleAudioEngine();
		}
		return sharedEngine;
	}

	/**
	 * Replaces any music with the track at path and plays it, looping or once. A path that cannot
	 * be read throws IllegalArgumentException.
	 */
	public void playBackgroundMusic(String path, boolean loop) {
		stopBackgroundMusic();
		if (wrappedMediaPlayer != null) {
			wrappedMediaPlayer.release();
		}
		wrappedMediaPlayer = new MediaPlayer();
		try {
			if (path.startsWith("/")) {
				wrappedMediaPlayer.setDataSource(path);
			} else {
				AssetFileDescriptor asset = context().getAssets().openFd(path);
				wrappedMediaPlayer.setDataSource(asset.getFileDescriptor(), asset.getStartOffset(), asset.getLength());
				asset.close();
			}
			wrappedMediaPlayer.prepare();
		} catch (IOException e) {
			wrappedMediaPlayer.release();
			wrappedMediaPlayer = null;
			throw new IllegalArgumentException("cannot play " + path, e);
		}
		wrappedMediaPlayer.setLooping(loop);
		wrappedMediaPlayer.start();
		musicPaused = false;
	}

	public boolean isBackgroundMusicPlaying() {
		return wrappedMediaPlayer != null && wrappedMediaPlayer.isPlaying();
	}

	/**
	 * Stops the music for good: resumeBackgroundMusic does not restart it.
	 */
	public void stopBackgroundMusic() {
		if (wrappedMediaPlayer != null && (wrappedMediaPlayer.isPlaying() || musicPaused)) {
			wrappedMediaPlayer.stop();
		}
		musicPaused = false;
	}

	public void pauseBackgroundMusic() {
		if (wrappedMediaPlayer != null && wrappedMediaPlayer.isPlaying()) {
			wrappedMediaPlayer.pause();
			musicPaused = true;
		}
	}

	public void resumeBackgroundMusic() {
		if (wrappedMediaPlayer != null && musicPaused) {
			wrappedMediaPlayer.start();
			musicPaused = false;
		}
	}

	/**
	 * Plays the effect at path once, loading it on first use; an effect still loading plays when
	 * its load completes. Returns the SoundPool sound id.
	 */
	public int playEffect(String path) {
		Integer soundId = effectIds.get(path);
		if (soundId == null) {
			soundId = loadEffect(path);
			pendingEffects.add(soundId);
		} else {
			startEffect(soundId);
		}
		return soundId;
	}

	public void pauseAllEffects() {
		if (wrappedSoundPool != null) {
			wrappedSoundPool.autoPause();
		}
	}

	public void resumeAllEffects() {
		if (wrappedSoundPool != null) {
			wrappedSoundPool.autoResume();
		}
	}

	public void stopAllEffects() {
		if (wrappedSoundPool != null) {
			for (int streamId : effectStreams) {
				wrappedSoundPool.stop(streamId);
			}
		}
		effectStreams.clear();
		pendingEffects.clear();
	}

	private int loadEffect(String path) {
		if (wrappedSoundPool == null) {
			wrappedSoundPool = new SoundPool.Builder().setMaxStreams(5)
					.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
					.build();
			wrappedSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				@Override
				public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
					if (pendingEffects.remove(Integer.valueOf(sampleId)) && status == 0) {
						startEffect(sampleId);
					}
				}
			});
		}
		int soundId;
		if (path.startsWith("/")) {
			soundId = wrappedSoundPool.load(path, 1);
		} else {
			try {
				AssetFileDescriptor asset = context().getAssets().openFd(path);
				soundId = wrappedSoundPool.load(asset, 1);
				asset.close();
			} catch (IOException e) {
				throw new IllegalArgumentException("cannot play " + path, e);
			}
		}
		effectIds.put(path, soundId);
		return soundId;
	}

	private void startEffect(int soundId) {
		int streamId = wrappedSoundPool.play(soundId, 1f, 1f, 1, 0, 1f);
		if (streamId != 0) {
			effectStreams.add(streamId);
		}
	}

	private static Context context() {
		Context context = GenericMainContext.getContext();
		if (context == null) {
			throw new IllegalStateException("no current activity in GenericMainContext to read assets with");
		}
		return context;
	}
}
