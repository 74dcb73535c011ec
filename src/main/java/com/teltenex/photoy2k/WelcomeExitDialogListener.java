/*
 * Positive button of WelcomeActivity's low-memory dialog; clicking it finishes the activity, which
 * then runs onDestroy.
 */
package com.teltenex.photoy2k;

import android.content.DialogInterface;

final class WelcomeExitDialogListener implements android.content.DialogInterface.OnClickListener
{
	final WelcomeActivity activity;

	WelcomeExitDialogListener(WelcomeActivity context)
    {
        super();
        activity = context;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		activity.finish();
	}
}
