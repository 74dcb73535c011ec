/*
 * Keeps the default SharedPreferences in a static. init must run first, because getEditor on the
 * still-null field throws. Each getEditor call returns a fresh editor.
 */
package com.teltenex.photoy2k.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Holds the app's default preferences, opened by Kof97Application at start.
 */
public final class PreferenceHolder {

	private static SharedPreferences prefs;

	public static void init(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static SharedPreferences.Editor getEditor() {
		return prefs.edit();
	}
}
