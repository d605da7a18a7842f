/*
 * Shows each saved image path as a card in a RecyclerView: rows inflate row_card1 into a
 * CardViewHolder given the column size, and binding hands the path to the ImageLoader for the
 * thumbnail.
 */
package com.mitabex.calendarphotoframes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Lists the saved pictures by path, each loaded from its file by the ImageLoader into a card.
 */
public class AlbumAdapter extends RecyclerView.Adapter<CardViewHolder> {
	private Context context;
	/**
	 * Held as passed, not copied, so the item count follows changes made to the caller's list.
	 */
	ArrayList<String> paths;
	int columnWidth, columnHeight;
	ImageLoader imageLoader;

	public AlbumAdapter(Context context, ArrayList<String> paths, int columnWidth,
			int columnHeight, ImageLoader imageLoader) {
		this.context = context;
		this.paths = paths;
		this.columnWidth = columnWidth;
		this.columnHeight = columnHeight;
		this.imageLoader = imageLoader;
	}

	@Override
	public int getItemCount() {
		return paths.size();
	}

	@Override
	public void onBindViewHolder(CardViewHolder holder, int i) {
		imageLoader.displayImage("file://" + paths.get(i), holder.thumbnail);
	}

	@Override
	public CardViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		return new CardViewHolder(LayoutInflater.from(context).inflate(R.layout.row_card1,
				viewGroup, false), columnWidth, columnHeight);
	}
}
