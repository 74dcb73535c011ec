/*
 * Turns horizontal flings on the help screen into tab changes. It wraps around the three tabs and
 * animates the newly shown view.
 */
package com.teltenex.photoy2k;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class TabSwipeListener extends GestureDetector.SimpleOnGestureListener {
	final HelpTabActivity activity;
	
	TabSwipeListener(HelpTabActivity activity) {
		this.activity = activity;
	}

	public final boolean onFling(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		try{
			// GestureDetector passes the horizontal velocity in the distanceX position. A leftward
			// swipe of over 150 pixels with a speed above 20 moves forward one tab, and tab 2
			// wraps to 0.
			if (e1.getX() - e2.getX() > 150 && Math.abs(distanceX) > 20) {
				if(activity.tabIndex == 2) {
					activity.tabIndex = 0;
				} else {
					activity.tabIndex++;
				}
				activity.tabHost.setCurrentTab(activity.tabIndex);
				activity.tabHost.getCurrentView().startAnimation(activity.slideRightIn);
			} else if (e2.getX() - e1.getX() > 150 && Math.abs(distanceX) > 20) {
				if(activity.tabIndex == 0) {
					activity.tabIndex = 2;
				} else {
					activity.tabIndex--;
				}
				activity.tabHost.setCurrentTab(activity.tabIndex);
				activity.tabHost.getCurrentView().startAnimation(activity.slideLeftIn);
			}
		} catch(Exception e) {
		}

		return super.onFling(e1, e2, distanceX, distanceY);
	}
}
