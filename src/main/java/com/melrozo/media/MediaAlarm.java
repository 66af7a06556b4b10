/*
 * Lists four adhan recordings and plays the one that is tapped. onCreate fills the ListView with a
 * MediaAdapter styled by the stored skin number and attaches the click listener. A tap builds a
 * player for that row's raw sound, starts it, stores it in the static mediaPlayer field and opens
 * MediaPlayAdhan, finishing this screen. MediaPlayAdhan reaches the still-playing sound through
 * that static field after this activity is gone.
 */
package com.melrozo.media;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.jalririo.compass.R;
import com.melrozo.main.BottomMenu;
import com.melrozo.main.SplashScreen;

public class MediaAlarm extends BottomMenu{

	/**
	 * Holds the player from the most recent tap; MediaPlayAdhan reads it to stop playback.
	 */
	public static MediaPlayer mediaPlayer = null;
	private ListView listView;
	/**
	 * Needed because inside the anonymous listener, this refers to the listener and not the
	 * activity.
	 */
	private Context context;
	private final String[] showList = new String[] { "Adhan Makka", "Adhan Madeena", "Adhan Egypt", "Adhan Tehran"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.media_alarm);
		context = this;

		listView = (ListView) findViewById(R.id.listView1);
		// This array gives the adapter its row count of four, and MediaAdapter supplies the labels
		// from its own list.
		listView.setAdapter(new MediaAdapter(this, showList, getsharedpreference().getInt("skinno",0)));
		listView.setOnItemClickListener(listener);
		getSkinvalues();
	}	
	public void clicktoMySetting(View view)
	{
		Intent clicksettingintent = new Intent();
		clicksettingintent.setClass(view.getContext(), MediaActivity.class);
		clicksettingintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(clicksettingintent);
	}

	/**
	 * Built as a field initialiser, so it exists before onCreate attaches it; it reads context
	 * only at click time, after onCreate has set it.
	 */
	public OnItemClickListener listener = new OnItemClickListener() 
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
		{
			mediaPlayer = createAlarmSound(pos, view);
			mediaPlayer.start();
			
			// Nothing here stops the player, so the sound keeps playing on the next screen.
			startActivity(new Intent(context, MediaPlayAdhan.class));
			finish();	
		}
	};
	
	/**
	 * Looks up each raw sound by name with getIdentifier and returns a prepared player from
	 * MediaPlayer.create; positions outside 0 to 3 leave it null. The Toast shows on every call,
	 * whatever the row.
	 */
	private MediaPlayer createAlarmSound(int position, View view)
	{
		MediaPlayer mediaPlayer = null;		 
		// Rows 0 to 3 play azan1, azan2, azan3 and azan3, as the alarm sounds do.
		switch (position) {
		case 0:
			mediaPlayer = MediaPlayer.create(view.getContext(), view.getResources().getIdentifier("azan1", "raw", "com.jalririo.compass"));
			break;

		case 1:
			mediaPlayer = MediaPlayer.create(view.getContext(), view.getResources().getIdentifier("azan2", "raw", "com.jalririo.compass"));
			break;

		case 2: 
			mediaPlayer = MediaPlayer.create(view.getContext(), view.getResources().getIdentifier("azan3", "raw", "com.jalririo.compass"));
			break;

		case 3: 
			mediaPlayer = MediaPlayer.create(view.getContext(), view.getResources().getIdentifier("azan3", "raw", "com.jalririo.compass"));
			break;

		default:
			break;
		}
		Toast.makeText(view.getContext(), "My Alarm", Toast.LENGTH_LONG).show();
		
		return mediaPlayer;
	}
	public void clicktoSetting(View view)
	{
		Intent intent = new Intent(view.getContext(), SplashScreen.class);
		startActivity(intent);
		finish();
	}

	public void getSkinvalues()
	{
		// Must run after setContentView so the frame can be found by id.
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frameLayout1);
		int no = getsharedpreference().getInt("skinno", 0);
		switch (no) 
		{        
		case 0:
			frameLayout.setBackgroundResource(R.drawable.allahisonea);
			break;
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
		// Unknown skin numbers get the skin-0 background, the same as a missing key through the
		// default 0.
		default:frameLayout.setBackgroundResource(R.drawable.allahisonea);
		}
	}
	public SharedPreferences getsharedpreference()
	{
		return getSharedPreferences("adhantimes", MODE_PRIVATE);
	}
}
