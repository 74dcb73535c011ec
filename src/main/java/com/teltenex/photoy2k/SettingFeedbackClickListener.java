/*
 * Holds the settings activity so that a click can hand it to FeedbackManager.
 */
package com.teltenex.photoy2k;

import android.view.View;

import com.teltenex.photoy2k.feedback.FeedbackManager;

/**
 * Click handler that opens the feedback form through FeedbackManager, using the settings
 * activity as context.
 */
final class SettingFeedbackClickListener implements android.view.View.OnClickListener
{
	final SettingUpdateActivity activity;

	SettingFeedbackClickListener(SettingUpdateActivity context)
    {
        super();
        activity = context;
    }

	@Override
	public final void onClick(View v)
    {
		// Works only while the activity is shown in a tab of the help screen, since openForm casts
		// its parent to TabActivity.
		FeedbackManager.getInstance().openForm(activity);
    }
}
