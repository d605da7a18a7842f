/*
 * Reaches each screen as the app does, from the launcher intent on, building every activity that
 * its predecessor started. home goes offline so the splash moves on after one second, and tabs
 * then clicks Start.
 */
package com.mitabex.calendarphotoframes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Test helpers that go through the app as a user does, from its launcher activity. */
final class Screens {
	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The manifest's launcher activity, created. */
	static ActivityController<? extends Activity> launch() throws Exception {
		Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		// Only created, so callers run the main looper themselves and watch the splash.
		return Robolectric.buildActivity(activityClass(intent), intent).create();
	}

	/** Builds and shows the activity that from started last. */
	static Activity next(Activity from) throws Exception {
		// An activity must have been started; with none this is null and activityClass throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// setup creates, starts, resumes and shows the activity, so its views can be clicked.
		return Robolectric.buildActivity(activityClass(intent), intent).setup().get();
	}

	static Class<? extends Activity> activityClass(Intent intent) throws Exception {
		return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
	}

	static void offline() {
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	/** The home screen, reached offline from the launcher. */
	static Activity home() throws Exception {
		offline();
		Activity splash = launch().get();
		// One second is the offline wait that StartTest shows before home opens.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return next(splash);
	}

	/** The Frames/Albums tabs, reached by the home screen's Start button. */
	static Frames_Alubums_Activity tabs() throws Exception {
		Activity home = home();
		home.findViewById(R.id.start).performClick();
		return (Frames_Alubums_Activity) next(home);
	}

	/** A finger's tap on the list's row at position. */
	static void tap(RecyclerView list, int position) {
		View row = list.getLayoutManager().findViewByPosition(position);
		// The row's centre in the list's coordinates, which is where findChildViewUnder looks.
		float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		// Up comes 50 ms after down, well inside the long-press timeout, so the gesture detector
		// sees a single tap.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	static File albumDir() {
		// The folder that EditorTest and TabsTest write saved pictures into, for Albums to list.
		return new File(Environment.getExternalStorageDirectory(), app().getString(R.string.app_name));
	}

	static File writeJpeg(File file, int color) throws Exception {
		file.getParentFile().mkdirs();
		// A 40x30 solid picture; TabsTest checks the width of 40 on the final screen.
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		out.close();
		return file;
	}
}
