/*
 * Checks the three routes from the launcher's splash screen to home: online once the ad has
 * loaded, shown and closed; offline after one second; and with no ad after fifteen ticks.
 */
package com.mitabex.calendarphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void onlineTheAdShowsAndClosesThenHomeOpens() throws Exception {
		ActivityController<? extends Activity> splash = Screens.launch();
		assertTrue(splash.get() instanceof SplashScreen);
		// Runs all queued main-looper work, so the ad's load, display and dismissal happen here.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(((SplashScreen) splash.get()).timer); // no later tick shows the ad again
		Activity home = Screens.next(splash.get());
		assertTrue(home instanceof MainActivity);
		// The splash finishes itself once home is started.
		assertTrue(splash.get().isFinishing());
		splash.destroy();
	}

	@Test
	public void offlineHomeOpensAfterOneSecond() throws Exception {
		Screens.offline();
		Activity splash = Screens.launch().get();
		// At 999 ms nothing has started; one more millisecond opens home.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertTrue(Screens.next(splash) instanceof MainActivity);
	}

	@Test
	public void withoutAnAdHomeOpensAfterFifteenTicks() throws Exception {
		ActivityController<? extends Activity> controller = Screens.launch();
		SplashScreen splash = (SplashScreen) controller.get();
		// Destroyed before its queued load is delivered, so no load is ever reported.
		SplashScreen.interstitialAd.destroy(); // the ad never loads
		Intent started = null;
		// Waits in real time, up to 15 s, idling the main looper every 50 ms, and stops at the
		// first started activity; if none starts, the next assertion fails on null.
		for (long end = System.currentTimeMillis() + 15000; started == null
				&& System.currentTimeMillis() < end; Thread.sleep(50)) {
			shadowOf(Looper.getMainLooper()).idle();
			started = shadowOf(splash).getNextStartedActivity();
		}
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(15, splash.elapsedTicks);
		controller.destroy();
	}
}
