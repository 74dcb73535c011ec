package com.teltenex.photoy2k;

import android.view.View;

import com.teltenex.photoy2k.feedback.FeedbackManager;

/**
 * Click handler that submits feedback through FeedbackManager, using the settings activity as
 * context.
 */
final class SettingUpdateTapListener implements android.view.View.OnClickListener
{
	final SettingUpdateActivity activity;

	SettingUpdateTapListener(SettingUpdateActivity context)
    {
        super();
        activity = context;
    }

	@Override
	public final void onClick(View v)
    {
		FeedbackManager.getInstance().submit(activity);
    }
}
