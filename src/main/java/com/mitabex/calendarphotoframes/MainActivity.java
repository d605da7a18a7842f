/*
 * Reached from the launcher's splash screen, as the test helpers show; the start click opens the
 * tabs activity on top and leaves this screen on the back stack.
 */
package com.mitabex.calendarphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The home screen: its Start button opens the Frames/Albums tabs.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, Frames_Alubums_Activity.class));
			}
		});
	}
}
