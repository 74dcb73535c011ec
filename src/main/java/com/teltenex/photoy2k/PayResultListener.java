/*
 * Handles the payment SDK's outcome. A success stores is_pay as 1 in preferences, logs event 6,
 * shows a toast and closes the pay screen. A failure logs event 7 with a message.
 */
package com.teltenex.photoy2k;

import android.widget.Toast;

import com.teltenex.photoy2k.prefs.PreferenceHolder;
import com.teltenex.photoy2k.util.EventLogger;
import com.skymobi.free.OnPayListener;
import com.skymobi.free.PayOrder;

final class PayResultListener implements OnPayListener {
	final PayActivity activity;

	PayResultListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPayFailure(int payFailure, String msg) {
		// Known failure codes replace msg with a fixed description. Code 7, and any code not
		// listed, keeps the message the SDK passed in.
		switch (payFailure) {
		case 1:
			msg = "插件未初始化或加载失败";
			break;
		case 2:
			msg = "执行插件方法失败";
			break;
		case 3:
			msg = "网络连接失败";
			break;
		case 4:
			msg = "网络数据传输错误";
			break;
		case 5:
			msg = "没有支付通道";
			break;
		case 6:
			msg = "交易信息错误";
			break;
		case 8:
			msg = "设备未授权";
			break;
		case 9:
			msg = "无效的参数错误";
			break;
		case 10:
			msg = "余额不足";
			break;

		}
		EventLogger.log("7", msg, "");
	}

	@Override
	public final void onPaySuccess(PayOrder payorder) {
		// commit writes synchronously, so the flag is stored before the activity finishes.
		PreferenceHolder.getEditor().putInt("is_pay", 1).commit();
		EventLogger.log("6", "", "");
		Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
		activity.finish();
	}
}
