/*
 * Shows the pay layout, then starts the payment once onCreate has returned. checkPay arms a
 * timeout through DelayedTask before it calls FreePay.pay, so the timer runs even if the pay call
 * blocks or never answers.
 */
package com.teltenex.photoy2k;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.teltenex.photoy2k.util.DelayedTask;
import com.teltenex.photoy2k6.R;
import com.skymobi.free.FreePay;

/**
 * Pays for continuing the game. The screen ends when the payment succeeds, on its cancel button,
 * or when the payment has not answered in PAY_TIMEOUT_MS.
 */
public class PayActivity extends Activity {

	private static final long PAY_TIMEOUT_MS = 60000L;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_layout);
		findViewById(R.id.pay_cancel).setOnClickListener(new PayButtonClickListener(this));
		// A Handler made here uses the main looper, so the check runs after onCreate returns, with
		// the layout already set.
		new Handler().post(new PayCheckRunnable(this));
	}

	static void checkPay(PayActivity activity) {
		new DelayedTask().schedule(PAY_TIMEOUT_MS, new PayCancelListener(activity));
		FreePay.pay(activity, new PayResultListener(activity));
	}

	static void cancelPay(PayActivity activity) {
		activity.finish();
	}
}
