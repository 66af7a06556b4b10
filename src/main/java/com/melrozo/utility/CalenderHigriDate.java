/*
 * Converts a Gregorian Calendar date to a Julian day number and then to an arithmetical Islamic
 * day, month and year. kuwaiticalendar does all the arithmetic and returns an eight-element array.
 * writeIslamicDate and writeIslamicMonth call it and read single slots from it. writeIslamicMonth
 * also stores the Islamic month index in the static monthofyear as a side effect.
 */
package com.melrozo.utility;

import java.util.Calendar;

public class CalenderHigriDate {


	   /**
	    * Modulus that stays non-negative for negative n: gmod(-3, 7) = ((-3 % 7) + 7) % 7 = 4.
	    */
	   static double gmod(double n, double m)
	   {
	      return ((n % m) + m) % m;
	   }
	/*** Given a Gregorian date, calculates the Julian day and the
	 *** Islamic (Kuwaiti algorithm) day, month and year.
	***/
	static double[] kuwaiticalendar(boolean adjust, Calendar todays)
	{
	      double[] juds=null;
	      // Shifts the day by -2 plus QiblaConstants.calibratedate. Calendar.MONTH is zero-based,
	      // which the month++ below corrects.
	      double day = todays.get(Calendar.DAY_OF_MONTH)-2+QiblaConstants.calibratedate, month = todays.get(Calendar.MONTH), year = todays.get(Calendar.YEAR);
	      
	      month++;
	      // January and February count as months 13 and 14 of the previous year, so February 2000
	      // becomes month 14 of 1999.
	      if (month < 3) 
	      {
	         year--;
	         month += 12;
	      }
	      double a = Math.floor(year / 100.0);
	      double b = 2 - a + Math.floor(a / 4.0);
	      
	      // b is the Gregorian correction: zero before 1583, with the October 1582 changeover
	      // handled day by day.
	      if (year < 1583)
	    	  b = 0;
	      if (year == 1582)
	      {
	         if (month > 10)
	        	 b = -10;
	         if (month == 10)
	         {
	        	 b = 0;
	            if (day > 4) 
	            	b = -10;
	         }
	      }
	      double jd = Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b - 1524;
	      // Converts the Julian day back to a Gregorian day, month and year, overwriting the input
	      // values.
	      b = 0;
	      if (jd > 2299160)
	      {
	         a = Math.floor((jd - 1867216.25) / 36524.25);
	         b = 1 + a - Math.floor(a / 4.0);
	      }
	      double bb = jd + b + 1524;
	      double cc = Math.floor((bb - 122.1) / 365.25);
	      double dd = Math.floor(365.25 * cc);
	      double ee = Math.floor((bb - dd) / 30.6001);
	      day = (bb - dd) - Math.floor(30.6001 * ee);
	      month = ee - 1;
	      if (ee > 13)
	      {
	         cc++;
	         month -= 12;
	      }
	      year = cc - 4716;
	   
	      double wd = gmod(jd + 1, 7) + 1;

	      double iyear = 354.3666666666667;
	      double epochastro = 1948084;
	      double shift1 = 0.1335;
	      
	      // z counts days since the Islamic epoch. 10631 days is a 30-year cycle, because 30 ×
	      // 354.3667 ≈ 10631.
	      double z = jd - epochastro;
	      double cyc = Math.floor(z / 10631.0);
	      z = z - 10631 * cyc;
	      double j = Math.floor((z - shift1) / iyear);
	      double iy = 30 * cyc + j;
	      z = z - Math.floor(j * iyear + shift1);
	      double im = Math.floor((z + 28.5001) / 29.5);
	      // Clamps the rounding that can yield a thirteenth month onto month 12.
	      if (im == 13)
	      {
	    	  im = 12;
	      }
	      double id = z - Math.floor(29.5001 * im - 29);
	      // Slots: 0 day, 1 zero-based month, 2 year, 3 Julian day minus 1, 4 weekday minus 1, 5
	      // Islamic day, 6 zero-based Islamic month, 7 Islamic year.
	      juds=new double[8];
	      juds[0] = day;
	      juds[1] = month - 1;
	      juds[2] = year;
	      juds[3] = jd - 1;
	      juds[4] = wd - 1;
	      juds[5] = id;
	      juds[6] = im - 1;
	      juds[7] = iy;
	
	      return juds;
	      
	}

	static public int monthofyear;



 /**
  * Returns a 1×2 array holding the Islamic day and the input Calendar's DAY_OF_WEEK (1 to 7).
  */
 public static int[][] writeIslamicDate(Calendar endDate) 
 {
      double[] iDate = kuwaiticalendar (true, endDate);
      final int[][] outputIslamicDate = new  int[][] {
        { (int)iDate[5],endDate.get(Calendar.DAY_OF_WEEK) },};
      return outputIslamicDate;
 }
 public static String writeIslamicMonth(Calendar endDate) 
 {
    String[] iMonthNames = new String[]
    {
       "Muharram", "Safar", "Rabi'ul Awwal", "Rabi'ul Akhir",
       "Jumadal Ula", "Jumadal Akhira", "Rajab", "Sha'ban",
       "Ramadan", "Shawwal", "Dhul Qa'ada", "Dhul Hijja"
    };
      double[] iDate = kuwaiticalendar (true, endDate);
      // Slot 6 is zero-based, so it indexes the names directly; for example, 8 gives "Ramadan".
      String outputIslamicDate  = iMonthNames[(int) iDate[6]] + " " + (int)iDate[7] + " AH";
      monthofyear=(int) iDate[6];
   return outputIslamicDate;
 }




}
