/*
 * Drives the editor from the tabs as a user would: it opens the editor on a frame, picks a photo
 * through the gallery result, switches frames and saves. It then checks the written JPEG, the
 * Albums list and the final screen, including the share, delete and back behaviour.
 */
package com.mitabex.calendarphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
	/** The editor opened on the first frame, through the tabs. */
	static EditScreen editor(Frames_Alubums_Activity tabs) throws Exception {
		// Row 0 of the Frames list; the tap sets ImageState.frameIndex to 0 before the editor is
		// built.
		Screens.tap((RecyclerView) tabs.findViewById(R.id.recycler_view), 0);
		return (EditScreen) Screens.next(tabs);
	}

	/** Picks the photo in the gallery and returns it to the editor. */
	static void pick(EditScreen editor, File photo) {
		editor.findViewById(R.id.gallery).performClick();
		Intent pick = shadowOf(editor).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("image/*", pick.getType());
		// Hands back a file URI, which the editor's content resolver opens like a gallery item.
		shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
	}

	/** A saved picture in the album folder, opened from Albums. */
	static FinalScreenActivity openedFromAlbums() throws Exception {
		// Written before the tabs open, so Albums finds it on creation.
		Screens.writeJpeg(new File(Screens.albumDir(), "1frames.jpg"), Color.BLUE);
		Frames_Alubums_Activity tabs = Screens.tabs();
		Screens.tap((RecyclerView) tabs.findViewById(R.id.recycler_album), 0);
		return (FinalScreenActivity) Screens.next(tabs);
	}

	static void assertColor(int expected, int actual) {
		// Each channel may differ by up to 15, because JPEG compression shifts colours slightly.
		assertTrue(Math.abs(Color.red(expected) - Color.red(actual)) < 16
				&& Math.abs(Color.green(expected) - Color.green(actual)) < 16
				&& Math.abs(Color.blue(expected) - Color.blue(actual)) < 16);
	}

	/**
	 * Native graphics, so the canvas really draws and the saved pixels can be read.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aPickedPhotoIsFramedSavedAndListedInAlbums() throws Exception {
		Frames_Alubums_Activity tabs = Screens.tabs();
		EditScreen editor = editor(tabs);
		pick(editor, Screens.writeJpeg(new File(editor.getCacheDir(), "photo.jpg"), Color.BLUE));
		// Row 2 selects frame03, the third frame resource.
		Screens.tap((RecyclerView) editor.findViewById(R.id.thumbnails), 2);
		assertEquals(2, ImageState.frameIndex);

		editor.findViewById(R.id.save).performClick();
		String path = FramesFragment.outputFile.getPath();
		Bitmap saved = BitmapFactory.decodeFile(path);
		Bitmap frame = BitmapFactory.decodeResource(editor.getResources(), R.drawable.frame03);
		// A pixel near the corner must match the frame's corner, so the frame covers the photo
		// there.
		assertColor(frame.getPixel(0, 0), saved.getPixel(2, 2));
		// The centre must be the blue photo, showing through the frame and stretched to fill it.
		assertColor(Color.BLUE, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
		// The save updated the open tabs' album list without reopening them.
		assertEquals(1, ((RecyclerView) tabs.findViewById(R.id.recycler_album)).getAdapter().getItemCount());
		assertEquals(path, AlbumsFragment.albumPaths.get(0));
		// The save started the final screen on the same file.
		assertEquals(path, ((FinalScreenActivity) Screens.next(editor)).path);
	}

	@Test
	public void aCancelledPickChangesNothing() throws Exception {
		EditScreen editor = editor(Screens.tabs());
		pick(editor, Screens.writeJpeg(new File(editor.getCacheDir(), "photo.jpg"), Color.BLUE));
		Bitmap photo = editor.photo;
		editor.findViewById(R.id.gallery).performClick();
		// A cancelled result with no data must leave the same bitmap in place.
		shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertSame(photo, editor.photo);
	}

	@Test
	public void theFinalScreenSharesAndDeletesThePicture() throws Exception {
		FinalScreenActivity finalScreen = openedFromAlbums();
		File file = new File(finalScreen.path);
		finalScreen.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(finalScreen).getNextStartedActivity();
		// The chooser wraps the send intent as its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));

		finalScreen.findViewById(R.id.delete).performClick();
		assertFalse(file.exists());
		// The only listed picture is gone from the album list too.
		assertTrue(AlbumsFragment.albumPaths.isEmpty());
		assertTrue(finalScreen.isFinishing());
	}

	@Test
	public void backAfterASaveReturnsToTheTabs() throws Exception {
		EditScreen editor = editor(Screens.tabs());
		// Saved with no photo picked, so only the frame is written.
		editor.findViewById(R.id.save).performClick();
		FinalScreenActivity finalScreen = (FinalScreenActivity) Screens.next(editor);
		finalScreen.onBackPressed();
		Intent back = shadowOf(finalScreen).getNextStartedActivity();
		assertEquals(Frames_Alubums_Activity.class.getName(), back.getComponent().getClassName());
		// CLEAR_TOP brings back the existing tabs and drops the editor above them.
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(finalScreen.isFinishing());
	}

	@Test
	public void backFromAlbumsJustCloses() throws Exception {
		FinalScreenActivity finalScreen = openedFromAlbums();
		finalScreen.onBackPressed();
		assertNull(shadowOf(finalScreen).getNextStartedActivity());
		assertTrue(finalScreen.isFinishing());
	}
}
