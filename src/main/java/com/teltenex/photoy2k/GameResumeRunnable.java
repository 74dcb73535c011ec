/*
 * Calls GameControlActivity.resumeGame on whatever thread or handler runs it.
 */
package com.teltenex.photoy2k;

final class GameResumeRunnable implements Runnable
{
	GameResumeRunnable(GameControlActivity context){
        super();
        activity = context;
    }

	public final void run()
    {
        activity.resumeGame();
    }

    final GameControlActivity activity;
}
