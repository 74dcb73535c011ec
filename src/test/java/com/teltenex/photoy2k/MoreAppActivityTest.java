/*
 * Tests the more-apps page opened from the welcome screen's gamehall button, after checking that
 * event 3 was logged. Robolectric's WebView loads nothing, so the tests call the page's
 * WebViewClient and WebChromeClient callbacks through the ShadowWebView by hand. After each
 * callback they idle the main looper so the work it posted has run.
 */
package com.teltenex.photoy2k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebViewClient;

import com.teltenex.photoy2k6.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MoreAppActivityTest {

	private MoreAppActivity page;
	private ShadowWebView web;

	@Before
	public void openMoreApps() throws Exception {
		page = Host.openFromWelcome(R.id.gamehall, MoreAppActivity.class).get();
		assertTrue(Host.logged("3", "", ""));
		web = shadowOf(page.webView);
	}

	@Test
	public void opensTheMoreAppsPageWithTheChannel() {
		assertEquals(page.getString(R.string.more_app_url), web.getLastLoadedUrl());
		// The user agent must end with " channel/" followed by the app_channel string.
		assertTrue(page.webView.getSettings().getUserAgentString().endsWith(" channel/" + page.getString(R.string.app_channel)));
		assertTrue(page.loadingDialog.isShowing());
		// Progress 100 stands for a finished load, after which the loading dialog must be gone.
		web.getWebChromeClient().onProgressChanged(page.webView, 100);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(page.loadingDialog.isShowing());
	}

	@Test
	public void aFollowedLinkLoadsThroughTheApp() {
		String agent = page.webView.getSettings().getUserAgentString();
		web.getWebViewClient().shouldOverrideUrlLoading(page.webView, "http://localhost/game2.html");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://localhost/game2.html", web.getLastLoadedUrl());
		// Loading a followed link must not append the channel suffix a second time.
		assertEquals("the channel is added once", agent, page.webView.getSettings().getUserAgentString());
	}

	@Test
	public void aLoadErrorShowsTheShippedErrorPage() throws Exception {
		// ERROR_HOST_LOOKUP is how a load fails when the host name cannot be resolved.
		web.getWebViewClient().onReceivedError(page.webView, WebViewClient.ERROR_HOST_LOOKUP, "no host", web.getLastLoadedUrl());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Host.logged("10", "", ""));
		assertTrue(web.wasClearCacheCalled());
		assertEquals(MoreAppActivity.errorPageUrl, web.getLastLoadedUrl());
		// The asset prefix is cut off and the page opened from the app's assets; if it is not
		// shipped, open throws and the test fails.
		page.getAssets().open(MoreAppActivity.errorPageUrl.substring("file:///android_asset/".length())).close();
	}
}
