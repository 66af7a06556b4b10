/*
 * Shows the opening compass screen. On creation it reads saved settings from the shared
 * preferences file, computes today's prayer times into QiblaConstants.timeArray, then picks a skin
 * and fills the date and next-prayer labels. calculatePrayerTime must run before getSkinvalues,
 * because calculateNextPrayTimes reads the strTemp list that it fills. While the activity is
 * resumed, orientation sensor events turn the rose, needle and direction views, and the needle is
 * offset by the Qibla bearing for the stored latitude and longitude. Button handlers open the
 * settings list, MainMenu or SplashScreenI, or toggle the alarm check image.
 */
package com.melrozo.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalririo.compass.R;
import com.melrozo.compass.Background;
import com.melrozo.compass.Direction;
import com.melrozo.compass.Glass;
import com.melrozo.compass.Needle;
import com.melrozo.compass.QiblaSettingaList;
import com.melrozo.prayertimes.CalculatePrayTime;
import com.melrozo.utility.DateHigri;
import com.melrozo.utility.QiblaConstants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SplashScreen extends BottomMenu implements SensorEventListener {

	Background rose;
	Needle needle ;
	Direction direction;
	Glass glass;
	/**
	 * Alarm checkbox state flipped by clickonCheck; it starts unchecked, so the first tap shows
	 * the checked image.
	 */
	boolean checked=false;

	private ImageButton chekedAlarm; 
	private double defaultLatitude=28.6167,defaultLongitude=77.6667;
	Sensor sensor;

	SensorManager sensorManager;

	/**
	 * Raw prayer-time strings from the last calculatePrayerTime call, Sunset included;
	 * calculateNextPrayTimes indexes this list, so it is null until that call has run.
	 */
	private ArrayList<String> strTemp;
	/**
	 * Index into strTemp of the next prayer; it is only set when a later time is found, so
	 * otherwise it keeps its earlier value (0 on a new activity).
	 */
	private int praycount;
	private String next_pratime;
	private Button exitApp;
	boolean isCalculate=true;

	public static final String PREFS_NAME = "adhantimes";

	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setTitle("SplashScreen");
		setContentView(R.layout.splash_screen);
		System.out.println("is Im First  Splash");
		rose = (Background) findViewById(R.id.compassimage);
		needle=(Needle) findViewById(R.id.needle);
		direction=(Direction) findViewById(R.id.direction);
		glass=(Glass) findViewById(R.id.glass);
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		QiblaConstants.calibratedate=getsharedpreference().getInt("calDate",0);
		// Must run before getSkinvalues, because it fills strTemp, which calculateNextPrayTimes
		// reads.
		QiblaConstants.timeArray=calculatePrayerTime();
		this.getSkinvalues();
	}

		/**
		 * Picks the frame background and label drawables from the stored skin number "skinno" (0
		 * to 4; any other value goes to default), using the small button drawables when
		 * QiblaConstants.isScreenLarge is false. It then writes the date line plus the Hijri date,
		 * and the next-prayer text, into the two labels.
		 */
		public void getSkinvalues()
		{
			TextView txt_date = (TextView) findViewById(R.id.txt_date);
			TextView txt_praytime = (TextView) findViewById(R.id.txt_praytime);

			final Calendar c = Calendar.getInstance(); 
			TextView txtDate = (TextView) findViewById(R.id.textView1);
			String dayVal[] = {"Sat", "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
			String monthVal[] = {"Jan", "Feb", "Mar", "Apr", "May", "June", "July", "Aug", "Sep", "Oct", "Nov", "Dec", "Jan" };

			// DAY_OF_WEEK runs 1 = Sunday to 7 = Saturday and MONTH is 0-based, so index 0 of dayVal
			// is never reached. DAY_OF_WEEK 1 with MONTH 2 gives "Sun, <day> Mar <year>".
			String ddmmyy = dayVal[c.get(Calendar.DAY_OF_WEEK) ]+ ", " + c.get(Calendar.DAY_OF_MONTH) + " " + monthVal[c.get(Calendar.MONTH) ]+ " " + c.get(Calendar.YEAR) +"\n";

			FrameLayout fl = (FrameLayout) findViewById(R.id.frameLayout1);
			
			SharedPreferences prefs = getsharedpreference();
			
			// Case 0 on a large screen and the default case keep the layout's own label
			// backgrounds; the default case also ignores screen size.
			switch(prefs.getInt("skinno", 0)) {
			case 0:
				fl.setBackgroundResource(R.drawable.allahisonea);
				if (!QiblaConstants.isScreenLarge){
					txt_date.setBackgroundResource(R.drawable.zsetonebuttonssmall);
					txt_date.setText(ddmmyy + DateHigri.writeIslamicDate());
					txt_praytime.setBackgroundResource(R.drawable.zsetonebuttonssmall);
					txt_praytime.setText(this.calculateNextPrayTimes());
				}
				else{
					txt_date.setText(ddmmyy + DateHigri.writeIslamicDate());
					txt_praytime.setText(this.calculateNextPrayTimes());
				}
				break;

			case 1:
				fl.setBackgroundResource(R.drawable.redstonebg);
				if (!QiblaConstants.isScreenLarge){
					txt_date.setBackgroundResource(R.drawable.redstonebuttonupsmall);
					txt_date.setText(ddmmyy + DateHigri.writeIslamicDate());
					txt_praytime.setBackgroundResource(R.drawable.redstonebuttonupsmall);
					txt_praytime.setText(this.calculateNextPrayTimes());
				}
				else{
					txt_date.setBackgroundResource(R.drawable.redstonebuttonup);
					txt_date.setText(ddmmyy + DateHigri.writeIslamicDate());
					txt_praytime.setBackgroundResource(R.drawable.redstonebuttonup);
					txt_praytime.setText(this.calculateNextPrayTimes());
				}
				break;

			case 2:
				fl.setBackgroundResource(R.drawable.persianbg);
				if (!QiblaConstants.isScreenLarge){
					txt_date.setBackgroundResource(R.drawable.persianbuttonssmall);
					txt_date.setText(ddmmyy + DateHigri.writeIslamicDate());
					txt_praytime.setBackgroundResource(R.drawable.persianbuttonssmall);
					txt_praytime.setText(this.calculateNextPrayTimes());
				}
				else{
					txt_date.setBackgroundResource(R.drawable.persianbuttons);
					txt_date.setText(ddmmyy + DateHigri.writeIslamicDate());
					txt_praytime.setBackgroundResource(R.drawable.persianbuttons);
					txt_praytime.setText(this.calculateNextPrayTimes());
				}
				break;

			case 3:
				fl.setBackgroundResource(R.drawable.madinabg);

				if (!QiblaConstants.isScreenLarge){
					txt_date.setBackgroundResource(R.drawable.madinastylebuttonsmall);
					txt_date.setText(ddmmyy + DateHigri.writeIslamicDate());
					txt_praytime.setBackgroundResource(R.drawable.madinastylebuttonsmall);
					txt_praytime.setText(this.calculateNextPrayTimes());
				}
				else{
					txt_date.setBackgroundResource(R.drawable.madinastylebutton);
					txt_date.setText(ddmmyy + DateHigri.writeIslamicDate());
					txt_praytime.setBackgroundResource(R.drawable.madinastylebutton);
					txt_praytime.setText(this.calculateNextPrayTimes());
				}
				break;

			case 4:
				fl.setBackgroundResource(R.drawable.tajbg);

				if (!QiblaConstants.isScreenLarge){
					txt_date.setBackgroundResource(R.drawable.tajbuttonupsmall);
					txt_date.setTextColor(getResources().getColor(R.color.BLACK));
					txt_date.setText(ddmmyy + DateHigri.writeIslamicDate());
					txt_praytime.setBackgroundResource(R.drawable.tajbuttonupsmall);
					txt_praytime.setTextColor(getResources().getColor(R.color.BLACK));
					txt_praytime.setText(this.calculateNextPrayTimes());
				}
				else{
					txt_date.setBackgroundResource(R.drawable.tajbutton);
					txt_date.setTextColor(getResources().getColor(R.color.BLACK));
					txt_date.setText(ddmmyy + DateHigri.writeIslamicDate());
					txt_praytime.setBackgroundResource(R.drawable.tajbutton);
					txt_praytime.setTextColor(getResources().getColor(R.color.BLACK));
					txt_praytime.setText(this.calculateNextPrayTimes());
				}
				break;

			default:
				fl.setBackgroundResource(R.drawable.allahisonea);
				txt_date.setText(ddmmyy + DateHigri.writeIslamicDate());
				txt_praytime.setText(this.calculateNextPrayTimes());
				break;

			}
		}

	
	/**
	 * On the first tap ("isCity" defaults to true) the flag is cleared and QiblaSettingaList
	 * opens; every later tap opens MainMenu. Both paths reset QiblaConstants.initAlarm first.
	 */
	@Override
	public void clicktoMainMenu(View view) {

		if(getsharedpreference().getBoolean("isCity", true))
		{
			// commit writes synchronously, so the cleared flag is stored before the next activity
			// starts.
			getsharedpreference().edit().putBoolean("isCity",false).commit();
			QiblaConstants.initAlarm=false;
			Intent chnagecity=new Intent(this,QiblaSettingaList.class);
			chnagecity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        startActivity(chnagecity);
		}
		else
		{
			QiblaConstants.initAlarm=false;
			Intent in = new Intent(this, MainMenu.class);
			in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        startActivity(in);
		}
	}



	/**
	 * Flips checked and shows the matching image: alarmchek when it becomes true, alarmuncheck
	 * when it becomes false. Both bitmaps are decoded from resources on every tap.
	 */
	public void clickonCheck(View view) {
		final ImageButton btn=(ImageButton)findViewById(R.id.imageButton_check);

			final Bitmap bmup=BitmapFactory.decodeResource(getResources(), R.drawable.alarmchek);
			final Bitmap bmdn=BitmapFactory.decodeResource(getResources(), R.drawable.alarmuncheck);
		
			if(checked){
				checked=false;
				System.out.println("in bmup   "+checked);
				btn.setImageBitmap(bmdn);
			}
			else
			{
				checked=true;
				System.out.println("in bmdn   "+checked);
				btn.setImageBitmap(bmup);
			}
	}


	public SharedPreferences getsharedpreference() {
    	// Every screen reading PREFS_NAME shares this file.
    	return getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    }

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP reuses a SplashScreenI already in the task by closing the activities
	 * above it.
	 */
	@Override
	public void clicktoSplash(View view) {
		Intent intent = new Intent();
		intent.setClass(view.getContext(), SplashScreenI.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		sensorManager.unregisterListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// listen for changes
		sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	public void onAccuracyChanged(Sensor arg0, int arg1) {
	}

	/**
	 * values[0] of an orientation event is the azimuth in degrees, truncated here to an int
	 * heading. The rose turns by the heading and the direction view by its negation. The needle
	 * turns by the negated sum of the Qibla bearing and the heading: a bearing of 280 with a
	 * heading of 90 gives -370.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		int heading = (int) (event.values[0]);
		Log.d("Compass", "Got sensor event: " + event.values[0]);
		rose.setDirection(heading);
		// Coordinates are read again from preferences on each event and parsed with
		// Double.parseDouble, so a non-numeric stored value throws NumberFormatException here.
		needle.setDirection(-(int)(QiblaConstants.Qibla(Double.parseDouble(getsharedpreference().getString("latid", "28.6167")), Double.parseDouble(getsharedpreference().getString("longd", "77.6667")))+heading));
		direction.setDirection(-heading);
	}


	/**
	 * Computes today's times from the stored method, juristic and high-latitude settings with zero
	 * tuning offsets, keeps the raw strings in strTemp, and returns hour/minute rows. Sunset is
	 * skipped and the next day's Fajr is appended. With the seven entries listed in the offsets
	 * comment, the rows are Fajr, Sunrise, Dhuhr, Asr, Maghrib, Isha and the next Fajr.
	 */
	public int[][] calculatePrayerTime()
	{
		SharedPreferences prefs = getsharedpreference();
		double latitude = Double.parseDouble(prefs.getString("latid", "28.6167"));
		double longitude = Double.parseDouble(prefs.getString("longd", "77.6667"));
		double tomezone =Double.parseDouble(prefs.getString("timeZone", "5.5"));
		CalculatePrayTime pt = new CalculatePrayTime();
		pt.setTimeFormat(0);
		pt.setCalcMethod(prefs.getInt("calmethod",0));
		pt.setAsrJuristic(prefs.getInt("stdjuristic",0));
		pt.setAdjustHighLats(prefs.getInt("higlatitude",0));
		int[] offsets = {
				0, 0, 0, 0, 0, 0, 0 }; // {Fajr,Sunrise,Dhuhr,Asr,Sunset,Maghrib,Isha}
		pt.tune(offsets);
		Calendar cal_time = Calendar.getInstance();
		ArrayList<String> prayerTimes = pt.getPrayerTimes(cal_time, latitude, longitude, tomezone);
		strTemp= prayerTimes;
		String str[]=new String[prayerTimes.size()];
		int[][] timeofPray = new int[prayerTimes.size()][2];
		int k=0;
		for (int i = 0; i < prayerTimes.size(); i++) {
			String pName = prayerTimes.get(i);
			// Entries without a colon are replaced by 04:00, so they parse as 4:00.
			if(!pName.contains(":"))
				pName = "04:00"; 
			str[k]=pName;
			// Sunset at index 4 is written to str but gets no row; k does not advance, so later
			// rows shift up by one.
			if(i==4) continue;
			timeofPray[k][0]=extractTimes(pName)[0][0];
			timeofPray[k][1]=extractTimes(pName)[0][1];
			k++;
			// On the last entry k already points past Isha, so the next day's Fajr takes the final
			// row that skipping Sunset left free.
			if (i == 6) {
				// append the next day's Fajr
				cal_time.set(Calendar.DAY_OF_MONTH, cal_time.get(Calendar.DAY_OF_MONTH) + 1);
				// Calendar is lenient by default, so a day past the month's end rolls over; for
				// example, 31 January plus one becomes 1 February.
				prayerTimes = pt.getPrayerTimes(cal_time, latitude, longitude, tomezone);
				pName = prayerTimes.get(0);
				if(!pName.contains(":"))
					pName = "04:00"; 
				timeofPray[k][0]=extractTimes(pName)[0][0];
				timeofPray[k][1]=extractTimes(pName)[0][1];
			}
		}
		return timeofPray;
	}
	/**
	 * Splits an "HH:MM" string at its first colon into a single {hour, minute} row; for example,
	 * "05:07" gives {{5, 7}}. A string without a colon is read as 04:00.
	 */
	public int[][] extractTimes(String pName)
	{
		if(!pName.contains(":"))
			pName = "04:00"; 
		int hr = Integer.parseInt(pName.substring(0, pName.indexOf(":")));
		int min = Integer.parseInt(pName.substring(pName.indexOf(":") + 1));
		int [][] tmp = { {hr,min} };
		return tmp ;
	}
	
	/**
	 * Walks strTemp in order and takes the first time strictly later than the current hour and
	 * minute. At 13:05, with Dhuhr at 12:30 and Asr at 15:45, it stops at Asr, index 3, and
	 * returns "Next Asr 15:45". If no entry is later, the text uses the first entry and the last
	 * praycount. strTemp still holds Sunset, so its indexes match salatNames directly.
	 */
	public String calculateNextPrayTimes()
	{

		//----------calculate Next pray Time code---------------------//

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		next_pratime = strTemp.get(0);

		if(!next_pratime.contains(":"))
			next_pratime = "04:00"; 

		System.out.println("next_pratime--------->  "+next_pratime);
		String str = calendar.get(Calendar.HOUR_OF_DAY) + ":"+ calendar.get(Calendar.MINUTE);
		int hr = calendar.get(Calendar.HOUR_OF_DAY);
		int min = calendar.get(Calendar.MINUTE);
		System.out.println("str--------->  "+str);
		for (int j = 0; j < strTemp.size(); j++) {
			String strtmp = strTemp.get(j);

			if(!strtmp.contains(":"))
				strtmp = "04:00"; 

			System.out.println(strtmp);
			String[] sr = strtmp.split(":");
			int hrr = Integer.parseInt(sr[0]);
			int minn = Integer.parseInt(sr[1]);

			// A later hour wins outright; when the hours are equal the minutes decide, and an
			// equal minute is not counted as next.
			if (hrr > hr) {
				next_pratime = strtmp;
				System.out.println("in loop next_pratime--------->  "+next_pratime);
				praycount = j;
				break;
			}
			if ((hrr == hr) && (minn > min)) {
				next_pratime = strtmp;
				System.out.println("in loop next_pratime--------->  "+next_pratime);
				praycount = j;
				break;
			}
		}
		String [] salatNames = {"Fajr", "Sunrise","Duhr", "Asr", "Sunset", "Maghrib","Isha"};
		return "Next " + salatNames[this.praycount] +" "+ next_pratime;
	}

}
