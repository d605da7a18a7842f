/*
 * Shows the .jpg files found in an external-storage folder named after the app_name string as a
 * vertical RecyclerView list, and swaps in a placeholder image when there are none. The static
 * albumPaths list feeds the adapter, the click handler and the static update method, which adds or
 * removes a path and then refreshes the list and the visibility. Tapping a row records the chosen
 * path, file and position in static fields and opens FinalScreenActivity with that path.
 */
package com.mitabex.calendarphotoframes;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;

public class AlbumsFragment extends Fragment {
	/**
	 * The adapter is given this same list object, so any change made by update or loadFiles
	 * appears once notifyDataSetChanged runs.
	 */
	static  ArrayList<String> albumPaths = new ArrayList<String>();
	static int selectedPosition;
	static File selectedFile;
	static String selectedPath;
	ImageLoader imageLoader;
	static RecyclerView albumRecycler;
	static RecyclerView.Adapter albumAdapter;
	static ImageView noImagesView;
	File albumDir;
	String[] fileNames;
	int screenWidth;
	int screenHeight;
	/**
	 * When remove is true, only the first equal entry is dropped, and a path not in the list
	 * changes nothing; otherwise the path is appended even if it is already present. If this runs
	 * before onCreateView has set the static views, the exception is swallowed but the list change
	 * stays.
	 */
	public static void update(String val, boolean remove) {
		if(remove)
		{
			albumPaths.remove(val);
		}
		else
		{
			albumPaths.add(val);
		}
		try {
			albumAdapter.notifyDataSetChanged();
			
			// One path or more shows the list; an empty list shows the placeholder, the same rule
			// onCreateView applies.
			if(albumPaths.size()>=1)
			{
				albumRecycler.setVisibility(View.VISIBLE);
				noImagesView.setVisibility(View.GONE);
			}
			else
			{
				albumRecycler.setVisibility(View.GONE);
				noImagesView.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
		}

		
	}

	/**
	 * The list is cleared first, so calling this again rebuilds it and does not duplicate entries.
	 * A missing folder leaves it empty, and the ".jpg" match is case-sensitive, so ".JPG" files
	 * are skipped.
	 */
	public void loadFiles() {
		albumPaths.clear();
		String folder_path = Environment
				.getExternalStorageDirectory().getAbsolutePath()+ '/'+getString(R.string.app_name);
		albumDir = new File(folder_path);
		if(albumDir.isDirectory())
		{
			fileNames = albumDir.list();

			for (int i = 0; i < fileNames.length; i++) {
				if (fileNames[i].endsWith(".jpg")) {
					// For example, the name "a.jpg" becomes "<storage>/<app_name>/a.jpg".
					String filepath = albumDir.toString()
							+ "/" + fileNames[i];
					albumPaths.add(filepath);
				}
			}
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The deprecated Display getters are the reason for the SuppressWarnings. These sizes set
		// only the placeholder; the adapter takes its sizes from Frames_Alubums_Activity.
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		View rootView = inflater.inflate(R.layout.albums_layout, container,
				false);
		albumRecycler = (RecyclerView) rootView
				.findViewById(R.id.recycler_album);
		noImagesView = (ImageView) rootView.findViewById(R.id.noimagestext);
		// The placeholder is a square half the screen width, for example 540x540 on a
		// 1080-pixel-wide screen.
		noImagesView.getLayoutParams().width = screenWidth/2;
		noImagesView.getLayoutParams().height = screenWidth/2;
		albumRecycler.setHasFixedSize(true);
		this.imageLoader = ImageLoader.getInstance();

		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.appicon)
				.showImageOnFail(R.drawable.appicon)
				.showImageOnLoading(R.drawable.appicon).cacheInMemory(true)
				.cacheOnDisk(true).build();

		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(
				getActivity()).defaultDisplayImageOptions(defaultOptions)
				.memoryCacheSize(50 * 1024 * 1024).diskCacheSize(50 * 1024 * 1024)
				.threadPoolSize(5).writeDebugLogs().build();
		// The shared ImageLoader singleton is already initialized, so it ignores this
		// configuration; both of its caches are wiped on each view creation.
		imageLoader.init(configuration);
		imageLoader.clearMemoryCache();
		imageLoader.clearDiskCache();
		// The list must be loaded before the visibility check and before the adapter is built
		// around it.
		loadFiles();

		if(albumPaths.size()>=1)
		{
			albumRecycler.setVisibility(View.VISIBLE);
			noImagesView.setVisibility(View.GONE);
		}
		else
		{
			albumRecycler.setVisibility(View.GONE);
			noImagesView.setVisibility(View.VISIBLE);
		}
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(
				getContext(), LinearLayoutManager.VERTICAL, false);
		albumRecycler.setLayoutManager(mLayoutManager);
		albumAdapter = new AlbumAdapter(getActivity(),
				albumPaths, Frames_Alubums_Activity.screenWidth,
				Frames_Alubums_Activity.screenHeight, imageLoader);
		albumRecycler.setAdapter(albumAdapter);

		albumRecycler.addOnItemTouchListener(new RecyclerTouchListener(
				getActivity(), albumRecycler, new RecyclerTouchListener.ClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View view, final int position) {
				// The position indexes albumPaths directly, so the list must stay in step with the
				// adapter's rows.
				selectedFile = new File(albumPaths.get(position));
				selectedPath = albumPaths.get(position);
				// Open the selected image in the final screen
				Intent finalImage = new Intent(getActivity(),
						FinalScreenActivity.class);
				finalImage
						.putExtra("final_image_path", selectedPath);
				selectedPosition = position;
				EditScreen.openedFromEditor = false;
				// Request code 35 tags this launch when its result comes back.
				startActivityForResult(finalImage, 35);
			}

		}));
		return rootView;
	}

	/**
	 * Nothing is reloaded here; after the view is created, the list changes only through update.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}
}
