/*
 * Drives the loading dialog on the main thread: message 0 shows it if it exists and is hidden, and
 * message 1 dismisses it.
 */
package com.teltenex.photoy2k;

import android.os.Handler;
import android.os.Message;

final class MoreAppHandler extends Handler {
	final MoreAppActivity activity;
	
	MoreAppHandler(MoreAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (!Thread.currentThread().isInterrupted()) {
			switch (msg.what) {
			case 0:
				// The isShowing check keeps repeated load starts from showing the same dialog
				// again.
				if (activity.loadingDialog != null && !activity.loadingDialog.isShowing()) {
					activity.loadingDialog.show();
				}
				break;
			case 1:
				activity.loadingDialog.dismiss();
				break;
			}
		}
		super.handleMessage(msg);
	}
}
