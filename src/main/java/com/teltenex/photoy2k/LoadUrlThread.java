/*
 * Worker that sets the channel user agent, loads one given URL into the WebView, and then signals
 * the handler.
 */
package com.teltenex.photoy2k;

import android.webkit.WebView;

final class LoadUrlThread extends Thread {
	final MoreAppActivity activity;
	
	private final WebView webView;
	private final String url;
	
	LoadUrlThread(MoreAppActivity activity, WebView webView, String url) {
		super();
		
		this.activity = activity;
		this.webView = webView;
		this.url = url;		
	}

	@Override
	public final void run() {
		activity.appendChannelUserAgent(webView);
		webView.loadUrl(url);
		// Unlike LoadHomePageThread, this thread does not clear history before sending message 0
		// to show the loading dialog.
		activity.handler.sendEmptyMessage(0);
	}
}
