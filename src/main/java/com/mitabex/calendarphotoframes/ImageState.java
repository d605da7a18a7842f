package com.mitabex.calendarphotoframes;

/**
 * The editor's state shared between screens: the index of the chosen frame in
 * FramesFragment.frameResIds.
 */
public class ImageState {
	public static int frameIndex;
}
