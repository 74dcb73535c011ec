/*
 * Posted by WelcomeActivity one second after SDK setup, it sends the SdkProxy active report with
 * the welcome screen as context.
 */
package com.teltenex.photoy2k;

import com.skymobi.sdkproxy.SdkProxy;

final class ActiveReportRunnable implements Runnable
{
	final WelcomeActivity activity;

	ActiveReportRunnable(WelcomeActivity context)
    {
        super();
        activity = context;
    }

	@Override
	public final void run()
    {
        SdkProxy.activeReport(activity);
    }

}
