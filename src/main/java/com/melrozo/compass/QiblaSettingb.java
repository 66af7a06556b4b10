/*
 * Each of the three location handlers starts one screen and then finishes, so pressing back from
 * that screen skips this chooser. The fourth handler reopens QiblaSettinga without finishing this
 * one. The background comes from the skin number stored in the adhantimes preferences.
 */
package com.melrozo.compass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.jalririo.compass.R;
import com.melrozo.main.BottomMenu;
import com.melrozo.utility.QiblaConstants;

/**
 * Chooser for a dynamic location: GPS, a point picked on a map, or the device position on a map.
 */
public class QiblaSettingb extends BottomMenu {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qibla_settingb);
		setTitle("QiblaSettingb - qibla_settingb");
		// Must follow setContentView, because it looks up frameLayout1 in the inflated layout.
		getSkinvalues();
	}

	public void qiblasettingGPS(View v) {
		startActivity(new Intent(v.getContext(), GPSLocationx.class));
		finish();
	}

	public void qiblasettingMap(View v) {
		startActivity(new Intent(v.getContext(), GoogleMapDisplay.class));
		finish();
	}

	public void qiblasettingMyLocation(View v) {
		startActivity(new Intent(v.getContext(), GPSLocation.class));
		finish();
	}

	public void clicktoMySetting(View v) {
		// The which extra carries QiblaConstants.navigation. CLEAR_TOP brings forward a
		// QiblaSettinga already in the task and closes the screens above it, instead of stacking a
		// new copy.
		Intent j = new Intent();
		j.setClass(v.getContext(), QiblaSettinga.class);
		j.putExtra("which", QiblaConstants.navigation);
		j.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(j);
	}

	public void getSkinvalues() {
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frameLayout1);
		// Skins 1 to 4 each have a backdrop; 0, a missing key or any other number gets the
		// default.
		switch (getSharedPreferences("adhantimes", MODE_PRIVATE).getInt("skinno", 0)) {
		case 1:
			frameLayout.setBackgroundResource(R.drawable.redstonebg);
			break;
		case 2:
			frameLayout.setBackgroundResource(R.drawable.persianbg);
			break;
		case 3:
			frameLayout.setBackgroundResource(R.drawable.madinabg);
			break;
		case 4:
			frameLayout.setBackgroundResource(R.drawable.tajbg);
			break;
		default:
			frameLayout.setBackgroundResource(R.drawable.allahisonea);
		}
	}
}
