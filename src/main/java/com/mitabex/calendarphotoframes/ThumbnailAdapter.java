/*
 * Binds an array of drawable resource ids to RecyclerView rows inflated from row_card1, with one
 * row per id in array order. Glide loads each drawable into the row's thumbnail. The thumbnail and
 * its whitespace layout are both sized to the column width and height divided by 3.2, and the
 * whitespace layout is then hidden.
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

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder> {
	private Context context;
	LayoutInflater inflater;
	/**
	 * Position i shows imageResIds[i], and the array length is the row count.
	 */
	int[] imageResIds;
	int columnWidth,columnHeight;

	public ThumbnailAdapter(Context con, int imageResIds[],
			int columnWidth,int columnHeight) {
		this.context = con;
		this.imageResIds = imageResIds;
		this.columnWidth = columnWidth;
		this.columnHeight = columnHeight;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public class ThumbnailHolder extends RecyclerView.ViewHolder {
		ImageView thumbnail;
		RelativeLayout whitespaceLayout;
		public ThumbnailHolder(View itemView) {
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
	public void onBindViewHolder(ThumbnailHolder cardHolder, int i) {
		// appicon is shown while the image loads and again if it fails; dontAnimate skips the
		// fade, so a recycled row switches images at once.
		Glide.with(context)
		.load(imageResIds[i])
		.dontAnimate()
		.placeholder(R.drawable.appicon)
		.error(R.drawable.appicon)
		.into(cardHolder.thumbnail);

		// The int cast truncates, for example 1080/3.2 = 337.5 gives 337, and 1920/3.2 gives 600;
		// sizes are set again on each bind because holders are reused.
		cardHolder.thumbnail.getLayoutParams().width = (int) (columnWidth/3.2);
		cardHolder.thumbnail.getLayoutParams().height = (int) (columnHeight/3.2);
		cardHolder.whitespaceLayout.getLayoutParams().width = (int) (columnWidth/3.2);
		cardHolder.whitespaceLayout.getLayoutParams().height = (int) (columnHeight/3.2);
		// GONE makes the layout take no space, so the size set just above has no visible effect
		// while it stays hidden.
		cardHolder.whitespaceLayout.setVisibility(View.GONE);
	}

	@Override
	public ThumbnailHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View v = inflater.inflate(R.layout.row_card1, viewGroup, false);
		return new ThumbnailHolder(v);
	}

}
