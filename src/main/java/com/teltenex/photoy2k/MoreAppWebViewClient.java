/*
 * Routes WebView events for the more-apps page to MoreAppActivity. Navigations go through its
 * loadUrl, errors clear the cache, and finishing errorPageUrl wipes the back history.
 */
package com.teltenex.photoy2k;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.teltenex.photoy2k.util.EventLogger;

final class MoreAppWebViewClient extends WebViewClient {
	final MoreAppActivity activity;
	
	MoreAppWebViewClient(MoreAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		
		// Once errorPageUrl has finished loading, earlier pages are dropped so that Back cannot
		// return to them.
		if (url.equals(MoreAppActivity.errorPageUrl)) {
			view.clearHistory();
		}
	}
	
	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// Event code 10 is recorded for every load error, before the cache is cleared.
		EventLogger.log("10", "", "");
		
		activity.clearCache(activity.webView);
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
	
	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		activity.clearCache(activity.webView);
		super.onReceivedSslError(view, handler, error);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Every link navigation is passed to activity.loadUrl before the default handling runs.
		activity.loadUrl(view, url);
		return super.shouldOverrideUrlLoading(view, url);
	}
}
