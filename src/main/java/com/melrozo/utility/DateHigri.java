/*
 * Builds the text from two calls on the same Calendar: the day number from writeIslamicDate, then
 * the month and year text from writeIslamicMonth.
 */
package com.melrozo.utility;

import java.util.Calendar;

/**
 * Today's Islamic date as text, moved by QiblaConstants.calibratedate.
 */
public class DateHigri {

	/**
	 * Day, month name and year, e.g. "25 Jumadal Akhira 1448 AH".
	 */
	public static String writeIslamicDate() {
		Calendar today = Calendar.getInstance();
		return CalenderHigriDate.writeIslamicDate(today)[0][0] + " "
				+ CalenderHigriDate.writeIslamicMonth(today);
	}
}
