/*
 * Runs on WelcomeActivity's background handler thread and makes sure both ROM zips exist in the
 * gamestudio_photoy2k6 folder of external storage with their expected byte sizes. A file of the
 * right length is kept. A missing one is created and a wrong-sized one deleted, then the asset of
 * the same name is copied over it. After both zips pass, it queues RomLoadRunnable; an IOException
 * instead posts RomCopyErrorRunnable to the UI thread.
 */
package com.teltenex.photoy2k;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class RomCheckRunnable implements Runnable
{
	final WelcomeActivity activity;

	RomCheckRunnable(WelcomeActivity context)
    {
        super();
        activity = context;
    }

	@SuppressLint("SdCardPath")
	public final void run()
    {
		String[] zipArray = new String[]{"photoy2k.zip", "pgm.zip"};
		String zipName;
		try
		{
			for(int i=0;i<zipArray.length;i++){
				zipName = zipArray[i];
    			int size = 0;
    			// Length is the only check on an existing copy. For example, a 2,000,000-byte
    			// pgm.zip left by an interrupted copy differs from 2190114, so it is deleted and
    			// copied again.
    			if(zipName.equals("photoy2k.zip")){
    				size = 15555105;
    			}else if(zipName.equals("pgm.zip")){
    				size = 2190114;
    			}
    			String filePath = Environment.getExternalStorageDirectory().getPath() + "/gamestudio_photoy2k6";
                String romPath = filePath + "/" + zipName;
                File file = new File(filePath);
                // If the folder cannot be made, the later createNewFile or FileOutputStream throws
                // an IOException, which leads to the error runnable.
                if(!file.exists())
                    file.mkdirs();
                file = new File(romPath);
                if(!file.exists())
                {
                    file.createNewFile();
                } else {
                	 if (file.length() == size) {
                		 Log.i("welcomeActivity", "file "+zipName+" already exist");
                		 continue;
                	 }
                	file.delete();
                }
				try (InputStream in=activity.getAssets().open(zipName);
					OutputStream os=new FileOutputStream(romPath)) {
					// Copies in 1024-byte chunks. read returns -1 at the end of the stream, which
					// ends the loop, and try-with-resources closes both streams even if a write
					// throws.
					byte buffer[] = new byte[1024];
					int len = 0;
					while ((len = in.read(buffer)) > 0) {
						os.write(buffer,0,len);
					}
					os.flush();
					os.close();
					in.close();
				}
				Log.i("welcomeActivity", "file "+zipName+"copy done");
			}
			Log.i("welcomeActivity", "================checkRom done============");
			// Reached only when every zip is present. An IOException skips loading, so loadingFlag
			// stays false and the error dialog ends the screen. Posting at the front puts the load
			// ahead of other queued background work.
			WelcomeActivity.backgroundHandler.postAtFrontOfQueue(new RomLoadRunnable(activity));
		}
		catch(IOException e)
		{
			e.printStackTrace();
			activity.uiHandler.post(new RomCopyErrorRunnable(activity));
		}
    }
}
