/*
 * Stores the start time in milliseconds as the session; calling init again starts a new session.
 */
package com.teltenex.photoy2k.util;

/**
 * Starts the reporting session that EventLogger stamps on each event.
 */
public final class Initializer {

	static long session;

	public static void init() {
		session = System.currentTimeMillis();
	}
}
