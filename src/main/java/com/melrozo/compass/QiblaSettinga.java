/*
 * Offers a fixed or a dynamic qibla setting, each opening its own screen and closing this one,
 * plus a button back to the screen that opened it. The "which" extra of the launching intent picks
 * that return target. The skin number saved in the "adhantimes" preferences picks the background
 * and button images.
 */
package com.melrozo.compass;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.jalririo.compass.R;
import com.melrozo.main.BottomMenu;
import com.melrozo.prayertimes.PrayerTimeSetting;
import com.melrozo.setting.MySettings;

public class QiblaSettinga extends BottomMenu {
	String which = "PrayertimeSetting";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qibla_setting);
		setTitle("QiblaSettinga-qibla_setting");

		// Overwrites the default, so the value always comes from the caller's extra.
		which = getIntent().getStringExtra("which");
		
		getSkinvalues();
	
	}

	public void qiblasettingFixed(View view) {
		startActivity(new Intent(view.getContext(), QiblaSettingab.class));
		finish();
	}

	public void qiblasettingDynamic(View view) {
		startActivity(new Intent(view.getContext(), QiblaSettingb.class));
		finish();
	}

	public void clicktoMySetting(View view) {
		Intent i = new Intent();
		// Any value other than the two named ones, the default included, leads to
		// PrayerTimeSetting, and the same value is passed on as the extra.
		if (which.equals("QiblaSettinga"))
			i.setClass(view.getContext(), MySettings.class);
		else if (which.equals("CompassActivity"))
			i.setClass(view.getContext(), CompassActivity.class);
		else
			i.setClass(view.getContext(), PrayerTimeSetting.class);

		i.putExtra("which", which);
		// FLAG_ACTIVITY_CLEAR_TOP brings back an existing copy of the target if one is on the
		// stack and closes the screens above it.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	public void getSkinvalues(){
		Button fixedButton = (Button) findViewById(R.id.qiblasettingFixed);
		Button dynamicButton = (Button) findViewById(R.id.qiblasettingDynamic);
		
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frameLayout1);

		int skin = getsharedpreference().getInt("skinno", 0);

		// Skin 0 and unknown numbers set only the background; skins 1 to 4 also restyle both
		// buttons, and skin 4 turns their text black.
		switch (skin) {

		//normal style
		case 0:
			frameLayout.setBackgroundResource(R.drawable.allahisonea);
			break;
			
		//Red stone
		case 1:
			frameLayout.setBackgroundResource(R.drawable.redstonebg);
			fixedButton.setBackgroundResource(R.drawable.redstonebuttonup);
			dynamicButton.setBackgroundResource(R.drawable.redstonebuttonup);
			break;

		//Persian style	
		case 2:
			frameLayout.setBackgroundResource(R.drawable.persianbg);
			fixedButton.setBackgroundResource(R.drawable.persianbuttons);
			dynamicButton.setBackgroundResource(R.drawable.persianbuttons);
			break;

		case 3:
			frameLayout.setBackgroundResource(R.drawable.madinabg);
			fixedButton.setBackgroundResource(R.drawable.madinastylebutton);
			dynamicButton.setBackgroundResource(R.drawable.madinastylebutton);
			break;
		case 4:
			frameLayout.setBackgroundResource(R.drawable.tajbg);
			fixedButton.setBackgroundResource(R.drawable.tajbutton);	
			fixedButton.setTextColor(getResources().getColor(R.color.BLACK));
			dynamicButton.setBackgroundResource(R.drawable.tajbutton);
			dynamicButton.setTextColor(getResources().getColor(R.color.BLACK));			
			break;
		default:
			frameLayout.setBackgroundResource(R.drawable.allahisonea);

		}

	}
	
	public SharedPreferences getsharedpreference() {
		SharedPreferences adhan = getSharedPreferences("adhantimes", MODE_PRIVATE);
		return adhan;
	}
}
