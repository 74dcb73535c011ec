/*
 * Builds and shows its dialog on whatever thread runs it, so it has to be posted to the main
 * thread.
 */
package com.teltenex.photoy2k;

import com.teltenex.photoy2k6.R;

/**
 * Posted by RomCheckRunnable when a ROM zip can't be copied. The game can't load, so instead of a
 * loading bar that never ends, a dialog tells the user and its button finishes the screen.
 */
final class RomCopyErrorRunnable implements Runnable
{
	final WelcomeActivity activity;

	RomCopyErrorRunnable(WelcomeActivity context)
    {
        super();
        activity = context;
    }

    /**
     * setCancelable(false) means back does not dismiss the dialog, so its button is the way out.
     */
    public final void run()
    {
        (new android.app.AlertDialog.Builder(activity)).setTitle("\u51FA\u9519\u4E86").setCancelable(false)
        	.setPositiveButton("\u77E5\u9053\u4E86", new WelcomeErrorDialogListener(activity))
        	.setMessage(R.string.rom_copy_failed).create().show();
    }
}
