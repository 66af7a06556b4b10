/*
 * The setters store options that getPrayerTimes reads on each call, and tune stores per-time
 * minute offsets. getPrayerTimes keeps the Julian date and latitude in fields and refines rough
 * guesses of the seven times in two passes of sun-position maths. It then turns solar time into
 * clock time, applies the minute-based Maghrib and Isha rules and any high-latitude limit, and
 * formats each time with its offset.
 */
package com.melrozo.prayertimes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Prayer times from the sun's position for one day and place, in the order Fajr, Sunrise, Dhuhr,
 * Asr, Sunset, Maghrib, Isha. A time that cannot be computed is given as "-----".
 */
public class CalculatePrayTime {

	/**
	 * One row per method number: Fajr angle, Maghrib kind (0 angle below the horizon, 1 minutes
	 * after sunset) and value, Isha kind (0 angle, 1 minutes after Maghrib) and value.
	 */
	private static final double[][] METHODS = {
			{ 16, 0, 4, 0, 14 }, // Jafari
			{ 18, 1, 0, 0, 18 }, // Karachi
			{ 15, 1, 0, 0, 15 }, // ISNA
			{ 18, 1, 0, 0, 17 }, // Muslim World League
			{ 18.5, 1, 0, 1, 90 }, // Umm al-Qura
			{ 19.5, 1, 0, 0, 17.5 }, // Egypt
			{ 17.7, 0, 4.5, 0, 14 } }; // Tehran

	/**
	 * All four start at 0: the 24-hour format, the first METHODS row, an Asr factor of 1 and no
	 * high-latitude limit. calcMethod indexes METHODS directly, so it must stay within 0..6.
	 */
	private int timeFormat, calcMethod, asrJuristic, adjustHighLats;
	/**
	 * Minutes added to the seven times in order; tune keeps the caller's array itself, which needs
	 * at least seven entries.
	 */
	private int[] offsets = new int[7];
	private double lat, jDate;

	public void setTimeFormat(int timeFormat) {
		this.timeFormat = timeFormat;
	}

	public void setCalcMethod(int calcMethod) {
		this.calcMethod = calcMethod;
	}

	public void setAsrJuristic(int asrJuristic) {
		this.asrJuristic = asrJuristic;
	}

	public void setAdjustHighLats(int adjustHighLats) {
		this.adjustHighLats = adjustHighLats;
	}

	public void tune(int[] offsets) {
		this.offsets = offsets;
	}

	public ArrayList<String> getTimeNames() {
		return new ArrayList<String>(Arrays.asList("Fajr", "Sunrise", "Dhuhr",
				"Asr", "Sunset", "Maghrib", "Isha"));
	}

	public ArrayList<String> getPrayerTimes(Calendar date, double latitude,
			double longitude, double timeZone) {
		double[] m = METHODS[calcMethod];
		lat = latitude;
		// The day's Julian date, moved back by longitude/360 of a day; at longitude 77.2 that is
		// about 0.214 day.
		jDate = julianDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1,
				date.get(Calendar.DAY_OF_MONTH)) - longitude / (15 * 24);
		double[] t = { 5, 6, 12, 13, 18, 18, 18 };
		// Each pass recomputes every time with the sun's position taken at the previous estimate,
		// starting from the guesses above.
		for (int i = 0; i < 2; i++) {
			// Asr passes -acot(factor + tan|lat - decl|), with factor asrJuristic + 1. The minus
			// sign makes sunAngleTime place the sun above the horizon. Example: lat 28.6 and decl
			// 20 give tan 8.6 = 0.151, acot(1.151) = 41.0 degrees.
			t = new double[] { sunAngleTime(m[0], t[0], true),
					sunAngleTime(0.833, t[1], true), midDay(t[2]),
					sunAngleTime(-acot(asrJuristic + 1 + dtan(Math.abs(lat - sunDeclination(t[3])))), t[3], false),
					sunAngleTime(0.833, t[4], false),
					sunAngleTime(m[2], t[5], false),
					sunAngleTime(m[4], t[6], false) };
		}
		// Solar hours become clock hours by adding the zone and subtracting longitude/15. Zone 5.5
		// at longitude 77.209 adds 5.5 - 5.147 = 0.353 h.
		for (int i = 0; i < 7; i++)
			t[i] += timeZone - longitude / 15;
		// Runs after the clock shift, so t[4] is already clock time and m[2] counts minutes after
		// sunset. Likewise, 90 minutes for Isha gives t[5] + 1.5.
		if (m[1] == 1)
			t[5] = t[4] + m[2] / 60;
		if (m[3] == 1)
			t[6] = t[5] + m[4] / 60;
		if (adjustHighLats != 0) {
			// Night runs from sunset to the next sunrise, wrapped into 0..24: sunrise 5 and sunset
			// 19 give -14, which wraps to 10 h.
			double night = fix(t[1] - t[4]);
			t[0] = adjustHighLat(t[0], t[1], m[0], night, true);
			// Only angle-based Maghrib and Isha are limited here; minute-based ones already sit a
			// set time after sunset.
			if (m[1] == 0)
				t[5] = adjustHighLat(t[5], t[4], m[2], night, false);
			if (m[3] == 0)
				t[6] = adjustHighLat(t[6], t[4], m[4], night, false);
		}
		ArrayList<String> times = new ArrayList<String>();
		for (int i = 0; i < 7; i++)
			times.add(format(t[i] + offsets[i] / 60.0));
		return times;
	}

	/** Moves a twilight time to no further than its share of the night from sunrise or sunset. */
	private double adjustHighLat(double time, double base, double angle,
			double night, boolean beforeBase) {
		// The allowed share of the night is half for mode 1, a seventh for mode 2, and otherwise
		// angle/60; 18 degrees over a 10 h night gives 3 h.
		double portion = night * (adjustHighLats == 1 ? 1 / 2.0
				: adjustHighLats == 2 ? 1 / 7.0 : angle / 60);
		double diff = beforeBase ? fix(base - time) : fix(time - base);
		// The NaN test is needed because a NaN time makes diff NaN, and a NaN comparison is false.
		// Either way the time is set exactly portion away from base.
		if (Double.isNaN(time) || diff > portion)
			time = beforeBase ? base - portion : base + portion;
		return time;
	}

	private String format(double time) {
		if (Double.isNaN(time))
			return "-----";
		if (timeFormat == 3)
			return String.valueOf(Math.round(fix(time) * 100) / 100.0);
		// Rounding to minutes can give 1440 at 23.999 h; % 1440 turns that into 00:00.
		int minutes = (int) Math.round(fix(time) * 60) % 1440;
		int hour = minutes / 60, min = minutes % 60;
		String mm = (min < 10 ? ":0" : ":") + min;
		if (timeFormat == 0)
			return (hour < 10 ? "0" : "") + hour + mm;
		// (hour + 11) % 12 + 1 maps hour 0 to 12 and hour 13 to 1. Mode 1 adds am or pm; any other
		// mode besides 0 and 3 leaves the suffix off.
		return ((hour + 11) % 12 + 1) + mm
				+ (timeFormat == 1 ? (hour < 12 ? " am" : " pm") : "");
	}

	/** Local solar time (hours) at which the sun is angle degrees below the horizon. */
	private double sunAngleTime(double angle, double time, boolean beforeNoon) {
		double decl = sunDeclination(time);
		// acos gives NaN when the ratio leaves -1..1, which happens when the sun never reaches
		// that angle that day; the NaN then flows into the result and later prints as dashes.
		double ha = Math.toDegrees(Math.acos((-dsin(angle) - dsin(decl) * dsin(lat))
				/ (dcos(decl) * dcos(lat)))) / 15;
		return midDay(time) + (beforeNoon ? -ha : ha);
	}

	private double midDay(double time) {
		return fix(12 - sunPosition(jDate + time / 24)[1]);
	}

	private double sunDeclination(double time) {
		return sunPosition(jDate + time / 24)[0];
	}

	/** Declination (degrees) and equation of time (hours) of the sun at a Julian date. */
	private double[] sunPosition(double jd) {
		double d = jd - 2451545.0;
		double g = 357.529 + 0.98560028 * d;
		double q = (280.459 + 0.98564736 * d) % 360;
		double l = q + 1.915 * dsin(g) + 0.020 * dsin(2 * g);
		double e = 23.439 - 0.00000036 * d;
		double ra = Math.toDegrees(Math.atan2(dcos(e) * dsin(l), dcos(l))) / 15;
		return new double[] { Math.toDegrees(Math.asin(dsin(e) * dsin(l))),
				q / 15 - fix(ra) };
	}

	private double julianDate(int year, int month, int day) {
		// January and February count as months 13 and 14 of the previous year, so a leap day falls
		// at the end of the counted year.
		if (month <= 2) {
			year -= 1;
			month += 12;
		}
		int a = year / 100;
		int b = 2 - a + a / 4;
		return Math.floor(365.25 * (year + 4716))
				+ Math.floor(30.6001 * (month + 1)) + day + b - 1524.5;
	}

	private double fix(double hours) {
		return hours - 24 * Math.floor(hours / 24);
	}

	private double acot(double x) {
		return Math.toDegrees(Math.atan(1 / x));
	}

	private double dsin(double d) {
		return Math.sin(Math.toRadians(d));
	}

	private double dcos(double d) {
		return Math.cos(Math.toRadians(d));
	}

	private double dtan(double d) {
		return Math.tan(Math.toRadians(d));
	}
}
