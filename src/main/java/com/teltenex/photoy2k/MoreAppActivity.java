/*
 * Shows the more-apps page in a WebView that fills the screen. WebView client and chrome callbacks
 * come back here through the helper methods. Every load and the error-page fallback are posted to
 * a handler made on the main thread in onCreate.
 */
package com.teltenex.photoy2k;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.teltenex.photoy2k6.R;

/**
 * The more-apps page.
 */
public class MoreAppActivity extends Activity {

	/**
	 * Shown when the more-apps page can't be loaded.
	 */
	static final String errorPageUrl = "file:///android_asset/error.html";

	WebView webView;
	WaitDialog loadingDialog;
	MoreAppHandler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new MoreAppHandler(this);
		// Created here but neither shown nor dismissed in this class.
		loadingDialog = new WaitDialog(this, this);
		webView = new WebView(this);
		webView.setWebViewClient(new MoreAppWebViewClient(this));
		webView.setWebChromeClient(new MoreAppChromeClient(this));
		setContentView(webView);
		loadUrl(webView, getString(R.string.more_app_url));
	}

	/**
	 * A WebView may be called from the main thread only, so the load thread runs there, after
	 * the current callback.
	 */
	final void loadUrl(WebView view, String url) {
		handler.post(new LoadUrlThread(this, view, url));
	}

	/**
	 * Clears the cache and shows the error page.
	 */
	final void clearCache(WebView view) {
		view.clearCache(true);
		// Clears the cache first, so the page posted next does not load from stale cached files.
		handler.post(new LoadHomePageThread(this, view));
	}

	/**
	 * Adds the app's channel to the user agent, once.
	 */
	final void appendChannelUserAgent(WebView view) {
		WebSettings settings = view.getSettings();
		String channel = " channel/" + getString(R.string.app_channel);
		// The suffix check keeps the call idempotent: a user agent "X" becomes "X channel/..."
		// once, and later calls leave it unchanged.
		if (!settings.getUserAgentString().endsWith(channel)) {
			settings.setUserAgentString(settings.getUserAgentString() + channel);
		}
	}
}
