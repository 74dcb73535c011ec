/*
 * Adds nothing to RedrawTask; its run invalidates the view, so a magnifier change is drawn.
 */
package com.teltenex.photoy2k.input;

/**
 * Redraws the controller when the magnifier changes.
 */
final class MagnifierCallback extends RedrawTask {
	MagnifierCallback(InputView view) {
		super(view);
	}
}
