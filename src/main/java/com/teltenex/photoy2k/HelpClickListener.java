/*
 * Click listener on the welcome screen's settings button; each click starts HelpTabActivity with
 * an explicit intent from WelcomeActivity.
 */
package com.teltenex.photoy2k;

import android.content.Intent;
import android.view.View;

final class HelpClickListener implements android.view.View.OnClickListener{
	final WelcomeActivity activity;
	HelpClickListener(WelcomeActivity context)
    {
        super();
        activity = context;
    }
	public  void onClick(View view)
    { 
        Intent intent = new Intent(activity, HelpTabActivity.class);
        activity.startActivity(intent);
    }
}
