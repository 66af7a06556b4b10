/*
 * Shows the media menu screen and styles it from a stored skin number. onCreate sets the layout
 * and then calls getSkinvalues, which reads the int under "skinno" from the private "adhantimes"
 * preferences and picks a frame background and button drawables to match. Separate "small"
 * drawables are used when QiblaConstants.isScreenLarge is false. Each click handler takes the
 * tapped View: the settings, theme and adhan handlers start another activity and finish this one,
 * while the wadhu, namaz and alarm handlers only open a "coming soon.." dialog.
 */
package com.melrozo.media;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.jalririo.compass.R;
import com.melrozo.main.BottomMenu;
import com.melrozo.main.SplashScreen;
import com.melrozo.setting.MySettingsTheme;
import com.melrozo.utility.QiblaConstants;

public class MediaActivity extends BottomMenu{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.media_activity);
		// Must follow setContentView, because getSkinvalues finds the five buttons and the frame
		// by id in the inflated layout and would get null before it.
		getSkinvalues();
	}
	public void clicktoSetting(View view)
	{
		Intent settingintent = new Intent(view.getContext(), SplashScreen.class);
		startActivity(settingintent);
		// finish destroys this menu, so pressing Back on the started screen does not return here.
		finish();
	}
	public void clicktoTheme(View view)
	{
		Intent mythemeIntent = new Intent(view.getContext(), MySettingsTheme.class);
		startActivity(mythemeIntent);
		finish();
	}

	public void clickWadhu(View view)
	{
		commingAlert();
	}
	public void clickAdhan(View view)
	{
		// Opens the list of adhan recordings, where tapping a row starts playback.
		Intent adhanintent = new Intent(view.getContext(), MediaAlarm.class);
		startActivity(adhanintent);
		finish();
	}
	public void clickNamaz(View view)
	{
		commingAlert();
	}
	public void clickAlarm(View view)
	{
		commingAlert();
	}

	/**
	 * Shared by three handlers; the dialog has a title only and no buttons, so the user leaves it
	 * with Back or a touch outside it.
	 */
	private void commingAlert()
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("coming soon..");
		alert.show();
	}
	/**
	 * Reads the skin number on every call and restyles in place, so calling it again after the
	 * preference changes applies the new skin. Skins 0 to 4 map to the set-one, red stone,
	 * persian, madina and taj drawables.
	 */
	public void getSkinvalues()
	{
		Button mediatheme = (Button) findViewById(R.id.mediatheme);
		Button mediawadhu = (Button) findViewById(R.id.mediawadhu);
		Button mediaadhan = (Button) findViewById(R.id.mediaadhan);
		Button medianamaz = (Button) findViewById(R.id.medianamaz);
		Button mediaalarm = (Button) findViewById(R.id.mediaalarm);
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frameLayout1);
		// With the default of 0, a missing key gives the same look as skin 0.
		int no = getsharedpreference().getInt("skinno", 0);
		switch (no) 
		{        
		case 0:
			frameLayout.setBackgroundResource(R.drawable.allahisonea);
			// For skin 0, only small screens get new button drawables; on a large screen the
			// buttons keep the background the layout gives them.
			if(!QiblaConstants.isScreenLarge)
			{
				mediatheme.setBackgroundResource(R.drawable.zsetonebuttonssmall);
				mediawadhu.setBackgroundResource(R.drawable.zsetonebuttonssmall);
				mediaadhan.setBackgroundResource(R.drawable.zsetonebuttonssmall);
				medianamaz.setBackgroundResource(R.drawable.zsetonebuttonssmall);
				mediaalarm.setBackgroundResource(R.drawable.zsetonebuttonssmall);
			}
			break;
		case 1:
			frameLayout.setBackgroundResource(R.drawable.redstonebg);
			// Skins 1 to 4 restyle the buttons on both screen sizes, choosing the "small" drawable
			// when the screen is not large.
			if(!QiblaConstants.isScreenLarge)
			{

				mediatheme.setBackgroundResource(R.drawable.redstonebuttonupsmall);
				mediawadhu.setBackgroundResource(R.drawable.redstonebuttonupsmall);
				mediaadhan.setBackgroundResource(R.drawable.redstonebuttonupsmall);
				medianamaz.setBackgroundResource(R.drawable.redstonebuttonupsmall);
				mediaalarm.setBackgroundResource(R.drawable.redstonebuttonupsmall);
			}
			else
			{

				mediatheme.setBackgroundResource(R.drawable.redstonebuttonup);
				mediawadhu.setBackgroundResource(R.drawable.redstonebuttonup);
				mediaadhan.setBackgroundResource(R.drawable.redstonebuttonup);
				medianamaz.setBackgroundResource(R.drawable.redstonebuttonup);
				mediaalarm.setBackgroundResource(R.drawable.redstonebuttonup);
			}
			break;
		case 2:
			frameLayout.setBackgroundResource(R.drawable.persianbg);
			if(!QiblaConstants.isScreenLarge)
			{

				mediatheme.setBackgroundResource(R.drawable.persianbuttonssmall);
				mediawadhu.setBackgroundResource(R.drawable.persianbuttonssmall);
				mediaadhan.setBackgroundResource(R.drawable.persianbuttonssmall);
				medianamaz.setBackgroundResource(R.drawable.persianbuttonssmall);
				mediaalarm.setBackgroundResource(R.drawable.persianbuttonssmall);
			}
			else
			{
				mediatheme.setBackgroundResource(R.drawable.persianbuttons);
				mediawadhu.setBackgroundResource(R.drawable.persianbuttons);
				mediaadhan.setBackgroundResource(R.drawable.persianbuttons);
				medianamaz.setBackgroundResource(R.drawable.persianbuttons);
				mediaalarm.setBackgroundResource(R.drawable.persianbuttons);

			}
			break;
		case 3:
			frameLayout.setBackgroundResource(R.drawable.madinabg);
			if(!QiblaConstants.isScreenLarge)
			{

				mediatheme.setBackgroundResource(R.drawable.madinastylebuttonsmall);
				mediawadhu.setBackgroundResource(R.drawable.madinastylebuttonsmall);
				mediaadhan.setBackgroundResource(R.drawable.madinastylebuttonsmall);
				medianamaz.setBackgroundResource(R.drawable.madinastylebuttonsmall);
				mediaalarm.setBackgroundResource(R.drawable.madinastylebuttonsmall);
			}
			else
			{	
				mediatheme.setBackgroundResource(R.drawable.madinastylebutton);
				mediawadhu.setBackgroundResource(R.drawable.madinastylebutton);
				mediaadhan.setBackgroundResource(R.drawable.madinastylebutton);
				medianamaz.setBackgroundResource(R.drawable.madinastylebutton);
				mediaalarm.setBackgroundResource(R.drawable.madinastylebutton);
			}
			break;
		case 4:
			frameLayout.setBackgroundResource(R.drawable.tajbg);
			if(!QiblaConstants.isScreenLarge)
			{

				mediatheme.setBackgroundResource(R.drawable.tajbuttonupsmall);
				// Skin 4 is the only one that also sets the text colour, turning all five labels
				// black on both screen sizes; the other skins keep the layout's text colour.
				mediatheme.setTextColor(getResources().getColor(R.color.BLACK));
				mediawadhu.setBackgroundResource(R.drawable.tajbuttonupsmall);
				mediawadhu.setTextColor(getResources().getColor(R.color.BLACK));
				mediaadhan.setBackgroundResource(R.drawable.tajbuttonupsmall);
				mediaadhan.setTextColor(getResources().getColor(R.color.BLACK));
				medianamaz.setBackgroundResource(R.drawable.tajbuttonupsmall);
				medianamaz.setTextColor(getResources().getColor(R.color.BLACK));
				mediaalarm.setBackgroundResource(R.drawable.tajbuttonupsmall);
				mediaalarm.setTextColor(getResources().getColor(R.color.BLACK));
			}
			else
			{	

				mediatheme.setBackgroundResource(R.drawable.tajbutton);
				mediatheme.setTextColor(getResources().getColor(R.color.BLACK));
				mediawadhu.setBackgroundResource(R.drawable.tajbutton);
				mediawadhu.setTextColor(getResources().getColor(R.color.BLACK));
				mediaadhan.setBackgroundResource(R.drawable.tajbutton);
				mediaadhan.setTextColor(getResources().getColor(R.color.BLACK));
				medianamaz.setBackgroundResource(R.drawable.tajbutton);
				medianamaz.setTextColor(getResources().getColor(R.color.BLACK));
				mediaalarm.setBackgroundResource(R.drawable.tajbutton);
				mediaalarm.setTextColor(getResources().getColor(R.color.BLACK));
			}
			break;
		// Any other number, such as 5 or -1, only sets the skin-0 frame image and leaves the
		// buttons as laid out.
		default:frameLayout.setBackgroundResource(R.drawable.allahisonea);
		}
	}
	/**
	 * Every media screen opens the same "adhantimes" file in private mode, so all of them read the
	 * same skinno value and show the same skin.
	 */
	public SharedPreferences getsharedpreference()
	{
		return getSharedPreferences("adhantimes", MODE_PRIVATE);
	}
}
