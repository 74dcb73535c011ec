/*
 * Runs the help screen under Robolectric, opened through Host. It checks fling navigation with its
 * icons and animations, feedback submission with its toasts and stored file, and the four buttons
 * of the settings tab. Most toast texts are compared with literal strings, so a change to those
 * texts must be made here too.
 */
package com.teltenex.photoy2k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;

import com.teltenex.photoy2k6.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HelpTabActivityTest {

	private HelpTabActivity help;
	private EditText content;

	@Before
	public void openHelp() throws Exception {
		// Opens the screen through Host with the R.id.setting view, then keeps the feedback field
		// for the tests.
		help = Host.openFromWelcome(R.id.setting, HelpTabActivity.class).get();
		content = help.findViewById(R.id.feed_back_content);
	}

	/**
	 * A 200-pixel horizontal move at y = 200 within 40 ms, meant to count as a fling; fromX and
	 * toX give its direction.
	 */
	private void fling(float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		help.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
		help.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
		help.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 200, 0));
	}

	private int icon(int tab) {
		// The resource id that the tab's current icon drawable was created from.
		return shadowOf(help.tabIconViews[tab].getDrawable()).getCreatedFromResId();
	}

	private void submit(String text) {
		content.setText(text);
		help.findViewById(R.id.feed_back_submit).performClick();
		// Runs the work that the submit click posted to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void flingsChangeTabs() {
		// A leftward fling goes to the next tab, whose content slides in from the right.
		fling(300, 100);
		assertEquals("feedback", help.tabHost.getCurrentTabTag());
		assertEquals(R.drawable.help_tab_feedback_cur, icon(1));
		assertEquals(R.drawable.help_tab_help, icon(0));
		assertSame(help.slideRightIn, help.findViewById(R.id.feed_back_layout).getAnimation());

		fling(100, 300);
		assertEquals("help", help.tabHost.getCurrentTabTag());
		assertSame(help.slideLeftIn, help.findViewById(R.id.help_content).getAnimation());
		// From the first tab, a rightward fling wraps around to the last tab.
		fling(100, 300);
		assertEquals("the first tab's left is the last", "setting", help.tabHost.getCurrentTabTag());
		fling(200, 100);
		assertEquals("a short move is no fling", "setting", help.tabHost.getCurrentTabTag());
	}

	@Test
	public void feedbackIsStoredAndTheFieldCleared() throws Exception {
		submit("按键很灵");
		assertEquals("", content.getText().toString());
		assertEquals("您的反馈已提交。\n感谢您的支持，谢谢！", ShadowToast.getTextOfLatestToast());
		// The wait dialog is shown while feedback is sent and must be gone afterwards.
		assertFalse(help.feedbackSubmitter.isShowing());
		// The submission is written as JSON to the app's files directory, and the test reads it
		// back as UTF-8.
		String stored = new String(Files.readAllBytes(new File(help.getFilesDir(), "data_submit.jsonl").toPath()), StandardCharsets.UTF_8);
		assertTrue(stored.contains("\"content\":\"按键很灵\""));
	}

	@Test
	public void feedbackErrors() throws Exception {
		submit("");
		assertEquals("请填写反馈内容！", ShadowToast.getTextOfLatestToast());

		// new char[101] is 101 NUL characters, each replaced, so the text is one over the limit;
		// the field keeps 100 and the max-length toast appears.
		content.setText(new String(new char[101]).replace('\0', '好'));
		assertEquals(100, content.getText().length());
		assertEquals(help.getString(R.string.setting_feed_back_max_length_text), ShadowToast.getTextOfLatestToast());

		// The device can't store the submission: a folder stands where its file goes.
		assertTrue(new File(help.getFilesDir(), "data_submit.jsonl").mkdirs());
		// The write fails, so an error toast appears and the text stays in the field for another
		// try.
		submit("按键很灵");
		assertEquals("网络错误，请检查网络！", ShadowToast.getTextOfLatestToast());
		assertEquals("按键很灵", content.getText().toString());
	}

	@Test
	public void settingsTabButtons() {
		TabHost.TabSpec tab = ((ShadowTabHost) Shadow.extract(help.tabHost)).getSpecByTag("setting");
		Intent intent = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(tab)).getContentAsIntent();
		// The tab's own Intent builds the activity, as the TabHost would.
		SettingUpdateActivity settings = Robolectric.buildActivity(SettingUpdateActivity.class, intent).setup().get();
		// Gives the child a parent, which the cast in FeedbackManager.openForm needs.
		shadowOf(settings).setParent(help);

		// Counts the earlier checkUpdate entries, so only this click's entry is tested.
		int checks = Collections.frequency(Host.log("SdkProxy"), "checkUpdate");
		settings.findViewById(R.id.setting_check_update).performClick();
		assertEquals(checks + 1, Collections.frequency(Host.log("SdkProxy"), "checkUpdate"));
		settings.findViewById(R.id.setting_guide).performClick();
		assertEquals(View.VISIBLE, settings.findViewById(R.id.setting_guide_layout).getVisibility());
		settings.findViewById(R.id.setting_update_info_close).performClick();
		assertEquals(View.GONE, settings.findViewById(R.id.setting_update_info).getVisibility());
		settings.findViewById(R.id.setting_feedback).performClick();
		assertEquals("feedback", help.tabHost.getCurrentTabTag());
		// tabIndex follows the switch that FeedbackManager made.
		assertEquals(1, help.tabIndex);
	}
}
