/*
 * Feeds on-screen control input into GameControlActivity. Each key change goes to
 * dispatchKeyEventFast as a press or release, and some keys add side effects: releasing W opens
 * help, 0 continues the game, 2 reapplies the mute setting and redraws the input view, and Z and X
 * log events. Directions go straight to GameControlActivity.moveJoystick.
 */
package com.teltenex.photoy2k;

import android.content.Intent;
import android.view.KeyEvent;

import com.teltenex.photoy2k.input.ControlListener;
import com.teltenex.photoy2k.util.EventLogger;

final class GameKeyListener implements ControlListener
{

	GameKeyListener(GameControlActivity context)
    {
        super();
        activity = context;
    }

	@Override
	public final void onKeyStateChanged(boolean pressed, int key)
    {
        int k = pressed ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP;
        // W opens help only on release. Every key is then dispatched to the game before the
        // key-specific handling below.
        if(key == KeyEvent.KEYCODE_W && k == KeyEvent.ACTION_UP)
        {
        	Intent intent = new Intent(activity,HelpTabActivity.class);
        	activity.startActivity(intent);
        }
        activity.dispatchKeyEventFast(k == KeyEvent.ACTION_DOWN, key);
        // The checks for 0, 2, Z and X ignore whether the key went down or up, so each runs on
        // both edges; one tap of Z logs event "4" twice.
        if(key == KeyEvent.KEYCODE_0)
        {
        	GameControlActivity.continueGame(activity);
        }
        if(key == KeyEvent.KEYCODE_2)
        {
        	// Mute comes from the stored settings.isMuted(), and the invalidate makes the input
        	// view redraw with it.
        	activity.setMute(activity.settings.isMuted());
            activity.inputView.invalidate();
        }
        
        // Keys Z and X log events "4" and "5", with "2" when continueAllowed and "1" otherwise.
        if (key == KeyEvent.KEYCODE_Z) {
        	if(activity.continueAllowed){
        		EventLogger.log("4", "2", "");
        	}else{
        		EventLogger.log("4", "1", "");
        	}
		}
        
        if (key == KeyEvent.KEYCODE_X) {
        	if(activity.continueAllowed){
        		EventLogger.log("5", "2", "");
        	}else{
        		EventLogger.log("5", "1", "");
        	}
		}
        
    }

	@Override
	public final void onDirection(int direction)
    {
        GameControlActivity.moveJoystick(activity, direction);
    }
	
	final GameControlActivity activity;
}
