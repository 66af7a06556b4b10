/*
 * Lets the user type a city, latitude and longitude and pick a time zone, then saves them to the
 * "adhantimes" preferences and returns to CompassActivity. onCreate first chooses skin-specific
 * row layouts from "skinno", so both the continent adapter built there and the time zone adapter
 * built later in timeZoneSpin use them. The continent and country spinners are linked as in the
 * list screen, but their choices are not stored; onSave writes ".." for both. The time zone
 * listener turns the chosen label into decimal hours in mytZone. The other buttons lead to
 * QiblaSettingab or QiblaSettinga without saving.
 */
package com.melrozo.compass;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import com.jalririo.compass.R;
import com.melrozo.main.BottomMenu;
import com.melrozo.utility.TimeZoneList;
import com.melrozo.utility.QiblaConstants;

import java.util.ArrayList;
import java.util.HashMap;

public class QiblaSettingaManual extends BottomMenu {

	private Spinner continSpinner, countrySpinner, timeZone;
	private EditText city, latitude, longitude;
	private String mytZone 		= "5.5";
	private String defaultLatitude 	= "28.6676"; 	
	private String defaultLongitude	= "77.6667";
	/**
	 * Row layouts for the spinners. onCreate replaces these starting values according to "skinno"
	 * before any adapter is created.
	 */
	int display			= R.layout.adapterelement;
	int displaytimzone	= R.layout.your_timezone; 

	private int[] continent = {							 
			R.array.Africa, 
			R.array.Antarctica,						 
			R.array.Asia,
			R.array.Atlantic_Ocean,	
			R.array.Caribbean,
			R.array.Central_America,
			R.array.Eurasia,
			R.array.Europe,
			R.array.Indian_Ocean,
			R.array.Middle_East,
			R.array.North_America,
			R.array.North_Pacific,
			R.array.South_America,
			R.array.South_Pacific
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qibla_settingamanual);
		setTitle("QiblaSettingaManual - qibla_settingamanual");

		city = (EditText) findViewById(R.id.manual_txtcity);
		// Prefills the city from the last save, or "New Delhi" when none exists. Latitude and
		// longitude are not prefilled by this code, yet onSave refuses to save while either is
		// empty.
		city.setText(getsharedpreference().getString("City", "New Delhi"));
		latitude = (EditText) findViewById(R.id.manual_txtlatitude);
		longitude = (EditText) findViewById(R.id.manual_txtlongitude);

		timeZone = (Spinner) findViewById(R.id.qs_alistspinnertimezone);
		continSpinner = (Spinner) findViewById(R.id.manual_spinnercontinent);

		int index;
		index=getsharedpreference().getInt("skinno", 0);

		// Picks matching row layouts for each skin. The default branch sets only display, so an
		// unknown skin keeps displaytimzone at your_timezone.
		switch (index){
		case 0: display	= R.layout.adapterelement;
			displaytimzone	= R.layout.your_timezone; 
			break;
		case 1: display	= R.layout.adapterelementred;
			displaytimzone	= R.layout.your_timezonered; 
			break;
		case 2:  display	= R.layout.adapterelementper;
			displaytimzone	= R.layout.your_timezoneper; 
			break;
		case 3: display	= R.layout.adapterelementmad;
			displaytimzone	= R.layout.your_timezonemad; 
			break;
		case 4: display	= R.layout.adapterelementaj;
			displaytimzone	= R.layout.your_timezonetaj;
			break; 
		default:
			display	= R.layout.adapterelement;
		break;	    

		}
		
		// Continent names come from R.array.pacific, and their positions index the continent
		// array. That resource must therefore list the same 14 continents in the same order.
		ArrayAdapter<String> continentList = new ArrayAdapter<String>(this,display,
                getResources().getStringArray(R.array.pacific));
		
		 continSpinner.setAdapter(continentList);
        countrySpinner = (Spinner) findViewById(R.id.manual_spinnercuntry);
        
         
		continSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				
				// The closed spinner uses the skin's row layout, while the open list uses the
				// platform dropdown layout.
				ArrayAdapter<CharSequence> adapter = ArrayAdapter
						.createFromResource(view.getContext(), continent[pos],
								display);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				countrySpinner.setAdapter(adapter);
				
				countrySpinner.invalidate();
				
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		

		// timeZoneSpin must run after the skin switch above, because it builds its adapter with
		// displaytimzone.
		getSkinvalues();	
		timeZoneSpin();
	}

	public void onSave(View v) { 	 
		SharedPreferences.Editor editor = getsharedpreference().edit();

		// Only emptiness is checked, and latitude comes first, so if both are empty only the
		// latitude alert appears. Text that is not a number is stored as typed. Nothing is
		// committed while an alert is shown.
		if(latitude.getText().toString().length() == 0){
			AlertDialog.Builder adb=new AlertDialog.Builder(this);
			adb.setTitle("Enter Latitude");
			adb.setNeutralButton("OK", null);
			latitude.setFocusable(true);
			adb.show();
		}else if(longitude.getText().toString().length() == 0 ){
			AlertDialog.Builder adb=new AlertDialog.Builder(this);
			adb.setTitle("Enter Longitude");
			longitude.setFocusable(true);
			adb.setNeutralButton("OK", null);
			adb.show();
		}
		else{	
			// Replaces any continent and country saved by the list screen with "..", because this
			// form's spinner choices are not stored.
			editor.putString("continent", "..");
			editor.putString("Country","..");
			editor.putString("City", city.getText().toString());
			editor.putString("latid", latitude.getText().toString());
			editor.putString("longd", longitude.getText().toString());
			editor.putString("timeZone", mytZone);
			// Synchronous commit, so the values are persisted before CompassActivity starts.
			editor.commit();	

			Intent j = new Intent();
			j.setClass(v.getContext(), CompassActivity.class);
			j.putExtra("which",QiblaConstants.navigation);
			// If a CompassActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP closes every
			// activity above it, this screen included. This screen never calls finish itself.
			j.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(j);

		}

	}

	/**
	 * Opens QiblaSettingab with the same extra and flag as onSave, discarding anything typed here.
	 */
	public void clicktoMySetting(View v){

		Intent j = new Intent();
		j.setClass(v.getContext(), QiblaSettingab.class);
		j.putExtra("which",QiblaConstants.navigation);
		j.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(j);
	}

	/**
	 * Builds the same rows as the list screen, but uses the skin-selected displaytimzone layout
	 * for them.
	 */
	public void timeZoneSpin() {
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

		for (int i=0; i < TimeZoneList.timeZoneList.length; i++) {
			HashMap<String, String> map1= new HashMap<String, String>();
			map1.put("line1", TimeZoneList.timeZoneList[i][1]);
			map1.put("line2", TimeZoneList.timeZoneList[i][0]);
			list.add(map1);
		}

		SimpleAdapter timeZoneAdapter = new SimpleAdapter(this,
				list,
				displaytimzone,
				new String[] {"line1", "line2"},
				new int[] {R.id.timezonename, R.id.timezonevalue});
		timeZone.setAdapter(timeZoneAdapter);
		timeZone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long arg3) {
				// position indexes timeZoneList directly because the adapter rows were built from it
				// in order.
				String label = TimeZoneList.timeZoneList[position][0];
				System.out.println("TimeZone    "+label);
				// The sign is three characters before the first ':', the hours are the two before
				// it, and the minutes run up to ')'. "+05:30)" gives 5.5 and "-03:30)" gives -3.5,
				// because the sign covers the minutes too. A label without ':' or ')' in those
				// places throws.
				String sign = label.substring(label.indexOf(":") - 3, label.indexOf(":") - 2);
				String offset = label.substring(label.indexOf(":") - 2, label.indexOf(")"));
				System.out.println("------------  "+offset);
				int hours = Integer.parseInt(offset.substring(0,offset.indexOf(":")));
				int minutes  = Integer.parseInt(offset.substring(offset.indexOf(":") + 1));
				System.out.println("Sign  "+sign+"   -------integer-----  "+hours+"    float "+minutes);

				float tZone;
				if (sign.equals("+")) {
					tZone = hours + (minutes / 60.0f);
				} else {
					tZone = -(hours + (minutes / 60.0f));
				}
				System.out.println(" total value  "+tZone);
				// Read by onSave; for example, "+05:45" is stored as "5.75".
				mytZone = String.valueOf(tZone);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

	}

	/**
	 * Returns to QiblaSettinga with the same "which" extra, writing nothing to preferences.
	 */
	public void onCancel(View v) {
		Intent intent = new Intent(v.getContext(), QiblaSettinga.class);
		intent.putExtra("which",QiblaConstants.navigation);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	private void layoutLabels() {

		EditText txtcity = (EditText) findViewById(R.id.manual_txtcity);
		EditText txtlatitude = (EditText) findViewById(R.id.manual_txtlatitude);
		EditText txtlongitude = (EditText) findViewById(R.id.manual_txtlongitude);
	}

	/**
	 * Follows the same skin mapping as the list screen, except that skin 3 gives all three
	 * spinners the Madina drawable. Skin 4 also sets both button texts to black.
	 */
	public void getSkinvalues(){

		final Spinner manual_spinnercontinent = (Spinner) findViewById(R.id.manual_spinnercontinent);
		final Spinner  manual_spinnercuntry = (Spinner) findViewById(R.id.manual_spinnercuntry);
		final Spinner  timeZone = (Spinner) findViewById(R.id.qs_alistspinnertimezone);
		final Button manual_btnsave = (Button) findViewById(R.id.manual_btnsave);
		final Button manual_btncancel = (Button) findViewById(R.id.manual_btncancel);
		FrameLayout frameLayout   = (FrameLayout)findViewById(R.id.frameLayout1);

		int index;
		index=getsharedpreference().getInt("skinno", 0);

		switch (index){
		case 0: frameLayout.setBackgroundResource(R.drawable.allahisonea);
		break;
		case 1: frameLayout.setBackgroundResource(R.drawable.redstonebg);

		manual_spinnercontinent.setBackgroundResource(R.drawable.spinredstone);
		manual_spinnercuntry.setBackgroundResource(R.drawable.spinredstone);
		timeZone.setBackgroundResource(R.drawable.spinredstone);

		manual_btnsave.setBackgroundResource(R.drawable.restonelist);
		manual_btncancel.setBackgroundResource(R.drawable.restonelist);

		break;
		case 2:  frameLayout.setBackgroundResource(R.drawable.persianbg);


		manual_spinnercontinent.setBackgroundResource(R.drawable.spinnpersian);
		manual_spinnercuntry.setBackgroundResource(R.drawable.spinnpersian);
		timeZone.setBackgroundResource(R.drawable.spinnpersian);

		manual_btnsave.setBackgroundResource(R.drawable.persianlist);
		manual_btncancel.setBackgroundResource(R.drawable.persianlist);
		break;
		case 3:  frameLayout.setBackgroundResource(R.drawable.madinabg);

		manual_spinnercontinent.setBackgroundResource(R.drawable.spinnermadina);
		manual_spinnercuntry.setBackgroundResource(R.drawable.spinnermadina);
		timeZone.setBackgroundResource(R.drawable.spinnermadina);

		manual_btnsave.setBackgroundResource(R.drawable.madinalist);
		manual_btncancel.setBackgroundResource(R.drawable.madinalist);		
		break;
		case 4:  frameLayout.setBackgroundResource(R.drawable.tajbg);

		manual_spinnercontinent.setBackgroundResource(R.drawable.spinnertaj);
		manual_spinnercuntry.setBackgroundResource(R.drawable.spinnertaj);
		timeZone.setBackgroundResource(R.drawable.spinnertaj);

		manual_btnsave.setBackgroundResource(R.drawable.tajlist);
		manual_btnsave.setTextColor(getResources().getColor(R.color.BLACK));
		manual_btncancel.setBackgroundResource(R.drawable.tajlist);
		manual_btncancel.setTextColor(getResources().getColor(R.color.BLACK));
		break;

		default:
			frameLayout.setBackgroundResource(R.drawable.allahisonea);
		break;		   

		}
	}

	/**
	 * Opens the same private "adhantimes" file the other settings screens read and write.
	 */
	public SharedPreferences getsharedpreference(){
		SharedPreferences adhanTimesPref;
		adhanTimesPref = getSharedPreferences("adhantimes", MODE_PRIVATE);
		return adhanTimesPref;
	}

}
