/*
 * Feeds each touch over a row to a GestureDetector without consuming it: a single tap goes to the
 * listener's onClick, and a long press goes to the overridable onLongClick hook.
 */
package com.mitabex.calendarphotoframes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a tap on a RecyclerView row into ClickListener.onClick with the row's adapter position.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
	public interface ClickListener {
		void onClick(View view, int position);
	}

	/**
	 * Package-visible so FrameTouchListener can pass long presses to it.
	 */
	ClickListener clickListener;
	private GestureDetector gestureDetector;

	public RecyclerTouchListener(Context context, final RecyclerView recyclerView,
			ClickListener clickListener) {
		this.clickListener = clickListener;
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// Returning true makes the detector report the tap's finger-up, which is the
				// moment onClick fires.
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
				if (child != null) {
					onLongClick(child, recyclerView.getChildAdapterPosition(child));
				}
			}
		});
	}

	/** A long press; FrameTouchListener hands it on. */
	void onLongClick(View child, int position) {
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
		View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
		// Only events over a row reach the detector; it returns true for a single tap's up, so
		// drags and long presses give no click.
		if (child != null && gestureDetector.onTouchEvent(e)) {
			clickListener.onClick(child, recyclerView.getChildAdapterPosition(child));
		}
		// False so the list keeps scrolling and keeps receiving every event.
		return false;
	}

	@Override
	public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
	}
}
