/*
 * Follows one pointer at a time. process adopts a pointer that goes down inside area while none is
 * tracked. On every later event it clears the direction bits of the caller's state and sets them
 * again from that pointer's offset from the centre, even after the finger leaves the area. The
 * caller passes its whole key state in and keeps the result, so bits outside DIRECTION_BITS pass
 * through unchanged.
 */
package com.teltenex.photoy2k.input;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;

/**
 * The joystick. A finger that goes down in its area sets the direction bits of the key state (1
 * up, 4 left, 16 down, 64 right; two of them for a diagonal) from where it is against the area's
 * centre, until it lifts.
 */
final class TouchTracker {
	static final int DIRECTION_BITS = 0x55;
	/**
	 * tan(22.5 degrees): each of the eight directions covers 45 degrees.
	 */
	private static final float SLOPE = 0.4142f;

	private Rect area = new Rect();
	private int pointerId = -1;

	TouchTracker(Context context, InputHandler handler) {
	}

	void setArea(Rect area) {
		// Kept by reference, not copied, so later changes to that Rect move the joystick too.
		this.area = area;
	}

	/**
	 * Returns state with its direction bits set for this event.
	 */
	int process(MotionEvent event, int state) {
		int action = event.getActionMasked();
		int index = event.getActionIndex();
		if (pointerId == -1 && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN)
				&& area.contains((int) event.getX(index), (int) event.getY(index))) {
			pointerId = event.getPointerId(index);
		}
		if (pointerId == -1) {
			return state;
		}
		// Cleared first, so a move into the dead zone or a lift leaves no stale direction.
		state &= ~DIRECTION_BITS;
		if (action == MotionEvent.ACTION_CANCEL || ((action == MotionEvent.ACTION_UP
				|| action == MotionEvent.ACTION_POINTER_UP) && event.getPointerId(index) == pointerId)) {
			pointerId = -1;
			return state;
		}
		int i = event.findPointerIndex(pointerId);
		float dx = event.getX(i) - area.exactCenterX();
		float dy = event.getY(i) - area.exactCenterY();
		// The middle sixth of the area is the dead zone.
		float dead = area.width() / 6f;
		// Example: dx = 10, dy = -10 sets both up (-10 < -4.14) and right (10 > 4.14), giving 1|64
		// = 65, while dx = 10, dy = -2 sets right only.
		if (dx * dx + dy * dy > dead * dead) {
			if (dy < -Math.abs(dx) * SLOPE) state |= 1;
			if (dx < -Math.abs(dy) * SLOPE) state |= 4;
			if (dy > Math.abs(dx) * SLOPE) state |= 16;
			if (dx > Math.abs(dy) * SLOPE) state |= 64;
		}
		return state;
	}
}
