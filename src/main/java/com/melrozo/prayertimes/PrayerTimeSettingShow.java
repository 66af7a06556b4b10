/*
 * Displays the four saved prayer-time options as a list. It turns the indices stored in the
 * "adhantimes" preferences back into names from the same string arrays PrayerTimeSettingCustomised
 * saved them from. The back button returns to PrayerTimeSetting with QiblaConstants.navigation as
 * "which". getSkinvalues also publishes the skin number in the static QiblaConstants.IMAGE_ID.
 */
package com.melrozo.prayertimes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.jalririo.compass.R;
import com.melrozo.main.BottomMenu;
import com.melrozo.utility.QiblaConstants;

public class PrayerTimeSettingShow extends BottomMenu{

	private String Settings[]={"Jafri","Hanafi","12 Hours","N0t"};
	ListView listView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle("PrayerTimeSettingShow");

		// Stored values are used directly as array indices, with 0 when a key is missing (1 for the
		// time format, the 12-hour form PrayerTimes shows until one is saved). A stored
		// value outside an array's length throws ArrayIndexOutOfBoundsException.
		String calMethod= getResources().getStringArray(R.array.cal_methd)[getsharedpreference().getInt("calmethod",0)];
		String stdJuristics=getResources().getStringArray(R.array.Juristic_Methods)[getsharedpreference().getInt("stdjuristic",0)];
		String timefromter=getResources().getStringArray(R.array.time_format)[getsharedpreference().getInt("timeformate",1)];
		String highlatitude=getResources().getStringArray(R.array.Higher_Latitudes)[getsharedpreference().getInt("higlatitude",0)];

		// The four starter strings only give the array its length of four. Each one is overwritten
		// here in list order: method, juristic method, time format, high-latitude rule. For
		// example, with calmethod stored as 2, Settings[0] becomes the third cal_methd name.
		Settings[0]=calMethod;
		Settings[1]=stdJuristics;
		Settings[2]=timefromter;
		Settings[3]=highlatitude;
		this.setContentView(R.layout.prayer_timesettingshow);

		listView=(ListView)findViewById(R.id.listView1);	
		PrayertimeAdapter prayAdapter=new PrayertimeAdapter(this, Settings);
		listView.setAdapter(prayAdapter);
		getSkinvalues();
	}


	public void clicktoMySetting(View view){
		Intent intent=new Intent();
		intent.putExtra("which", QiblaConstants.navigation);
		intent.setClass(view.getContext(), PrayerTimeSetting.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}


	/**
	 * Only the frame background depends on the skin here. QiblaConstants.IMAGE_ID is set before
	 * the switch, so it holds the raw stored number even when that number falls to the default
	 * case.
	 */
	public void getSkinvalues() {
		FrameLayout frameLayout=(FrameLayout)
				findViewById(R.id.frameLayout1);

		int skin=getsharedpreference().getInt("skinno", 0);
		QiblaConstants.IMAGE_ID=skin;
		switch (skin) {
		case 0:
			frameLayout.setBackgroundResource(R.drawable.allahisonea);
			break;
		case 1 :
			frameLayout.setBackgroundResource(R.drawable.redstonebg);
			break;
		case 2 :
			frameLayout.setBackgroundResource(R.drawable.persianbg);
			break;

		case 3 :
			frameLayout.setBackgroundResource(R.drawable.madinabg);
			break;
		case 4 :
			frameLayout.setBackgroundResource(R.drawable.tajbg);
			break;


		default:
			frameLayout.setBackgroundResource(R.drawable.allahisonea);
			break;
		}
	}
	public SharedPreferences getsharedpreference() {

		return getSharedPreferences("adhantimes", MODE_PRIVATE);

	}


}
