/*
 * Attached to the loop player, it starts the player again each time it completes, so the track
 * repeats. Any exception from that call is ignored.
 */
package com.teltenex.photoy2k;

import android.media.MediaPlayer;

final class BgMusicLoopCompletionListener implements
		android.media.MediaPlayer.OnCompletionListener {

	@Override
	public final void onCompletion(MediaPlayer mediaplayer) {
		try {
			parent.manager.loopPlayer.start();
		} catch (Exception exception) {
		}

	}

	BgMusicLoopCompletionListener(BgMusicCompletionListener listener) {
		super();
		this.parent = listener;
	}

	final BgMusicCompletionListener parent;
}
