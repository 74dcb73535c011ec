/*
 * Process-wide singleton that owns the background music. createPlayers builds an intro player, and
 * BgMusicCompletionListener replaces it with a repeating loop player when it finishes. startMusic
 * plays whichever player exists unless AppSettings says music is off, using the context stored by
 * createPlayers, so createPlayers must run first. The listener classes read and write the
 * package-private player fields directly, and releaseMusic clears both so a later createPlayers
 * builds a fresh pair.
 */
package com.teltenex.photoy2k;

import android.content.Context;
import android.media.MediaPlayer;

import com.teltenex.photoy2k.settings.AppSettings;
import com.teltenex.photoy2k6.R;

public final class BgMusicManager {
	
	private static BgMusicManager instance;
    private Context appContext;
    MediaPlayer loopPlayer;
    MediaPlayer introPlayer;
    
    public static BgMusicManager getInstance()
    {
    	if(instance == null)
        {
            instance = new BgMusicManager();
        }
    	return instance;
    }
    
    public final void startMusic()
    {
    	try{
        	// Any exception from AppSettings or the players is swallowed here.
        	if(!AppSettings.getInstance(appContext).isBgMusicOff()) {
                
                if(loopPlayer == null)
                {
                	// With no loop player yet, the intro is stopped, re-prepared and started,
                	// which begins it again from the start even if it was playing.
                	if(introPlayer!=null){
                		introPlayer.stop();
                		introPlayer.prepare();
                		introPlayer.start();
                	}
                } else {
                	// A loop player that is already playing is left alone; prepare is needed after
                	// stop because start is not allowed from the stopped state.
                	if(!loopPlayer.isPlaying()){
                		loopPlayer.stop();
                		loopPlayer.prepare();
                		loopPlayer.start();
                	}
                }
            }

        } catch(Exception exception) { }
    }
    
    public final boolean createPlayers(Context context){
    	
    	appContext = context;
        boolean created = false;
        // Returns true only when neither player exists; otherwise only appContext is updated.
        if(loopPlayer == null && introPlayer == null){
        	introPlayer = new MediaPlayer();
        	introPlayer.release();
        	introPlayer = MediaPlayer.create(context, R.raw.bg_sound);
        	introPlayer.setOnCompletionListener(new BgMusicCompletionListener(this, context));
        	introPlayer.setOnErrorListener(new BgMusicErrorListener(this));
            created = true;
        }
        return created;
    }
    
    public final void pauseMusic()
    {
    	if(introPlayer!=null){
    		introPlayer.pause();
    	}
    	if(loopPlayer!=null){
			loopPlayer.pause();
    	}
    }
    
    public final void releaseMusic(){
    	if(introPlayer!=null){
			introPlayer.release();
			introPlayer=null;
    	}
    	if(loopPlayer!=null){
			loopPlayer.release();
			loopPlayer=null;
    	}
    }
}
