/*
 * Splash activity that, when online, loads a Facebook Audience Network interstitial and polls
 * every 500 ms on a Timer. The poll shows the ad once it is loaded, or opens MainActivity after
 * fifteen ticks. When offline, it opens MainActivity after one second. The timer, its task and the
 * static interstitialAd are shared by the poll, the ad listener and onDestroy, and each stops the
 * timer before it acts. Dismissing a shown ad opens MainActivity.
 */
package com.mitabex.calendarphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdActivity;
import com.facebook.ads.InterstitialAdListener;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreen extends Activity {

	 static InterstitialAd interstitialAd ;
	boolean isConnected;

	/**
	 * The tag uses InterstitialAdActivity's simple name, not this class's name.
	 */
	private final String logTag = InterstitialAdActivity.class.getSimpleName();
	final Handler handler = new Handler();
	Timer timer;
	TimerTask timerTask;
	ConnectionDetector connectionDetector;
	/**
	 * This is incremented on the Timer thread and read inside the runnables posted to the main
	 * thread.
	 */
	int elapsedTicks = 0;
	private void launchMainActivity() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	public void initializeTimerTask() {

		// run executes on the Timer thread, so all ad and activity work is posted through handler
		// to the main thread.
		timerTask = new TimerTask() {
			public void run() {
				elapsedTicks++;
				handler.post(new Runnable() {
					public void run() {
						// A tick posted before the timer was cancelled does nothing.
						if(timer==null) return;
						if(interstitialAd.isAdLoaded())
						{
							interstitialAd.show();

							if(timer!=null)
							{
								timer.cancel();
								timer = null;
								timerTask.cancel();

							}

						}
						else
						{
							// Ticks fall at 0, 500, 1000 ms and so on, so the fifteenth tick comes
							// about 7 seconds after the timer starts.
							if(elapsedTicks>14)
							{
								if(timer!=null)
								{
									timer.cancel();
									timer = null;
									timerTask.cancel();

								}
								launchMainActivity();
							}
						}
					}
				});
			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.splash_screen);
			connectionDetector = new ConnectionDetector(SplashScreen.this);
			isConnected = connectionDetector.isConnectingToInternet();
			if(isConnected)
			{
				// The timer starts before interstitialAd is assigned, but the ticks act only in
				// runnables posted to the main thread, and those cannot run until onCreate
				// returns, so the field is set by then.
				startTimer();
				interstitialAd = new InterstitialAd(this, getResources().getString(R.string.Interstitial_Ad_id_entry));
				interstitialAd.setAdListener(new InterstitialAdListener() {
					@Override
					public void onError(Ad ad, AdError adError) {
						// Interstitial ad failed to load

						Log.e(logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
					}

					@Override
					public void onAdLoaded(Ad ad) {
						// Interstitial ad is loaded and ready to be displayed
						Log.d(logTag, "Interstitial ad is loaded and ready to be displayed!");

						// Stops the timer first, so no later tick shows the ad a second time.
						if(timer!=null)
						{
							timer.cancel();
							timer = null;
							timerTask.cancel();
						}
						interstitialAd.show();
					}

					@Override
					public void onAdClicked(Ad ad) {
						// Ad clicked callback
						Log.d(logTag, "Interstitial ad clicked!");
					}

					@Override
					public void onLoggingImpression(Ad ad) {
						// Ad impression logged callback
						Log.d(logTag, "Interstitial ad impression logged!");
					}

					@Override
					public void onInterstitialDisplayed(Ad ad) {
						Log.e(logTag, "Interstitial ad displayed.");
					}

					@Override
					public void onInterstitialDismissed(Ad ad) {
						// Interstitial dismissed callback
						Log.e(logTag, "Interstitial ad dismissed.");
						launchMainActivity();
					}
				});
				interstitialAd.loadAd();
			}
			else
			{
				// Offline, no ad or timer is created, and MainActivity opens after a fixed 1000 ms
				// delay.
				new Handler().postDelayed(new Runnable(){

					@Override
					public void run() {
						launchMainActivity();
					}
				}, 1000);


			}
		}
		catch(Exception ex)
		{

		}
	}

	@Override
	protected void onDestroy() {
		// The ad exists only on the online path. The timer is stopped before the ad is destroyed
		// so that no later tick touches it, and the static field is cleared.
		if (interstitialAd != null) {
			if(timer!=null)
			{
				timer.cancel();
				timer = null;
				timerTask.cancel();
			}
			interstitialAd.destroy();
			interstitialAd = null;
		}
		super.onDestroy();

	}

	/**
	 * Ticks begin at once and repeat every 500 ms until one of the cancel paths stops them.
	 */
	public void startTimer() {
		//set a new Timer
		timer = new Timer();

		//initialize the TimerTask's job
		initializeTimerTask();

		//schedule the timer to run immediately and then every 500ms
		timer.schedule(timerTask, 0, 500);
	}


}
