/*
 * Simulates a Back key press and release away from the main thread, and logs any failure instead
 * of throwing it.
 */
package com.teltenex.photoy2k;

import android.app.Instrumentation;
import android.util.Log;
import android.view.KeyEvent;

final class BackKeyThread extends Thread {
	@Override
	public final void run() {
		try {
			new Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
		} catch (Exception e) {
			Log.e("Exception when onBack", e.toString());
		}
	}
}
