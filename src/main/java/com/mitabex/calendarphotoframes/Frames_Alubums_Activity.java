/*
 * Sets up the image loader and a two-page pager, then ties the tab strip to it, so a title tap
 * turns the pager and paging moves the strip.
 */
package com.mitabex.calendarphotoframes;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;

/**
 * The Frames and Albums pages in a ViewPager under a SlidingTabLayout. Keeps the screen size in
 * static fields for the fragments' adapters.
 */
public class Frames_Alubums_Activity extends FragmentActivity {
	static int screenWidth, screenHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
		// Stored before any page is built; EditScreen also reads them for its thumbnail strip.
		screenWidth = displaymetrics.widthPixels;
		screenHeight = displaymetrics.heightPixels;
		// TabsTest checks that ImageLoader is initialised once this activity is created.
		new ImageLoaderInitializer(this);
		setContentView(R.layout.frames_albums);

		ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return 2;
			}

			@Override
			public Fragment getItem(int position) {
				// Page 0 is Frames; any other position, here only 1, is Albums.
				return position == 0 ? new FramesFragment() : new AlbumsFragment();
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return position == 0 ? "Frames" : "Albums";
			}
		});

		SlidingTabLayout tabs = (SlidingTabLayout) findViewById(R.id.tabs);
		tabs.tabWidth = screenWidth;
		tabs.tabHeight = screenHeight;
		tabs.tabTypeface = Typeface.SANS_SERIF;
		tabs.setSelectedIndicatorColors(Color.parseColor("#eb5e69"));
		// Called after the tab fields are set; TabsTest shows that the titles then read Frames and
		// Albums.
		tabs.setViewPager(viewPager);
	}
}
