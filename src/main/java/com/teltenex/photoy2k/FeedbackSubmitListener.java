/*
 * When the submit button is tapped, reads the feedback text and rejects an empty entry with a
 * toast. Otherwise it shows a progress dialog and uploads the text through FsSdkBasic, with a
 * FeedbackSubmitCallback that receives the result.
 */
package com.teltenex.photoy2k;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.teltenex.photoy2k.util.FeedbackSubmitter;
import com.teltenex.photoy2k6.R;
import com.skymobi.freesky.basic.FsSdkBasic;

final class FeedbackSubmitListener implements View.OnClickListener {
	final HelpTabActivity activity;
	
	FeedbackSubmitListener(HelpTabActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		EditText editText = activity.findViewById(R.id.feed_back_content);
		String content = editText.getText().toString();
		if(content.equals("")){
			Toast.makeText(activity, "请填写反馈内容！", Toast.LENGTH_SHORT).show();
		}else{
			Log.i("commitButton",content);
			// The submitter is stored on the activity so that FeedbackSubmitCallback can dismiss
			// it when the result arrives.
			activity.feedbackSubmitter = new FeedbackSubmitter(activity);
			activity.feedbackSubmitter.show();
			FsSdkBasic.getInstance().dataSubmit(activity.getBaseContext(), "feedback", content, "", "", new FeedbackSubmitCallback(this));
		}
	}
}
