/*
 * A dialog without a title that back and outside touches can't cancel, so the code that shows it
 * must also dismiss it.
 */
package com.teltenex.photoy2k.util;

import android.app.Dialog;
import android.content.Context;

import com.teltenex.photoy2k6.R;

/**
 * The wait dialog shown while feedback is sent.
 */
public class FeedbackSubmitter extends Dialog {

	public FeedbackSubmitter(Context context) {
		super(context, R.style.DialogNoTitleStyle);
		setContentView(R.layout.webview_wait_progress_dlg);
		setCancelable(false);
	}
}
