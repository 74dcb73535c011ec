/*
 * Runs on its own thread after Start is clicked. It polls Kof97Application.loadingFlag, then hides
 * the loading bar on the UI thread and opens GameControlActivity.
 */
package com.teltenex.photoy2k;

import android.content.Intent;

final class WaitRomLoadRunnable implements Runnable
{
	final StartGameClickListener owner;
	
	WaitRomLoadRunnable(StartGameClickListener listener)
    {
        super();
        owner = listener;
    }

    /**
     * 在子线程中等待游戏加载
     */
    public final void run()
    {
        // The thread sleeps before each check, so even a flag that is already set costs 500 ms; a
        // load that ends at 1.2 s is seen at the 1.5 s check.
        do
        {
            try
            {
                Thread.sleep(500L);
            }
            catch(InterruptedException e)
            {
                e.printStackTrace();
            }
        } while(!Kof97Application.loadingFlag);
        owner.activity.uiHandler.post(new HideLoadingRunnable(this));
        try
        {
            // Another 500 ms passes between posting the hide and starting the game screen, so in
            // that example the game opens at about 2.0 s.
            Thread.sleep(500L);
        }
        catch(InterruptedException e)
        {
            e.printStackTrace();
        }
        Intent intent = new Intent(owner.activity, GameControlActivity.class);
        owner.activity.startActivity(intent);
    }
}
