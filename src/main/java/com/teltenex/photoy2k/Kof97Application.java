/*
 * Process-wide statics that several screens read and write without locking; only loadingFlag is
 * volatile.
 */
package com.teltenex.photoy2k;

import android.app.Application;

import com.teltenex.photoy2k.prefs.PreferenceHolder;

/**
 * The application. Its statics are shared by the welcome and game screens.
 */
public class Kof97Application extends Application {

	public static WelcomeActivity welcomeActivity;
	/**
	 * Set by RomLoadRunnable on the background thread once loadGame returned, and polled by
	 * WaitRomLoadRunnable on another thread.
	 */
	public static volatile boolean loadingFlag;
	public static int screenWidth;
	public static int screenHeight;
	/**
	 * Width of each strip beside the game picture.
	 */
	public static int sideWidth;
	/**
	 * Online role: "leizhu" (host) and "tiaozhanzhe" (challenger) hide the continue button.
	 */
	public static String playerRole = "";
	public static boolean extraHidden;

	@Override
	public void onCreate() {
		super.onCreate();
		// Application.onCreate runs before any activity, so PreferenceHolder is ready before a
		// screen can ask it for an editor.
		PreferenceHolder.init(this);
	}
}
