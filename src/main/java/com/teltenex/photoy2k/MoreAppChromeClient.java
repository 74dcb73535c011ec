/*
 * Watches page load progress and, at 100 percent, sends message 1 so that MoreAppHandler dismisses
 * the loading dialog.
 */
package com.teltenex.photoy2k;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class MoreAppChromeClient extends WebChromeClient {
	final MoreAppActivity activity;
	
	MoreAppChromeClient(MoreAppActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
	    if (newProgress == 100) {
	    	activity.handler.sendEmptyMessage(1);
	    }
		super.onProgressChanged(view, newProgress);
	}
}
