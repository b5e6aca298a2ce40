/*
 * Static fields shared across screens without any instance; BobItemView reads isUnlocked, and
 * musicItems stays null until assigned.
 */
package com.solridex.hypnotize;

import java.util.ArrayList;

public class Global {
	
	public static float limAngleScale = 25.0f;
	
	public static int stopCount = 0 ;
	public static int settingCount = 0 ;
	public static boolean isUnlocked = false;
	public static int currentBobIndex = 1;
	public static int currentMusicIndex = 0;
	public static boolean keepScreen = true;


	public static ArrayList<MusicItem> musicItems;

}
