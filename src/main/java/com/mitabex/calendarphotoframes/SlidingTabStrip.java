/*
 * Holds the tab titles and paints the selection bar along its bottom edge; the pager reports the
 * page and scroll fraction, and onDraw places and colours the bar from them.
 */
package com.mitabex.calendarphotoframes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of tabs inside SlidingTabLayout; draws the selected tab's indicator under it, moved
 * along with the pager's scroll.
 */
class SlidingTabStrip extends LinearLayout {
	private final int indicatorThickness;
	private final Paint indicatorPaint = new Paint();
	int selectedPosition;
	private float selectionOffset;
	private SlidingTabLayout.TabColorizer customTabColorizer;
	private int[] indicatorColors = { 0xFF33B5E5 };

	SlidingTabStrip(Context context) {
		super(context);
		// LinearLayout skips onDraw by default, so without this no bar would be drawn.
		setWillNotDraw(false);
		// Three density-independent pixels, e.g. 6 px at density 2.
		indicatorThickness = (int) (3 * getResources().getDisplayMetrics().density);
	}

	void setCustomTabColorizer(SlidingTabLayout.TabColorizer customTabColorizer) {
		this.customTabColorizer = customTabColorizer;
		invalidate();
	}

	void setSelectedIndicatorColors(int... colors) {
		// Clears any colouriser so these colours are the ones used.
		customTabColorizer = null;
		indicatorColors = colors;
		invalidate();
	}

	void onViewPagerPageChanged(int position, float positionOffset) {
		selectedPosition = position;
		selectionOffset = positionOffset;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (getChildCount() == 0) {
			return;
		}
		View selectedTitle = getChildAt(selectedPosition);
		float left = selectedTitle.getLeft();
		float right = selectedTitle.getRight();
		if (selectionOffset > 0f && selectedPosition < getChildCount() - 1) {
			View nextTitle = getChildAt(selectedPosition + 1);
			// Each edge moves by the offset toward the next title's edge: with left 0, right 100,
			// next title 100 to 250 and offset 0.5, the bar runs from 50 to 175.
			left += selectionOffset * (nextTitle.getLeft() - left);
			right += selectionOffset * (nextTitle.getRight() - right);
		}
		// Plain colours repeat by position: with two colours, tab 3 takes the second.
		indicatorPaint.setColor(customTabColorizer != null
				? customTabColorizer.getIndicatorColor(selectedPosition)
				: indicatorColors[selectedPosition % indicatorColors.length]);
		canvas.drawRect(left, getHeight() - indicatorThickness, right, getHeight(), indicatorPaint);
	}
}
