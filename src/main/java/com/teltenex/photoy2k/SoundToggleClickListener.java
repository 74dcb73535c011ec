/*
 * Click handler for the welcome screen's sound icon: it flips the "login_sound_off" preference and
 * updates the music and the icon to match.
 */
package com.teltenex.photoy2k;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.teltenex.photoy2k.util.DelayedTask;
import com.teltenex.photoy2k6.R;

final  class SoundToggleClickListener implements android.view.View.OnClickListener
{

	SoundToggleClickListener(WelcomeActivity context)
    {
        activity = context;
    }
	@Override
	public final void onClick(View view)
    {
        //获得SharedPreferences
        SharedPreferences sharedPreferences = PreferenceManager
        							.getDefaultSharedPreferences(activity);
        //判断声音是否是关
        boolean mute = sharedPreferences.getBoolean("login_sound_off", false);
        //保存新的声音开关状态
        sharedPreferences.edit().putBoolean("login_sound_off",!mute).commit();
        // mute holds the value before the flip, so true means sound is being turned on. In that
        // case music restarts after a 1 ms DelayedTask and the icon shows on; otherwise music
        // pauses at once and the icon shows off.
        if(mute)
        {
            DelayedTask delaytask = new DelayedTask();
            delaytask.schedule(1L, new SoundToggleCallback(this));
            activity.soundIcon.setImageResource(R.drawable.home_sound_on);
        } else
        {
            BgMusicManager.getInstance().pauseMusic();
            activity.soundIcon.setImageResource(R.drawable.home_sound_off);
        }
    }

	final WelcomeActivity activity;


}
