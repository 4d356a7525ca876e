/*
 * ViewHolder for a section header row, holding the one TextView, found by the given id, that
 * render fills with the title.
 */
package com.ralvator.library.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class HeaderViewHolder extends RecyclerView.ViewHolder{

	protected TextView titleText=null;

	public HeaderViewHolder(View itemView,int resID) {
		super(itemView);

		titleText=itemView.findViewById(resID);
	}
	
	public void render(String title)
	{
		titleText.setText(title);
	}
	
}
