/*
 * Receives the result of a feedback upload, closes the progress dialog, and posts either a success
 * or a failure message to the UI thread.
 */
package com.teltenex.photoy2k;

import com.skymobi.freesky.basic.IDataSubmitCb;

final class FeedbackSubmitCallback implements IDataSubmitCb {
	final FeedbackSubmitListener clickListener;
	
	FeedbackSubmitCallback(FeedbackSubmitListener clickListener) {
		this.clickListener = clickListener;
	}

	public final void submitResult(int flag) {
		clickListener.activity.feedbackSubmitter.dismiss();
		// Only a flag of 0 counts as success; every other value shows the network error toast.
		if(flag==0){
			clickListener.activity.runOnUiThread(new SubmitSuccessRunnable(this));
		}else{
			clickListener.activity.runOnUiThread(new SubmitFailureRunnable(this));
		}
	}

}
