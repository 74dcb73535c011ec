/*
 * Stand-in for the billing SDK, which can't be had: every payment answers unpaid, code 5 (no
 * payment channel). Nothing here can make a payment succeed.
 */
package com.skymobi.free;

import android.app.Activity;
import android.util.Log;

public final class FreePay {

	public static void pay(Activity activity, OnPayListener listener) {
		Log.i("FreePay", "pay: no payment channel");
		listener.onPayFailure(5, "no payment channel");
	}
}
