/*
 * Runs on the UI thread after a failed feedback upload and shows a long toast asking the user to
 * check the network.
 */
package com.teltenex.photoy2k;

import android.widget.Toast;

final class SubmitFailureRunnable implements Runnable {
	final FeedbackSubmitCallback callback;
	
	SubmitFailureRunnable(FeedbackSubmitCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		Toast.makeText(callback.clickListener.activity, "网络错误，请检查网络！", Toast.LENGTH_LONG).show();
	}
}
