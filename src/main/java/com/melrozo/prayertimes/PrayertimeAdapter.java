/*
 * List adapter that shows up to four labelled values, one per row. getView pairs the showList
 * label with the value at the same position. It then picks the row background from the global
 * QiblaConstants.IMAGE_ID and isScreenLarge, with black text for skin 4.
 */
package com.melrozo.prayertimes;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalririo.compass.R;
import com.melrozo.utility.QiblaConstants;

public class PrayertimeAdapter extends ArrayAdapter<String> {

	private final Context context;
	/**
	 * Must hold at most four entries: showList has four labels, so a fifth row would throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private final String[] values;
	private final String[] showList = { "Method", "Standard",
			"Time Format", "High Latitude" };

	public PrayertimeAdapter(Context context, String[] values) {

		super(context, R.layout.customlistitemspray, values);
		this.context = context;
		this.values = values;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView;

		// A new row is inflated on every call; convertView is never reused.
		rowView = inflater.inflate(R.layout.customlistitemspray, parent, false);
		RelativeLayout relative = (RelativeLayout) rowView
				.findViewById(R.id.relativecustompray);
		TextView prayerName = (TextView) rowView.findViewById(R.id.prayername);
		prayerName.setText(showList[position]);
		TextView prayertime = (TextView) rowView.findViewById(R.id.prayertime);
		prayertime.setText(values[position]);

		// Skins 0 to 4 each pick a large or small drawable according to
		// QiblaConstants.isScreenLarge; any other value keeps the layout's own background.
		switch (QiblaConstants.IMAGE_ID) {
		case 0:

			if (QiblaConstants.isScreenLarge) {
				rowView.setBackgroundResource(R.drawable.setonelabeldown);
			} else {
				rowView.setBackgroundResource(R.drawable.setonelabeldownlsmall);
			}

			break;

		case 1:
			if (QiblaConstants.isScreenLarge) {
				rowView.setBackgroundResource(R.drawable.redstonebuttonup);
			} else {
				rowView.setBackgroundResource(R.drawable.redstonebuttonupsmall);
			}
			break;
		case 2:

			if (QiblaConstants.isScreenLarge) {
				rowView.setBackgroundResource(R.drawable.persianbuttons);
			} else {
				rowView.setBackgroundResource(R.drawable.persianbuttonssmall);
			}
			break;
		case 3:

			if (QiblaConstants.isScreenLarge) {
				rowView.setBackgroundResource(R.drawable.madinastylebutton);
			} else {
				rowView.setBackgroundResource(R.drawable.madinastylebuttonsmall);
			}
			break;
			
		case 4:
			
			if (QiblaConstants.isScreenLarge) {
				rowView.setBackgroundResource(R.drawable.tajbutton);
			} else {
				rowView.setBackgroundResource(R.drawable.tajbuttonsmall);
			}
			// Skin 4's drawables get black text; every other skin keeps the layout's text colour.
			prayerName.setTextColor(Color.BLACK);
			prayertime.setTextColor(Color.BLACK);
			break;
			
		default:
			break;
		}
		
		prayerName.setText(showList[position]);
		prayertime.setText(values[position]);
		return rowView;
	}
}
