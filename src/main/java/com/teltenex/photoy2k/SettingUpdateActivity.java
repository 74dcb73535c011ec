/*
 * Inflates the settings layout, keeps the two panels it toggles, and gives each of four buttons a
 * listener. Each listener calls back into this activity or hands it to FeedbackManager.
 */
package com.teltenex.photoy2k;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.teltenex.photoy2k6.R;

/**
 * The settings tab of the help screen: update check, guide, update info and feedback.
 */
public class SettingUpdateActivity extends Activity {

	private View guideLayout;
	private View updateInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_update_layout);
		// Looked up once. Both ids must exist in setting_update_layout, or showGuideLayout and
		// closeUpdateInfo throw NullPointerException.
		guideLayout = findViewById(R.id.setting_guide_layout);
		updateInfo = findViewById(R.id.setting_update_info);
		findViewById(R.id.setting_check_update).setOnClickListener(new CheckUpdateClickListener(this));
		findViewById(R.id.setting_guide).setOnClickListener(new SettingGuideClickListener(this));
		findViewById(R.id.setting_update_info_close).setOnClickListener(new SettingUpdateCloseListener(this));
		findViewById(R.id.setting_feedback).setOnClickListener(new SettingFeedbackClickListener(this));
	}

	final void showGuideLayout() {
		// Only shows the panel; nothing in this class hides it again.
		guideLayout.setVisibility(View.VISIBLE);
	}

	final void closeUpdateInfo() {
		// GONE also frees the space the panel took, unlike INVISIBLE.
		updateInfo.setVisibility(View.GONE);
	}
}
