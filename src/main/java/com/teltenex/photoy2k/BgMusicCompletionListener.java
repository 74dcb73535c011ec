/*
 * Completion listener for the intro player. When the intro finishes, the manager switches to a
 * loop player built from the same raw resource, with its own completion and error listeners, and
 * starts it through startMusic. Any exception during the switch is swallowed, leaving whatever
 * state had been reached.
 */
package com.teltenex.photoy2k;

import android.content.Context;
import android.media.MediaPlayer;

import com.teltenex.photoy2k6.R;

final class BgMusicCompletionListener implements android.media.MediaPlayer.OnCompletionListener
{
	BgMusicCompletionListener(BgMusicManager manager, Context context)
    {
        super();
        this.manager = manager;
        this.context = context;
    }

    final BgMusicManager manager;
    private final Context context;

    public final void onCompletion(MediaPlayer mediaplayer)
    {
        try
        {
            manager.introPlayer.release();
            manager.introPlayer = null;
            manager.loopPlayer = new MediaPlayer();
            manager.loopPlayer.release();
            manager.loopPlayer = MediaPlayer.create(context, R.raw.bg_sound);
            manager.loopPlayer.setOnCompletionListener(new BgMusicLoopCompletionListener(this));
            manager.loopPlayer.setOnErrorListener(new BgMusicLoopErrorListener(this));
            // startMusic sees loopPlayer set and, if it is not already playing, stops, prepares
            // and starts it.
            manager.startMusic();
        }
        catch(Exception _ex) { }
    }
}
