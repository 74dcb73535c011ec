package com.teltenex.photoy2k.input;

/**
 * Hears the on-screen controller: InputHandler calls it.
 */
public interface ControlListener {
	/**
	 * A button's key went down (pressed) or up.
	 */
	void onKeyStateChanged(boolean pressed, int key);

	/**
	 * The joystick turned to a direction: 0 for none, 1 to 8 as InputHandler.updateDirection
	 * numbers them.
	 */
	void onDirection(int direction);
}
