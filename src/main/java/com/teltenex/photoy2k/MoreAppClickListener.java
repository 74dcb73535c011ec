/*
 * Click listener for the welcome screen's game hall view: logs event "3" through EventLogger, then
 * opens MoreAppActivity.
 */
package com.teltenex.photoy2k;

import android.content.Intent;
import android.view.View;

import com.teltenex.photoy2k.util.EventLogger;

final class MoreAppClickListener implements android.view.View.OnClickListener
{

	MoreAppClickListener(WelcomeActivity context)
    {
        super();
        activity = context;
    }

    public final void onClick(View view)
    {
        // Logging comes first, so the event is recorded before the activity is started.
        EventLogger.log("3", "", "");
        Intent intent = new Intent(activity, MoreAppActivity.class);
        activity.startActivity(intent);
    }

    final WelcomeActivity activity;
}
