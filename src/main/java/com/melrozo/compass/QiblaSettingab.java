/*
 * Lets the user choose between the list-based and the manual location screens, styled from the
 * stored "skinno". Either choice starts the chosen screen and finishes this one, so Back from
 * there skips this chooser. clicktoMySetting instead opens QiblaSettinga with "which" set to
 * "PrayerTimeSetting" and FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.melrozo.compass;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.jalririo.compass.R;

public class QiblaSettingab extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qibla_settinga);
		setTitle("QiblaSettingab - qibla_settinga");	
		getSkinvalues();
	}

	/**
	 * The list screen's save and cancel both call finish, and this chooser is already gone, so
	 * neither returns here.
	 */
	public void qiblasettingFixed(View v) {
		Intent intent = new Intent(v.getContext(), QiblaSettingaList.class);
		startActivity(intent);
		finish();
	}

	/**
	 * The manual screen never finishes itself; it leaves through intents that carry
	 * FLAG_ACTIVITY_CLEAR_TOP.
	 */
	public void qiblasettingDynamic(View v) {
		Intent intent = new Intent(v.getContext(), QiblaSettingaManual.class);
		startActivity(intent);
		finish();
	}

	public void clicktoMySetting(View v){

		Intent j = new Intent();
		j.setClass(v.getContext(), QiblaSettinga.class);
		j.putExtra("which","PrayerTimeSetting");
		j.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(j);

	}
	/**
	 * Skins 1 to 4 swap both button drawables, and skin 4 also turns their text black. Skin 0 and
	 * any unknown value set only the frame background.
	 */
	public void getSkinvalues(){

		Button qiblasettingFixed = (Button) findViewById(R.id.qiblasettingFixed);
		Button qiblasettingDynamic = (Button) findViewById(R.id.qiblasettingDynamic);

		FrameLayout frameLayout   = (FrameLayout)findViewById(R.id.frameLayout1);

		int index;
		index=getsharedpreference().getInt("skinno", 0);

		switch (index){
		case 0: frameLayout.setBackgroundResource(R.drawable.allahisonea);
		break;
		case 1: frameLayout.setBackgroundResource(R.drawable.redstonebg);
		qiblasettingFixed.setBackgroundResource(R.drawable.redstonebuttonup);
		qiblasettingDynamic.setBackgroundResource(R.drawable.redstonebuttonup);
		break;
		case 2:  frameLayout.setBackgroundResource(R.drawable.persianbg);

		qiblasettingFixed.setBackgroundResource(R.drawable.persianbuttons);
		qiblasettingDynamic.setBackgroundResource(R.drawable.persianbuttons);

		break;
		case 3:  frameLayout.setBackgroundResource(R.drawable.madinabg);
		qiblasettingFixed.setBackgroundResource(R.drawable.madinastylebutton);
		qiblasettingDynamic.setBackgroundResource(R.drawable.madinastylebutton);
		break;
		case 4:  frameLayout.setBackgroundResource(R.drawable.tajbg);
		qiblasettingFixed.setBackgroundResource(R.drawable.tajbutton);
		qiblasettingFixed.setTextColor(getResources().getColor(R.color.BLACK));
		qiblasettingDynamic.setBackgroundResource(R.drawable.tajbutton);
		qiblasettingDynamic.setTextColor(getResources().getColor(R.color.BLACK));

		break;

		default:
			frameLayout.setBackgroundResource(R.drawable.allahisonea);
		break;		   

		}
	}

	/**
	 * Reads the same "adhantimes" preferences where the settings screens keep "skinno".
	 */
	public SharedPreferences getsharedpreference(){
		SharedPreferences adhanTimesPref;
		adhanTimesPref = getSharedPreferences("adhantimes", MODE_PRIVATE);
		return adhanTimesPref;
	}
}
