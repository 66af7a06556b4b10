/*
 * Shows a four-button menu for prayer-time settings, skinned from the "skinno" value in the
 * "adhantimes" preferences, and sends each button to another screen. The "which" extra read in
 * onCreate decides where the back buttons go: "AdhanAlarm" leads to PrayerTimes, and anything else
 * leads to this screen again or to MySettings. Before opening the show, customised or city screen,
 * each forward handler copies that value into the static QiblaConstants.navigation. The customised
 * and show screens pass that value back as "which" when they return here.
 */
package com.melrozo.prayertimes;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.jalririo.compass.R;
import com.melrozo.compass.QiblaSettinga;
import com.melrozo.setting.MySettings;
import com.melrozo.utility.QiblaConstants;


public class PrayerTimeSetting extends Activity{


	private String Settings[]={"Jafri","Hanafi","12 Hours","N0t"};
	ListView listView;
	/**
	 * onCreate replaces this default with the caller's "which" extra. getStringExtra gives null
	 * when the extra is absent, and the click handlers call equals on this value, so every caller
	 * starting this activity must supply "which".
	 */
	String whichString="AdhanAlarm";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle("PrayerTimeSetting");
		this.setContentView(R.layout.prayer_timesetting);


		whichString =getIntent().getStringExtra("which");
		System.out.println("8888888888   "+whichString);

		// Has to come after setContentView, because findViewById only finds the buttons and the
		// frame once the layout is inflated.
		getSkinvalues();
	}

	/**
	 * From the alarm flow this returns to PrayerTimes. Otherwise it reopens this same screen with
	 * the same "which" value. FLAG_ACTIVITY_CLEAR_TOP clears any activities stacked above an
	 * existing instance of the target in the task.
	 */
	public void clicktoMySetting(View view){
		Intent intent=new Intent();
		if(whichString.equals("AdhanAlarm")){
			intent.setClass(view.getContext(), PrayerTimes.class);

		}
		else{
			intent.setClass(view.getContext(), PrayerTimeSetting.class);
			intent.putExtra("which", whichString);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * Uses the same "AdhanAlarm" test as clicktoMySetting, but the non-alarm case goes to
	 * MySettings instead of reopening this screen.
	 */
	public void clicktoMainMenu(View view){
		Intent intent=new Intent();
		if(whichString.equals("AdhanAlarm")){
			intent.setClass(view.getContext(), PrayerTimes.class);

		}
		else{
			intent.setClass(view.getContext(), MySettings.class);

		}
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * Chooses the frame background and button drawables from the stored skin number, which is 0
	 * when unset. Small screens get the "small" drawable variants. On large screens, skin 0 and
	 * any unknown number leave the buttons as the layout defines them. Only skin 4 also switches
	 * the button text to black.
	 */
	public void getSkinvalues() {


		Button praytime_settingdefault=(Button)findViewById(R.id.praytime_settingdefault);
		Button praytime_settingcustom=(Button)findViewById(R.id.praytime_settingcustom);
		Button praytime_settingshow=(Button)findViewById(R.id.praytime_settingshow);
		Button praytime_settingcity=(Button)findViewById(R.id.praytime_settingcity);




		FrameLayout frameLayout=(FrameLayout)
				findViewById(R.id.frameLayout1);

		// For example, skinno 2 on a large screen gives the persianbg frame and the persianbuttons
		// drawable on all four buttons.
		int skin=getsharedpreference().getInt("skinno", 0);
		switch (skin) {
		case 0:
			frameLayout.setBackgroundResource(R.drawable.allahisonea);
			if(!QiblaConstants.isScreenLarge){
				praytime_settingdefault.setBackgroundResource(R.drawable.zsetonebuttonssmall);
				praytime_settingcustom.setBackgroundResource(R.drawable.zsetonebuttonssmall);
				praytime_settingshow.setBackgroundResource(R.drawable.zsetonebuttonssmall);
				praytime_settingcity.setBackgroundResource(R.drawable.zsetonebuttonssmall);

			}
			break;
		case 1:
			frameLayout.setBackgroundResource(R.drawable.redstonebg);
			if(!QiblaConstants.isScreenLarge){
				praytime_settingdefault.setBackgroundResource(R.drawable.redstonebuttonupsmall);
				praytime_settingcustom.setBackgroundResource(R.drawable.redstonebuttonupsmall);
				praytime_settingshow.setBackgroundResource(R.drawable.redstonebuttonupsmall);
				praytime_settingcity.setBackgroundResource(R.drawable.redstonebuttonupsmall);

			}
			else{
				praytime_settingdefault.setBackgroundResource(R.drawable.redstonebuttonup);
				praytime_settingcustom.setBackgroundResource(R.drawable.redstonebuttonup);
				praytime_settingshow.setBackgroundResource(R.drawable.redstonebuttonup);
				praytime_settingcity.setBackgroundResource(R.drawable.redstonebuttonup);



			}
			break;
		case 2:
			frameLayout.setBackgroundResource(R.drawable.persianbg);
			if(!QiblaConstants.isScreenLarge){
				praytime_settingdefault.setBackgroundResource(R.drawable.persianbuttonssmall);
				praytime_settingcustom.setBackgroundResource(R.drawable.persianbuttonssmall);
				praytime_settingshow.setBackgroundResource(R.drawable.persianbuttonssmall);
				praytime_settingcity.setBackgroundResource(R.drawable.persianbuttonssmall);

			}
			else{
				praytime_settingdefault.setBackgroundResource(R.drawable.persianbuttons);
				praytime_settingcustom.setBackgroundResource(R.drawable.persianbuttons);
				praytime_settingshow.setBackgroundResource(R.drawable.persianbuttons);
				praytime_settingcity.setBackgroundResource(R.drawable.persianbuttons);


			}
			break;
		case 3:
			frameLayout.setBackgroundResource(R.drawable.madinabg);
			if(!QiblaConstants.isScreenLarge){
				praytime_settingdefault.setBackgroundResource(R.drawable.madinastylebuttonsmall);
				praytime_settingcustom.setBackgroundResource(R.drawable.madinastylebuttonsmall);
				praytime_settingshow.setBackgroundResource(R.drawable.madinastylebuttonsmall);
				praytime_settingcity.setBackgroundResource(R.drawable.madinastylebuttonsmall);

			}
			else{
				praytime_settingdefault.setBackgroundResource(R.drawable.madinastylebutton);
				praytime_settingcustom.setBackgroundResource(R.drawable.madinastylebutton);
				praytime_settingshow.setBackgroundResource(R.drawable.madinastylebutton);
				praytime_settingcity.setBackgroundResource(R.drawable.madinastylebutton);

			}
			break;
		case 4:
			frameLayout.setBackgroundResource(R.drawable.tajbg);
			if(!QiblaConstants.isScreenLarge){
				praytime_settingdefault.setBackgroundResource(R.drawable.tajbuttonsmall);
				praytime_settingdefault.setTextColor(getResources().getColor(R.color.BLACK));
				praytime_settingcustom.setBackgroundResource(R.drawable.tajbuttonsmall);
				praytime_settingcustom.setTextColor(getResources().getColor(R.color.BLACK));
				praytime_settingshow.setBackgroundResource(R.drawable.tajbuttonsmall);
				praytime_settingshow.setTextColor(getResources().getColor(R.color.BLACK));
				praytime_settingcity.setBackgroundResource(R.drawable.tajbuttonsmall);
				praytime_settingcity.setTextColor(getResources().getColor(R.color.BLACK));
			}
			else{
				praytime_settingdefault.setBackgroundResource(R.drawable.tajbutton);
				praytime_settingdefault.setTextColor(getResources().getColor(R.color.BLACK));
				praytime_settingcustom.setBackgroundResource(R.drawable.tajbutton);
				praytime_settingcustom.setTextColor(getResources().getColor(R.color.BLACK));
				praytime_settingshow.setBackgroundResource(R.drawable.tajbutton);
				praytime_settingshow.setTextColor(getResources().getColor(R.color.BLACK));
				praytime_settingcity.setBackgroundResource(R.drawable.tajbutton);
				praytime_settingcity.setTextColor(getResources().getColor(R.color.BLACK));
			}
			break;

		default:
			frameLayout.setBackgroundResource(R.drawable.allahisonea);
			break;
		}
	}
	/**
	 * All three settings screens open the same "adhantimes" file, so key
	 * names must stay identical across them.
	 */
	public SharedPreferences getsharedpreference() {

		return getSharedPreferences("adhantimes", MODE_PRIVATE);

	}


	/**
	 * Opens the show screen but passes the literal "PrayerTimeSetting" as its "which" rather than
	 * whichString. The real origin travels in QiblaConstants.navigation, which the show screen
	 * uses when it sends the user back here. finish() removes this screen, so coming back
	 * recreates it from that value.
	 */
	public void clicktoDefault(View view){
		Intent intent=new Intent(view.getContext(),PrayerTimeSettingShow.class);
		intent.putExtra("which", "PrayerTimeSetting");
		QiblaConstants.navigation=whichString;
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();


	}

	/**
	 * Works like clicktoDefault, except the customised screen also gets whichString as "which".
	 * Its handlers read QiblaConstants.navigation, not this extra, when they save, cancel or go
	 * back.
	 */
	public void clicktoCustomised(View view){
		Intent intent=new Intent(view.getContext(),PrayerTimeSettingCustomised.class);
		intent.putExtra("which", whichString);
		QiblaConstants.navigation=whichString;
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	/**
	 * Opens the same show screen as clicktoDefault and differs only in passing whichString as
	 * "which".
	 */
	public void clicktoShowsetting(View view){
		Intent intent=new Intent(view.getContext(),PrayerTimeSettingShow.class);
		intent.putExtra("which", whichString);
		QiblaConstants.navigation=whichString;
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	/**
	 * Unlike the other forward handlers, this one does not call finish(), so this screen can stay
	 * below QiblaSettinga in the task.
	 */
	public void clicktoChangeCity(View view){
		Intent intent=new Intent();
		intent.setClass(view.getContext(), QiblaSettinga.class);
		intent.putExtra("which", whichString);
		QiblaConstants.navigation=whichString;
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}



}
