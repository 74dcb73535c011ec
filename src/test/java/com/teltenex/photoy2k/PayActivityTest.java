/*
 * Tests the pay screen reached from the game screen. Setup taps the continue button at (40, 62) on
 * the 640x360 screen and builds PayActivity from the intent the game started. FreePay.pay in this
 * build always reports failure code 5, so the success path is reached by calling PayResultListener
 * directly.
 */
package com.teltenex.photoy2k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.teltenex.photoy2k6.R;
import com.skymobi.free.PayOrder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The pay screen as the game screen's continue button opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

	private ActivityController<GameControlActivity> controller;
	private GameControlActivity game;
	private PayActivity pay;

	@Before
	public void openPay() throws Exception {
		controller = Host.openGame();
		game = controller.get();
		Host.tap(game, 40, 62);
		// Taking the intent here removes it from the shadow's queue.
		pay = Robolectric.buildActivity(PayActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void unpaidThenTimedOut() {
		assertTrue(Host.logged("7", "没有支付通道", ""));
		assertFalse(pay.isFinishing());
		// Advances the looper's clock by 60 s and runs every message due by then; the screen must
		// have ended itself within that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertTrue(pay.isFinishing());
	}

	@Test
	public void cancel() {
		pay.findViewById(R.id.pay_cancel).performClick();
		assertTrue(Host.logged("8", "", ""));
		assertTrue(pay.isFinishing());
	}

	@Test
	public void paidAllowsContinue() {
		new PayResultListener(pay).onPaySuccess(new PayOrder());
		// Success must store is_pay = 1 in the default preferences.
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(pay).getInt("is_pay", 0));
		assertTrue(Host.logged("6", "", ""));
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertTrue(pay.isFinishing());

		// The game screen has to pass through pause and resume before continueAllowed is true.
		controller.pause().resume();
		assertTrue(game.continueAllowed);
		Host.tap(game, 40, 62);
		// Once paid, the continue tap starts no pay screen.
		assertNull(shadowOf(game).getNextStartedActivity());
		Host.tap(game, 580, 227);
		// The tap at (580, 227) must log event 5 with the value "2".
		assertTrue(Host.logged("5", "2", ""));
	}
}
