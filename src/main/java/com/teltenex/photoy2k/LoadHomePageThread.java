/*
 * Worker that sets the channel user agent on the WebView, loads MoreAppActivity.errorPageUrl, and
 * clears the back history.
 */
package com.teltenex.photoy2k;

import android.webkit.WebView;

final class LoadHomePageThread extends Thread {	
	final MoreAppActivity activity;
	
	private final WebView webView;

	LoadHomePageThread(MoreAppActivity activity, WebView webView) {
		super();
		
		this.activity = activity;
		this.webView = webView;
	}

	@Override
	public final void run() {
		activity.appendChannelUserAgent(webView);
		webView.loadUrl(MoreAppActivity.errorPageUrl);
		webView.clearHistory();
		// Message 0 asks MoreAppHandler to show the loading dialog.
		activity.handler.sendEmptyMessage(0);
	}
}
