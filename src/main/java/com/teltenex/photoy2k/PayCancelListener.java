/*
 * Turns a dismiss notification into a payment cancel through PayActivity.cancelPay.
 */
package com.teltenex.photoy2k;

import com.teltenex.photoy2k.util.DismissListener;

final class PayCancelListener implements DismissListener {
	final PayActivity activity;

	PayCancelListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss() {
		PayActivity.cancelPay(activity);
	}
}
