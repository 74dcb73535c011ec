/*
 * Sets up the game screen and turns controller input into key events for the native core. onCreate
 * records the screen size and strip width in Kof97Application's statics, shows a bare SurfaceView,
 * and wires an InputHandler and an InputView to each other, with a GameKeyListener hearing the
 * handler. Keys reach the core at once through dispatchKeyEventFast, or later through postKeyEvent
 * on the activity's handler. Joystick directions go through moveJoystick, which remembers the held
 * keys in heldJoystickKeys so that only changes are sent. onResume rereads the paid flag and
 * resumes the game on the welcome screen's background thread.
 */
package com.teltenex.photoy2k;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.teltenex.photoy2k.input.InputHandler;
import com.teltenex.photoy2k.input.InputView;
import com.teltenex.photoy2k.settings.AppSettings;

/**
 * The game screen: the game view of the emulator core, with the on-screen controller over it.
 * The core is the "shell" library that RomLoadRunnable loaded.
 */
public class GameControlActivity extends Activity {

	/**
	 * The game's joystick keys: up, left, down, right.
	 */
	private static final int[] JOYSTICK_KEYS = {KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_LEFT,
			KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT};
	/**
	 * For each direction 0 to 8 of InputHandler.updateDirection, the joystick keys held, one bit
	 * each in the order of JOYSTICK_KEYS. For example direction 1 (up and left) holds 1|2.
	 */
	private static final int[] DIRECTION_KEYS = {0, 3, 1, 9, 2, 8, 6, 4, 12};

	AppSettings settings;
	InputView inputView;
	/**
	 * True once the game is paid.
	 */
	boolean continueAllowed;
	private GameControlHandler handler;
	/**
	 * Bit set of the JOYSTICK_KEYS now held down in the core, in DIRECTION_KEYS's bit order; it
	 * starts at 0, with nothing held.
	 */
	private int heldJoystickKeys;

	/**
	 * Implemented by the native core library; calling one of these before that library is loaded
	 * throws UnsatisfiedLinkError.
	 */
	public native void resumeGame();
	public native void dispatchKeyEventFast(boolean down, int keyCode);
	public native void setMute(boolean mute);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		settings = AppSettings.getInstance(getApplicationContext());
		// Raw display size in pixels. Example: 640x360 gives a 360*4/3 = 480 wide picture and
		// strips of (640-480)/2 = 80, while a screen no wider than 4:3 gets 0 through the max.
		DisplayMetrics display = getResources().getDisplayMetrics();
		Kof97Application.screenWidth = display.widthPixels;
		Kof97Application.screenHeight = display.heightPixels;
		// The 4:3 game picture fills the height; the strips left and right of it hold the controls.
		Kof97Application.sideWidth = Math.max(0, (display.widthPixels - display.heightPixels * 4 / 3) / 2);
		// The controller view is built below but not added here; only addOverlayView puts it on
		// screen.
		setContentView(new SurfaceView(this));

		InputHandler inputHandler = new InputHandler(this);
		inputView = new InputView(this);
		inputView.setBaseSize(display.widthPixels, display.heightPixels);
		inputView.setClipInsets(Kof97Application.sideWidth, Kof97Application.sideWidth);
		inputView.setInputHandler(inputHandler);
		// Handler and view hold each other, so both links are set before touches are routed to the
		// handler.
		inputHandler.setView(inputView);
		inputHandler.setListener(new GameKeyListener(this));
		inputView.setOnTouchListener(inputHandler);
		handler = new GameControlHandler(this);
		handler.sendEmptyMessage(1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read on every resume rather than once, so a value stored while PayActivity was on top is
		// seen when the game comes back; a missing key counts as unpaid.
		continueAllowed = PreferenceManager.getDefaultSharedPreferences(this).getInt("is_pay", 0) == 1;
		WelcomeActivity.backgroundHandler.post(new GameResumeRunnable(this));
	}

	/**
	 * Puts the controller over the game view.
	 */
	final void addOverlayView() {
		addContentView(inputView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Sends keyCode to the game after delayMs; action is a KeyEvent action.
	 */
	public final void postKeyEvent(int keyCode, int action, int delayMs) {
		handler.postDelayed(new GameKeyDispatchRunnable(this, action, keyCode), delayMs);
	}

	/**
	 * The continue button: an unpaid game must be paid first.
	 */
	static void continueGame(GameControlActivity activity) {
		if (!activity.continueAllowed) {
			activity.startActivity(new Intent(activity, PayActivity.class));
		}
	}

	/**
	 * Moves the game's joystick to direction: each joystick key that changes goes down or up.
	 */
	static void moveJoystick(GameControlActivity activity, int direction) {
		// direction must be 0 to 8, else this lookup throws ArrayIndexOutOfBoundsException.
		int keys = DIRECTION_KEYS[direction];
		for (int i = 0; i < JOYSTICK_KEYS.length; i++) {
			int bit = 1 << i;
			// Example: held 1|2 (up, left) and new direction 5 gives 8 (right). Bits 0 and 1
			// differ and go up, bit 3 differs and goes down, and bit 2 stays up and sends nothing.
			if ((keys & bit) != (activity.heldJoystickKeys & bit)) {
				activity.dispatchKeyEventFast((keys & bit) != 0, JOYSTICK_KEYS[i]);
			}
		}
		// Stored only after the loop, so each comparison above uses the previous set.
		activity.heldJoystickKeys = keys;
	}
}
