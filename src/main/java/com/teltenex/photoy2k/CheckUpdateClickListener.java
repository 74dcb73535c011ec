/*
 * Click handler that asks SdkProxy to run its update check, passing in the settings activity it
 * was built with.
 */
package com.teltenex.photoy2k;

import android.view.View;

import com.skymobi.sdkproxy.SdkProxy;

final class CheckUpdateClickListener implements View.OnClickListener {
	final SettingUpdateActivity activity;
	
	CheckUpdateClickListener(SettingUpdateActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		SdkProxy.checkUpdate(activity);
	}
}
