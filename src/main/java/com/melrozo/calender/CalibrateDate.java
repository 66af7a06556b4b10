/*
 * Lets the user pick a day offset for the Islamic date from a spinner, preview it and store it.
 * onCreate fills the spinner from the caldate string array and selects the saved "calDate" value.
 * Each selection writes the parsed offset into QiblaConstants.calibratedate and redraws the
 * preview. clicktoSave stores that value in the "adhantimes" preferences and reopens MyCalender.
 * clicktoCalender leaves without saving, going to MySettings or MyCalender according to the
 * "which" extra, and getSkinvalues restyles the views from the "skinno" preference.
 */
package com.melrozo.calender;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalririo.compass.R;
import com.melrozo.main.BottomMenu;
import com.melrozo.setting.MySettings;
import com.melrozo.utility.DateHigri;
import com.melrozo.utility.QiblaConstants;

import java.util.Arrays;

public class CalibrateDate extends BottomMenu{
Spinner spindate;
TextView textView;
/**
 * The screen clicktoCalender returns to; onCreate replaces this default with the "which" extra
 * sent by the caller.
 */
String whichString="MyCalender";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("CalibrateDate");
		setContentView(R.layout.calender_calibratedate);	
		textView=(TextView)findViewById(R.id.caldate_textdate);
		// Drawn before any new selection, so the user first sees the date under the offset that is
		// already in effect.
		textView.setText(DateHigri.writeIslamicDate());
		spindate=(Spinner)findViewById(R.id.caldate_spinner1);
		spindate.setAdapter(
				new ArrayAdapter(this, R.layout.adapterelementqq,
						getResources().getStringArray(R.array.caldate))
				);
		// The saved int is turned back into text with String.valueOf and searched for among the
		// array entries, so an entry is found only if it is written exactly that way: a saved 2
		// matches "2". A missing key reads as 0.
		spindate.setSelection(Arrays.asList(getResources().getStringArray(R.array.caldate)).indexOf(String.valueOf(getsharedpreference().getInt("calDate", 0))));
		
		spindate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The offset goes into the shared static at once so the preview date updates. Only
				// clicktoSave writes it to preferences. A Spinner also reports its selection when
				// first laid out, which is the saved offset selected above.
				QiblaConstants.calibratedate=Integer.valueOf(spindate.getSelectedItem().toString());
				textView.setText(DateHigri.writeIslamicDate());	
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		getSkinvalues();
		// MyCalender sends "MyCalender" here, and clicktoCalender compares this value with
		// "MySettings" to choose where to go back to.
		whichString=getIntent().getStringExtra("which");
	}
	/**
	 * Leaves without writing preferences. The spinner has already put its offset into
	 * QiblaConstants.calibratedate, but MyCalender.onCreate reloads it from "calDate", so a newly
	 * created calendar shows the saved offset, not the unsaved one.
	 */
	public void clicktoCalender(View view){
		Intent intent=new Intent();
		if(whichString.equals("MySettings"))
			intent.setClass(view.getContext(), MySettings.class);
		else
			intent.setClass(view.getContext(), MyCalender.class);
		
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	public void clicktoSave(View view){
		// Takes the value straight from the spinner so the stored int matches what is on screen;
		// Integer.valueOf throws if an array entry is not a plain integer.
		QiblaConstants.calibratedate=Integer.valueOf(spindate.getSelectedItem().toString());
		SharedPreferences.Editor editory=getsharedpreference().edit();
		editory.putInt("calDate", QiblaConstants.calibratedate);
		// commit writes synchronously, so the new value is stored before MyCalender starts below
		// and reads "calDate" in its onCreate.
		editory.commit();
		
		System.out.println("==========   "+Integer.valueOf(spindate.getSelectedItem().toString()));
	
		// CLEAR_TOP closes a calendar already below, so the new one is the only copy.
		startActivity(new Intent(view.getContext(), MyCalender.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		// Removes this screen so that going back from the new calendar does not return to it.
		finish();
		
	}
	
	/**
	 * Applies the theme number stored under "skinno". Skin 0 and any unknown number only set the
	 * frame background. Skins 1 to 4 also restyle the date box, the three row layouts, both
	 * spinners and both buttons, and skin 4 also switches the texts to black.
	 */
	public void getSkinvalues(){
		TextView caldate_textdate=(TextView)findViewById(R.id.caldate_textdate);
		
		TextView caldate_calib=(TextView)findViewById(R.id.caldate_calib);
		TextView caldate_hemispher=(TextView)findViewById(R.id.caldate_hemispher);
		
		Spinner caldate_spinner1=(Spinner)findViewById(R.id.caldate_spinner1);
		Spinner caldate_spinner2=(Spinner)findViewById(R.id.caldate_spinner2);
		Button caldate_save=(Button)findViewById(R.id.caldate_save);
		Button caldate_back=(Button)findViewById(R.id.caldate_back);
		LinearLayout calcalibratedate=(LinearLayout)findViewById(R.id.calcalibratedate);
		LinearLayout calcalibratehemisphere=(LinearLayout)findViewById(R.id.calcalibratehemisphere);
		LinearLayout calcalibratesavecancel=(LinearLayout)findViewById(R.id.calcalibratesavecancel);
		
		FrameLayout frameLayout1=(FrameLayout)findViewById(R.id.frameLayout1);
		// A missing key yields 0, the default skin.
		int skin=getsharedpreference().getInt("skinno", 0);
		switch(skin){
		case 0:
		
			frameLayout1.setBackgroundResource(R.drawable.allahisonea);
			break;
		case 1:
		
			frameLayout1.setBackgroundResource(R.drawable.redstonebg);
			caldate_textdate.setBackgroundResource(R.drawable.redstonebuttonup);
			calcalibratedate.setBackgroundResource(R.drawable.redstonebuttonup);
			calcalibratehemisphere.setBackgroundResource(R.drawable.redstonebuttonup);
			calcalibratesavecancel.setBackgroundResource(R.drawable.redstonebuttonup);
			caldate_spinner1.setBackgroundResource(R.drawable.spinredstone);
			caldate_spinner2.setBackgroundResource(R.drawable.spinredstone);
			caldate_save.setBackgroundResource(R.drawable.restonelist);
			caldate_back.setBackgroundResource(R.drawable.restonelist);
			break;
		case 2:
		
			frameLayout1.setBackgroundResource(R.drawable.persianbg);
			caldate_textdate.setBackgroundResource(R.drawable.persianbackg);
			calcalibratedate.setBackgroundResource(R.drawable.persianbackg);
			calcalibratehemisphere.setBackgroundResource(R.drawable.persianbackg);
			calcalibratesavecancel.setBackgroundResource(R.drawable.persianbackg);
			caldate_spinner1.setBackgroundResource(R.drawable.spinnpersian);
			caldate_spinner2.setBackgroundResource(R.drawable.spinnpersian);
			caldate_save.setBackgroundResource(R.drawable.persianlist);
			caldate_back.setBackgroundResource(R.drawable.persianlist);
			break;
		case 3:
			frameLayout1.setBackgroundResource(R.drawable.madinabg);
			caldate_textdate.setBackgroundResource(R.drawable.madinabackg);
			calcalibratedate.setBackgroundResource(R.drawable.madinabackg);
			calcalibratehemisphere.setBackgroundResource(R.drawable.madinabackg);
			caldate_back.setBackgroundResource(R.drawable.madinabackg);
			calcalibratesavecancel.setBackgroundResource(R.drawable.madinabackg);
			caldate_spinner1.setBackgroundResource(R.drawable.spinnermadina);
			caldate_spinner2.setBackgroundResource(R.drawable.spinnermadina);
			caldate_save.setBackgroundResource(R.drawable.madinalist);
			caldate_back.setBackgroundResource(R.drawable.madinalist);
			break;
		case 4:
			frameLayout1.setBackgroundResource(R.drawable.tajbg);
			caldate_textdate.setBackgroundResource(R.drawable.tajbutton);
			caldate_textdate.setTextColor(getResources().getColor(R.color.BLACK));
			calcalibratedate.setBackgroundResource(R.drawable.tajbutton);
			caldate_calib.setTextColor(getResources().getColor(R.color.BLACK));
			caldate_hemispher.setTextColor(getResources().getColor(R.color.BLACK));
			calcalibratehemisphere.setBackgroundResource(R.drawable.tajbutton);
			caldate_back.setBackgroundResource(R.drawable.tajbutton);
			caldate_spinner1.setBackgroundResource(R.drawable.spinnertaj);
			caldate_spinner2.setBackgroundResource(R.drawable.spinnertaj);
			caldate_save.setTextColor(getResources().getColor(R.color.BLACK));
			caldate_save.setBackgroundResource(R.drawable.tajlist);
			calcalibratesavecancel.setBackgroundResource(R.drawable.tajbutton);
			caldate_back.setTextColor(getResources().getColor(R.color.BLACK));
			caldate_back.setBackgroundResource(R.drawable.tajlist);
			break;
		default:
			
			frameLayout1.setBackgroundResource(R.drawable.allahisonea);
			break;
		}
	}

	/**
	 * The file name must stay "adhantimes" in both screens, because both
	 * read "calDate" and "skinno" from it.
	 */
	public SharedPreferences getsharedpreference(){
	 // MODE_PRIVATE limits the file to this app; MyCalender opens the same file for "calDate",
	 // "skinno" and "calmethod".
	 SharedPreferences sharedPreferences=getSharedPreferences("adhantimes", MODE_PRIVATE);
	 return sharedPreferences;
	}

}
