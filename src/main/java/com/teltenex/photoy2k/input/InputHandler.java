/*
 * Turns touches on an on-screen controller into key-state bits, direction codes and listener key
 * events. loadLayout reads a comma-separated raw resource, chosen by orientation, into
 * ButtonConfig entries, and applyLayout positions them with the offset and scale set by
 * setLayoutOffsets. onTouch first maps the touch x into one of two panels for changeCoord, then
 * lets TouchTracker update keyState[0], then handleTouch adds per-pointer button bits.
 * updateDirection then reports changed directions and button states to the listener and repaints
 * the affected areas. The per-pointer masks are static, so every instance shares them.
 */
package com.teltenex.photoy2k.input;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.teltenex.photoy2k.GameControlActivity;
import com.teltenex.photoy2k.HelpTabActivity;
import com.teltenex.photoy2k.Kof97Application;
import com.teltenex.photoy2k.settings.AppSettings;
import com.teltenex.photoy2k6.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class InputHandler implements View.OnTouchListener {
    private ControlListener listener;
	private ArrayList<ButtonConfig> buttons;
	private Rect upperRect;
	private Rect lowerRect;
	/**
	 * Parallel to keyMapping: entry i binds keyCodes[i] to button keyMapping[i], so KEYCODE_Z goes
	 * to button 0. The constructor walks both by keyMapping's length, so the two arrays must stay
	 * the same length.
	 */
	private int[] keyCodes=new int[]{
			KeyEvent.KEYCODE_SHIFT_RIGHT,
			KeyEvent.KEYCODE_ENTER,
			KeyEvent.KEYCODE_Z,
			KeyEvent.KEYCODE_A,
			KeyEvent.KEYCODE_X,
			KeyEvent.KEYCODE_S,
			KeyEvent.KEYCODE_0,
			KeyEvent.KEYCODE_1,
			KeyEvent.KEYCODE_2,
	};
	private int[] keyMapping= new int[]{
			4,
			5,
			0,
			1,
			2,
			3,
			6,
			7,
			8,
	};
	protected Context context;

	/**
	 * Gives button indexes 0 to 5 one bit each in keyState[0]; index 4 gives 512. Any other index
	 * gives 0, so it can neither set nor clear a bit.
	 */
	private static int buttonMask(int b) {
		switch (b) {
			case 0: return 1024;
			case 1: return 2048;
			case 2: return 4096;
			case 3: return 8192;
			case 4: return 512;
			case 5: return 256;
		}
		return 0;
	}
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	/**
	 * Only element 0 is read or written here; it holds TouchTracker's direction bits together with
	 * the buttonMask bits.
	 */
	private int[] keyState = new int[9];
	private InputView view;
	private int currentDirection;
	private int lastDirection;
	/**
	 * Starts at 1 and is flipped by the index-8 touch. It is passed to dispatchKey as a state,
	 * where 0 means pressed.
	 */
	private int soundState;
	/**
	 * Indexed by button index, 1 for released and 0 for pressed. prevButtonStates keeps the last
	 * value dispatched, so updateDirection sends only changes.
	 */
	protected int[] buttonStates;
	/**
	 * Two zero entries that InputView uses to pick the drawable state of type-9 entries; nothing
	 * in this class writes to them.
	 */
	private int[] pairBuffer;
	protected int[] prevButtonStates;

	private TouchTracker touchTracker;

	private ArrayList<KeyBinding> bindings;
	private int offsetX;
	private int offsetY;

	public InputHandler(Context context) {
		super();
		this.context = context;
		buttons = new ArrayList<ButtonConfig>();
		// Created before loadLayout, because applyLayout hands the type-8 entry's area to the
		// tracker.
		touchTracker =new TouchTracker(this.context,this); 
		// At this point the offsets are 0 and the scales are 1, so the areas match the raw layout
		// until setLayoutOffsets runs.
		loadLayout();
		currentDirection=0;
		lastDirection=0;
		soundState = 1;
		buttonStates = new int[9];
		prevButtonStates = new int[9];
		for(int i = 0; i < 9; i++) {
			buttonStates[i] = 1;
			prevButtonStates[i] = 1;
		}
		pairBuffer = new int[2];
		for (int i=0;i<4;i++){
			keyState[i]=0;
		}
		bindings =new ArrayList<KeyBinding>();
		for (int i=0;i<keyMapping.length;i++){
			KeyBinding kb = new KeyBinding();
			kb.button=keyMapping[i];
			kb.keyCode= keyCodes[i];
			bindings.add(kb);
		}
	}
	public final int getSoundState() {
		return soundState;
	}

	/**
	 * Sends pressed = (state == 0) with each keyCode bound to this button. It does nothing while
	 * no listener is set.
	 */
	private void dispatchKey(int state, int button) {
		for (int j=0;j<bindings.size();j++)
		{
			KeyBinding kb = bindings.get(j);
			if ((kb.button == button)&&(listener!=null))
			{				
				boolean pressed =false;
				if (state==0) pressed=true;
				listener.onKeyStateChanged(pressed, kb.keyCode);
			}
		}
	}
	
	private static int[] pointerButtons = new int[20];
	private static int[] prevPointerButtons = new int[20];
	private static boolean[] pointerActive = new boolean[20];
	
	/**
	 * Must run again whenever the offsets change, because each entry's area depends on setOffsets.
	 * Type-9 index 0 becomes lowerRect and any other index becomes upperRect.
	 */
	private void applyLayout(ArrayList<ButtonConfig> entries) {
		if (entries!=null)
		{
			for (int i=0;i<entries.size();i++)
			{
				entries.get(i).setOffsets(offsetX, offsetY, scaleX, scaleY);
				if (entries.get(i).getType()==9){
					if (entries.get(i).getIndex()==0){
						lowerRect=entries.get(i).getArea();
					}
					else
						upperRect=entries.get(i).getArea();
				}
				if (entries.get(i).getType()==8){
					
					touchTracker.setArea(entries.get(i).getArea());
				}
			}
			
		}
	}


	/**
	 * use for jni
	 */
	public native static void changeCoord(int x, int y,int flag);
	 
	private boolean handleTouch(MotionEvent event) {

		int action = event.getAction();
		int code = action & MotionEvent.ACTION_MASK;
		int idx;
		try{
			// The pointer-index bits of the action name the pointer that went down or up; they are
			// turned into its id so they can be compared with getPointerId below.
			idx = event.getPointerId((event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT);
		}catch(Error e){
			idx = (action & 8) >> 8;
		}
		
		// Snapshots the last masks and marks pointers inactive; the loop below marks again only
		// the pointers that are still down.
		for (int i = 0; i < 10; i++) {
			pointerActive[i] = false;
			prevPointerButtons[i] = pointerButtons[i];
		}
		
		for (int i = 0; i < event.getPointerCount(); i++) {
			int pid = event.getPointerId(i);
			int x = (int)event.getX(i);
			int y = (int)event.getY(i);
			// The lifting pointer, or every pointer on UP or CANCEL, stays inactive, so its bits
			// are released in the pass after this loop.
			if (     code == MotionEvent.ACTION_UP
				  || (code == MotionEvent.ACTION_POINTER_UP && pid == idx)
			      || code == MotionEvent.ACTION_CANCEL) continue;
			if (pid > pointerActive.length) {
				continue;
			}
			pointerActive[pid] = true;
			
			for (int j = 0; j < buttons.size(); j++) {
				ButtonConfig b = buttons.get(j);
				if (b.getArea().contains(x,y)) {
					switch (code) {
					case MotionEvent.ACTION_MOVE:
						// On a move, type-2 and type-3 entries with index 4 or 5 are skipped, so
						// those press only on a down.
						if (b.getType() == 3 ||
							b.getType() == 2) {
							int idxTmp = b.getIndex();
							if (idxTmp == 5 || idxTmp == 4)
								continue;
						}
						// a move onto any other button presses it like a down
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_POINTER_DOWN:
						
						if (b.getType() == 3 || 
							b.getType() == 2) {
							if (b.getType()==3)
							{
								// The pointer's mask only grows until it lifts. When it changes,
								// the old mask is cleared from keyState[0] before the new one is
								// ORed in.
								pointerButtons[pid] |= buttonMask(b.getIndex());

								if (prevPointerButtons[pid] != pointerButtons[pid]) {
									keyState[0] &= ~(
											prevPointerButtons[pid]);

								}
								keyState[0] |= pointerButtons[pid] ;
							}							
						}
						break;
					}
					// Type-3 entries with index 6 to 8 act only on a down: 6 sends its key, 7
					// opens the help activity and 8 flips the sound setting.
					if (b.getType() == 3 && (b.getIndex()>=6)){
						switch (b.getIndex()){
						case 6:
							if (code==MotionEvent.ACTION_DOWN || code==MotionEvent.ACTION_POINTER_DOWN)
							{
								dispatchKey(soundState,b.getIndex());
							}
							break;
						case 7:
							if (code==MotionEvent.ACTION_DOWN || code==MotionEvent.ACTION_POINTER_DOWN)
							{	
								Intent intent = new Intent(context, HelpTabActivity.class);  
						        context.startActivity(intent); 
							}
							break;
						case 8:
							if (code==MotionEvent.ACTION_DOWN || code==MotionEvent.ACTION_POINTER_DOWN)
							{
								AppSettings appSettings = AppSettings.getInstance(context.getApplicationContext());
								boolean isOn = appSettings.isSoundOn();
								// Turning sound off sets soundState to 1, so the index-8 key is
								// dispatched as released. Turning it on sets 0, so the key is
								// dispatched as pressed.
								if(appSettings.isSoundOn()){
									soundState = 1;
									appSettings.setSoundOn(false);
								}else {
									soundState = 0;
									appSettings.setSoundOn(true);
								}
								dispatchKey(soundState,b.getIndex());
								view.invalidate(b.getArea());
							}
							break;
						}
					}
				}
			}
		}
		
		// A lifted pointer's bits are cleared only when none of pointers 0 to 9 shares any of
		// them. If two fingers both held button 0, lifting one keeps bit 1024 set.
		for (int i = 0; i < pointerActive.length; i++) {
			if (!pointerActive[i] && pointerButtons[i] != 0) {
				boolean nolock = true;
				
				for (int j = 0; j < 10 && nolock; j++) {
					if (j == i) continue;
					if ((pointerButtons[j] & pointerButtons[i]) == 0) {
						nolock = true;
					} else {
						nolock = false;
					}
				}
				if (nolock) {
					keyState[0] &= ~pointerButtons[i];
				}
				pointerButtons[i] = 0;
				prevPointerButtons[i] = 0;
			}
		}
		// Runs after every touch, so listeners see direction and button changes made both by the
		// tracker and by the pointer masks.
		updateDirection();
		return true;
	}
	private void updateDirection() {// maps the direction bits of keyState[0] to a direction code
		switch (keyState[0] & TouchTracker.DIRECTION_BITS)
		{
			// Single bits 1, 4, 16 and 64, and their pairs 5, 20, 65 and 80, give codes 1 to 8;
			// anything else, including no bits, gives 0.
			case 1  :currentDirection=2;break;
			case 4  :currentDirection=4;break;
			case 5  :currentDirection=1;break;
			case 16 :currentDirection=7;break;
			case 20 :currentDirection=6;break;
			case 64 :currentDirection=5;break;
			case 65 :currentDirection=3;break;
			case 80 :currentDirection=8;break;
			default :currentDirection=0; 
		}
		

		for (int i=0;i<buttons.size();i++)
		{
			ButtonConfig b=buttons.get(i);
			if (b.getType()==4)
			{
				// The direction is reported only when it differs from the last one sent, and
				// lastDirection is updated only here.
				if (currentDirection!=lastDirection)
				{
					if (listener!=null) listener.onDirection(currentDirection);
					view.invalidate(b.getArea());
					lastDirection=currentDirection;
				}
			}
			else if (b.getType() == 5) {
				int idx = b.getIndex();
				// For example, with bit 2048 set, index 1 gets 0 (pressed) and is dispatched once,
				// until the bit clears.
				buttonStates[idx] = ((keyState[0] & buttonMask(idx)) != 0) ? 0 : 1;
				if (buttonStates[b.getIndex()] != prevButtonStates[b.getIndex()]) {
					
					dispatchKey(buttonStates[idx], b.getIndex());
					view.invalidate(b.getArea());
					prevButtonStates[b.getIndex()] = buttonStates[b.getIndex()];
				}
			}
		}
	}

	/*  notify  game    */
	private void notifyGame(){
		((GameControlActivity) context).postKeyEvent(KeyEvent.KEYCODE_A, KeyEvent.ACTION_DOWN, 0); 
		((GameControlActivity) context).postKeyEvent(KeyEvent.KEYCODE_A, KeyEvent.ACTION_UP, 140);
	}
	/**
	 * Called from InputView.onSizeChanged; it re-applies the layout so the areas move at once.
	 */
	public final void setLayoutOffsets(int dx, int dy, float sx, float sy) {
		offsetX = dx;
		offsetY = dy;
		scaleX = sx;
		scaleY = sy;
		applyLayout(buttons);
	}
	
	
	public final void setView(InputView view) {
		this.view = view;
	}
	
	public final void setListener(ControlListener listener) {
		this.listener = listener;
	}

	public final void disableSound() {
		soundState = 0;
	}
	
	
	public final int[] getButtonStates() {
		return buttonStates;
	}

	public final int[] getPairBuffer() { return pairBuffer; }
	
	public final ArrayList<ButtonConfig> getButtons() {return buttons; }
	
	/**
	 * Returns the bounds of the first type-1 entry, or null. InputView uses it as the layout's
	 * aspect ratio.
	 */
	public final Rect getAreaRect() {
		if (buttons!=null)for (int i=0;i<buttons.size();i++) if (buttons.get(i).getType()==1) return buttons.get(i).getBounds();
		return null;
	}
	/**
	 * Each line is a list of comma-separated integers, and any text after a "/" in a token is
	 * dropped, so "5, 2/x,10" gives [5, 2, 10]. A blank line adds no entry.
	 */
	public final void loadLayout() {
		buttons.clear();
		InputStream is ;
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			is = context.getResources().openRawResource(R.raw.controller_landscape);
		}	
		else{
			is = context.getResources().openRawResource(R.raw.controller_portrait);
		}
		 
		InputStreamReader isr = new InputStreamReader(is);
		BufferedReader br = new BufferedReader(isr);
		String input;
		try {
			input = br.readLine();
			while (input!=null)
			{
				int[] t=null;
				StringTokenizer stringTokenizer = new StringTokenizer(input, ",");
				 
				int n =stringTokenizer.countTokens();
				if(n!=0)
				{
					t=new int[n];
					for (int i=0;i<n;i++)
					{
						 
						String temp=stringTokenizer.nextToken();
						int index=temp.indexOf("/");
						if (index!=-1) temp=temp.substring(0, index);
						t[i] = Integer.parseInt(temp.trim());
					}
				}
				if(t!=null)
				{
					ButtonConfig b=new ButtonConfig(t);
					buttons.add(b);
				}
				input = br.readLine(); 
			}
			
		} catch (IOException e) {
			Log.e("InputHandler", "read raw button setting error");
			e.printStackTrace();
		} finally {
			try {
				br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Applies the current offsets to the freshly read entries.
		applyLayout(buttons);
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float x =event.getX();
		float y =event.getY();
		
		float wf = Kof97Application.screenWidth;
		float hf = Kof97Application.screenHeight;
		float  w1 = Kof97Application.sideWidth;
		// The edge strips of width sideWidth are ignored, and the rest is split at this x into a
		// left panel and a right panel.
		float w1half = (wf - w1 *2) * 0.5764706f + w1;
		if((x > 0 && x < w1) || (x > wf-w1 && x < wf)){
			
		}else if(x > w1 && x < w1half){
			// Maps into a space 425 wide and 210 high. With width 1000, side 100, height 500 and a
			// touch at (300, 250), this gives (116, 105) with flag 0. Touches with mapped y below
			// 38 are dropped.
			float newX = (x - w1) * 425f / (wf-w1*2) + 10;
			float newY = y*210f/hf;
			if(newY >= 38){
			changeCoord((int)newX, (int)newY,0);
			notifyGame();
			}
		}else{
			float newX = (x - w1half) * 425f / (wf-w1*2) ;
			float newY = y*210f/hf;
			if(newY >= 38){
			changeCoord((int)newX, (int)newY,1);
			notifyGame();
			}
		}
		 
		// The tracker must update keyState[0] first, because handleTouch and updateDirection read
		// it.
		keyState[0] = touchTracker.process(event,keyState[0]);
		return handleTouch(event);
	}
}
