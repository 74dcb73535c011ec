/*
 * Runs on the UI thread after a successful feedback upload, empties the feedback field and shows a
 * thank-you toast.
 */
package com.teltenex.photoy2k;

import android.widget.EditText;
import android.widget.Toast;

import com.teltenex.photoy2k6.R;

final class SubmitSuccessRunnable implements Runnable {
	final FeedbackSubmitCallback callback;
	
	SubmitSuccessRunnable(FeedbackSubmitCallback callback){
		this.callback = callback;
	}

	@Override
	public final void run() {
		EditText editText = callback.clickListener.activity.findViewById(R.id.feed_back_content);
		// With the field cleared, another tap on submit hits the empty-content check instead of
		// sending the same text again.
		editText.setText("");
		Toast.makeText(callback.clickListener.activity, "您的反馈已提交。\n感谢您的支持，谢谢！", Toast.LENGTH_SHORT).show();
	}
}
