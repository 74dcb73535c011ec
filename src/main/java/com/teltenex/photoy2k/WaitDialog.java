/*
 * Title-less dialog that shows the WebView wait progress layout as a fixed 180 by 180 box in the
 * center of the screen.
 */
package com.teltenex.photoy2k;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.teltenex.photoy2k6.R;

final class WaitDialog extends Dialog {
	final MoreAppActivity activity;
	
	/**
	 * Width and height are raw window layout values in pixels, not density-independent units.
	 */
	private final int size = 180;

	public WaitDialog(MoreAppActivity activity, Context context) {
		super(context, R.style.DialogNoTitleStyle);
		
		this.activity = activity;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_wait_progress_dlg);

		// Window attributes are set in onCreate after setContentView, so the size applies from the
		// first time the dialog is shown.
		WindowManager.LayoutParams layoutParames = getWindow().getAttributes();
		layoutParames.width = size;
		layoutParames.height = size;
		getWindow().setAttributes(layoutParames);
		getWindow().setGravity(Gravity.CENTER);
	}
}
