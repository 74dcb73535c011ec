package com.teltenex.photoy2k;

final class GameKeyDispatchRunnable implements Runnable
{

    GameKeyDispatchRunnable(GameControlActivity context, int i, int j)
    {
        super();
        activity = context;
        down = i;
        keyCode = j;
    }

    public final void run()
    {
        // down uses KeyEvent actions: 0 means pressed, any other value released.
        activity.dispatchKeyEventFast(down == 0, keyCode);
    }

    private final int down;
    private final int keyCode;
    final GameControlActivity activity;
}
