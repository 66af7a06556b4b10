/*
 * Pairs each entry of values with the label at the same index in timeNames. Positions therefore
 * have to stay below seven, and values must be in the calculation's order for the labels to fit.
 */
package com.melrozo.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalririo.compass.R;

/**
 * One row per time of the day: the prayer's name beside its time.
 */
public class CustomListArrayAdapter extends ArrayAdapter<String> {

	private final Context context;
	private final String[] values;
	/**
	 * Names in the order the calculation returns the times.
	 */
	private final String[] timeNames = { "Fajr", "Sunrise", "Dhuhr", "Asr",
			"Sunset", "Maghrib", "Isha" };

	public CustomListArrayAdapter(Context context, String[] values) {
		super(context, R.layout.customlistitems, values);
		this.context = context;
		this.values = values;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is false, so the list view, not the inflater, adds the row to parent.
		View rowView = inflater.inflate(R.layout.customlistitems, parent, false);
		TextView prayerName = (TextView) rowView.findViewById(R.id.prayername);
		// One position picks both texts: row 0 shows Fajr beside values[0].
		prayerName.setText(timeNames[position]);
		TextView prayertime = (TextView) rowView.findViewById(R.id.prayertime);
		prayertime.setText(values[position]);
		return rowView;
	}
}
