/*
 * Its onDismiss restarts background music through the shared BgMusicManager.
 * SoundToggleClickListener schedules it when sound is switched back on.
 */
package com.teltenex.photoy2k;

import com.teltenex.photoy2k.util.DismissListener;

final class SoundToggleCallback implements DismissListener
{

	SoundToggleCallback(SoundToggleClickListener listener)
    {
        super();
        parent = listener;
    }


    public final void onDismiss()
    {
        BgMusicManager.getInstance().startMusic();
    }

    final SoundToggleClickListener parent;
}
