/*
 * Forwards a click to SettingUpdateActivity.showGuideLayout.
 */
package com.teltenex.photoy2k;

import android.view.View;

/**
 * Click handler that shows the guide layout of SettingUpdateActivity.
 */
final class SettingGuideClickListener implements android.view.View.OnClickListener
{

	SettingGuideClickListener(SettingUpdateActivity context)
    {
        super();
        activity = context;
    }

  
	@Override
	public final void onClick(View v)
    {
        activity.showGuideLayout();
    }
	/**
	 * Set once by the constructor; it is declared last but assigned before any click can arrive.
	 */
	final SettingUpdateActivity activity;
}
