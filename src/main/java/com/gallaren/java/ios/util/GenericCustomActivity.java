/*
 * Android activity base without the Facebook helper: it keeps the screen on and drives the
 * AVAudioPlayer singleton and SimpleAudioEngine from the lifecycle. Pause pauses both, resume
 * starts or resumes both, and stop and destroy stop both before calling the superclass.
 */
package com.gallaren.java.ios.util;

import android.app.Activity;
import android.os.Bundle;

import com.gallaren.java.avfoundation.AVAudioPlayer;
import com.gallaren.java.cocosdenshion.SimpleAudioEngine;

public class GenericCustomActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set once at creation; it holds for the window's lifetime.
		this.getWindow().addFlags(
				android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

	}
	
	@Override
    public void onDestroy() {
    	if (AVAudioPlayer.getInstance() != null)
    	{
    	// stop is tried only on a player that reports playing. An exception is printed and
    	// swallowed so the engine still stops.
    	if (AVAudioPlayer.getInstance().isPlaying())
		try {
			AVAudioPlayer.getInstance().stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
    	}
    	SimpleAudioEngine.sharedEngine().stopBackgroundMusic();
		SimpleAudioEngine.sharedEngine().stopAllEffects();
          super.onDestroy();
    }

    @Override
    public void onPause() {
    	if (AVAudioPlayer.getInstance() != null)
    	{
    	// Pauses only a playing player, and a failure here does not skip the engine pause.
    	if (AVAudioPlayer.getInstance().isPlaying())
		try {
			AVAudioPlayer.getInstance().pause();
		} catch (Exception e) {
			e.printStackTrace();
		}
    	}
    	SimpleAudioEngine.sharedEngine().pauseBackgroundMusic();
		SimpleAudioEngine.sharedEngine().pauseAllEffects();
    	
          super.onPause();
    }

    @Override
    public void onResume() {
    	if (AVAudioPlayer.getInstance() != null)
    	{
    	// Starts any player that is not playing, whether or not onPause paused it. An exception
    	// from start is not caught.
    	if (!AVAudioPlayer.getInstance().isPlaying())
		    	AVAudioPlayer.getInstance().start();
    	}
    	SimpleAudioEngine.sharedEngine().resumeBackgroundMusic();
		SimpleAudioEngine.sharedEngine().resumeAllEffects();
    	
          super.onResume();
    }

    @Override
    public void onStop() {
    	if (AVAudioPlayer.getInstance() != null)
    	{
    	if (AVAudioPlayer.getInstance().isPlaying())
			try {
				AVAudioPlayer.getInstance().stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
    	}
    	SimpleAudioEngine.sharedEngine().stopBackgroundMusic();
		SimpleAudioEngine.sharedEngine().stopAllEffects();
    	
          super.onStop();
    }
	
}
