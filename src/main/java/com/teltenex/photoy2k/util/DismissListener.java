/*
 * Single callback that DelayedTask runs on the main thread when its delay ends.
 */
package com.teltenex.photoy2k.util;

public interface DismissListener {
	void onDismiss();
}
