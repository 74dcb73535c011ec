/*
 * Holds one key action and key code so a key event can be handed to a thread or handler and later
 * delivered to GameControlActivity.dispatchKeyEventFast as a pressed flag.
 */
package com.teltenex.photoy2k;

import android.view.KeyEvent;

final class GameKeyDispatchRunnable implements Runnable
{

    GameKeyDispatchRunnable(GameControlActivity context, int action, int keyCode)
    {
        super();
        activity = context;
        this.action = action;
        this.keyCode = keyCode;
    }

    public final void run()
    {
        // Any action but down is a release.
        activity.dispatchKeyEventFast(action == KeyEvent.ACTION_DOWN, keyCode);
    }

    private final int action;
    private final int keyCode;
    final GameControlActivity activity;
}
