/*
 * Horizontal scrolling tab bar tied to a ViewPager. setViewPager builds one tab view per adapter
 * page inside a single SlidingTabStrip child and installs an internal page listener. That listener
 * moves the strip's indicator, scrolls the bar to keep the current tab in view and forwards each
 * event to an optional caller listener. Clicking a tab selects its page. Settings read while tabs
 * are built, such as distributeEvenly, the custom layout and content descriptions, take effect
 * only if set before setViewPager.
 */
package com.mitabex.calendarphotoframes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends HorizontalScrollView {
    /**
     * This is 24dp in pixels (48px at density 2), the gap kept between the current tab and the
     * left edge after scrolling.
     */
    private int scrollOffset;

    /**
     * 0 means a default TextView tab; otherwise this layout is inflated for each tab and its
     * tabTitleId view gets the title.
     */
    private int tabLayoutRes;
    private int tabTitleId;

    private boolean distributeEvenly;

    private ViewPager viewPager;

    /**
     * Descriptions keyed by tab position, applied only while tabs are built.
     */
    private SparseArray<String> tabContentDescriptions;

    /**
     * The caller's listener; the ViewPager's own listener slot is taken by
     * InternalPageChangeListener, which forwards every callback here.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    private SlidingTabStrip tabStrip;
    Typeface tabTypeface;

    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private class InternalPageChangeListener implements ViewPager.OnPageChangeListener {
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabCount = tabStrip.getChildCount();
            // Positions outside the built tabs are ignored, for example callbacks that arrive
            // before any tab exists.
            if ((tabCount == 0) || (position < 0) || (position >= tabCount)) {
                return;
            }

            tabStrip.onViewPagerPageChanged(position, positionOffset);

            View selectedTitle = tabStrip.getChildAt(position);
            // The scroll grows with drag progress, for example an offset of 0.5 on a 200px tab
            // adds 100px.
            int extraOffset = (selectedTitle != null)
                    ? (int) (positionOffset * selectedTitle.getWidth())
                    : 0;
            scrollToTab(position, extraOffset);

            if (SlidingTabLayout.this.pageChangeListener != null) {
                SlidingTabLayout.this.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The state is kept so that onPageSelected can tell whether a drag or settle is
            // already moving the strip.
            scrollState = state;

            if (SlidingTabLayout.this.pageChangeListener != null) {
                SlidingTabLayout.this.pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // While the pager is dragging or settling, onPageScrolled already moves the indicator
            // and the scroll; only a selection made while idle needs to jump here.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0);
            }
            // Exactly one tab is marked selected, so state-based drawables and colors follow the
            // page.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setSelected(position == i);
            }
            if (SlidingTabLayout.this.pageChangeListener != null) {
                SlidingTabLayout.this.pageChangeListener.onPageSelected(position);
            }

        }
    }
    /**
     * These are the basis for tab sizes: each tab gets half of tabWidth and a tenth of tabHeight,
     * for example 540x192 from 1080x1920; left at 0, every tab gets 0x0 params.
     */
    int tabWidth;
    int tabHeight;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollOffset = (int) (24 * getResources().getDisplayMetrics().density);
        tabContentDescriptions = new SparseArray<String>();
        tabStrip = new SlidingTabStrip(context);
        // The strip is the scroll view's only child, as HorizontalScrollView allows just one.
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Runs from setViewPager after the strip is cleared, and needs a ViewPager whose adapter is
     * set.
     */
    private void populateTabStrip() {
        final PagerAdapter adapter = viewPager.getAdapter();
        final OnClickListener tabClickListener = new TabClickListener();

        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            TextView tabTitleView = null;

            if (tabLayoutRes != 0) {
                // If there is a custom tab layout xml, inflate it
                tabView = LayoutInflater.from(getContext()).inflate(tabLayoutRes, tabStrip, false);
                tabTitleView = (TextView) tabView.findViewById(tabTitleId);
            }

            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }

            if (tabTitleView == null && TextView.class.isInstance(tabView)) {
                tabTitleView = (TextView) tabView;
            }

            if (distributeEvenly) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }

            // Here the title view must exist: a custom layout must contain tabTitleId, or the tab
            // itself must be a TextView.
            tabTitleView.setText(adapter.getPageTitle(i));
            tabView.setOnClickListener(tabClickListener);
            // This returns null for a position with no description set, leaving the tab's own
            // description unchanged.
            String desc = tabContentDescriptions.get(i, null);
            if (desc != null) {
                tabView.setContentDescription(desc);
            }

            tabStrip.addView(tabView, new LinearLayout.LayoutParams(tabWidth / 2, tabHeight / 10));

            // The initial selection matches the pager's current page, since no page callback has
            // fired yet.
            if (i == viewPager.getCurrentItem()) {
                tabView.setSelected(true);
            }
            // These styles override the defaults for every tab, custom layouts included;
            // setTextSize(float) is in sp, and a null tabTypeface gives the bold default family.
            tabTitleView.setTextSize(16.0F);
            tabTitleView.setTextColor(Color.parseColor("#eb5e69"));
            tabTitleView.setTypeface(tabTypeface, Typeface.BOLD);
        }
    }

    /**
     * The target is the tab's left edge plus the drag offset, minus scrollOffset except at the
     * very start. For example, a tab at 600px with no offset and scrollOffset 48 scrolls to 552,
     * while tab 0 with no offset scrolls to 0 and stays flush left.
     */
    private void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        if ((tabStripChildCount == 0) || (tabIndex < 0) || (tabIndex >= tabStripChildCount)) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;

            if (tabIndex > 0 || positionOffset > 0) {
                // If we're not at the first child and are mid-scroll, make sure we obey the offset
                targetScrollX -= scrollOffset;
            }

            scrollTo(targetScrollX, 0);
        }
    }

    @SuppressLint("NewApi")
    protected TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        textView.setTypeface(Typeface.DEFAULT_BOLD);


        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TypedValue outValue = new TypedValue();
        // This resolves the theme attribute to a drawable resource id that can be set as the
        // background.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        textView.setBackgroundResource(outValue.resourceId);

        int padding = (int) (getResources().getDisplayMetrics().density * 5.0F);
        textView.setPadding(padding, padding, padding, padding);

        return textView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (viewPager != null) {
            // Each time the bar is attached, it scrolls so that the current page's tab is in view.
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setCustomTabColorizer(tabColorizer);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    /**
     * Existing tabs are removed first, so calling this again rebuilds them; passing null just
     * clears the bar.
     */
    public void setViewPager(ViewPager viewPager) {
        tabStrip.removeAllViews();

        this.viewPager = viewPager;
        if (viewPager != null) {
            // This replaces any listener already set through the ViewPager's
            // setOnPageChangeListener.
            viewPager.setOnPageChangeListener(new InternalPageChangeListener());
            populateTabStrip();
        }
    }

    /**
     * The clicked tab's index is found by identity among the strip's children; a view that is not
     * in the strip does nothing.
     */
    private class TabClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (v == tabStrip.getChildAt(i)) {
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }

}
