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
        // k follows KeyEvent actions: 0 for down, 1 for up.
        int k = pressed ? 0 : 1;
        new KeyEvent(k, key);
        // Key 51 opens help only on release. Every key is then dispatched to the game before the
        // key-specific handling below.
        if(key == 51 && k == 1)
        {
        	Intent intent = new Intent(activity,HelpTabActivity.class);
        	activity.startActivity(intent);
        }
        activity.dispatchKeyEventFast(k == 0, key);
        if(key == 7)
        {
        	GameControlActivity.toggleMenu(activity);
        }
        if(key == 9)
        {
        	activity.setMute(activity.settings.isMuted());
            activity.inputView.invalidate();
        }
        
        // Keys 54 and 52 log events "4" and "5", with "2" when continueAllowed and "1" otherwise.
        if (key == 54) {
        	if(activity.continueAllowed){
        		EventLogger.log("4", "2", "");
        	}else{
        		EventLogger.log("4", "1", "");
        	}
		}
        
        if (key == 52) {
        	if(activity.continueAllowed){
        		EventLogger.log("5", "2", "");
        	}else{
        		EventLogger.log("5", "1", "");
        	}
		}
        
    }

	@Override
	public final void onSpecialKey(int key)
    {
        GameControlActivity.handleSpecialKey(activity, key);
    }
	
	final GameControlActivity activity;
}
