package com.teltenex.photoy2k;

final class ShowLoadingRunnable implements Runnable
{

	ShowLoadingRunnable(StartGameClickListener listener)
    {
        super();
        owner = listener;
    }

    public final void run()
    {
        // 0 is View.VISIBLE.
        owner.activity.loadingBar.setVisibility(0);
    }

    final StartGameClickListener owner;
}
