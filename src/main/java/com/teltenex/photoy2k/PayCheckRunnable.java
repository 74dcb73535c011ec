/*
 * Runnable wrapper so that PayActivity.checkPay can be posted or scheduled to run later.
 */
package com.teltenex.photoy2k;

final class PayCheckRunnable implements Runnable {
	final PayActivity activity;

	PayCheckRunnable(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		PayActivity.checkPay(activity);
	}
}
