/*
 * Qibla compass screen. onCreate reads the saved position, city, country and time zone from the
 * "adhantimes" preferences, which GPSLocation's Set My Location writes. It computes the Qibla
 * bearing for the label and applies the skin chosen by "skinno". Between onResume and onPause it
 * listens to the orientation sensor, and each reading turns the rose, needle and direction views
 * through their setDirection methods.
 */
package com.melrozo.compass;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.jalririo.compass.R;
import com.melrozo.main.BottomMenu;
import com.melrozo.utility.QiblaConstants;

public class CompassActivity extends BottomMenu implements SensorEventListener {

	private double latitude;
	private double longitude;
	private double angle;

	Background rose;
	Needle needle;
	Direction direction;
	Glass glass;
	SensorManager sensorManager;
	Sensor sensor;
	private Button qiblabutton;
	private String city;
	private String country;
	private String timeZone;
	private Button qiblabottom;
	/**
	 * Fallback position used when the preferences hold no "latid" or "longd"; it is passed as a
	 * string default so that parseDouble gets text when a key is missing.
	 */
	private double defaultLatitude=28.6167;
	private double defaultLongitude=77.6667;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("CompassActivity");

		setContentView(R.layout.qibla_screen);
		rose = (Background) findViewById(R.id.compassimage);
		needle = (Needle) findViewById(R.id.needle);
		direction = (Direction) findViewById(R.id.direction);
		glass = (Glass) findViewById(R.id.glass);

		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		Log.d("Compass", "onCreated");
		defaultLatitude=Double.parseDouble(getsharedpreference().getString("latid", String.valueOf(defaultLatitude)));
		defaultLongitude=Double.parseDouble(getsharedpreference().getString("longd", String.valueOf(defaultLongitude)));
		city=getsharedpreference().getString("City", "New Delhi");
		country=getsharedpreference().getString("Country", "India");
		timeZone=getsharedpreference().getString("timeZone", "5:30");
		qiblabutton=(Button)findViewById(R.id.qibla_screenbutton);
		// compute value of angle
		angle = QiblaConstants.Qibla(defaultLatitude,defaultLongitude);
		// Turns the value into its 360-complement: 90 becomes 270, and 0 becomes 360 % 360 = 0.
		angle=(360-angle)%360;
		// At most six characters are shown, fewer for short text such as "180.0".
		String angleText = String.valueOf(angle);
		qiblabutton.setText("Qibla "+angleText.substring(0, Math.min(6, angleText.length()))+"°"+" From N "+"\n"+city+"/"+country);

		qiblabottom=(Button)findViewById(R.id.qibla_screenbottom);
		qiblabottom.setText("Latitude       "+defaultLatitude+"\nLongitude   "+defaultLongitude+"\nTimeZone         GMT "+ timeZone);

		getSkinvalues();
	}
	public void clicktoSetting(View v)
	{
		Intent gotoRing = new Intent();
		gotoRing.setClass(v.getContext(), QiblaSettinga.class);
		gotoRing.putExtra("which", "CompassActivity");	
		// CLEAR_TOP reuses an existing settings activity in the task and closes the activities
		// above it; the "which" extra names this screen as the caller.
		gotoRing.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(gotoRing);
	}
	public void getSkinvalues(){
		Button b1 = (Button) findViewById(R.id.qibla_screenbutton);
		Button b2 = (Button) findViewById(R.id.qibla_screenbottom);
		FrameLayout frame = (FrameLayout) findViewById(R.id.frameLayout1);
		
		// Skin numbers run from 0 to 4. In skin 0 the label backgrounds are replaced only on small
		// screens, and any other number sets just the frame background.
		int newset = getsharedpreference().getInt("skinno", 0);
		switch (newset) {
		case 0:
			frame.setBackgroundResource(R.drawable.allahisonea);
			if(!QiblaConstants.isScreenLarge){
			b1.setBackgroundResource(R.drawable.setonelabeldownlsmall);
			b2.setBackgroundResource(R.drawable.setonelabeldownlsmall);}
			break;
		case 1:
			frame.setBackgroundResource(R.drawable.redstonebg);

			b1.setBackgroundResource(R.drawable.redstonebuttonup);
			b2.setBackgroundResource(R.drawable.redstonebuttonup);
			break;
		case 2:
			frame.setBackgroundResource(R.drawable.persianbg);

			b1.setBackgroundResource(R.drawable.persianbuttons);
			b2.setBackgroundResource(R.drawable.persianbuttons);
			break;
		case 3:
			frame.setBackgroundResource(R.drawable.madinabg);

			b1.setBackgroundResource(R.drawable.madinastylebutton);
			b2.setBackgroundResource(R.drawable.madinastylebutton);
			break;
		case 4:
			frame.setBackgroundResource(R.drawable.tajbg);

			b1.setBackgroundResource(R.drawable.tajbutton);
			b1.setTextColor(getResources().getColor(R.color.BLACK));
			b2.setBackgroundResource(R.drawable.tajbutton);
			b2.setTextColor(getResources().getColor(R.color.BLACK));
			break;
		default:
			frame.setBackgroundResource(R.drawable.allahisonea);
		}
	}

	public SharedPreferences getsharedpreference(){
		SharedPreferences adhProf=this.getSharedPreferences("adhantimes", Context.MODE_PRIVATE);
		return adhProf;
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the registration in onResume, so the sensor stops delivering while the screen
		// is not in the foreground.
		sensorManager.unregisterListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
	}

	/**
	 * Accuracy changes are ignored.
	 */
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public void onSensorChanged(SensorEvent event) {
		// values[0] is the azimuth in degrees, truncated to an int.
		int val = (int) event.values[0];
		Log.d("Compass", "Got sensor event: " + event.values[0]);
		// The rose turns by plus the azimuth, while the direction view turns by minus the azimuth.
		rose.setDirection((int) event.values[0]);
		// The needle gets minus the sum of the Qibla value and the azimuth: with Qibla 295.3 and
		// azimuth 90, (int)385.3 = 385, so the needle receives -385. Qibla is recomputed from the
		// stored position on every event.
		needle.setDirection(-(int) (QiblaConstants.Qibla(defaultLatitude,defaultLongitude)+ val));
		direction.setDirection(-val);
	}

}
