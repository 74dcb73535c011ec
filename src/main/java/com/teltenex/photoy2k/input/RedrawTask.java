/*
 * Wraps invalidate in a Runnable, so a redraw can be posted or passed on as a callback.
 */
package com.teltenex.photoy2k.input;

/**
 * Redraws the controller.
 */
class RedrawTask implements Runnable {
	private final InputView view;

	RedrawTask(InputView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.invalidate();
	}
}
