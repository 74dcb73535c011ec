/*
 * Loads the "shell" native library so WelcomeActivity's native methods can bind, then loads the
 * game from the copied ROM zip and the core library, and finally sets the flag that
 * WaitRomLoadRunnable polls.
 */
package com.teltenex.photoy2k;

import android.os.Environment;
import android.util.Log;

final class RomLoadRunnable implements Runnable
{

	RomLoadRunnable(WelcomeActivity context)
    {
        super();
        activity = context;
    }
	final WelcomeActivity activity;

	public final void run()
    {
        try
        {
            System.loadLibrary("shell");
        }
        catch(Exception e)
        {
        	e.printStackTrace();

        }
        String romPath = Environment.getExternalStorageDirectory().getPath() + "/gamestudio_photoy2k6/photoy2k.zip";
        // The parent of getFilesDir() is the app's data directory, so the core is read from its
        // lib/libcore.so.
        String corePath = activity.getFilesDir().getParentFile().getAbsolutePath() + "/lib/libcore.so";
        activity.loadGame(romPath, corePath);
        // The flag is set only after loadGame returns, so the Start thread waits for the whole
        // load.
        Kof97Application.loadingFlag = true;
        Log.i("welcomeActivity", "================loadGame done============");
    }
}
