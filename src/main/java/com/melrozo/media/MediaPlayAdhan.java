/*
 * Shows the screen seen while an adhan plays, styled by the stored skin number. MediaAlarm creates
 * and starts the static player just before opening this screen. Going back to the list stops that
 * sound, reopens MediaAlarm and finishes this screen.
 */
package com.melrozo.media;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.jalririo.compass.R;
import com.melrozo.main.BottomMenu;
import com.melrozo.main.SplashScreen;

public class MediaPlayAdhan extends BottomMenu {
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.media_playadhan);
		getSkinvalues();
	}
	public void clicktoSetting(View view)
	{
		Intent settingintent = new Intent(view.getContext(), SplashScreen.class);
		startActivity(settingintent);
		finish();
	}
	public void clicktoAdhanList(View view)
	{
		// Only this handler ends playback; clicktoSetting leaves the sound running.
		MediaAlarm.mediaPlayer.stop();
		Intent settingintent = new Intent(view.getContext(), MediaAlarm.class);
		startActivity(settingintent);
		finish();
	}
	public void getSkinvalues()
	{
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frameLayout1);
		// Skins 0 to 4 pick a background; other values and a missing key get the skin-0 image.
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
		default:frameLayout.setBackgroundResource(R.drawable.allahisonea);
		}
	}
	public SharedPreferences getsharedpreference()
	{
		return getSharedPreferences("adhantimes", MODE_PRIVATE);
	}

}
