/*
 * Lazily created singleton over the default SharedPreferences. It is built with the application
 * context, so it holds no activity. release drops it, and the next getInstance builds a new one.
 */
package com.teltenex.photoy2k.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings, kept in its default preferences. Released when the welcome screen ends.
 */
public final class AppSettings {

	private static AppSettings instance;
	private final SharedPreferences prefs;

	private AppSettings(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static AppSettings getInstance(Context context) {
		if (instance == null) {
			instance = new AppSettings(context.getApplicationContext());
		}
		return instance;
	}

	public static void release() {
		instance = null;
	}

	/**
	 * The welcome and game screens are landscape.
	 */
	public boolean isLandscape() {
		// A constant; no preference backs it.
		return true;
	}

	/**
	 * The flag that the welcome screen's sound button writes.
	 */
	public boolean isBgMusicOff() {
		return prefs.getBoolean("login_sound_off", false);
	}

	/**
	 * In-game sound, switched by the controller's sound button.
	 */
	public boolean isSoundOn() {
		return prefs.getBoolean("game_sound_on", true);
	}

	public void setSoundOn(boolean on) {
		// commit writes synchronously, so the value is stored when this returns. isSoundOn and
		// isMuted read the same key, which defaults to true.
		prefs.edit().putBoolean("game_sound_on", on).commit();
	}

	public boolean isMuted() {
		return !isSoundOn();
	}
}
