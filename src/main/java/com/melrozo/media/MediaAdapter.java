/*
 * Builds the rows of a list of adhan names. Each row is inflated from customlistmedia and given a
 * background chosen by the skin number passed to the constructor. getView takes the label text
 * from the adapter's own four-name array by position, while the values passed to the superclass
 * set how many rows the list has.
 */
package com.melrozo.media;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalririo.compass.R;

public class MediaAdapter extends ArrayAdapter<String> {
	private final Context context;
	private final String[] values;
	/**
	 * Fixed at construction, so showing a different skin needs a new adapter.
	 */
	private int skinNo;
	private final String[] showList = new String[] { "Adhan Makkah", "Adhan Madinah", "Adhan Egypt", "Adhan Tehran"};

	public MediaAdapter(Context context, String[] values, int skino) 
	{
		super(context, R.layout.customlistmedia, values);
		this.context = context;
		this.values = values;
		this.skinNo=skino;		
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A fresh row is inflated on every call, and convertView is not reused.
		View rowView = inflater.inflate(R.layout.customlistmedia, parent, false);
		RelativeLayout relativeCustommedia=(RelativeLayout)rowView.findViewById(R.id.relativeCustommedia);
		TextView prayername = (TextView) rowView.findViewById(R.id.prayername);
		switch (skinNo) 
		{        
		case 0:
			relativeCustommedia.setBackgroundResource(R.drawable.setonelabeldown);				
			break;
		case 1:
			relativeCustommedia.setBackgroundResource(R.drawable.redstonebuttonup1);				
			break;
		case 2:
			relativeCustommedia.setBackgroundResource(R.drawable.persianbuttonup);				
			break;
		case 3:
			relativeCustommedia.setBackgroundResource(R.drawable.madinabtndn);				
			break;
		case 4:
			// Skin 4 also turns the label black; other skins keep the layout's text colour.
			relativeCustommedia.setBackgroundResource(R.drawable.tajbuttonup);
			prayername.setTextColor(Color.BLACK);
			break;
		default:
			relativeCustommedia.setBackgroundResource(R.drawable.setonelabeldown);				
		}
		TextView textView = (TextView) rowView.findViewById(R.id.prayername);
		// The label is indexed by position in showList, so the entry at position 2 shows "Adhan
		// Egypt".
		textView.setText(showList[position]);
		return rowView;
	}
}
