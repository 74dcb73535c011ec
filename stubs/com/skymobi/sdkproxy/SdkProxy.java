/*
 * Stand-in for the operator SDK (init, lifecycle, active report, update check), which can't be
 * had: each call is only written to the log under the tag "SdkProxy".
 */
package com.skymobi.sdkproxy;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

public final class SdkProxy {

	private static void log(String call) {
		Log.i("SdkProxy", call);
	}

	public static void init(Context context) {
		log("init");
	}

	public static void onCreate(Context context) {
		log("onCreate");
	}

	public static void onResume(Context context) {
		log("onResume");
	}

	public static void onPause(Context context) {
		log("onPause");
	}

	public static void onDestroy() {
		log("onDestroy");
	}

	public static void onConfigurationChanged(Configuration newConfig) {
		log("onConfigurationChanged");
	}

	public static void activeReport(Context context) {
		log("activeReport");
	}

	public static void checkUpdate(Context context) {
		log("checkUpdate");
	}

	public static void release(Context context) {
		log("release");
	}
}
