package com.teltenex.photoy2k;

import android.view.View;

final class HideLoadingRunnable implements Runnable
{
	final WaitRomLoadRunnable owner;

	HideLoadingRunnable(WaitRomLoadRunnable runnable){
        super();
        owner = runnable;
    }

    public final void run()
    {
        // Invisible, so the layout keeps the bar's space.
        owner.owner.activity.loadingBar.setVisibility(View.INVISIBLE);
    }
}
