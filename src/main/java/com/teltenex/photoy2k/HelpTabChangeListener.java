/*
 * Keeps the three help tab icons in step with the selected tab, and records the selection in
 * tabIndex.
 */
package com.teltenex.photoy2k;

import android.widget.TabHost;

import com.teltenex.photoy2k6.R;

final class HelpTabChangeListener implements TabHost.OnTabChangeListener {
	final HelpTabActivity activity;
	
	HelpTabChangeListener(HelpTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTabChanged(String tabId) {
		// Each of the three tabTags is compared with tabId. The match becomes tabIndex and gets
		// the selected icon and background, and all the others revert. An unknown id leaves
		// tabIndex unchanged and resets every icon.
		for(int i=0; i<3; i++) {
			if(activity.tabTags[i].equals(tabId)) {
				activity.tabIndex = i;
				activity.tabIconViews[i].setImageResource(activity.tabSelectedResIds[i]);
				activity.tabIconViews[i].setBackgroundResource(R.drawable.help_tab_bg_cur);
			} else {
				activity.tabIconViews[i].setImageResource(activity.tabIconResIds[i]);
				activity.tabIconViews[i].setBackgroundResource(R.drawable.help_tab_bg);
			}
		}
	}

}
