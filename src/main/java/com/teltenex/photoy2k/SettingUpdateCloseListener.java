/*
 * Click listener that hides the update information by calling
 * SettingUpdateActivity.closeUpdateInfo.
 */
package com.teltenex.photoy2k;

import android.view.View;

final class SettingUpdateCloseListener implements android.view.View.OnClickListener
{

	 SettingUpdateCloseListener(SettingUpdateActivity context)
    {
        super();
        activity = context;
    }

   
	@Override
	public final void onClick(View v)
    {
        activity.closeUpdateInfo();
    }
	final SettingUpdateActivity activity;
}
