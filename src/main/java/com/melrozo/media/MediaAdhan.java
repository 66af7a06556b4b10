/*
 * Shows a plain adhan screen whose only styling is a frame background picked from the stored skin
 * number. One handler starts the splash screen and finishes this one. The other brings back
 * MediaActivity with FLAG_ACTIVITY_CLEAR_TOP, so if a MediaActivity is already in the task, the
 * activities above it are closed instead of a second copy being stacked.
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

public class MediaAdhan extends BottomMenu {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("MediaAdhan");
		setContentView(R.layout.media_adhan);
		getSkinvalues();
	}

	public void clicktoSetting(View view)
	{
		Intent settingintent = new Intent(view.getContext(), SplashScreen.class);
		startActivity(settingintent);
		finish();
	}
	public void clicktoMySetting(View view)
	{

		Intent clicksettingintent = new Intent();
		clicksettingintent.setClass(view.getContext(), MediaActivity.class);
		clicksettingintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Unlike clicktoSetting, this handler does not call finish itself and relies on the flag
		// to close this screen.
		startActivity(clicksettingintent);
	}

	public void getSkinvalues()
	{
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frameLayout1);
		// Skins 0 to 4 each pick one background; any other number gets the skin-0 image, as does a
		// missing key through the default 0.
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
