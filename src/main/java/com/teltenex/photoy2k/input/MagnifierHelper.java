/*
 * Keeps one target button index, -1 for none, and a callback that reset and updateLayout run to
 * ask for a redraw.
 */
package com.teltenex.photoy2k.input;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Draws the button that it targets a quarter larger than its area, until a press on that button
 * resets it. It has no target until one is given.
 */
final class MagnifierHelper {
	private static final float SCALE = 1.25f;

	private Runnable callback;
	private int target = -1;

	MagnifierHelper(Context context) {
	}

	/**
	 * Must be set before reset or updateLayout, which call the callback directly.
	 */
	void setCallback(Runnable callback) {
		this.callback = callback;
	}

	int getTarget() {
		return target;
	}

	void reset() {
		target = -1;
		callback.run();
	}

	/**
	 * Draws bitmap enlarged over b's area when b is the target; false leaves b to its caller.
	 */
	boolean draw(Canvas canvas, ButtonConfig b, Bitmap bitmap) {
		if (b.getIndex() != target) {
			return false;
		}
		RectF rect = new RectF(b.getArea());
		// Negative insets grow the rectangle: each side moves out by an eighth of its size, so a
		// 40x40 area becomes 50x50 around the same centre.
		rect.inset(-rect.width() * (SCALE - 1) / 2, -rect.height() * (SCALE - 1) / 2);
		canvas.drawBitmap(bitmap, null, rect, null);
		return true;
	}

	/**
	 * The areas moved: redraw in the new place.
	 */
	void updateLayout() {
		callback.run();
	}
}
