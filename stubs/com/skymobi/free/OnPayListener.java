/*
 * Stand-in for the billing SDK's result listener (see FreePay).
 */
package com.skymobi.free;

public interface OnPayListener {
	void onPayFailure(int code, String msg);

	void onPaySuccess(PayOrder order);
}
