/*
 * Each handler starts one feature screen with a plain intent and no flags, so the menu stays
 * beneath it and back returns here. The main-menu and home handlers come from BottomMenu.
 */
package com.melrozo.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalririo.compass.R;
import com.melrozo.calender.MyCalender;
import com.melrozo.compass.CompassActivity;
import com.melrozo.media.MediaActivity;
import com.melrozo.prayertimes.PrayerTimes;
import com.melrozo.setting.MySettings;

/**
 * Hub screen leading to the Qibla compass, prayer times, calendar, multimedia and settings.
 */
public class MainMenu extends BottomMenu {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("MainMenu");
		setContentView(R.layout.main_menu);
	}

	public void clicktoQibla(View view) {
		// The clicked view only supplies the context for the intent.
		startActivity(new Intent(view.getContext(), CompassActivity.class));
	}

	public void clicktoPrayerTimes(View view) {
		startActivity(new Intent(view.getContext(), PrayerTimes.class));
	}

	public void clicktoCalender(View view) {
		startActivity(new Intent(view.getContext(), MyCalender.class));
	}

	public void clicktoMedia(View view) {
		startActivity(new Intent(view.getContext(), MediaActivity.class));
	}

	public void clicktoSettings(View view) {
		startActivity(new Intent(view.getContext(), MySettings.class));
	}
}
