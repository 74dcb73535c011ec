/*
 * Click handler for the pay screen button that cancels the payment through PayActivity.cancelPay
 * and then logs event 8.
 */
package com.teltenex.photoy2k;

import android.view.View;

import com.teltenex.photoy2k.util.EventLogger;

final class PayButtonClickListener implements View.OnClickListener {
	final PayActivity activity;

	PayButtonClickListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		PayActivity.cancelPay(activity);
		EventLogger.log("8", "", "");
	}
}
