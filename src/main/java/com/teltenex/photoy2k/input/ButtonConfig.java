/*
 * Reads one controller button from a row of ints and keeps two rectangles. bounds stays fixed in
 * layout units. area holds the same rectangle in view pixels, and setOffsets rewrites it in place.
 */
package com.teltenex.photoy2k.input;

import android.graphics.Rect;

/**
 * One line of a controller layout: type, index, left, top, right, bottom, in layout units.
 */
public final class ButtonConfig {
	private final int type;
	private final int index;
	private final Rect bounds;
	private final Rect area;

	/**
	 * values needs at least six entries, or this throws ArrayIndexOutOfBoundsException. area
	 * starts as a copy of bounds until setOffsets runs.
	 */
	public ButtonConfig(int[] values) {
		type = values[0];
		index = values[1];
		bounds = new Rect(values[2], values[3], values[4], values[5]);
		area = new Rect(bounds);
	}

	public int getType() {
		return type;
	}

	public int getIndex() {
		return index;
	}

	/**
	 * The rectangle as read, in layout units.
	 */
	public Rect getBounds() {
		return bounds;
	}

	/**
	 * The rectangle in view pixels, as the last setOffsets placed it.
	 */
	public Rect getArea() {
		return area;
	}

	/**
	 * Scales the bounds by sx and sy, then moves them by dx and dy. The area keeps its identity,
	 * so whoever holds it sees the new place.
	 */
	void setOffsets(int dx, int dy, float sx, float sy) {
		// Example: bounds 100,200,140,240 with sx = sy = 0.5, dx = 80, dy = 0 give area
		// 130,100,150,120. The casts truncate toward zero.
		area.set((int) (bounds.left * sx) + dx, (int) (bounds.top * sy) + dy,
				(int) (bounds.right * sx) + dx, (int) (bounds.bottom * sy) + dy);
	}
}
