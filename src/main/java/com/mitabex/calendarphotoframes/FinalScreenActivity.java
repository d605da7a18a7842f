/*
 * Displays a saved JPEG given by its path, shares it through a chooser, or deletes it and removes
 * it from Albums; back goes to the tabs when the picture came straight from the editor.
 */
package com.mitabex.calendarphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the image at "final_image_path", to share or delete it.
 */
public class FinalScreenActivity extends Activity {
	String path;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.final_screen);
		path = getIntent().getStringExtra("final_image_path");
		((ImageView) findViewById(R.id.final_image)).setImageBitmap(BitmapFactory.decodeFile(path));

		findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The file URI is also kept in FramesFragment.shareUri before the send intent
				// carries it.
				FramesFragment.shareUri = Uri.fromFile(new File(path));
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/jpeg");
				share.putExtra(Intent.EXTRA_STREAM, FramesFragment.shareUri);
				startActivity(Intent.createChooser(share, "Share"));
			}
		});
		findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new File(path).delete();
				// Removing the path keeps the Albums list in step with the deleted file.
				AlbumsFragment.update(path, true);
				finish();
			}
		});
	}

	/** After a fresh save, goes back to the tabs, closing the editor above them. */
	@Override
	public void onBackPressed() {
		if (EditScreen.openedFromEditor) {
			startActivity(new Intent(this, Frames_Alubums_Activity.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		}
		// Runs in both cases; without a fresh save this alone goes back to whichever screen opened
		// this one.
		finish();
	}
}
