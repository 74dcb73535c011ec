/*
 * On an intro player error, releases it and clears the manager's reference, swallowing any
 * exception. Returning false tells MediaPlayer the error is unhandled, so it goes on to call the
 * completion listener.
 */
package com.teltenex.photoy2k;

import android.media.MediaPlayer;

final class BgMusicErrorListener implements android.media.MediaPlayer.OnErrorListener
{
	BgMusicErrorListener(BgMusicManager manager)
    {
        super();
        this.manager = manager;
    }

    final BgMusicManager manager;
    public final boolean onError(MediaPlayer mediaplayer, int what, int extra)
    {
        try
        {
            manager.introPlayer.release();
            manager.introPlayer = null;
        }
        catch(Exception _ex) { }
        return false;
    }
}
