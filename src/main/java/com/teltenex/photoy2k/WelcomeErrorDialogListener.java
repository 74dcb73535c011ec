package com.teltenex.photoy2k;

import android.content.DialogInterface;

/**
 * Button of the missing-storage and ROM copy error dialogs; it only finishes the activity.
 */
final class WelcomeErrorDialogListener implements android.content.DialogInterface.OnClickListener
{

	final WelcomeActivity activity;

	WelcomeErrorDialogListener(WelcomeActivity context)
    {
        super();
        activity = context;
    }


	public final void onClick(DialogInterface dialog, int which)
    {
        activity.finish();
    }
}
