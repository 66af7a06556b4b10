/*
 * Shows a settings screen for choosing one of five visual skins and paints its buttons and
 * background to match the skin already chosen. The skin number is read from the "adhantimes"
 * shared preferences under "skinno" in getSkinvalues. Each click handler writes its number to
 * SQLite row 1 through setThemeVariable and to those preferences, then restarts this activity so
 * getSkinvalues runs again with the new value. The database is opened for writing in onCreate and
 * closed in onDestroy, so the click handlers can only work between those two calls.
 */
package com.melrozo.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.jalririo.compass.R;
import com.melrozo.main.BottomMenu;
import com.melrozo.utility.QiblaConstants;
import com.melrozo.utility.SQLiteAdapter;

public class MySettingsTheme extends BottomMenu{
	 Cursor cursor;
	 /**
	  * Opened for writing in onCreate and closed in onDestroy; every click handler writes through
	  * it.
	  */
	 private SQLiteAdapter mySQLiteAdapter;
	 
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        this.setTitle("MySettingsTheme");
	        setContentView(R.layout.setting_theme);
		// initialize variable ........................
	        mySQLiteAdapter = new SQLiteAdapter(this);
	        // Must open before the user can tap a skin button, because setThemeVariable writes
	        // through this adapter.
	        mySQLiteAdapter.openToWrite();
	    
	        // Runs after setContentView because it looks up the buttons and frame with
	        // findViewById, which needs the inflated layout.
	        getSkinvalues();

	       
}

	 @Override
	 protected void onDestroy() {
		 // Closes the database this activity opened before the base class tears down.
		 mySQLiteAdapter.close();
		 super.onDestroy();
	 }
	 
	 @Override
	 public void clicktoMainMenu(View v){
			// Returns to MySettings and finishes this screen so it does not stay on the back
			// stack.
			startActivity((new Intent(this,MySettings.class)));
			finish();
}
	 
/**
 * Picks drawables by the stored skin number and, for most skins, by QiblaConstants.isScreenLarge,
 * applying the same button drawable to all five buttons.
 */
public void getSkinvalues(){
	    	Button makkaStyle=(Button)findViewById(R.id.makkaStyle);
	    	Button madinaStyle=(Button)findViewById(R.id.madinaStyle);
	    	Button iranStyle=(Button)findViewById(R.id.iranStyle);
	    	Button madinaStyleReal=(Button)findViewById(R.id.madinaStyleReal);
	    	Button tajmahalstyle=(Button)findViewById(R.id.tajstyle);
	    	FrameLayout frameLayout1=(FrameLayout)findViewById(R.id.frameLayout1); 
	    	// Falls back to 0 when no skin has been saved yet, so a fresh install gets the case 0
	    	// look.
	    	int skinno=getsharedpreference().getInt("skinno", 0);
	        switch(skinno)
            {
                // For skin 0 on large screens the buttons keep whatever background the layout gave
                // them; only small screens get the small button drawable.
                case 0:
                	if(!QiblaConstants.isScreenLarge)
                	{
                		makkaStyle.setBackgroundResource(R.drawable.zsetonebuttonssmall);
                		madinaStyle.setBackgroundResource(R.drawable.zsetonebuttonssmall);
                		iranStyle.setBackgroundResource(R.drawable.zsetonebuttonssmall);
                		madinaStyleReal.setBackgroundResource(R.drawable.zsetonebuttonssmall);
                		tajmahalstyle.setBackgroundResource(R.drawable.zsetonebuttonssmall);
                	}
                	frameLayout1.setBackgroundResource(R.drawable.allahisonea);
                break;
           
                // Skins 1 to 3 share one shape: frame background first, then a small or full-size
                // button drawable depending on screen size.
                case 1:
                		frameLayout1.setBackgroundResource(R.drawable.redstonebg);
                	if(!QiblaConstants.isScreenLarge)
                	{
                		makkaStyle.setBackgroundResource(R.drawable.redstonebuttonupsmall);
                		madinaStyle.setBackgroundResource(R.drawable.redstonebuttonupsmall);
                		iranStyle.setBackgroundResource(R.drawable.redstonebuttonupsmall);
                		madinaStyleReal.setBackgroundResource(R.drawable.redstonebuttonupsmall);
                		tajmahalstyle.setBackgroundResource(R.drawable.redstonebuttonupsmall);
                	}
                	else
                	{
                		makkaStyle.setBackgroundResource(R.drawable.redstonebuttonup);
                		madinaStyle.setBackgroundResource(R.drawable.redstonebuttonup);
                		iranStyle.setBackgroundResource(R.drawable.redstonebuttonup);
                		madinaStyleReal.setBackgroundResource(R.drawable.redstonebuttonup);
                		tajmahalstyle.setBackgroundResource(R.drawable.redstonebuttonup);
                	}
                break;
                case 2:
                	frameLayout1.setBackgroundResource(R.drawable.persianbg);
                	if(!QiblaConstants.isScreenLarge)
                	{
                		makkaStyle.setBackgroundResource(R.drawable.persianbuttonssmall);
                		madinaStyle.setBackgroundResource(R.drawable.persianbuttonssmall);
                		iranStyle.setBackgroundResource(R.drawable.persianbuttonssmall);
                		madinaStyleReal.setBackgroundResource(R.drawable.persianbuttonssmall);
                		tajmahalstyle.setBackgroundResource(R.drawable.persianbuttonssmall);
                	}
                	else
                	{
                		makkaStyle.setBackgroundResource(R.drawable.persianbuttons);
                		madinaStyle.setBackgroundResource(R.drawable.persianbuttons);
                		iranStyle.setBackgroundResource(R.drawable.persianbuttons);
                		madinaStyleReal.setBackgroundResource(R.drawable.persianbuttons);
                		tajmahalstyle.setBackgroundResource(R.drawable.persianbuttons);
                	}
                	
                break;
                case 3:
                	frameLayout1.setBackgroundResource(R.drawable.madinabg);
                	if(!QiblaConstants.isScreenLarge)
                	{
                		makkaStyle.setBackgroundResource(R.drawable.madinastylebuttonsmall);
                		madinaStyle.setBackgroundResource(R.drawable.madinastylebuttonsmall);
                		iranStyle.setBackgroundResource(R.drawable.madinastylebuttonsmall);
                		madinaStyleReal.setBackgroundResource(R.drawable.madinastylebuttonsmall);
                		tajmahalstyle.setBackgroundResource(R.drawable.madinastylebuttonsmall);
                	}
                	else
                	{
                		makkaStyle.setBackgroundResource(R.drawable.madinastylebutton);
                		madinaStyle.setBackgroundResource(R.drawable.madinastylebutton);
                		iranStyle.setBackgroundResource(R.drawable.madinastylebutton);
                		madinaStyleReal.setBackgroundResource(R.drawable.madinastylebutton);
                		tajmahalstyle.setBackgroundResource(R.drawable.madinastylebutton);
                	}
                break;
                // Only this skin also changes the button text colour, to black, on both screen
                // sizes.
                case 4:
                	frameLayout1.setBackgroundResource(R.drawable.tajbg);
                	// setTextColor takes a color value, not a resource id
                	int black=getResources().getColor(R.color.BLACK);
                	if(!QiblaConstants.isScreenLarge)
                	{
                		makkaStyle.setBackgroundResource(R.drawable.tajbuttonsmall);
                		makkaStyle.setTextColor(black);
                		madinaStyle.setBackgroundResource(R.drawable.tajbuttonsmall);
                		madinaStyle.setTextColor(black);
                		iranStyle.setBackgroundResource(R.drawable.tajbuttonsmall);
                		iranStyle.setTextColor(black);
                		madinaStyleReal.setBackgroundResource(R.drawable.tajbuttonsmall);
                		madinaStyleReal.setTextColor(black);
                		tajmahalstyle.setBackgroundResource(R.drawable.tajbuttonsmall);
                		tajmahalstyle.setTextColor(black);
                	}
                	else
                	{
                		makkaStyle.setBackgroundResource(R.drawable.tajbutton);
                		makkaStyle.setTextColor(black);
                		madinaStyle.setBackgroundResource(R.drawable.tajbutton);
                		madinaStyle.setTextColor(black);
                		iranStyle.setBackgroundResource(R.drawable.tajbutton);
                		iranStyle.setTextColor(black);
                		madinaStyleReal.setBackgroundResource(R.drawable.tajbutton);
                		madinaStyleReal.setTextColor(black);
                		tajmahalstyle.setBackgroundResource(R.drawable.tajbutton);
                		tajmahalstyle.setTextColor(black);
                	}
                break;

            // A stored number outside 0 to 4 resets only the frame; the buttons keep their layout
            // backgrounds.
            default:
            	frameLayout1.setBackgroundResource(R.drawable.allahisonea);
            	break;
            }	    	
		}
	    
		 /**
		  * Every reader and writer of the skin must use this same file name and "skinno" key.
		  */
		 public SharedPreferences getsharedpreference()
	 	    {
	 	    	SharedPreferences apref;
	 	    	apref =  getSharedPreferences("adhantimes", MODE_PRIVATE);
	 	    	return apref;
	 	    }
		 
		/**
		 * Each handler stores its number in both SQLite and preferences, then restarts the screen.
		 * For example, onclickMadeena stores 1, which getSkinvalues draws with the redstone
		 * drawables.
		 */
		public void onclickMakka(View v)
		{
           setThemeVariable(0);
			SharedPreferences.Editor editor= getsharedpreference().edit();
    		editor.putInt("skinno", 0);
    		// commit writes synchronously, so the preference holds the new number before the
    		// restarted activity reads it.
    		editor.commit();
    		// Starting a fresh instance and finishing this one makes onCreate and getSkinvalues
    		// run again, which is how the new skin appears.
    		startActivity(new Intent(this,MySettingsTheme.class));
    		finish();
		}
		public void onclickMadeena(View v)
		{
			setThemeVariable(1);
			SharedPreferences.Editor editor= getsharedpreference().edit();
    		editor.putInt("skinno", 1);
    		editor.commit();
    		startActivity(new Intent(this,MySettingsTheme.class));
    		finish();
		}
		
		public void onclickpersian(View v)
		{
			setThemeVariable(2);
			SharedPreferences.Editor editor= getsharedpreference().edit();
    		editor.putInt("skinno", 2);
    		editor.commit();
    		startActivity(new Intent(this,MySettingsTheme.class));
    		finish();
		}
		public void onclickMadeenaReal(View v)
		{
			setThemeVariable(3);
			SharedPreferences.Editor editor= getsharedpreference().edit();
    		editor.putInt("skinno", 3);
    		editor.commit();
    		startActivity(new Intent(this,MySettingsTheme.class));
    		finish();
		}
		public void onclickTajStyle(View v)
		{
			setThemeVariable(4);
			SharedPreferences.Editor editor= getsharedpreference().edit();
    		editor.putInt("skinno", 4);
    		editor.commit();
    		startActivity(new Intent(this,MySettingsTheme.class));
    		finish();
		}
		/**
		 * Stores the skin as a string in row id 1 together with a fixed second value; it relies on
		 * mySQLiteAdapter still being open.
		 */
		public void setThemeVariable(int themeNo)
		{
			 String skinNumber = String.valueOf(themeNo);
			 String address="ali";
	         mySQLiteAdapter.update_byID(1,skinNumber,address);
		}
}
