/*
 * Draws a 36-cell month grid of Islamic day numbers that the user can step back and forward by
 * month. printCalender moves today's date by a Gregorian month offset and asks CalenderHigriDate
 * for that date's Islamic day and month. It lays days 1 to 30 out by weekday, highlights today
 * only when no offset is applied, and marks important dates taken from the Shia or Sunni array
 * chosen by "calmethod". showLIstofDate lists those dates, and clicktocaliberate opens
 * CalibrateDate.
 */
package com.melrozo.calender;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.jalririo.compass.R;
import com.melrozo.main.BottomMenu;
import com.melrozo.utility.CalenderHigriDate;
import com.melrozo.utility.QiblaConstants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class MyCalender extends BottomMenu {
	int monthofyear;

	HashMap<Integer, Integer> datevalues;
	int monthislamic, islamYear;
	TextView islamicmonth;
	/**
	 * Indexed by Islamic day 1 to 30, with row 0 unused. Column 0 holds the day number and column
	 * 1 its Calendar.DAY_OF_WEEK value, from 1 for Sunday to 7 for Saturday.
	 */
	int[][] daydate = new int[31][2];
	int[] textviewsint = { R.id.calenderdate1, R.id.calenderdate2,
			R.id.calenderdate3, R.id.calenderdate4, R.id.calenderdate5,
			R.id.calenderdate6, R.id.calenderdate7, R.id.calenderdate8,
			R.id.calenderdate9, R.id.calenderdate10, R.id.calenderdate11,
			R.id.calenderdate12, R.id.calenderdate13, R.id.calenderdate14,
			R.id.calenderdate15, R.id.calenderdate16, R.id.calenderdate17,
			R.id.calenderdate18, R.id.calenderdate19, R.id.calenderdate20,
			R.id.calenderdate21, R.id.calenderdate22, R.id.calenderdate23,
			R.id.calenderdate24, R.id.calenderdate25, R.id.calenderdate26,
			R.id.calenderdate27, R.id.calenderdate28, R.id.calenderdate29,
			R.id.calenderdate30, R.id.calenderdate31, R.id.calenderdate32,
			R.id.calenderdate33, R.id.calenderdate34, R.id.calenderdate35,
			R.id.calenderdate36 };
	private ArrayList<Integer> impDateofmonth;
	ArrayList<String> arrayList;
	int dateDescription = 0;
	TextView textviews[] = new TextView[textviewsint.length];
	/**
	 * Counts presses away from the current month; today's cell is highlighted only while it is 0.
	 */
	private int monthOffset=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("MyCalender");
		setContentView(R.layout.calender_activityrenew);
		// Loads the saved offset before the first printCalender; a missing key gives 0.
		QiblaConstants.calibratedate=getsharedpreference().getInt("calDate", 0);
		
			
		getSkinvalues();
		islamicmonth = (TextView) findViewById(R.id.caldact_date);

		for (int i = 0; i < textviews.length; i++) {
			textviews[i] = (TextView) findViewById(textviewsint[i]);
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());

		printCalender(monthislamic);

		Button backcal = (Button) findViewById(R.id.caldact_backcal);
		backcal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				monthislamic--;
				// Both counters move together: monthislamic is the shift passed to printCalender,
				// and monthOffset only controls the today highlight.
				monthOffset--;
				printCalender(monthislamic);
			}
		});

		Button nextcal = (Button) findViewById(R.id.caldact_nextcal);
		nextcal.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				monthislamic++;
				monthOffset++;
				printCalender(monthislamic);
			}

		});

	}

	public void printCalender(int month) {

		for (int j = 0; j < textviewsint.length; j++) {
			textviews[j].setBackgroundResource(R.drawable.transparent);
			textviews[j].setText("");
			daydate = new int[31][2];
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		// month is a Gregorian month shift, so the Islamic day and month shown come from today's
		// date moved by that many calendar months.
		calendar.add(Calendar.MONTH, month);
		islamicmonth.setText(CalenderHigriDate.writeIslamicMonth(calendar));
		System.out.println("CalenderMonth   ---------" + calendar.get(Calendar.YEAR) + "  month  " + calendar.get(Calendar.MONTH)
				+ "  month   " + monthislamic + "   year  " + islamYear
				+ "    diff   " + (calendar.get(Calendar.MONTH) + monthislamic));

		int highEnd = 30;
		int dateislamic = CalenderHigriDate.writeIslamicDate(calendar)[0][0];
		// Read right after writeIslamicDate has run for this calendar; DateImportance compares
		// each entry's month with it.
		monthofyear = CalenderHigriDate.monthofyear;
		int lapday = calendar.get(Calendar.DAY_OF_WEEK);

		int dateRoundup = highEnd - dateislamic;
		int n = 30;

		// Walks back from the shown Islamic day to day 1, giving each earlier day the previous
		// weekday and wrapping from 1 to 7. With day 10 on Wednesday (4), day 7 gets Sunday (1)
		// and day 6 gets Saturday (7).
		int i = dateislamic;
		while (i > 0) {
			daydate[i][0] = i;
			daydate[i][1] = lapday;
			lapday--;
			if (lapday <= 0)
				lapday = 7;
			i--;
		}
		lapday = calendar.get(Calendar.DAY_OF_WEEK);
		// Then walks forward to day 30, wrapping from 7 to 1; every month is laid out as 30 days.
		for (i = dateislamic + 1; i <= n; i++) {
			lapday++;
			if (lapday > 7)
				lapday = 1;
			daydate[i][0] = i;
			daydate[i][1] = lapday;
		}
		// The weekday of day 1 fixes the start of the grid, because the cell index is day + lapday
		// - 2. Day 1 on Sunday (1) lands in cell 0, and day 30 with day 1 on Saturday (7) lands in
		// cell 35, the last one.
		lapday = daydate[1][1];
		for (int q = 0; q < textviewsint.length; q++) {
			textviews[q].setBackgroundColor(Color.TRANSPARENT);
			textviews[q].setBackgroundResource(R.drawable.transparent);
		}
		for (int j = 1; j < daydate.length; j++) {

			textviews[j + lapday - 2].setBackgroundResource(R.drawable.transparent);
			textviews[j + lapday - 2].setText("" + daydate[j][0]);
			if (monthOffset == 0)
				textviews[lapday + dateislamic - 2].setBackgroundResource(R.drawable.datehiglight);
		}
		/**
		 * Highlight the days listed as important dates
		 */
		dateDescription = 0;
		importantIslamicDates();
		datevalues = new HashMap<Integer, Integer>();
		for (int j = 0; j < textviewsint.length; j++) {
			for (int q = 0; q < impDateofmonth.size(); q++) {
				// A listed day j gets the important-date background, which replaces today's
				// highlight when it is the same cell. Its view id is mapped to a running count in
				// ascending day order.
				if ((impDateofmonth.get(q)) == j) {
					textviews[j + lapday - 2]
							.setBackgroundResource(R.drawable.caldback);
					
					datevalues.put(textviews[j + lapday - 2].getId(),
							dateDescription++);
				}
			}
		}

	}

	/**
	 * A "calmethod" of 0, which is also the value when unset, selects the Shia list; any other
	 * value selects the Sunni list.
	 */
	public void importantIslamicDates() {
		impDateofmonth = new ArrayList<Integer>();
		if (getsharedpreference().getInt("calmethod", 0) == 0)
			DateImportance(getResources().getStringArray(
					R.array.ShiaIslamicDates));
		else
			DateImportance(getResources().getStringArray(
					R.array.SunniIslamicDates));
	}

	/**
	 * Reads each entry by fixed positions: characters 1-2 give the month and 4-5 the day. The
	 * title runs from character 7 to the "(Ali)" marker, and the rest follows the marker. Every
	 * entry must contain the marker, or substring throws.
	 */
	private void DateImportance(String[] s) {

		arrayList = new ArrayList<String>();
		for (int i = 0; i < s.length; i++) {
			int mm = Integer.parseInt(s[i].substring(1, 3));
			if (mm == monthofyear) {
				int dt = Integer.parseInt(s[i].substring(4, 6));
				impDateofmonth.add(dt);
				arrayList.add(dt
						+ " "
						+ s[i].substring(7, s[i].indexOf("(Ali)"))
						+ "\n"
						+ s[i].substring(s[i].indexOf("(Ali)") + 5));
			}

		}
	}

	public void clicktocaliberate(View v) {
		Intent intent = new Intent();
		intent.setClass(v.getContext(), CalibrateDate.class);
		intent.putExtra("which", "MyCalender");
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

	}

	/**
	 * Also writes today's Gregorian date into georgiandate as day name, month name, then
	 * "day,year". Only the frame background depends on "skinno".
	 */
	public void getSkinvalues() {
		Calendar calender = Calendar.getInstance();
		TextView t = (TextView) findViewById(R.id.textView1);

		// Indexed by Calendar.DAY_OF_WEEK, which runs from 1 (Sunday) to 7 (Saturday), so entry 0
		// is never read.
		String[] dayofweek = { "Sat", "Sun", "Mon", "Tue", "Wed", "Thu", "Fri",
				"Sat" };
		String[] monthofyear = { "Jan", "Feb", "Mar", "Apr", "May", "June",
				"July", "Aug", "Sep", "Oct", "Nov", "Dec", "Jan" };

		String ddmmyy = dayofweek[calender.get(Calendar.DAY_OF_WEEK)]
				+ " "
				+ monthofyear[calender.get(Calendar.MONTH)]
				+ " "
				+ calender.get(Calendar.DAY_OF_MONTH)
				+ ","
				+ calender.get(Calendar.YEAR) + "\n";
		TextView date = (TextView) findViewById(R.id.caldact_date);

		TextView date1 = (TextView) findViewById(R.id.georgiandate);
		date1.setText(ddmmyy);

		Button backcal = (Button) findViewById(R.id.caldact_backcal);
		Button nextcal = (Button) findViewById(R.id.caldact_nextcal);
		LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.linearLayout2);
		TableLayout tableLayout = (TableLayout) findViewById(R.id.caldact_tableLayout);

		FrameLayout frameLayout1 = (FrameLayout) findViewById(R.id.frameLayout1);
		int skin = getsharedpreference().getInt("skinno", 0);
		switch (skin) {
		case 0:
			frameLayout1.setBackgroundResource(R.drawable.allahisonea);
			break;
		case 1:
			frameLayout1.setBackgroundResource(R.drawable.redstonebg);
			break;
		case 2:
			frameLayout1.setBackgroundResource(R.drawable.persianbg);
			break;
		case 3:
			frameLayout1.setBackgroundResource(R.drawable.madinabg);
			break;
		case 4:
			frameLayout1.setBackgroundResource(R.drawable.tajbg);
			break;
		default:

			frameLayout1.setBackgroundResource(R.drawable.allahisonea);
			break;
		}

	}

	/**
	 * Lists arrayList as the last printCalender built it, so the dialog shows the important dates
	 * of the month on screen.
	 */
	public void showLIstofDate(View v) {
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
				R.layout.custom_displaylist, arrayList);
		ad.setAdapter(arrayAdapter, null);
		ad.setNeutralButton("OK", null);
		ad.show();
	}
	public SharedPreferences getsharedpreference(){
	 SharedPreferences sharedPreferences=getSharedPreferences("adhantimes", MODE_PRIVATE);
	 return sharedPreferences;
	}

}
