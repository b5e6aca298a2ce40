/*
 * Android activity base that keeps the screen on and sets itself as
 * GenericMainContext.sharedContext. It passes onCreate, onActivityResult, onResume, onStop and
 * onDestroy on to a Facebook UiLifecycleHelper. Alongside that, it pauses, resumes or stops the
 * AVAudioPlayer singleton and the SimpleAudioEngine effects and music with the activity. uiHelper
 * is first set in onCreate, so every later callback relies on onCreate having run.
 */
package com.gallaren.java.ios.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gallaren.java.avfoundation.AVAudioPlayer;
import com.gallaren.java.cocosdenshion.SimpleAudioEngine;
import com.gallaren.java.facebook.UiLifecycleHelper;
import com.gallaren.mapping.utils.GenericMainContext;

public class FBGenericCustomActivity extends Activity {

	/**
	 * Protected so subclasses can reach it; it stays null until onCreate assigns it.
	 */
	protected UiLifecycleHelper uiHelper;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		uiHelper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		this.getWindow().addFlags(
				android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// A static slot, so the most recently created activity replaces any earlier one.
		GenericMainContext.sharedContext = this;

		// Must run before the other callbacks, which call uiHelper without a null check.
		uiHelper = UiLifecycleHelper.createSharedUiHelper();
		uiHelper.onCreate(savedInstanceState);

	}
	
	@Override
	public void onDestroy() {
		// The null check comes before isPlaying. A failure in stop is printed and swallowed, so
		// the engine, helper and super teardown below still run.
		if (AVAudioPlayer.getInstance() != null) {
			if (AVAudioPlayer.getInstance().isPlaying())
				try {
					AVAudioPlayer.getInstance().stop();
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
		SimpleAudioEngine.sharedEngine().stopBackgroundMusic();
		SimpleAudioEngine.sharedEngine().stopAllEffects();
		uiHelper.onDestroy();
		// Runs after the audio and helper teardown.
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (AVAudioPlayer.getInstance() != null) {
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
		if (AVAudioPlayer.getInstance() != null) {
			// start is called only when not playing and is outside any try, so an exception from
			// it leaves onResume before the engine, helper and super resume.
			if (!AVAudioPlayer.getInstance().isPlaying())
				AVAudioPlayer.getInstance().start();
		}
		SimpleAudioEngine.sharedEngine().resumeBackgroundMusic();
		SimpleAudioEngine.sharedEngine().resumeAllEffects();
		uiHelper.onResume();
		super.onResume();
	}

	@Override
	public void onStop() {
		if (AVAudioPlayer.getInstance() != null) {
			if (AVAudioPlayer.getInstance().isPlaying())
				try {
					AVAudioPlayer.getInstance().stop();
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
		SimpleAudioEngine.sharedEngine().stopBackgroundMusic();
		SimpleAudioEngine.sharedEngine().stopAllEffects();
		uiHelper.onStop();
		super.onStop();
	}

}
