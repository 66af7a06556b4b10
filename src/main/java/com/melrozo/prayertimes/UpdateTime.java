/*
 * Custom view that finds which of five prayer times comes next today and how long remains until
 * it. The constructor fills strTemp from CalculatePrayTime for a fixed location with default
 * settings. Each onDraw rescans strTemp against the current clock. Since onDraw calls invalidate,
 * the view keeps being redrawn, yet it draws nothing of its own.
 */
package com.melrozo.prayertimes;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class UpdateTime extends View {

	/**
	 * Zero-padded "HH:mm" text, overwritten in the constructor by calculatePrayerTime.
	 */
	private String[] strTemp = { "04:30", "12:27", "17:14", "16:45", "16:55" };
	
	private String[] prayNames = { "Fajr", "Dohar", "Asr", "Maghrib", "Isha" };
	boolean isCalculate = true;
	private String next_pratime;
	private int praycount;

	public UpdateTime(Context context, AttributeSet attrs) {
		super(context, attrs);
		calculatePrayerTime();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		calculatePrayTimes();
		invalidate();
		super.onDraw(canvas);
	}

	public void calculatePrayTimes() {

		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		
		next_pratime = "00:00";
		// A string comparison orders times correctly only because both sides are zero-padded
		// "HH:mm"; for example "09:05" sorts before "12:27".
		String currentTime = String.format(Locale.US, "%02d:%02d", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));

		// After the day's last time no entry matches, so next_pratime stays "00:00" and praycount
		// keeps its previous value, which starts at 0.
		for (int i = 0; i < strTemp.length; i++) {
			if (currentTime.compareTo(strTemp[i]) < 0) {
				
				next_pratime = strTemp[i];
				praycount = i;
				break;
			}
		}
		
		String s=prayNames[praycount]+"  "+next_pratime+"    "+"Left  "+nextPrayerTime(next_pratime);
	}
	public String nextPrayerTime(String finalTime){
		
		String next_basetime="";
		int hour2  = Integer.parseInt(finalTime.substring(0,  finalTime.indexOf(":")));
		int min2 = Integer.parseInt(finalTime.substring(finalTime.indexOf(":") + 1));
		
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		
		int sysHour = cal.get(Calendar.HOUR_OF_DAY);
		int sysMin = cal.get(Calendar.MINUTE);
		
		int hh,mm;
		// Borrows an hour when the minutes would go negative. Target 12:27 at 10:45 gives hh = 11
		// - 10 = 1 and mm = 87 - 45 = 42, so "1:42"; at 10:15 it gives "2:12". Neither part is
		// zero-padded.
		if(sysMin>min2){
			
			hh=hour2-1;
			mm=(min2+60)-sysMin;
			
			hh=hh-sysHour;
			
		}else{
			hh=hour2-sysHour;
			mm=min2-sysMin;
		}
		next_basetime=hh+":"+mm;
	
		return next_basetime;
	}
	public void calculatePrayerTime() {

		CalculatePrayTime calpryTime = new CalculatePrayTime();
		calpryTime.setTimeFormat(0);
		calpryTime.setCalcMethod(0);
		calpryTime.setAsrJuristic(0);
		calpryTime.setAdjustHighLats(0);
		int[] offsets = { 0, 0, 0, 0, 0, 0, 0 };
		calpryTime.tune(offsets);
		Calendar cal = Calendar.getInstance();
		ArrayList<String> prayerTimes = calpryTime.getPrayerTimes(cal, 28.6671,
				77.6667, 5.5);
		ArrayList<String> prayerNames = calpryTime.getTimeNames();
		String[] times = new String[prayerTimes.size()];

		for (int i = 0; i < prayerTimes.size(); i++) {
			System.out.println("in calc class  " + prayerNames.get(i) + " - "
					+ prayerTimes.get(i) + "    " + i);

			times[i] = prayerTimes.get(i);
		}
		// Keeps entries 0, 2, 3, 5 and 6 of getPrayerTimes, the same ids for which PrayerTimes
		// offers alarms.
		strTemp[0] = times[0];
		strTemp[1] = times[2];
		strTemp[2] = times[3];
		strTemp[3] = times[5];
		strTemp[4] = times[6];

	}
}
