/*
 * Writes events to logcat under the tag EventLogger. The session reads 0 until Initializer.init
 * has run, and null values print as "null".
 */
package com.teltenex.photoy2k.util;

import android.util.Log;

public final class EventLogger {

	/**
	 * Writes the event and its two values to the log as "event,a,b,session".
	 */
	public static void log(String event, String a, String b) {
		Log.i("EventLogger", event + "," + a + "," + b + "," + Initializer.session);
	}
}
