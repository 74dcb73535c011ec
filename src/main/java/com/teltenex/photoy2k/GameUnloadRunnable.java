/*
 * Posted by WelcomeActivity.onDestroy to the background handler, so the native unloadGame runs off
 * the UI thread.
 */
package com.teltenex.photoy2k;

final class GameUnloadRunnable implements Runnable
{

	GameUnloadRunnable(WelcomeActivity context)
    {
        super();
        activity = context;
    }

    public final void run()
    {
        activity.unloadGame();
    }

    final WelcomeActivity activity;
}
