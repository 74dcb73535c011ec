/*
 * Start button handler: it posts ShowLoadingRunnable to the UI thread and starts a new thread
 * running WaitRomLoadRunnable, so the UI thread never blocks while loading finishes.
 */
package com.teltenex.photoy2k;

import android.view.View;

final class StartGameClickListener implements android.view.View.OnClickListener
{
	final WelcomeActivity activity;

	StartGameClickListener(WelcomeActivity context)
    {
        super();
        activity = context;
    }

	public final void onClick(View view)
    {
        activity.uiHandler.post(new ShowLoadingRunnable(this));
        (new Thread(new WaitRomLoadRunnable(this))).start();
    }
}
