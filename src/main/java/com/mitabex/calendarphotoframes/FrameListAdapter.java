/*
 * Binds an array of drawable resource ids to RecyclerView rows inflated from row_card1, with one
 * row per id in array order. Glide loads each drawable into the row's thumbnail, and the thumbnail
 * is sized to half the column width and height given to the constructor. The row's whitespace
 * layout is hidden.
 */
package com.mitabex.calendarphotoframes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

public class FrameListAdapter extends RecyclerView.Adapter<FrameListAdapter.FrameViewHolder>	 {
	private Context context;
	LayoutInflater inflater;
	/**
	 * Position i shows imageResIds[i], and the array length is the row count.
	 */
	int[] imageResIds;
	int columnWidth,columnHeight;

	public FrameListAdapter(Context con, int[] imageResIds,
                            int columnWidth, int columnHeight) {
		this.context = con;
		this.imageResIds = imageResIds;
		this.columnWidth = columnWidth;
		this.columnHeight = columnHeight;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public class FrameViewHolder extends RecyclerView.ViewHolder {
		ImageView thumbnail;
		RelativeLayout whitespaceLayout;
		public FrameViewHolder(View itemView) {
			super(itemView);
			thumbnail = (ImageView) itemView.findViewById(R.id.ivPic);
			whitespaceLayout = (RelativeLayout) itemView.findViewById(R.id.whitespace_rel);
		}	
	}

	@Override
		public int getItemCount() {
		return imageResIds.length;
	}
	@Override
	public void onBindViewHolder(FrameViewHolder frameHolder, int i) {
		// appicon is shown while the image loads and again if it fails; dontAnimate skips the
		// fade, so a recycled row switches images at once.
		Glide.with(context)
		.load(imageResIds[i])
		.dontAnimate()
		.placeholder(R.drawable.appicon)
		.error(R.drawable.appicon)
		.into(frameHolder.thumbnail);

		// Sizes are set again on every bind because holders are reused; for example, 1080x1920
		// passed in gives a 540x960 thumbnail.
		frameHolder.thumbnail.getLayoutParams().width = columnWidth/2;
		frameHolder.thumbnail.getLayoutParams().height = columnHeight/2;
		frameHolder.whitespaceLayout.getLayoutParams().width = columnWidth/2;
		// GONE makes the layout take no space, so the width set just above has no visible effect
		// while it stays hidden.
		frameHolder.whitespaceLayout.setVisibility(View.GONE);
	}

	@Override
	public FrameViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View v = inflater.inflate(R.layout.row_card1, viewGroup, false);
		return new FrameViewHolder(v);
	}

}
