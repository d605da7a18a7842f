/*
 * Extends the tap listener so that a long press on a row reaches the caller too, through a
 * sub-interface that adds onLongClick.
 */
package com.mitabex.calendarphotoframes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A RecyclerTouchListener that also reports long presses.
 */
public class FrameTouchListener extends RecyclerTouchListener {
	public interface ClickListener extends RecyclerTouchListener.ClickListener {
		void onLongClick(View view, int position);
	}

	public FrameTouchListener(Context context, RecyclerView recyclerView,
			ClickListener clickListener) {
		super(context, recyclerView, clickListener);
	}

	/**
	 * The constructor accepts only the sub-interface, so this cast fits the listener it stored.
	 */
	@Override
	void onLongClick(View child, int position) {
		((ClickListener) clickListener).onLongClick(child, position);
	}
}
