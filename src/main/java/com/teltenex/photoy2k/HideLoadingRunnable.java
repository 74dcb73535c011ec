package com.teltenex.photoy2k;

final class HideLoadingRunnable implements Runnable
{
	final WaitRomLoadRunnable owner;

	HideLoadingRunnable(WaitRomLoadRunnable runnable){
        super();
        owner = runnable;
    }

    public final void run()
    {
        // 4 is View.INVISIBLE, so the layout keeps the bar's space.
        owner.owner.activity.loadingBar.setVisibility(4);
    }
}
