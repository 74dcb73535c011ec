/*
 * Posted to the UI thread when Start is clicked; it makes the activity's loading bar visible,
 * since views must change on that thread.
 */
package com.teltenex.photoy2k;

import android.view.View;

final class ShowLoadingRunnable implements Runnable
{

	ShowLoadingRunnable(StartGameClickListener listener)
    {
        super();
        owner = listener;
    }

    public final void run()
    {
        owner.activity.loadingBar.setVisibility(View.VISIBLE);
    }

    final StartGameClickListener owner;
}
