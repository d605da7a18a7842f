/*
 * Holds a RecyclerView row's thumbnail ImageView and CardView, found by id once when the row is
 * created so each later bind can reuse them.
 */
package com.mitabex.calendarphotoframes;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

public class CardViewHolder extends RecyclerView.ViewHolder {
	ImageView thumbnail;
	CardView cardView;
	public CardViewHolder(View itemView,int width,int height) {
		super(itemView);
		thumbnail = (ImageView) itemView.findViewById(R.id.ivPic);
		cardView = (CardView) itemView.findViewById(R.id.card_view);
	}
}
