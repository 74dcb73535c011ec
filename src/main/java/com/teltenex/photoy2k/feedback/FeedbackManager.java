/*
 * Stateless singleton that switches the help screen's TabHost to the tab tagged "feedback", the
 * tag HelpTabActivity gives its second tab. openForm casts context to Activity and its parent to
 * TabActivity, so any other context throws ClassCastException.
 */
package com.teltenex.photoy2k.feedback;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;

/**
 * Brings the user to the feedback form, the feedback tab of the help screen.
 */
public final class FeedbackManager {

	private static final FeedbackManager instance = new FeedbackManager();

	public static FeedbackManager getInstance() {
		return instance;
	}

	/**
	 * context is an activity shown in one of the help screen's tabs.
	 */
	@SuppressWarnings("deprecation")
	public void openForm(Context context) {
		((TabActivity) ((Activity) context).getParent()).getTabHost().setCurrentTabByTag("feedback");
	}
}
