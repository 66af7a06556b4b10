/*
 * Lets the user pick four prayer-time options with spinners and stores the chosen positions under
 * fixed keys in the "adhantimes" preferences. onCreate picks the spinner row layouts from the
 * stored skin number, fills each spinner from a string array, and then restyles the spinners.
 * PrayerTimeSettingShow later uses the saved numbers as indices into the same four arrays, so the
 * array resources and key names must stay in step between the two screens. Every navigation
 * handler passes QiblaConstants.navigation as the next screen's "which" extra. PrayerTimeSetting
 * sets that static value before opening this screen.
 */
package com.melrozo.prayertimes;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.jalririo.compass.R;
import com.melrozo.compass.QiblaSettinga;
import com.melrozo.main.MainMenu;
import com.melrozo.utility.QiblaConstants;

public class PrayerTimeSettingCustomised extends Activity{

	private String Settings[]={"Jafri","Hanafi","12 Hours","N0t"};

	/**
	 * These are assigned in onCreate and stay null until then. getSkinvalues sets backgrounds on
	 * them directly.
	 */
	private Spinner calMethod,stdJuristics,timeFormate,highLatitude;
	ListView listView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle("PrayerTimeSettingCustomised");
		this.setContentView(R.layout.prayer_timesettingcustomised);

		// Only the spinner row layout (display) and a timezone layout (displaytimzone) are chosen
		// here; the backgrounds come later in getSkinvalues. In each case the small-screen branch
		// breaks out early, so large screens fall through to the full-size layouts. Skin 4 reuses
		// skin 0's timezone layouts. An unknown skin number sets only display, so displaytimzone
		// keeps its field default.
		int skin=getsharedpreference().getInt("skinno", 0);
		switch(skin){

		case 0:
			if(!QiblaConstants.isScreenLarge){
				display=R.layout.adapterelementsmall;
				displaytimzone=R.layout.your_timezonesmall;	
				break;
			}
			display=R.layout.adapterelement;
			displaytimzone=R.layout.your_timezone;	
			break;	
		case 1:
			if(!QiblaConstants.isScreenLarge){
				display=R.layout.adapterelementredsmall;
				displaytimzone=R.layout.your_timezoneredsmall;	
				break;
			}
			display=R.layout.adapterelementred;
			displaytimzone=R.layout.your_timezonered;
			break;
		case 2:
			if(!QiblaConstants.isScreenLarge){
				display=R.layout.adapterelementpersmall;
				displaytimzone=R.layout.your_timezonepersmall;
				break;
			}

			display=R.layout.adapterelementper;
			displaytimzone=R.layout.your_timezoneper;
			break;
		case 3:
			if(!QiblaConstants.isScreenLarge){
				display=R.layout.adapterelementmadsmall;
				displaytimzone=R.layout.your_timezonemadsmall;	
				break;
			}
			display=R.layout.adapterelementmad;
			displaytimzone=R.layout.your_timezonemad;
			break;

		case 4:
			if(!QiblaConstants.isScreenLarge){
				display=R.layout.adapterelementajsmall;
				displaytimzone=R.layout.your_timezonesmall;	
				break;
			}
			display=R.layout.adapterelementaj;
			displaytimzone=R.layout.your_timezone;

			break;
		default:
			display=R.layout.adapterelement;

			break;			


		}



		// Each adapter uses display as its row layout. No stored value is applied here, so each
		// spinner opens on entry 0 whatever was saved before.
		calMethod = (Spinner) findViewById(R.id.praycustom_method);
		String[] calMethodNames = getResources().getStringArray(R.array.cal_methd);
		ArrayAdapter<String> calMethodAdapter = new ArrayAdapter<String>(this,display, calMethodNames);
		calMethod.setAdapter(calMethodAdapter);

		stdJuristics = (Spinner) findViewById(R.id.praycustom_standard);
		String[] stdJuristicsNames = getResources().getStringArray(R.array.Juristic_Methods);
		ArrayAdapter<String> juristicAdapter = new ArrayAdapter<String>(this, display,stdJuristicsNames);
		stdJuristics.setAdapter(juristicAdapter);

		timeFormate = (Spinner) findViewById(R.id.praycustom_tomeformat);
		String[] timeFormatsNames = getResources().getStringArray(R.array.time_format);
		ArrayAdapter<String> timeFormatAdapter = new ArrayAdapter<String>(this, display, timeFormatsNames);
		timeFormate.setAdapter(timeFormatAdapter);

		highLatitude = (Spinner) findViewById(R.id.praycustom_highlatd);
		String[] highLatitudesNames = getResources().getStringArray(R.array.Higher_Latitudes);
		ArrayAdapter<String> highLatitudeAdapter = new ArrayAdapter<String>(this, display, highLatitudesNames);
		highLatitude.setAdapter(highLatitudeAdapter);

		// Must follow the four findViewById calls above, since it calls setBackgroundResource on
		// the spinner fields.
		getSkinvalues();
	}


	/**
	 * Goes to MainMenu rather than back through PrayerTimeSetting. It does not finish this screen
	 * itself; FLAG_ACTIVITY_CLEAR_TOP removes this screen only when a MainMenu instance is already
	 * below it in the task.
	 */
	public void clicktoMainMenu(View view){
		Intent intent=new Intent(view.getContext(),MainMenu.class);
		intent.putExtra("which", QiblaConstants.navigation);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		
	}

	public void clicktoMySetting(View view){
		Intent intent=new Intent();
		intent.setClass(view.getContext(), PrayerTimeSetting.class);
		intent.putExtra("which", QiblaConstants.navigation);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	/**
	 * Restyles the frame, the four spinners and the save and cancel buttons for the stored skin.
	 * On a large screen, skin 0 changes only the frame. Skin 3 on a small screen uses skin 0's
	 * spinner drawable. Skins 1 to 3 give save and cancel the same list drawable at any screen
	 * size. Skin 4 picks the save drawable by screen size, always gives cancel tajlist, and turns
	 * the text black on both.
	 */
	public void getSkinvalues() {

		Button praycustom_save=(Button)findViewById(R.id.praycustom_save);
		Button praycustom_cancel=(Button)findViewById(R.id.praycustom_cancel);


		FrameLayout frameLayout=(FrameLayout)
				findViewById(R.id.frameLayout1);

		int skin=getsharedpreference().getInt("skinno", 0);
		switch (skin) {
		case 0:
			frameLayout.setBackgroundResource(R.drawable.allahisonea);
			if(!QiblaConstants.isScreenLarge){
				calMethod.setBackgroundResource(R.drawable.makkaspinupsmall);
				stdJuristics.setBackgroundResource(R.drawable.makkaspinupsmall);
				timeFormate.setBackgroundResource(R.drawable.makkaspinupsmall);
				highLatitude.setBackgroundResource(R.drawable.makkaspinupsmall);
			}
			break;
		case 1 :

			frameLayout.setBackgroundResource(R.drawable.redstonebg);
			if(!QiblaConstants.isScreenLarge){
				calMethod.setBackgroundResource(R.drawable.redstoneupsmall);
				stdJuristics.setBackgroundResource(R.drawable.redstoneupsmall);
				timeFormate.setBackgroundResource(R.drawable.redstoneupsmall);
				highLatitude.setBackgroundResource(R.drawable.redstoneupsmall);
			}
			else{
				calMethod.setBackgroundResource(R.drawable.spinredstone);
				stdJuristics.setBackgroundResource(R.drawable.spinredstone);
				timeFormate.setBackgroundResource(R.drawable.spinredstone);
				highLatitude.setBackgroundResource(R.drawable.spinredstone);

			}
			praycustom_save.setBackgroundResource(R.drawable.restonelist);
			praycustom_cancel.setBackgroundResource(R.drawable.restonelist);
			break;
		case 2 :
			frameLayout.setBackgroundResource(R.drawable.persianbg);
			if(!QiblaConstants.isScreenLarge){
				calMethod.setBackgroundResource(R.drawable.persianupsmall);
				stdJuristics.setBackgroundResource(R.drawable.persianupsmall);
				timeFormate.setBackgroundResource(R.drawable.persianupsmall);
				highLatitude.setBackgroundResource(R.drawable.persianupsmall);

			}
			else{
				calMethod.setBackgroundResource(R.drawable.spinnpersian);
				stdJuristics.setBackgroundResource(R.drawable.spinnpersian);
				timeFormate.setBackgroundResource(R.drawable.spinnpersian);
				highLatitude.setBackgroundResource(R.drawable.spinnpersian);


			}
			praycustom_save.setBackgroundResource(R.drawable.persianlist);
			praycustom_cancel.setBackgroundResource(R.drawable.persianlist);
			break;

		case 3 :
			frameLayout.setBackgroundResource(R.drawable.madinabg);
			if(!QiblaConstants.isScreenLarge){
				calMethod.setBackgroundResource(R.drawable.makkaspinupsmall);
				stdJuristics.setBackgroundResource(R.drawable.makkaspinupsmall);
				timeFormate.setBackgroundResource(R.drawable.makkaspinupsmall);
				highLatitude.setBackgroundResource(R.drawable.makkaspinupsmall);
			}
			else{
				calMethod.setBackgroundResource(R.drawable.spinnermadina);
				stdJuristics.setBackgroundResource(R.drawable.spinnermadina);
				timeFormate.setBackgroundResource(R.drawable.spinnermadina);
				highLatitude.setBackgroundResource(R.drawable.spinnermadina);


			}
			praycustom_save.setBackgroundResource(R.drawable.madinalist);
			praycustom_cancel.setBackgroundResource(R.drawable.madinalist);
			break;
		case 4 :
			frameLayout.setBackgroundResource(R.drawable.tajbg);
			if(!QiblaConstants.isScreenLarge){
				calMethod.setBackgroundResource(R.drawable.tajspinnerupsmall);
				stdJuristics.setBackgroundResource(R.drawable.tajspinnerupsmall);
				timeFormate.setBackgroundResource(R.drawable.tajspinnerupsmall);
				highLatitude.setBackgroundResource(R.drawable.tajspinnerupsmall);
				praycustom_save.setBackgroundResource(R.drawable.tajspinnerupsmall);
			}
			else{
				calMethod.setBackgroundResource(R.drawable.spinnertaj);
				stdJuristics.setBackgroundResource(R.drawable.spinnertaj);
				timeFormate.setBackgroundResource(R.drawable.spinnertaj);
				highLatitude.setBackgroundResource(R.drawable.spinnertaj);
				praycustom_save.setBackgroundResource(R.drawable.tajlist);
			}
			praycustom_save.setTextColor(getResources().getColor(R.color.BLACK));
			praycustom_cancel.setBackgroundResource(R.drawable.tajlist);
			praycustom_cancel.setTextColor(getResources().getColor(R.color.BLACK));
			break;


		default:
			frameLayout.setBackgroundResource(R.drawable.allahisonea);
			break;
		}
	}
	public SharedPreferences getsharedpreference() {

		return getSharedPreferences("adhantimes", MODE_PRIVATE);

	}

	/**
	 * These default row layouts are field initialisers, so they already hold before onCreate's
	 * switch runs. The switch's default case relies on displaytimzone keeping this value.
	 */
	int display=R.layout.adapterelement,displaytimzone=R.layout.your_timezone;
	/**
	 * ArrayAdapter reports an item's id as its position, so each stored int is the zero-based
	 * index of the chosen entry. For example, picking the third calculation method stores
	 * calmethod = 2, which PrayerTimeSettingShow turns back into that name. The key spellings,
	 * such as "timeformate" and "higlatitude", must match the ones that screen reads. commit()
	 * writes synchronously before the toast and the return to PrayerTimeSetting.
	 */
	public void praycustom_saveme(View view){

		System.out.println("calMethod   "+calMethod.getSelectedItemId()+"  stdJuristics    "+stdJuristics.getSelectedItemId()+"   timeFormate   "+timeFormate.getSelectedItemId()+"   highLatitude  "+highLatitude.getSelectedItemId());
		SharedPreferences.Editor editor = getsharedpreference().edit();
		editor.putInt("calmethod", (int) calMethod.getSelectedItemId());
		editor.putInt("stdjuristic", (int) stdJuristics.getSelectedItemId());
		editor.putInt("timeformate", (int) timeFormate.getSelectedItemId());
		editor.putInt("higlatitude", (int) highLatitude.getSelectedItemId());
		editor.commit();
		Toast.makeText(view.getContext(), "Save",Toast.LENGTH_SHORT).show();

		Intent intent=new Intent();
		intent.setClass(view.getContext(), PrayerTimeSetting.class);
		intent.putExtra("which", QiblaConstants.navigation);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		
	}

	/**
	 * Returns to PrayerTimeSetting the same way saving does but writes nothing, so the stored
	 * preferences stay as they were.
	 */
	public void praycustom_cancelme(View view){
		Intent intent=new Intent();
		intent.setClass(view.getContext(), PrayerTimeSetting.class);
		intent.putExtra("which", QiblaConstants.navigation);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		
		Toast.makeText(view.getContext(), "Cancel",Toast.LENGTH_SHORT).show();
	}
	/**
	 * Unlike the other handlers, this one sets no FLAG_ACTIVITY_CLEAR_TOP and finishes this
	 * screen, so this screen is not left under QiblaSettinga.
	 */
	public void clicktoChangeCity(View view){
		Intent intent=new Intent(view.getContext(),QiblaSettinga.class);
		intent.putExtra("which", QiblaConstants.navigation);
		startActivity(intent);
		finish();

	}


}
