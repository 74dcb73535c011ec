/*
 * Draws the on-screen controller from InputHandler's layout entries and sizes itself to the
 * layout's aspect ratio. onSizeChanged fits the layout area into the view, centering it with equal
 * bars on the spare sides. It pushes the resulting offset and scale into the handler, then sets
 * each state drawable's bounds to its entry's area. onDraw walks the entries in list order and
 * picks a drawable for each type from the handler's button, sound and pair states. It also draws
 * background side strips for type 10, and a bitmap that slides between two points while the
 * Scroller runs. setInputHandler must be called before measuring or drawing, since those read the
 * handler with no null check.
 */
package com.teltenex.photoy2k.input;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.Scroller;

import com.teltenex.photoy2k.Kof97Application;
import com.teltenex.photoy2k.config.GameConfig;
import com.teltenex.photoy2k6.R;

import java.util.ArrayList;

public class InputView extends ImageView {
	/**
	 * Drawn only inside the left and right side strips of a type-10 entry.
	 */
	private BitmapDrawable background;
	/**
	 * Indexed by [button index][state], where 1 means released and 0 pressed. Index 8 follows the
	 * sound state instead. Slots 0 to 8 are all loaded in init.
	 */
	private BitmapDrawable[][] normalDrawables = null;
	/**
	 * Indexed by [index][pairBuffer value]. Only state 1 is loaded, so state 0 draws nothing.
	 */
	private BitmapDrawable[][] landscapeDrawables = null;
	private BitmapDrawable[]  extraDrawables = null;
	private InputHandler inputHandler;
	private int baseWidth = 0;
	private int baseHeight = 0;
	
	private Handler redrawHandler;
	private Context context = null;
	private boolean landscape;
	/**
	 * The widths of the left and right background strips drawn for a type-10 entry.
	 */
	private int[] clipInsets = new int[2];
	private ScrollAnimation scrollAnimation;
	private Scroller scroller;
	private MagnifierHelper magnifier;
	private int scaleFactor = 2;

	public InputView(Context context) {
		super(context);
		init(context);
	}

	public InputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public InputView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * new Handler() binds to the calling thread's looper, so init must run on a thread that has
	 * one, as the UI thread does.
	 */
	private void init(Context ctx) {
		context = ctx;
		scroller = new Scroller(context);
		normalDrawables = new BitmapDrawable[9][2];
		
		normalDrawables[0][1] = (BitmapDrawable)context.getResources().getDrawable(R.drawable.maginifier);
		normalDrawables[0][0] = (BitmapDrawable)context.getResources().getDrawable(R.drawable.maginifier);
		normalDrawables[1][1] = (BitmapDrawable)context.getResources().getDrawable(R.drawable.maginifier);
		normalDrawables[1][0] = (BitmapDrawable)context.getResources().getDrawable(R.drawable.maginifier);

		normalDrawables[2][1] = (BitmapDrawable)context.getResources().getDrawable(R.drawable.hourglass);
		normalDrawables[2][0] = (BitmapDrawable)context.getResources().getDrawable(R.drawable.hourglass);
		normalDrawables[3][1] = (BitmapDrawable)context.getResources().getDrawable(R.drawable.maginifier);
		normalDrawables[3][0] = (BitmapDrawable)context.getResources().getDrawable(R.drawable.maginifier);
		         
		         
		normalDrawables[5][1] = (BitmapDrawable)context.getResources().getDrawable(R.drawable.button_start_land); 
		normalDrawables[5][0] = (BitmapDrawable)context.getResources().getDrawable(R.drawable.button_start_press_land);
		
		normalDrawables[4][1] = (BitmapDrawable)context.getResources().getDrawable(R.drawable.button_select_land);
		normalDrawables[4][0] = (BitmapDrawable)context.getResources().getDrawable(R.drawable.button_select_press_land);
		normalDrawables[6][1] = (BitmapDrawable)context.getResources().getDrawable(R.drawable.btn_continue_game);
		normalDrawables[6][0] = (BitmapDrawable)context.getResources().getDrawable(R.drawable.btn_continue_game);
		normalDrawables[7][1] = (BitmapDrawable)context.getResources().getDrawable(R.drawable.home_help1);
		normalDrawables[7][0] = (BitmapDrawable)context.getResources().getDrawable(R.drawable.home_help1);
		normalDrawables[8][1] = (BitmapDrawable)context.getResources().getDrawable(R.drawable.home_sound_on1);
		normalDrawables[8][0] = (BitmapDrawable)context.getResources().getDrawable(R.drawable.home_sound_off1);
		                                
		landscapeDrawables = new BitmapDrawable[2][2];
			landscapeDrawables[0][1] = (BitmapDrawable)context.getResources().getDrawable(R.drawable.challenger_land);
			landscapeDrawables[0][0] = null;
			landscapeDrawables[1][1] = (BitmapDrawable)context.getResources().getDrawable(R.drawable.host_land);
			landscapeDrawables[1][0] = null;
		// Two slots, for type-11 indexes 0 and 1. Nothing loads them, so those entries draw nothing.
		extraDrawables = new BitmapDrawable[2];
			
		
		setFocusable(true);
		setFocusableInTouchMode(true);
		
		magnifier = new MagnifierHelper(context);
		magnifier.setCallback(new MagnifierCallback(this));
		background = (BitmapDrawable)context.getResources().getDrawable(R.drawable.game_bg1);
		 
		int side = GameConfig.getInstance().getSettings().value;
		
		redrawHandler =new Handler();
		// Posted once here; anything it schedules later depends on RedrawTask.
		redrawHandler.post(new RedrawTask(this));
	}

	public final void clearBackground(int state) {
		// Only state 2 removes the background; any other value changes nothing.
		if (state == 2) this.setBackgroundDrawable(null);
	}

	public final void setBaseSize(int width, int height) {
		baseWidth = width;
		baseHeight = height;
	}

	public final void setInputHandler(InputHandler handler) {
		inputHandler = handler;
	}

	/**
	 * Reloads the drawables only on a switch into landscape; going back to portrait keeps the
	 * current ones. The reloaded drawables get their bounds only in onSizeChanged.
	 */
	public final void setLandscape(boolean state) {
		if (landscape ==  state) return;
		landscape = state;
		if (landscape) {
			landscapeDrawables[0][1] = (BitmapDrawable)context.getResources().getDrawable(R.drawable.challenger_land);
			landscapeDrawables[1][1] = (BitmapDrawable)context.getResources().getDrawable(R.drawable.host_land);
			
			
			normalDrawables[5][1] = (BitmapDrawable)context.getResources().getDrawable(R.drawable.button_start_land); 
			normalDrawables[5][0] = (BitmapDrawable)context.getResources().getDrawable(R.drawable.button_start_press_land);
			
			normalDrawables[4][1] = (BitmapDrawable)context.getResources().getDrawable(R.drawable.button_select_land);
			normalDrawables[4][0] = (BitmapDrawable)context.getResources().getDrawable(R.drawable.button_select_press_land);
			
		}
	}

	public final void setClipInsets(int left, int right) {
		clipInsets[0] = left;
		clipInsets[1] = right;
		
	}
	@Override
	public void computeScroll() {
		// Keeps repainting while the Scroller runs. Once it stops, one last repaint follows and
		// the animation is dropped, so onDraw stops drawing the overlay.
		if (scroller.computeScrollOffset()) {
			invalidate();
		} else {
			if (scrollAnimation != null) {
				invalidate();
				scrollAnimation = null;
			}
		}
	}
	@Override
	protected void onDraw(Canvas canvas) {
		/**
		 * for each region
		 */
	 
		ArrayList<ButtonConfig>  buttons = inputHandler.getButtons();
		for (int i = 0; i < buttons.size(); i++) {	
			// these layout entries are never drawn
			if(i == 22 || i == 23 ||
					i == 27 || i == 25 ){
				continue;	
			}
			
			ButtonConfig b = buttons.get(i);
			BitmapDrawable d = null;
			if (b.getType() == 5  ) {
				// The sound entry's bitmap is drawn straight into its area, with no bounds set on
				// a drawable.
				if (b.getType() == 5 && b.getIndex() == 8){
					if(inputHandler.getSoundState() == 1 ){
						int sound = inputHandler.getSoundState();
						Bitmap d1 = normalDrawables[b.getIndex()][sound].getBitmap();
						BitmapDrawable hidden=  (BitmapDrawable)context.getResources().getDrawable(R.drawable.home_sound_off1) ;
						hidden.setAlpha(0);
						canvas.drawBitmap(d1, null, b.getArea(), null);
						
					}
					if(inputHandler.getSoundState() == 0 ){
						int sound = inputHandler.getSoundState();
						Bitmap d1 = normalDrawables[b.getIndex()][sound].getBitmap();
						BitmapDrawable hidden=  (BitmapDrawable)context.getResources().getDrawable(R.drawable.home_sound_on1) ;
						hidden.setAlpha(0);
						canvas.drawBitmap(d1, null, b.getArea(), null);
					}
				}
				
				// getClipBounds returns a new Rect, so intersect only tests overlap. Entries
				// outside the dirty region are skipped, matching the invalidate(area) calls in
				// InputHandler.
				if (b.getType() == 5
						&& canvas.getClipBounds().intersect(b.getArea())
				) {
					// the continue button is hidden for both online roles
					if((b.getIndex() == 6 && Kof97Application.playerRole.equals("leizhu")) || 
				    	  (b.getIndex() == 6 && Kof97Application.playerRole.equals("tiaozhanzhe"))){
						continue;
					}else{
					
					int state = b.getIndex() == 8 ? inputHandler.getSoundState() : inputHandler.getButtonStates()[b.getIndex()];
					Bitmap d1 = normalDrawables[b.getIndex()][state].getBitmap();
					// A press on the magnifier's current target resets the magnifier.
					if(state == 0 && magnifier.getTarget()==b.getIndex()){
						magnifier.reset();
					}
					// When the magnifier does not draw the button, the plain state drawable is
					// drawn below at its preset bounds.
					if(!magnifier.draw(canvas, b,d1)){
						d = normalDrawables[b.getIndex()][state];
					}
					}
				}
			} else if (b.getType() == 9 && canvas.getClipBounds().intersect(b.getArea())) {
				// The pairBuffer value picks the state. Slot 0 is null, so a 0 there draws
				// nothing.
				d = landscapeDrawables[b.getIndex()][inputHandler.getPairBuffer()[b.getIndex()]];
			}  else if(b.getType() == 11 && canvas.getClipBounds().intersect(b.getArea()) ){
					// Index 1 is drawn only while extraHidden is false; other indexes are always
					// tried.
					if (b.getIndex()!=1)  d = extraDrawables[b.getIndex()];
				  else if (!Kof97Application.extraHidden)  d = extraDrawables[b.getIndex()];
			}else if (b.getType()==10 ){
				DisplayMetrics display = context.getResources().getDisplayMetrics();
				Rect rect = new Rect(0,0,clipInsets[0],display.heightPixels);
				canvas.save();
				canvas.clipRect(rect);
				background.setBounds(0,0,display.widthPixels, display.heightPixels);
				background.draw(canvas);
				canvas.restore();
				rect = new Rect(display.widthPixels-clipInsets[1],0,display.widthPixels,display.heightPixels);
				canvas.save();
				canvas.clipRect(rect);
				background.setBounds(0,0,display.widthPixels, display.heightPixels);
				background.draw(canvas);
				canvas.restore();

			}
			if (d != null)
				d.draw(canvas);
			/**
			 * scroller draw
			 */
			if (scrollAnimation!=null) {
				float k;
				 
				if (scroller!=null){
					// k is the Scroller's x progress, clamped to 0..1. With a start of (0, 0), an
					// end of (100, 50) and k 0.5, the bitmap is drawn at (50, 25).
					k = (float) (scroller.getCurrX()-scroller.getStartX() )/(scroller.getFinalX()-scroller.getStartX()  );
					if (k>1) k=1f;
					if (k<0) k=0f;
				}
				else k=0f;
				Point p0=scrollAnimation.start;
				Point p1=scrollAnimation.end;
				int sx=p0.x+(int)((p1.x-p0.x)*k);
				int sy=(int)(k*(p1.y-p0.y))+p0.y;

				canvas.drawBitmap(scrollAnimation.bitmap,sx,sy, null);
			}


		}
	}
	 
	@Override
	protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec)
	{
		int w,h;
		// Landscape uses the base size as given. Portrait keeps the base width and takes the
		// height from the layout area's aspect ratio. For example, a 480x320 area (k=1.5) with
		// base width 720 gives height 480. Without a type-1 entry the area counts as 1x1.
		if (context.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE)
		{
			w=baseWidth;
			h=baseHeight;
		}
		else
		{
			int w0=inputHandler.getAreaRect()!=null ? inputHandler.getAreaRect().width() : 1;
			int h0=inputHandler.getAreaRect()!=null ? inputHandler.getAreaRect().height() : 1;
			float k = (float)(w0==0 ? 1 : w0)/(h0!=0 ? h0 : 1);
			w=baseWidth ;
			h= (int) (w/k);
		}
		// For example, in landscape a base size of 800x480 gives exactly 800x480, whatever the
		// specs ask.
		setMeasuredDimension(w,h);
	}
	 
	@Override
	protected void onSizeChanged (int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
			int wareaRect,hareaRect;
			if ( inputHandler.getAreaRect()!=null){
				wareaRect=inputHandler.getAreaRect().width();
				hareaRect=inputHandler.getAreaRect().height();
			}
			else {
				wareaRect=1;
				hareaRect=1;
			}
			 int dx = 0 ;
			 int dy = 0 ;
			 int w1;
			 int h1;
			float k = 1f*wareaRect/hareaRect;
			int w2=w;
			// Fits the area inside w by h with its ratio kept. A 480x320 area (k = 1.5) in 800x600
			// gives 800x533 with dy = 33. In 1000x500 the height 666 is too tall, so it gives
			// 750x500 with dx = 125.
			int h2=(int) (w2/k);
			if (h2<=h)
			{
				w1=w2;
				h1=h2;
				dy=(h-h1)/2;
			}
			else
			{
				h1=h;
				w1=(int) (h1*k);
				dx=(w-w1)/2;
			}
			float scaleX = (float)w1/wareaRect ;
			float scaleY = (float)h1/hareaRect;
			// Must come before the bounds below are set, because getArea reflects the new offsets
			// only after this call.
			inputHandler.setLayoutOffsets(dx, dy, scaleX, scaleY);
			// Runs after the offsets change, so the magnifier sees the moved areas.
			magnifier.updateLayout();
			
			 ArrayList<ButtonConfig>  buttons = inputHandler.getButtons();

			if (buttons!=null){
				for(int i = 0 ; i <  buttons.size();i++ ){
					ButtonConfig b = buttons.get(i);
					if(b.getType() == 5 ){
						
						// Both states of a type-5 entry get its area as bounds and full opacity.
						normalDrawables[b.getIndex()][0].setBounds(b.getArea());
						normalDrawables[b.getIndex()][0].setAlpha(255);
						normalDrawables[b.getIndex()][1].setBounds(b.getArea());
						if(b.getIndex()==6){
							normalDrawables[b.getIndex()][1].setAlpha(255);
						}else{
							normalDrawables[b.getIndex()][1].setAlpha(255);
						}
					}else if (b.getType()==9){
						// Only slot 1 is bounded, since slot 0 is null.
						landscapeDrawables[b.getIndex()][1].setBounds(b.getArea());
					}else if (b.getType() == 11 && extraDrawables[b.getIndex()] != null){
						// The null check skips the extra slots, which are never loaded.
						extraDrawables[b.getIndex()].setBounds(b.getArea());
					}
				}
			}
	}
	 
}
