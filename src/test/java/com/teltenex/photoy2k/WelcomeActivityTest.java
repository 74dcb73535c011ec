/*
 * Tests the welcome screen through Host: loading with and without an SD card, a failed ROM copy,
 * the start button, the sound toggle, music, back presses and orientation. idle advances the
 * paused main looper's clock and runs whatever comes due, so delayed work such as music ends and
 * toasts can be checked without real waiting.
 */
package com.teltenex.photoy2k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.teltenex.photoy2k6.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	private static void idle(long ms) {
		// idle(0) runs only what is due now and leaves the clock where it is.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void launchCopiesTheRomsAndLoadsTheGame() throws Exception {
		Host.mount();
		WelcomeActivity activity = Host.launch().get();

		assertTrue(activity.findViewById(R.id.welcome_main) instanceof WelcomeActivityLayout);
		// The ROMs are expected in gamestudio_photoy2k6 on the shadowed external storage, with
		// pgm.zip beside photoy2k.zip.
		File rom = new File(Environment.getExternalStorageDirectory(), "gamestudio_photoy2k6/photoy2k.zip");
		assertTrue(new File(rom.getParentFile(), "pgm.zip").isFile());
		// The first "shell" message must name this path and the copied file's length in bytes.
		assertTrue(Host.log("shell").get(0).startsWith("loadGame " + rom.getPath() + " (" + rom.length() + " bytes)"));
		assertSame(activity, Kof97Application.welcomeActivity);
		assertTrue(Host.logged("1", "", ""));
	}

	@Test
	public void withoutSdCardTheDialogEndsTheScreen() throws Exception {
		// Without mount, launch does not wait for loading, and the dialog must already be showing.
		WelcomeActivity activity = Host.launch().get();

		theErrorDialogEndsTheScreen(activity, "你的SD卡不存在哦");
	}

	private static void theErrorDialogEndsTheScreen(WelcomeActivity activity, String message) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// idle(0) runs what the button posted before the checks; loadingFlag stays false since the
		// game never loaded.
		idle(0);
		assertTrue(activity.isFinishing());
		assertFalse(Kof97Application.loadingFlag);
	}

	@Test
	public void aRomThatCantBeCopiedShowsTheErrorAndEndsTheScreen() throws Exception {
		Host.mount();
		// a file stands where the game's folder goes
		assertTrue(new File(Environment.getExternalStorageDirectory(), "gamestudio_photoy2k6").createNewFile());
		// start is used since loading never ends, and the wait in launch would fail.
		WelcomeActivity activity = Host.start().get();

		// The dialog comes after the copy has run, so this polls up to 250 times at 20 ms, idling
		// the looper each time.
		for (int i = 0; i < 250 && ShadowAlertDialog.getLatestDialog() == null; i++) {
			Thread.sleep(20);
			idle(0);
		}
		theErrorDialogEndsTheScreen(activity, activity.getString(R.string.rom_copy_failed));
	}

	@Test
	public void startButtonShowsProgressUntilTheGameOpens() throws Exception {
		Host.mount();
		WelcomeActivity activity = Host.launch().get();

		activity.findViewById(R.id.btn_start_game).performClick();
		idle(0);
		// The bar must show before the game screen is started and be invisible once it is.
		assertEquals(View.VISIBLE, activity.loadingBar.getVisibility());
		Intent game = Host.awaitStarted(activity);
		assertEquals(GameControlActivity.class.getName(), game.getComponent().getClassName());
		assertEquals(View.INVISIBLE, activity.loadingBar.getVisibility());
	}

	@Test
	public void firstTapOnSoundMutesAndTheNextPlaysAgain() throws Exception {
		Host.mount();
		WelcomeActivity activity = Host.launch().get();
		MediaPlayer music = BgMusicManager.getInstance().introPlayer;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		assertTrue(music.isPlaying());

		activity.soundIcon.performClick();
		// The first tap sets login_sound_off, stops the intro and shows home_sound_off.
		assertTrue(prefs.getBoolean("login_sound_off", false));
		assertFalse(music.isPlaying());
		assertEquals(R.drawable.home_sound_off, shadowOf(activity.soundIcon.getDrawable()).getCreatedFromResId());

		activity.soundIcon.performClick();
		// The music is only seen playing again after a 1 ms idle.
		idle(1);
		assertFalse(prefs.getBoolean("login_sound_off", true));
		assertTrue(music.isPlaying());
		assertEquals(R.drawable.home_sound_on, shadowOf(activity.soundIcon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void musicPlaysOnceThenLoopsPausesResumesAndEnds() throws Exception {
		Host.mount();
		ActivityController<WelcomeActivity> controller = Host.launch();
		BgMusicManager music = BgMusicManager.getInstance();
		// Every sound lasts 200 ms (see Host.mount), so by 250 ms the intro has ended, its player
		// is null and the loop player exists.
		idle(250);
		assertNull(music.introPlayer);
		MediaPlayer loop = music.loopPlayer;
		idle(250);
		assertTrue(loop.isPlaying());

		controller.pause();
		assertFalse(loop.isPlaying());
		controller.resume();
		assertTrue(loop.isPlaying());
		// With sound turned off, a later pause and resume must not restart the loop.
		controller.get().soundIcon.performClick();
		controller.pause().resume();
		assertFalse("music is off", loop.isPlaying());

		controller.pause().stop().destroy();
		assertNull(music.loopPlayer);
		// unloadGame is logged off the main thread, so this polls up to 100 times at 20 ms, about
		// 2 s.
		for (int i = 0; i < 100 && !Host.log("shell").contains("unloadGame"); i++) {
			Thread.sleep(20);
		}
		assertTrue(Host.log("shell").contains("unloadGame"));
	}

	@Test
	public void backTwiceWithin1500msLeaves() throws Exception {
		Host.mount();
		WelcomeActivity activity = Host.launch().get();

		activity.onBackPressed();
		assertEquals(activity.getString(R.string.press_back_again), ShadowToast.getTextOfLatestToast());
		// 1600 ms is past the 1500 ms window, so the next press counts as a first one again and
		// shows the second toast; the press right after it ends the screen.
		idle(1600);
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		assertEquals(2, ShadowToast.shownToastCount());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void landscapeIsRequestedOnlyOnAPortraitScreen() throws Exception {
		Host.mount();
		// Robolectric's default qualifiers describe a portrait screen, so landscape is requested;
		// with "land" nothing is requested.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, Host.launch().get().getRequestedOrientation());

		RuntimeEnvironment.setQualifiers("land");
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, Host.launch().get().getRequestedOrientation());
	}
}
