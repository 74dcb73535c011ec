/*
 * Handler bound to HelpTabActivity. Every message falls to the default branch and is dropped
 * without reaching the base Handler.
 */
package com.teltenex.photoy2k;

import android.os.Handler;
import android.os.Message;

final class HelpTabHandler extends Handler
{

	HelpTabHandler(HelpTabActivity context){
        super();
        activity = context;
    }

    public final void handleMessage(Message message)
    {
        switch(message.what){
        default:
            break;
        }
    }

    final HelpTabActivity activity;
}
