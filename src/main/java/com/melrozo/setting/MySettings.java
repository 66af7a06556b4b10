/*
 * Settings hub with five menu buttons, themed from the "skinno" value in the "adhantimes"
 * preferences, which PrayerTimes also reads. onCreate sets the layout before calling
 * getSkinvalues, so the buttons that getSkinvalues looks up already exist. Each setting* method
 * takes the tapped View and opens one screen. They differ in whether they record
 * QiblaConstants.navigation, pass a "which" extra, use FLAG_ACTIVITY_CLEAR_TOP or finish this
 * screen.
 */
package com.melrozo.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.jalririo.compass.R;
import com.melrozo.calender.CalibrateDate;
import com.melrozo.compass.QiblaSettinga;
import com.melrozo.main.BottomMenu;
import com.melrozo.media.MediaActivity;
import com.melrozo.prayertimes.PrayerTimeSetting;
import com.melrozo.utility.QiblaConstants;

public class MySettings extends BottomMenu{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("MySettings");
		setContentView(R.layout.setting_activity);
		getSkinvalues();
	}
	
	public void getSkinvalues(){
		Button menuQibla=(Button)findViewById(R.id.menuQibla);
		Button menuSalatTimes=(Button)findViewById(R.id.menuSalatTimes);
		Button menuMultimedia=(Button)findViewById(R.id.menuMultimedia);
		Button menuCalender=(Button)findViewById(R.id.menuCalender);
		Button menuSettings=(Button)findViewById(R.id.menuSettings);
		// For skin 0 on a large screen, and for any skin number outside 0 to 4, the buttons keep
		// the layout's backgrounds. Every other case replaces all five.
		switch (getsharedpreference().getInt("skinno", 0)) {
		
		case 0:
			((FrameLayout)findViewById(R.id.frameLayout1)).setBackgroundResource(R.drawable.allahisonea);
			
		// Skin 0 only has a small button drawable, used when QiblaConstants.isScreenLarge is
		// false.
		if(!QiblaConstants.isScreenLarge){
			menuQibla.setBackgroundResource(R.drawable.zsetonebuttonssmall);
				menuSalatTimes.setBackgroundResource(R.drawable.zsetonebuttonssmall);
				menuMultimedia.setBackgroundResource(R.drawable.zsetonebuttonssmall);
				menuCalender.setBackgroundResource(R.drawable.zsetonebuttonssmall);
				menuSettings.setBackgroundResource(R.drawable.zsetonebuttonssmall);
				
			}		
			break;
		case 1:
			((FrameLayout)findViewById(R.id.frameLayout1)).setBackgroundResource(R.drawable.redstonebg);
			
			if(!QiblaConstants.isScreenLarge){				
				menuQibla.setBackgroundResource(R.drawable.redstonebuttonupsmall);
				menuSalatTimes.setBackgroundResource(R.drawable.redstonebuttonupsmall);
				menuMultimedia.setBackgroundResource(R.drawable.redstonebuttonupsmall);
				menuCalender.setBackgroundResource(R.drawable.redstonebuttonupsmall);
				menuSettings.setBackgroundResource(R.drawable.redstonebuttonupsmall);
			}
			else{				
				menuQibla.setBackgroundResource(R.drawable.redstonebuttonup);
				menuSalatTimes.setBackgroundResource(R.drawable.redstonebuttonup);
				menuMultimedia.setBackgroundResource(R.drawable.redstonebuttonup);
				menuCalender.setBackgroundResource(R.drawable.redstonebuttonup);
				menuSettings.setBackgroundResource(R.drawable.redstonebuttonup);
			}			
			break;
		case 2:
			((FrameLayout)findViewById(R.id.frameLayout1)).setBackgroundResource(R.drawable.persianbg);
			
			if(!QiblaConstants.isScreenLarge){
				
				menuQibla.setBackgroundResource(R.drawable.persianbuttonssmall);
				menuSalatTimes.setBackgroundResource(R.drawable.persianbuttonssmall);
				menuMultimedia.setBackgroundResource(R.drawable.persianbuttonssmall);
				menuCalender.setBackgroundResource(R.drawable.persianbuttonssmall);
				menuSettings.setBackgroundResource(R.drawable.persianbuttonssmall);
					
			}else{
					menuQibla.setBackgroundResource(R.drawable.persianbuttons);
					menuSalatTimes.setBackgroundResource(R.drawable.persianbuttons);
					menuMultimedia.setBackgroundResource(R.drawable.persianbuttons);
					menuCalender.setBackgroundResource(R.drawable.persianbuttons);
					menuSettings.setBackgroundResource(R.drawable.persianbuttons);
			}			
			
			break;
		case 3:
			((FrameLayout)findViewById(R.id.frameLayout1)).setBackgroundResource(R.drawable.madinabg);
			
			if(!QiblaConstants.isScreenLarge){				
				menuQibla.setBackgroundResource(R.drawable.madinastylebuttonsmall);
				menuSalatTimes.setBackgroundResource(R.drawable.madinastylebuttonsmall);
				menuMultimedia.setBackgroundResource(R.drawable.madinastylebuttonsmall);
				menuCalender.setBackgroundResource(R.drawable.madinastylebuttonsmall);
				menuSettings.setBackgroundResource(R.drawable.madinastylebuttonsmall);
						
			}else{
					menuQibla.setBackgroundResource(R.drawable.madinastylebutton);
					menuSalatTimes.setBackgroundResource(R.drawable.madinastylebutton);
					menuMultimedia.setBackgroundResource(R.drawable.madinastylebutton);
					menuCalender.setBackgroundResource(R.drawable.madinastylebutton);
					menuSettings.setBackgroundResource(R.drawable.madinastylebutton);
			}			
			break;
			
		case 4:
			((FrameLayout)findViewById(R.id.frameLayout1)).setBackgroundResource(R.drawable.tajbg);
			// Skin 4's drawables need dark text, so each button also gets R.color.BLACK at either
			// screen size. Other skins leave the layout's text colour.
			if(!QiblaConstants.isScreenLarge){
				
				menuQibla.setBackgroundResource(R.drawable.tajbuttonsmall);
				menuQibla.setTextColor(getResources().getColor(R.color.BLACK));
				
				menuSalatTimes.setBackgroundResource(R.drawable.tajbuttonsmall);
				menuSalatTimes.setTextColor(getResources().getColor(R.color.BLACK));
				
				menuMultimedia.setBackgroundResource(R.drawable.tajbuttonsmall);
				menuMultimedia.setTextColor(getResources().getColor(R.color.BLACK));
				
				menuCalender.setBackgroundResource(R.drawable.tajbuttonsmall);
				menuCalender.setTextColor(getResources().getColor(R.color.BLACK));
				
				menuSettings.setBackgroundResource(R.drawable.tajbuttonsmall);
				menuSettings.setTextColor(getResources().getColor(R.color.BLACK));
				
			}else{
					menuQibla.setBackgroundResource(R.drawable.tajbutton);
					menuQibla.setTextColor(getResources().getColor(R.color.BLACK));
					
					menuSalatTimes.setBackgroundResource(R.drawable.tajbutton);
					menuSalatTimes.setTextColor(getResources().getColor(R.color.BLACK));
					
					menuMultimedia.setBackgroundResource(R.drawable.tajbutton);
					menuMultimedia.setTextColor(getResources().getColor(R.color.BLACK));
					
					menuCalender.setBackgroundResource(R.drawable.tajbutton);
					menuCalender.setTextColor(getResources().getColor(R.color.BLACK));
					
					menuSettings.setBackgroundResource(R.drawable.tajbutton);
					menuSettings.setTextColor(getResources().getColor(R.color.BLACK));
			}			
			break;
		default:
			((FrameLayout)findViewById(R.id.frameLayout1)).setBackgroundResource(R.drawable.allahisonea);
			break;
		}
	}

	public SharedPreferences getsharedpreference() {
		// Same file name and mode as PrayerTimes.getsharedpreference, so both screens read one
		// "skinno".
		SharedPreferences shered = getSharedPreferences("adhantimes", MODE_PRIVATE);
		return shered;
	}

	public void settingQibla(View v) {
		
		Intent intent = new Intent();
		intent.setClass(v.getContext(), QiblaSettinga.class);
		intent.putExtra("which", "QiblaSettinga");
		// Sets the shared static QiblaConstants.navigation before starting the activity, so it
		// already holds the new value when that screen starts.
		QiblaConstants.navigation = "QiblaSettinga";
		// If the target activity is already in the task, FLAG_ACTIVITY_CLEAR_TOP closes the
		// activities above it instead of stacking a second copy on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	public void settingSalatTime(View v) {
		
		Intent intent = new Intent();
		intent.setClass(v.getContext(), PrayerTimeSetting.class);
		// Here "which" and QiblaConstants.navigation both get the value "MySettings".
		intent.putExtra("which", "MySettings");
		QiblaConstants.navigation = "MySettings";
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	public void settingMultimedia(View v) {

		// Unlike the other entries, multimedia and theme finish this screen, so it is not left on
		// the back stack behind them.
		startActivity(new Intent(this, MediaActivity.class));
		finish();
	}
	
	public void settingCalender(View v) {
		
		Intent intent = new Intent();
		intent.setClass(v.getContext(), CalibrateDate.class);
		// Passes "which" but, unlike settingQibla and settingSalatTime, leaves
		// QiblaConstants.navigation unchanged.
		intent.putExtra("which", "MySettings");
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	public void settingTheme(View v) {

		startActivity(new Intent(this, MySettingsTheme.class));
		finish();
	}
	
}
