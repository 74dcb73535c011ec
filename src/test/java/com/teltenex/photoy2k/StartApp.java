/*
 * Keeps only the records whose tag is in APP_TAGS and prints them in logged order. It then walks
 * the tree under welcome_main depth first and prints one line per view, indented two more spaces
 * at each level.
 */
package com.teltenex.photoy2k;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

/**
 * Starts the app under Robolectric: the manifest's launcher activity on a device with its SD card
 * mounted and audio that plays. Once the game is loaded it prints what the app logged and what
 * the welcome screen shows. Not a test: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	/**
	 * Records under other tags, such as the framework's, are not printed.
	 */
	private static final List<String> APP_TAGS = Arrays.asList("welcomeActivity", "shell", "EventLogger", "SdkProxy");

	@Test
	public void start() throws Exception {
		Host.mount();
		WelcomeActivity activity = Host.launch().get();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (APP_TAGS.contains(item.tag)) {
				System.out.println(item.tag + ": " + item.msg);
			}
		}
		System.out.println("The screen shows:");
		print(activity.findViewById(com.teltenex.photoy2k6.R.id.welcome_main), "  ");
	}

	private static void print(View view, String indent) {
		// A line reads, for example, "  FrameLayout #welcome_main, shown", and its children follow
		// four spaces in.
		StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
		if (view.getId() != View.NO_ID) {
			line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
		}
		// Both INVISIBLE and GONE print as hidden.
		line.append(view.getVisibility() == View.VISIBLE ? ", shown" : ", hidden");
		if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			// Names the drawable resource the image was inflated from, as Robolectric recorded it.
			int image = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
			line.append(", image ").append(view.getResources().getResourceEntryName(image));
		}
		System.out.println(line);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
