/*
 * Click handler that leaves the help screen by delegating to HelpTabActivity.sendBackKey.
 */
package com.teltenex.photoy2k;

import android.view.View;

final class HelpActionListener implements View.OnClickListener {
	final HelpTabActivity activity;
	
	HelpActionListener(HelpTabActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		HelpTabActivity.sendBackKey();
	}
}
