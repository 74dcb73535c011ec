/*
 * Builds a three-tab help screen whose tab indicators are bare ImageViews, so a change listener,
 * not the TabHost, draws each icon from the parallel arrays by tab index. The help and feedback
 * tabs show views of this layout. The settings tab runs SettingUpdateActivity as a child activity,
 * which is how code in that activity reaches this one through getParent. Every touch passes
 * through a GestureDetector before normal dispatch, and its TabSwipeListener turns flings into tab
 * changes.
 */
package com.teltenex.photoy2k;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;

import com.teltenex.photoy2k.util.FeedbackSubmitter;
import com.teltenex.photoy2k6.R;

/**
 * Help, feedback and settings, one tab each. A fling changes tab.
 */
@SuppressWarnings("deprecation")
public class HelpTabActivity extends TabActivity {

	/**
	 * Parallel to the two icon arrays and tabIconViews: index i is the tab added i-th below.
	 * FeedbackManager selects the second tab by its "feedback" tag.
	 */
	final String[] tabTags = {"help", "feedback", "setting"};
	final int[] tabIconResIds = {R.drawable.help_tab_help, R.drawable.help_tab_feedback, R.drawable.help_tab_setting};
	final int[] tabSelectedResIds = {R.drawable.help_tab_help_cur, R.drawable.help_tab_feedback_cur,
			R.drawable.help_tab_setting_cur};
	final ImageView[] tabIconViews = new ImageView[3];
	int tabIndex;
	TabHost tabHost;
	Animation slideLeftIn;
	Animation slideRightIn;
	HelpTabHandler handler;
	FeedbackSubmitter feedbackSubmitter;
	private GestureDetector gestureDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_tab_layout);
		handler = new HelpTabHandler(this);
		// fromX is a fraction of the parent's width: -1 starts one full width to the left and 1
		// one width to the right, and both end at 0.
		slideLeftIn = slideIn(-1f);
		slideRightIn = slideIn(1f);
		gestureDetector = new GestureDetector(this, new TabSwipeListener(this));

		tabHost = getTabHost();
		for (int i = 0; i < tabIconViews.length; i++) {
			// Created before the addTab calls because each one becomes a tab indicator.
			tabIconViews[i] = new ImageView(this);
		}
		// The listener draws the icons, the first time when the first tab is added.
		tabHost.setOnTabChangedListener(new HelpTabChangeListener(this));
		tabHost.addTab(tabHost.newTabSpec(tabTags[0]).setIndicator(tabIconViews[0]).setContent(R.id.help_content));
		tabHost.addTab(tabHost.newTabSpec(tabTags[1]).setIndicator(tabIconViews[1]).setContent(R.id.feed_back_layout));
		tabHost.addTab(tabHost.newTabSpec(tabTags[2]).setIndicator(tabIconViews[2])
				.setContent(new Intent(this, SettingUpdateActivity.class)));

		EditText content = findViewById(R.id.feed_back_content);
		content.addTextChangedListener(new MaxLengthWatcher(this, content));
		findViewById(R.id.feed_back_submit).setOnClickListener(new FeedbackSubmitListener(this));
		findViewById(R.id.help_back).setOnClickListener(new HelpActionListener(this));
	}

	private static Animation slideIn(float fromX) {
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, fromX,
				Animation.RELATIVE_TO_PARENT, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
		animation.setDuration(300L);
		return animation;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The detector's result is ignored and the event always goes on to super, so a fling never
		// keeps the touched view from getting it.
		gestureDetector.onTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Sends the back key from a thread of its own: Instrumentation may not send it from the main
	 * thread.
	 */
	static void sendBackKey() {
		new BackKeyThread().start();
	}
}
