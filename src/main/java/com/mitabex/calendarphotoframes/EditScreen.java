/*
 * Lets the user put a photo behind a frame and save both as one JPEG. The frame is picked by the
 * shared ImageState.frameIndex into FramesFragment.frameResIds: onCreate shows it, a thumbnail tap
 * changes it and save reads it. save puts the picked photo under the frame, writes
 * FramesFragment.outputFile, adds the path to Albums and opens the final screen with
 * openedFromEditor set.
 */
package com.mitabex.calendarphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the chosen frame over the user's photo; the strip below switches the frame, Gallery picks
 * the photo and Save writes both as one JPEG, then opens the final screen.
 */
public class EditScreen extends Activity {
	static final int PICK_IMAGE = 1;
	/** True when the final screen was opened by a save here, false when opened from Albums. */
	static boolean openedFromEditor;
	ImageView photoView, frameView;
	/**
	 * Null until a pick succeeds; save then writes the frame alone.
	 */
	Bitmap photo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_screen);
		photoView = (ImageView) findViewById(R.id.photo);
		frameView = (ImageView) findViewById(R.id.frame);
		// Shows the frame already chosen, such as the row tapped in the Frames tab.
		frameView.setImageResource(FramesFragment.frameResIds[ImageState.frameIndex]);

		RecyclerView thumbnails = (RecyclerView) findViewById(R.id.thumbnails);
		thumbnails.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		thumbnails.setAdapter(new ThumbnailAdapter(this, FramesFragment.frameResIds,
				Frames_Alubums_Activity.screenWidth, Frames_Alubums_Activity.screenHeight));
		thumbnails.addOnItemTouchListener(new FrameTouchListener(this, thumbnails,
				new FrameTouchListener.ClickListener() {
			@Override
			public void onClick(View view, int position) {
				// Kept in the shared index so save uses the frame now shown.
				ImageState.frameIndex = position;
				frameView.setImageResource(FramesFragment.frameResIds[position]);
			}

			@Override
			public void onLongClick(View view, int position) {
			}
		}));

		findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent pick = new Intent(Intent.ACTION_PICK);
				pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(pick, PICK_IMAGE);
			}
		});
		findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or a result without data leaves the current photo in place.
		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				photo = BitmapFactory.decodeStream(in);
				in.close();
				photoView.setImageBitmap(photo);
			} catch (IOException e) {
			}
		}
	}

	/** Draws the photo stretched to the frame's size, the frame over it, and saves the JPEG. */
	void save() {
		Bitmap frame = BitmapFactory.decodeResource(getResources(),
				FramesFragment.frameResIds[ImageState.frameIndex]);
		FramesFragment.frameBitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(FramesFragment.frameBitmap);
		if (photo != null) {
			// Fills the whole frame without keeping the photo's shape: a 40x30 photo under a
			// 600x800 frame is scaled 15 times across and about 26.7 times down.
			canvas.drawBitmap(photo, null, new Rect(0, 0, frame.getWidth(), frame.getHeight()), null);
		}
		// Drawn second so the frame covers the photo wherever the frame is opaque.
		canvas.drawBitmap(frame, 0, 0, null);
		try {
			FileOutputStream out = new FileOutputStream(FramesFragment.outputFile);
			FramesFragment.frameBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		} catch (IOException e) {
			// A failed write returns here, so Albums is not updated and no screen opens.
			return;
		}
		String path = FramesFragment.outputFile.getPath();
		AlbumsFragment.update(path, false);
		// Set before the start so that back on the final screen returns to the tabs.
		openedFromEditor = true;
		startActivity(new Intent(this, FinalScreenActivity.class).putExtra("final_image_path", path));
	}
}
