/*
 * Shared helpers for the Robolectric tests of the app. mount prepares the shadowed SD card and
 * media player. start and launch clear the app's statics and build the manifest's launcher
 * activity, and the other helpers drive the main looper, touches and ShadowLog. launch waits for
 * loading only when mount ran first, while openFromWelcome and openGame mount by themselves. Tests
 * check the app's events through log and logged, which read the records ShadowLog captured.
 */
package com.teltenex.photoy2k;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;

import com.teltenex.photoy2k.settings.AppSettings;
import com.teltenex.photoy2k6.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * What the device and Android do around the app in the tests: the device's part (SD card, audio,
 * screen), the launch of the manifest's launcher activity in a new process, and the wait for the
 * app's own threads.
 */
final class Host {

	/**
	 * A device with its SD card mounted and audio that plays, 200 ms a sound.
	 */
	static void mount() {
		// launch reads this same state to choose whether to wait for the game to load.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The provider answers for every data source, so each sound the app plays gets a 200 ms
		// duration and no preparation delay (the second argument).
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
	}

	/**
	 * Starts the launcher's activity in a new process, as the home screen does: the statics of the
	 * last run are gone, since WelcomeActivity ends its process. With the SD card mounted it waits
	 * until the game is loaded.
	 */
	static ActivityController<WelcomeActivity> launch() throws Exception {
		ActivityController<WelcomeActivity> controller = start();
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// Loading runs off the main thread, so this polls up to 250 times at 20 ms, about 5 s,
			// and stops as soon as the flag turns true.
			for (int i = 0; i < 250 && !Kof97Application.loadingFlag; i++) {
				Thread.sleep(20);
			}
			assertTrue("game loaded", Kof97Application.loadingFlag);
		}
		return controller;
	}

	/**
	 * The launch without the wait.
	 */
	@SuppressWarnings("unchecked")
	static ActivityController<WelcomeActivity> start() throws Exception {
		// A test may launch twice in one JVM, as landscapeIsRequestedOnlyOnAPortraitScreen does.
		// The flag, music and settings of the earlier launch are cleared here so the wait in
		// launch cannot pass on a stale value.
		Kof97Application.loadingFlag = false;
		BgMusicManager.getInstance().releaseMusic();
		AppSettings.release();
		Context app = RuntimeEnvironment.getApplication();
		// The class is read from the manifest's launcher intent, not named, so the test starts
		// whatever the manifest declares; the unchecked cast is only checked when the result is
		// used as a WelcomeActivity.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<WelcomeActivity> launcher = (Class<WelcomeActivity>) Class.forName(intent.getComponent().getClassName());
		// setup drives create, start, postCreate, resume and makes the activity visible.
		return Robolectric.buildActivity(launcher, intent).setup();
	}

	/**
	 * Runs the main thread until activity has started another one, and returns its intent.
	 */
	static Intent awaitStarted(Activity activity) throws InterruptedException {
		// Each of up to 250 rounds (about 5 s) runs the main thread's pending work, then takes the
		// next started intent. getNextStartedActivity removes the intent it returns, so a later
		// call sees only newer starts.
		for (int i = 0; i < 250; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			if (intent != null) {
				return intent;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no activity started");
	}

	/**
	 * Opens a screen as a user does: the launcher, then a button of the welcome screen.
	 */
	static <T extends Activity> ActivityController<T> openFromWelcome(int button, Class<T> screen) throws Exception {
		mount();
		WelcomeActivity welcome = launch().get();
		welcome.findViewById(button).performClick();
		// The new screen is built from the exact intent the welcome screen started, so any extras
		// it carries reach the screen.
		ActivityController<T> controller = Robolectric.buildActivity(screen, awaitStarted(welcome)).setup();
		// Runs what the new screen posted during setup before the test looks at it.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	/**
	 * Opens the game screen with the start button, on a landscape 640x360 device.
	 */
	static ActivityController<GameControlActivity> openGame() throws Exception {
		// At mdpi one dp is one pixel, so the tests' tap coordinates, such as 40, 62, are pixels
		// of a 640x360 landscape screen.
		RuntimeEnvironment.setQualifiers("w640dp-h360dp-land-mdpi");
		return openFromWelcome(R.id.btn_start_game, GameControlActivity.class);
	}

	/**
	 * One finger down and up at x, y on the game screen's controller.
	 */
	static void tap(GameControlActivity game, float x, float y) {
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			// Down and up at the same point, with down time, event time and meta state all 0.
			game.inputView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Messages of one tag in the order ShadowLog recorded them.
	 */
	static List<String> log(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * True when EventLogger wrote the event with these values.
	 */
	static boolean logged(String event, String a, String b) {
		for (String message : log("EventLogger")) {
			// The trailing comma bounds the last field, so logged("1", "", "") matches "1,,,…" but
			// not "10,,,…"; likewise logged("5", "2", "") needs a message starting "5,2,,".
			if (message.startsWith(event + "," + a + "," + b + ",")) {
				return true;
			}
		}
		return false;
	}
}
