/*
 * Lists fourteen frame drawables in a vertical RecyclerView; tapping one stores its position in
 * ImageState.frameIndex and opens EditScreen. Each time the view is created, it also prepares the
 * output folder on external storage and points the static outputFile at a new timestamped name
 * inside it. The shared ImageLoader is set up the same way as in AlbumsFragment.
 */
package com.mitabex.calendarphotoframes;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

public class FramesFragment extends Fragment {
	RecyclerView framesRecycler;
	FrameListAdapter framesAdapter;
	ConnectionDetector connectionDetector;
	Context context;
	int screenWidth, screenHeight;
	private ImageLoader imageLoader;
	/**
	 * This is reassigned on each onCreateView with a fresh millisecond prefix, such as
	 * "<millis>frames.jpg", so every view creation gives a different name.
	 */
	public static File outputFile;
	public static Bitmap frameBitmap;
	public boolean isReady = false;
	static Uri shareUri;
	int designWidth = 654, designHeight = 566;
	/**
	 * Row order follows this array: position 0 is frame01 and position 13 is frame14, and the
	 * index stored on click maps back into this order.
	 */
	static int[] frameResIds = new int[] { R.drawable.frame01, R.drawable.frame02,
			R.drawable.frame03, R.drawable.frame04, R.drawable.frame05,
			R.drawable.frame06, R.drawable.frame07, R.drawable.frame08,
			R.drawable.frame09, R.drawable.frame10, R.drawable.frame11,
			R.drawable.frame12, R.drawable.frame13, R.drawable.frame14, };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		context = getActivity();

		DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
		screenWidth = displaymetrics.widthPixels;
		screenHeight = displaymetrics.heightPixels;
		View v = inflater.inflate(R.layout.frames_layout, container, false);
		// The folder is named by the hello_world string, as Albums' is by app_name. The
		// exists/delete pair removes the folder only when it is empty, since File.delete does not
		// remove a non-empty directory.
		File file = new File(
				Environment.getExternalStorageDirectory() + File.separator
						+ getString(R.string.hello_world) + File.separator);

		if (file.exists()) {
			file.delete();
		}

		// The folder is created again whether or not it was removed; if it already exists, mkdirs
		// returns false and nothing changes.
		file.mkdirs();
		// Only the path is built here; no file is written.
		outputFile = new File(file, System.currentTimeMillis() + "frames.jpg");
		connectionDetector = new ConnectionDetector(getActivity());
		imageLoader = ImageLoader.getInstance();

		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.appicon)
				.showImageOnFail(R.drawable.appicon)
				.showImageOnLoading(R.drawable.appicon).cacheInMemory(true)
				.cacheOnDisk(true).build();

		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(
				getActivity()).defaultDisplayImageOptions(defaultOptions)
				.memoryCacheSize(50 * 1024 * 1024).diskCacheSize(50 * 1024 * 1024)
				.threadPoolSize(5).writeDebugLogs().build();
		// The shared ImageLoader is already initialized, so it ignores this configuration; its
		// caches are cleared, the same as in AlbumsFragment.
		imageLoader.init(configuration);
		imageLoader.clearMemoryCache();
		imageLoader.clearDiskCache();


				framesRecycler = (RecyclerView) v.findViewById(R.id.recycler_view);
				framesRecycler.setHasFixedSize(true);

				LinearLayoutManager mLayoutManager = new LinearLayoutManager(
						getContext(), LinearLayoutManager.VERTICAL, false);
				framesRecycler.setLayoutManager(mLayoutManager);

				// Row sizes come from Frames_Alubums_Activity's static screen size, which
				// FrameListAdapter halves, and not from the local display metrics.
				framesAdapter = new FrameListAdapter(getActivity(), frameResIds,
						Frames_Alubums_Activity.screenWidth, Frames_Alubums_Activity.screenHeight);
				framesRecycler.setAdapter(framesAdapter);


				framesRecycler.addOnItemTouchListener(new FrameTouchListener(
						getActivity(), framesRecycler, new FrameTouchListener.ClickListener() {
					@Override
					public void onClick(View view, final int position) 
					{
						ImageState.frameIndex = position;	//index of frame
						Intent i = new Intent(context,EditScreen.class);
						// With CLEAR_TOP, an EditScreen already in the task gets this intent, and
						// the activities above it are closed, so no second copy is stacked.
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
					}
					// A long press does nothing.
					@Override
					public void onLongClick(View view, final int position) {
					}
				}));

		return v;
	}

	/**
	 * Only the superclass runs; the static outputFile, frameBitmap and shareUri keep their values
	 * after the fragment is destroyed.
	 */
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
	}
 
}
