/*
 * Posted 1500 ms after the first back press; clearing exitPending makes the next press warn again
 * instead of exiting.
 */
package com.teltenex.photoy2k;

final class ResetBackFlagRunnable implements Runnable
{

	ResetBackFlagRunnable(WelcomeActivity context)
    {
        super();
        activity = context;
    }

    public final void run()
    {
        activity.exitPending = false;
    }

    final WelcomeActivity activity;
}
