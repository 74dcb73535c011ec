/*
 * FrameLayout for the welcome screen that holds an optional LayoutOverlay; scrolling and drawing
 * check it after the framework's own work.
 */
package com.teltenex.photoy2k;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class WelcomeActivityLayout extends FrameLayout
{

	public WelcomeActivityLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

	public void computeScroll()
    {
        if(overlay != null)
        { @SuppressWarnings("unused")
		LayoutOverlay l = overlay;
        }
    }


	protected void dispatchDraw(Canvas canvas)
    {
        // Children are drawn by the superclass before the overlay is checked.
        super.dispatchDraw(canvas);
        if(overlay != null)
        {@SuppressWarnings("unused")
		LayoutOverlay l = overlay;
        }
    }

    private LayoutOverlay overlay;
}
