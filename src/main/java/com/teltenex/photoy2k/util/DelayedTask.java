/*
 * Thin wrapper over a main-looper Handler; each schedule posts one independent call.
 */
package com.teltenex.photoy2k.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls the listener's onDismiss on the main thread once the delay has passed.
 */
public final class DelayedTask {

	private final Handler handler = new Handler(Looper.getMainLooper());

	public void schedule(long delayMs, DismissListener listener) {
		// The Handler is bound to the main looper, so onDismiss runs on the main thread whichever
		// thread calls schedule. A null listener throws here, when the method reference is made.
		handler.postDelayed(listener::onDismiss, delayMs);
	}
}
