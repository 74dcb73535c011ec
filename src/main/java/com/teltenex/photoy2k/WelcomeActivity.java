/*
 * Launch screen that requires at least 260 MB of total memory and mounted external storage; if
 * either check fails it shows a dialog whose button finishes the activity. On success it posts
 * RomCheckRunnable to one shared background thread, which copies the ROM zips and then calls the
 * native loadGame, while the Start button's thread polls Kof97Application.loadingFlag before
 * opening GameControlActivity. Helper classes in the package read uiHandler, loadingBar, soundIcon
 * and exitPending directly. onDestroy releases the music, queues the native unload and kills the
 * process.
 */
package com.teltenex.photoy2k;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.teltenex.photoy2k.util.AppPaths;
import com.teltenex.photoy2k.util.EventLogger;
import com.teltenex.photoy2k.util.Initializer;
import com.teltenex.photoy2k.settings.AppSettings;
import com.teltenex.photoy2k.prefs.PreferenceHolder;
import com.teltenex.photoy2k6.R;
import com.skymobi.sdkproxy.SdkProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class WelcomeActivity extends Activity {
	
	// 定义用户是否第一次引导的配置文件名称
	private final  String firstGuidePrefName="first_guide_name";	
	//定义用户是否第一次引导的配置的名字
	private final  String firstGuideFlagKey="first_guide_is_first";
	//声音开关配置的名字
	private final  String loginSoundKey="login_sound_off";
	//登陆声音的开关按钮
	ImageView soundIcon;
	
	private View mainView;
	private AppSettings orientationHelper;
	private SharedPreferences prefs;
	
	/**
	 * Created once per process and kept across instances. Its single thread runs the ROM check,
	 * the load and the unload in posting order, except that the load is posted to the front of the
	 * queue.
	 */
	static Handler backgroundHandler = null;
	Handler uiHandler;
	/**
	 * Set by the first back press and cleared by ResetBackFlagRunnable after 1500 ms; a second
	 * press while it is true exits.
	 */
	boolean exitPending;
	ProgressBar loadingBar;
	private AlertDialog dialog;
	/**
	 * True only when both startup checks passed. onStart uses it to guard orientationHelper, which
	 * is set only on that path, and onDestroy uses it to decide on the unload.
	 */
	private boolean storageReady = false;
	private Runnable resetBackRunnable;

	/**
	 * Parses the first line of /proc/meminfo, which Linux gives as MemTotal in kB. Splitting on
	 * whitespace puts the number at index 1, and dividing by 1024 gives MB, so "MemTotal: 1048576
	 * kB" becomes 1024. A read failure keeps the 512 default.
	 */
	private static long getTotalMemoryMb() {
         //默认内存512M
        long memorySize=512;
        try {
            FileReader fileReader = new FileReader("/proc/meminfo");
            BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
            String firstLine = bufferedReader.readLine();
            String[] memoryKB = firstLine.split("\\s+");
            memorySize = Integer.parseInt(memoryKB[1]);
            memorySize /= 1024;
            bufferedReader.close();
            fileReader.close();
        }catch(IOException e){ }    
        
        return memorySize;
	}

	/**
	 * Native methods bound by the "shell" library that RomLoadRunnable loads; both are called on
	 * the background handler thread.
	 */
	public native void unloadGame();
	public native void loadGame(String romPath, String corePath);

	/**
	 * Two-press exit. The first press shows a toast and schedules resetBackRunnable for 1500 ms
	 * later; a second press before it runs cancels the reset and lets the superclass finish the
	 * activity. Any open dialog is dismissed first on every press.
	 */
	public void onBackPressed()
    {
        if(dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if(!exitPending) {
            exitPending = true;
            Toast.makeText(this, R.string.press_back_again, Toast.LENGTH_SHORT).show();
            uiHandler.postDelayed(resetBackRunnable, 1500L);
        } else {
            if(resetBackRunnable != null)
                uiHandler.removeCallbacks(resetBackRunnable);
            super.onBackPressed();
        }
    }

	public void onConfigurationChanged(Configuration newConfig){
		// SdkProxy receives the new configuration before the superclass handles it.
		SdkProxy.onConfigurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);
	}
	@SuppressLint("HandlerLeak")
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        reporter=new Initializer();
        Initializer.init();
        
		setContentView(R.layout.welcome_layout_land);
		
		prefs=getSharedPreferences(firstGuidePrefName,Context.MODE_PRIVATE);
		// Only the first WelcomeActivity in a process starts the "Background" HandlerThread; later
		// instances reuse the static handler.
		if(backgroundHandler == null)
        {
            HandlerThread handlerthread = new HandlerThread("Background");
            handlerthread.start();
            backgroundHandler = new Handler(handlerthread.getLooper());
        }
        uiHandler = new Handler();
        AppSettings.getInstance(getApplicationContext());

        // Below 260 MB the exit dialog is shown and nothing else is set up; 255 MB fails and 260
        // passes. Storage is checked only when memory passes.
        long mem = getTotalMemoryMb();
        if(mem < 260L)
        {
            (new android.app.AlertDialog.Builder(this)).setTitle("\u51FA\u9519\u4E86").setCancelable(true)
            	.setPositiveButton("\u77E5\u9053\u4E86", new WelcomeExitDialogListener(this)).setOnCancelListener(null)
            	.setMessage("\u60A8\u7684\u624B\u673A\u5185\u5B58\u592A\u5C0F\u4E86\uff0C\u8FD0\u884C\u4E0D\u4E86\u54E6\uff01(\u6700\u5C0F\u8981256M\u5185\u5B58)").create().show();
        } else
        if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            (new android.app.AlertDialog.Builder(this)).setTitle("\u51FA\u9519\u4E86").setCancelable(true)
            	.setPositiveButton("\u77E5\u9053\u4E86", new WelcomeErrorDialogListener(this)).setOnCancelListener(null)
            	.setMessage("\u4F60\u7684SD\u5361\u4E0D\u5B58\u5728\u54E6").create().show();
        } else
        {
            storageReady = true;
            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				// The ROM check is queued on the background thread before any UI wiring, so
				// copying starts while the screen is still being set up.
				backgroundHandler.post(new RomCheckRunnable(this));
			} else {
				Log.e("welcomeActivity", "sdcard not exist");
			}
        	
            // SDK setup runs in its own try, so an SDK exception is printed and the rest of the
            // screen is still wired.
            try{
                //运营接入
                SdkProxy.init(this);//运营初始化
                SdkProxy.onCreate(this);
                //运营留存上报
                uiHandler.postDelayed(new ActiveReportRunnable(this), 1000L);
				SdkProxy.checkUpdate(this);
            }catch(Exception e){
                e.printStackTrace();
            }

            // onStart reads orientationHelper, and it is assigned only here.
            orientationHelper = AppSettings.getInstance(getApplicationContext());
            ImageView button_start_game = findViewById(R.id.btn_start_game);
            loadingBar= findViewById(R.id.loadingroms);
            findViewById(R.id.gamehall).setOnClickListener(new MoreAppClickListener(this));
            button_start_game.setOnClickListener(new StartGameClickListener(this));
            

        	ImageView help= findViewById(R.id.setting);
        	//设置
        	help.setOnClickListener(new HelpClickListener(this));
    		mainView = findViewById(R.id.welcome_main);
        	
        	//在主页面上加上声音设置的按钮
        	//初始化声音的图标
        	soundIcon = findViewById(R.id.login_sound);
        	// The icon follows the same "login_sound_off" preference that SoundToggleClickListener
        	// flips; when the key is absent, sound counts as on.
        	boolean isSoundSetMute=PreferenceManager.getDefaultSharedPreferences(this).getBoolean(loginSoundKey, false);
        	if(!isSoundSetMute){
        		soundIcon.setImageResource(R.drawable.home_sound_on);
        	}else{
        		soundIcon.setImageResource(R.drawable.home_sound_off);
        	}
        	//设置声音的按钮的监听
        	soundIcon.setOnClickListener(new SoundToggleClickListener(this));
        	// Storing false lets onWindowFocusChanged, which defaults the flag to true, try to
        	// create and start music on later focus gains.
        	SharedPreferences.Editor editor=prefs.edit();
        	editor.putBoolean(firstGuideFlagKey, false);
        	editor.commit();
            // createPlayers returns true only when it built a new pair, so music is not restarted
            // when players already exist from an earlier instance.
            if(BgMusicManager.getInstance().createPlayers(this))
                BgMusicManager.getInstance().startMusic();

    		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
    			// When the game path does not exist, the "count_simulation" counter is reset to 0.
    			if(!new File(AppPaths.gamePath).exists()) {
    				PreferenceHolder.getEditor().putInt("count_simulation", 0).commit();
    			}
    		} else {
    			Log.e("welcomeActivity", "sdcard not exist");
    		}

    		try{
    			EventLogger.log("1", "", "");
    		}catch(Exception e){
    			e.printStackTrace();
    		}
    		// Created last and only on the success path; onBackPressed schedules it.
    		resetBackRunnable = new ResetBackFlagRunnable(this);
    		// Registers this instance in Kof97Application's static field.
    		Kof97Application.welcomeActivity = this;
        }
    }

	@SuppressWarnings("deprecation")
	protected void onDestroy()
	{
		super.onDestroy();
		EventLogger.log("9", "1", "");

		BgMusicManager.getInstance().releaseMusic();

		// The unload is queued on the background thread only when storage was ready, that is, when
		// the ROM check had been queued.
		if(storageReady) {
			backgroundHandler.post(new GameUnloadRunnable(this));
		}
		AppSettings.release();
		SdkProxy.release(this);
		SdkProxy.onDestroy();
        // Killing the process ends the background thread and clears static state such as
        // backgroundHandler and loadingFlag, so the next launch starts over.
        Process.killProcess(Process.myPid());
	}

	protected void onPause()
    {
        super.onPause();
        // Music pauses whenever this screen leaves the foreground, including when
        // GameControlActivity opens; onResume restarts it.
        BgMusicManager.getInstance().pauseMusic();
        SdkProxy.onPause(this);
    }

	protected void onResume()
    {
        //判断是否停止背景音乐
        boolean isSoundSetMute=PreferenceManager.getDefaultSharedPreferences(this).getBoolean
   			 (loginSoundKey, false);
        // When soundIcon is null, as on the failed-check path of onCreate, it is only looked up
        // and its image is left as the layout has it; otherwise the image follows the preference.
        if(soundIcon == null) {
            soundIcon = findViewById(R.id.login_sound);
        } else if(isSoundSetMute) {
            soundIcon.setImageResource(R.drawable.home_sound_off);
        } else {
            soundIcon.setImageResource(R.drawable.home_sound_on);
        }

        // startMusic checks AppSettings.isBgMusicOff itself, so resuming does not force music on.
        BgMusicManager.getInstance().startMusic();

        SdkProxy.onResume(this);
        super.onResume();
    }

	protected void onStart()
    {
        // Runs only on the success path, because orientationHelper is null otherwise.
        if(storageReady)
        {
            // Anything but portrait counts as landscape.
            boolean landscape = getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT;
            boolean forceLandscape = orientationHelper.isLandscape();
            // When the current orientation differs from the setting, the setting's orientation is
            // requested. A portrait screen with isLandscape true requests
            // SCREEN_ORIENTATION_LANDSCAPE; equal values change nothing.
            if(landscape != forceLandscape)
                setRequestedOrientation(!forceLandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onStart();
    }

	public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        //第一次引导完成时启动音乐
        if(hasFocus && !prefs.getBoolean(firstGuideFlagKey, true))
            try
            {
                // Exceptions are ignored so that a music failure never breaks focus handling.
                // createPlayers builds players only when none exist, for example after
                // releaseMusic.
                if(BgMusicManager.getInstance().createPlayers(this))
                    BgMusicManager.getInstance().startMusic();
            }
            catch(Exception _ex) { }
    }
	
	private Initializer reporter;

}
