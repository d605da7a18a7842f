/*
 * Checks the tabs screen: home's Start reaches it, and its titles and pager stay in step both
 * ways. A tapped frame opens the editor with that frame. Albums lists only saved .jpg files, shows
 * its empty view when there are none and follows AlbumsFragment.update.
 */
package com.mitabex.calendarphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
	@Test
	public void homeStartOpensTheTabs() throws Exception {
		assertTrue(Screens.tabs() instanceof Frames_Alubums_Activity);
	}

	@Test
	public void tabsTurnThePagerAndThePagerMovesTheStrip() throws Exception {
		Frames_Alubums_Activity tabs = Screens.tabs();
		// Screen size and the image loader are set up when the tabs activity is created.
		assertTrue(Frames_Alubums_Activity.screenWidth > 0 && Frames_Alubums_Activity.screenHeight > 0);
		assertTrue(ImageLoader.getInstance().isInited());
		ViewPager pager = (ViewPager) tabs.findViewById(R.id.pager);
		// The strip is the tab layout's first child, and its children are the title views in page
		// order.
		SlidingTabStrip strip = (SlidingTabStrip) ((SlidingTabLayout) tabs.findViewById(R.id.tabs)).getChildAt(0);
		assertEquals("Frames", ((TextView) strip.getChildAt(0)).getText().toString());
		assertEquals("Albums", ((TextView) strip.getChildAt(1)).getText().toString());
		assertTrue(strip.getChildAt(0).isSelected());

		strip.getChildAt(1).performClick();
		// A second of idling lets the smooth scroll started by the tab click run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		pager.computeScroll(); // the frame that ends the pager's smooth scroll
		assertEquals(1, pager.getCurrentItem());
		// The page change reached the strip, which now draws its bar under tab 1.
		assertEquals(1, strip.selectedPosition);
		assertTrue(strip.getChildAt(1).isSelected());
		assertFalse(strip.getChildAt(0).isSelected());

		// Without animation the page changes at once, and the strip and selection follow without
		// idling.
		pager.setCurrentItem(0, false);
		assertEquals(0, strip.selectedPosition);
		assertTrue(strip.getChildAt(0).isSelected());
	}

	@Test
	public void aFrameTappedOpensTheEditorWithIt() throws Exception {
		Frames_Alubums_Activity tabs = Screens.tabs();
		RecyclerView frames = (RecyclerView) tabs.findViewById(R.id.recycler_view);
		assertEquals(14, frames.getAdapter().getItemCount());
		Screens.tap(frames, 1);
		// The tap sets the shared index before the editor exists, and the editor reads it in
		// onCreate.
		assertEquals(1, ImageState.frameIndex);
		EditScreen editor = (EditScreen) Screens.next(tabs);
		// Index 1 is the frame02 drawable.
		assertEquals(R.drawable.frame02, shadowOf(editor.frameView.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void albumsListsTheSavedJpgsAndATapOpensOne() throws Exception {
		File saved = Screens.writeJpeg(new File(Screens.albumDir(), "1frames.jpg"), Color.BLUE);
		// An upper-case .JPG and a .txt file are written next to it, but neither may be listed.
		Screens.writeJpeg(new File(Screens.albumDir(), "2frames.JPG"), Color.BLUE);
		new File(Screens.albumDir(), "notes.txt").createNewFile();
		Frames_Alubums_Activity tabs = Screens.tabs();
		RecyclerView albums = (RecyclerView) tabs.findViewById(R.id.recycler_album);
		assertEquals(Arrays.asList(saved.getPath()), AlbumsFragment.albumPaths);
		assertEquals(1, albums.getAdapter().getItemCount());
		// With a picture listed, the no-images view is hidden.
		assertEquals(View.GONE, tabs.findViewById(R.id.noimagestext).getVisibility());

		Screens.tap(albums, 0);
		FinalScreenActivity finalScreen = (FinalScreenActivity) Screens.next(tabs);
		assertEquals(saved.getPath(), finalScreen.path);
		ImageView shown = (ImageView) finalScreen.findViewById(R.id.final_image);
		// A width of 40 pixels shows that the final screen decoded the saved file.
		assertEquals(40, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void albumsShowsTheNoImagesImageWhenEmptyAndFollowsUpdate() throws Exception {
		Frames_Alubums_Activity tabs = Screens.tabs();
		View list = tabs.findViewById(R.id.recycler_album), none = tabs.findViewById(R.id.noimagestext);
		// With an empty album folder the list is hidden and the no-images view is shown.
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.VISIBLE, none.getVisibility());

		// The added path need not be a real file; the list count and visibility follow at once.
		AlbumsFragment.update("/a.jpg", false);
		assertEquals(1, ((RecyclerView) list).getAdapter().getItemCount());
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.GONE, none.getVisibility());

		// Removing the same path returns to the empty state.
		AlbumsFragment.update("/a.jpg", true);
		assertEquals(0, ((RecyclerView) list).getAdapter().getItemCount());
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.VISIBLE, none.getVisibility());
	}
}
