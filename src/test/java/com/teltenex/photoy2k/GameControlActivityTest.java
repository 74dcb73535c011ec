/*
 * Runs the game screen under Robolectric with Host, a helper that opens the game and returns what
 * the emulator core was told as lines of text. Each test feeds MotionEvents straight into the
 * controller view and idles the main looper so posted work runs. It then compares the new "shell"
 * lines with the expected key, touch and mute lines. newShellLines keeps a count, so each check
 * sees only what its own actions caused.
 */
package com.teltenex.photoy2k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;

import com.teltenex.photoy2k.settings.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The game screen on a 640x360 device: the controller's layout units are halved, the strips
 * beside the 480-wide game picture are 80 wide.
 */
@RunWith(RobolectricTestRunner.class)
public class GameControlActivityTest {

	/**
	 * Points in the right strip, beyond x = 560. A sends key 54 (KEYCODE_Z) and B sends key 29
	 * (KEYCODE_A).
	 */
	private static final float[] BUTTON_A = {580, 267};
	private static final float[] BUTTON_B = {620, 267};
	/**
	 * Pointer index 1 shifted into the action's index bits, so ACTION_POINTER_DOWN | POINTER_1
	 * means the second finger went down.
	 */
	private static final int POINTER_1 = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;

	private GameControlActivity game;
	/**
	 * How many shell lines earlier calls have already returned.
	 */
	private int shellLinesSeen;

	@Before
	public void openGame() throws Exception {
		game = Host.openGame().get();
		// onResume resumes the loaded game on the background thread.
		for (int i = 0; i < 100 && !resumed(); i++) {
			Thread.sleep(20);
		}
		assertTrue(resumed());
		// Called for its side effect: lines from opening and resuming are marked as seen.
		newShellLines();
	}

	private static boolean resumed() {
		for (String line : Host.log("shell")) {
			if (line.startsWith("resumeGame (")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * One event of fingers 0, 1, ... at the given points.
	 */
	private void touch(int action, float[]... fingers) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers.length];
		for (int i = 0; i < fingers.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			// Finger i always gets pointer id i, so the same finger keeps its id from one call to
			// the next.
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = fingers[i][0];
			coords[i].y = fingers[i][1];
		}
		// Both times are 0; meta state, button state, device, edge flags, source and flags are 0,
		// and both precisions are 1.
		MotionEvent event = MotionEvent.obtain(0, 0, action, fingers.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		game.inputView.dispatchTouchEvent(event);
		event.recycle();
		// Runs whatever the controller posted to the main thread before the test checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * What the emulator core was told since the last call.
	 */
	private List<String> newShellLines() {
		List<String> lines = Host.log("shell");
		// The returned list is a subList view of lines, and callers only read it.
		List<String> added = lines.subList(shellLinesSeen, lines.size());
		shellLinesSeen = lines.size();
		return added;
	}

	@Test
	public void buttonASendsZDownThenUp() throws Exception {
		assertEquals(640, Kof97Application.screenWidth);
		assertEquals(360, Kof97Application.screenHeight);
		assertEquals(80, Kof97Application.sideWidth);
		assertNotNull("controller over the game view", game.inputView.getParent());
		// Draws the controller once into an offscreen bitmap before the touches.
		game.inputView.draw(new Canvas(Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888)));

		touch(MotionEvent.ACTION_DOWN, BUTTON_A);
		assertEquals(Arrays.asList("key 54 down"), newShellLines());
		touch(MotionEvent.ACTION_UP, BUTTON_A);
		assertEquals(Arrays.asList("key 54 up"), newShellLines());
		// Host.logged checks that an event with these three values was recorded.
		assertTrue(Host.logged("4", "1", ""));
	}

	@Test
	public void joystickMovesTheGamesJoystick() {
		// (15,245) lies up and left of the joystick's centre, so up (19) and left (21) go down
		// together.
		touch(MotionEvent.ACTION_DOWN, new float[] {15, 245});
		assertEquals(Arrays.asList("key 19 down", "key 21 down"), newShellLines());
		touch(MotionEvent.ACTION_MOVE, new float[] {75, 270});
		// Turning to plain right releases up and left and presses right (22); moveJoystick sends
		// the changes in JOYSTICK_KEYS order.
		assertEquals(Arrays.asList("key 19 up", "key 21 up", "key 22 down"), newShellLines());
		touch(MotionEvent.ACTION_MOVE, new float[] {65, 295});
		// Down and right: only down (20) changes.
		assertEquals(Arrays.asList("key 20 down"), newShellLines());
		touch(MotionEvent.ACTION_UP, new float[] {65, 295});
		// Lifting the finger gives direction 0, so both held keys go up.
		assertEquals(Arrays.asList("key 20 up", "key 22 up"), newShellLines());
	}

	@Test
	public void touchOnTheGamePictureSendsItsPartAndPoint() {
		touch(MotionEvent.ACTION_DOWN, new float[] {300, 180});
		// A touch on the picture reports a point and a part number, then presses key 29; its key
		// up is posted with a delay.
		assertEquals(Arrays.asList("touch 204,105 part 0", "key 29 down"), newShellLines());
		// idleFor moves Robolectric's paused main-looper clock 140 ms forward, so delayed posts
		// that are due by then run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(140));
		assertEquals(Arrays.asList("key 29 up"), newShellLines());

		touch(MotionEvent.ACTION_MOVE, new float[] {500, 180});
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(140));
		assertEquals(Arrays.asList("touch 126,105 part 1", "key 29 down", "key 29 up"), newShellLines());

		touch(MotionEvent.ACTION_UP, new float[] {300, 60});
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(140));
		assertEquals("the top band is not forwarded", Arrays.asList(), newShellLines());
	}

	@Test
	public void helpAndSoundButtons() {
		// Host.tap presses a point on the controller; (23,98) is the help button, which starts
		// HelpTabActivity.
		Host.tap(game, 23, 98);
		assertEquals(HelpTabActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

		Host.tap(game, 56, 98);
		// The first tap on the sound button turns sound off: the core gets key 9 up and mute on,
		// and the setting is stored.
		assertEquals(Arrays.asList("key 9 up", "mute on"), newShellLines());
		assertFalse(AppSettings.getInstance(game).isSoundOn());
		Host.tap(game, 56, 98);
		assertEquals(Arrays.asList("key 9 down", "mute off"), newShellLines());
		Canvas canvas = new Canvas(Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888));
		game.inputView.draw(canvas);
		// The canvas description lists what was drawn, and the check reads its last entry.
		assertTrue("the icon shows the sound state", shadowOf(canvas).getDescription().trim().endsWith("drawable/home_sound_off1"));
	}

	@Test
	public void unpaidContinueOpensPay() {
		// Fresh test preferences have no is_pay, so continueAllowed is false and the continue
		// button starts PayActivity.
		Host.tap(game, 40, 62);
		assertEquals(PayActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aLiftingFingerReleasesOnlyWhatNoOtherFingerHolds() {
		touch(MotionEvent.ACTION_DOWN, BUTTON_A);
		// A second finger on the same button adds nothing, and lifting it releases nothing while
		// finger 0 still holds A.
		touch(MotionEvent.ACTION_POINTER_DOWN | POINTER_1, BUTTON_A, BUTTON_A);
		touch(MotionEvent.ACTION_POINTER_UP | POINTER_1, BUTTON_A, BUTTON_A);
		assertEquals(Arrays.asList("key 54 down"), newShellLines());

		touch(MotionEvent.ACTION_POINTER_DOWN | POINTER_1, BUTTON_A, BUTTON_B);
		touch(MotionEvent.ACTION_POINTER_UP | POINTER_1, BUTTON_A, BUTTON_B);
		// Finger 1 on B presses and releases key 29 and leaves A's key 54 held.
		assertEquals(Arrays.asList("key 29 down", "key 29 up"), newShellLines());
		touch(MotionEvent.ACTION_UP, BUTTON_A);
		assertEquals(Arrays.asList("key 54 up"), newShellLines());
	}
}
