/*
 * On a loop player error, releases it and clears BgMusicManager's reference. Returning false
 * reports the error as unhandled, so MediaPlayer then calls the completion listener.
 */
package com.teltenex.photoy2k;

import android.media.MediaPlayer;

final class BgMusicLoopErrorListener implements android.media.MediaPlayer.OnErrorListener
{
    BgMusicLoopErrorListener(BgMusicCompletionListener listener)
    {
        super();
        parent = listener;
    }

    final BgMusicCompletionListener parent;
    public final boolean onError(MediaPlayer mediaplayer, int what, int extra)
    {
        parent.manager.loopPlayer.release();
        parent.manager.loopPlayer = null;
        return false;
    }
}
