/*
 * Plain mutable record: every field starts null until code in the package fills it in.
 */
package com.teltenex.photoy2k.input;

import android.graphics.Bitmap;
import android.graphics.Point;

/**
 * A bitmap that InputView slides from start to end while its scroller runs.
 */
final class ScrollAnimation {
	ScrollTarget target;
	Point start;
	Point end;
	Bitmap bitmap;
}
