/*
 * Handler on the creating thread's looper. Message code 1 adds GameControlActivity's overlay view,
 * and every code then reaches the base Handler.
 */
package com.teltenex.photoy2k;

import android.os.Handler;
import android.os.Message;

final class GameControlHandler extends Handler
{
	GameControlHandler(GameControlActivity context)
    {
        super();
        activity = context;
    }

	@Override
	public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 1:
        	activity.addOverlayView();
        }
        super.handleMessage(message);
    }
	
	final GameControlActivity activity;
}
