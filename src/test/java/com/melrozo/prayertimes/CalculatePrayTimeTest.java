/*
 * Checks CalculatePrayTime against the adhan library for a handful of places and dates. times()
 * configures the calculator through its setters, and reference() builds the library's result for
 * the same place. assertNear then turns the library's UTC instant into the local minute of the day
 * and allows two minutes of difference. Later tests vary the angles, the high latitude rule, the
 * output format and the per-prayer tuning.
 */
package com.melrozo.prayertimes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.CalculationParameters;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.HighLatitudeRule;
import com.batoulapps.adhan.Madhab;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class CalculatePrayTimeTest {

	// latitude, longitude, time zone, year, month, day
	private static final double[][] PLACES = {
			{ 28.6139, 77.2090, 5.5, 2024, 3, 20 }, // New Delhi
			{ 28.6139, 77.2090, 5.5, 2025, 11, 5 },
			{ 21.4225, 39.8262, 3, 2024, 7, 1 }, // Makkah
			{ 21.4225, 39.8262, 3, 2025, 1, 20 },
			{ 51.5074, -0.1278, 0, 2024, 12, 10 } }; // London
	/**
	 * Midsummer at London's latitude, where a plain angle method finds no end of twilight.
	 */
	private static final double[] LONDON_JUNE = { 51.5074, -0.1278, 0, 2024, 6, 21 };

	private static ArrayList<String> times(int method, int juristic, int highLats,
			int format, int[] tune, double[] p) {
		CalculatePrayTime pt = new CalculatePrayTime();
		pt.setTimeFormat(format);
		pt.setCalcMethod(method);
		pt.setAsrJuristic(juristic);
		pt.setAdjustHighLats(highLats);
		pt.tune(tune);
		// GregorianCalendar months start at 0, so 1 is taken off here. DateComponents in
		// reference() takes the month as written.
		return pt.getPrayerTimes(new GregorianCalendar((int) p[3], (int) p[4] - 1,
				(int) p[5]), p[0], p[1], p[2]);
	}

	private static PrayerTimes reference(CalculationParameters params, double[] p) {
		return new PrayerTimes(new Coordinates(p[0], p[1]), new DateComponents(
				(int) p[3], (int) p[4], (int) p[5]), params);
	}

	private static int minutes(String hhmm) {
		return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3));
	}

	private static void assertNear(String what, Date want, String got, double tz) {
		assertTrue(what + " " + got, got.matches("\\d\\d:\\d\\d"));
		// Epoch milliseconds divided by 60000 give UTC minutes, the zone adds tz*60, and floorMod
		// 1440 gives the local minute of the day. For example, a UTC time of 23:00 at zone 5.5
		// becomes 1380 + 330 = 1710, which wraps to 270, or 04:30.
		int diff = Math.abs((int) Math.floorMod(want.getTime() / 60000 + Math.round(tz * 60), 1440)
				- minutes(got));
		// The difference is measured around the clock, so 23:59 against 00:01 counts as 2 and
		// passes.
		assertTrue(what + " " + got + " vs " + want, Math.min(diff, 1440 - diff) <= 2);
	}

	@Test
	public void sharedMethodsMatchReference() {
		// The order follows method codes 1 to 5 of the calculator; j 0 is Shafi and j 1 is Hanafi.
		CalculationMethod[] ref = { CalculationMethod.KARACHI, CalculationMethod.NORTH_AMERICA,
				CalculationMethod.MUSLIM_WORLD_LEAGUE, CalculationMethod.UMM_AL_QURA,
				CalculationMethod.EGYPTIAN };
		for (double[] p : PLACES)
			for (int m = 1; m <= 5; m++)
				for (int j = 0; j <= 1; j++) {
					CalculationParameters params = ref[m - 1].getParameters();
					params.madhab = j == 0 ? Madhab.SHAFI : Madhab.HANAFI;
					PrayerTimes r = reference(params, p);
					// The library's maghrib is used for both index 4, sunset, and index 5,
					// maghrib.
					Date[] want = { r.fajr, r.sunrise, r.dhuhr, r.asr, r.maghrib, r.maghrib, r.isha };
					ArrayList<String> got = times(m, j, 0, 0, new int[7], p);
					for (int i = 0; i < 7; i++)
						assertNear(p[0] + " m" + m + " j" + j + " #" + i, want[i], got.get(i), p[2]);
				}
	}

	@Test
	public void jafariAndTehranUseTheirAngles() {
		// method, Fajr, Maghrib and Isha angles
		double[][] methods = { { 0, 16, 4, 14 }, { 6, 17.7, 4.5, 14 } };
		for (double[] p : PLACES)
			for (double[] a : methods) {
				ArrayList<String> got = times((int) a[0], 0, 0, 0, new int[7], p);
				PrayerTimes fajrIsha = reference(new CalculationParameters(a[1], a[3]), p);
				// The library has no maghrib angle of its own, so a second run puts the maghrib
				// angle in the isha slot, and its isha is read as the expected maghrib.
				PrayerTimes maghrib = reference(new CalculationParameters(a[1], a[2]), p);
				assertNear("fajr", fajrIsha.fajr, got.get(0), p[2]);
				assertNear("maghrib", maghrib.isha, got.get(5), p[2]);
				assertNear("isha", fajrIsha.isha, got.get(6), p[2]);
			}
	}

	@Test
	public void highLatitudeRulesGiveIshaWhereTwilightNeverEnds() {
		// Without a rule both Fajr and Isha come back with no colon, because there is no valid
		// time.
		ArrayList<String> none = times(3, 0, 0, 0, new int[7], LONDON_JUNE);
		assertFalse(none.get(0).contains(":"));
		assertFalse(none.get(6).contains(":"));
		HighLatitudeRule[] rules = { HighLatitudeRule.MIDDLE_OF_THE_NIGHT,
				HighLatitudeRule.SEVENTH_OF_THE_NIGHT, HighLatitudeRule.TWILIGHT_ANGLE };
		for (int rule = 1; rule <= 3; rule++) {
			CalculationParameters params = CalculationMethod.MUSLIM_WORLD_LEAGUE.getParameters();
			params.highLatitudeRule = rules[rule - 1];
			PrayerTimes r = reference(params, LONDON_JUNE);
			ArrayList<String> got = times(3, 0, rule, 0, new int[7], LONDON_JUNE);
			assertNear("fajr " + rule, r.fajr, got.get(0), 0);
			assertNear("isha " + rule, r.isha, got.get(6), 0);
		}
	}

	@Test
	public void formatsAndTune() {
		ArrayList<String> h24 = times(3, 0, 0, 0, new int[7], PLACES[0]);
		ArrayList<String> ampm = times(3, 0, 0, 1, new int[7], PLACES[0]);
		ArrayList<String> h12 = times(3, 0, 0, 2, new int[7], PLACES[0]);
		ArrayList<String> dec = times(3, 0, 0, 3, new int[7], PLACES[0]);
		ArrayList<String> tuned = times(3, 0, 0, 0, new int[] { 1, 2, 3, 4, 5, 6, -7 }, PLACES[0]);
		for (int i = 0; i < 7; i++) {
			int h = minutes(h24.get(i)) / 60;
			// Hour 0 and hour 12 map to 12, and hour 13 maps to 1; substring(2) keeps ":MM".
			String twelve = (h % 12 == 0 ? 12 : h % 12) + h24.get(i).substring(2);
			assertEquals(twelve + (h < 12 ? " am" : " pm"), ampm.get(i));
			assertEquals(twelve, h12.get(i));
			// Decimal hours may differ by 0.02 of an hour, about 1.2 minutes, from the rounded
			// HH:MM.
			assertEquals(minutes(h24.get(i)) / 60.0, Double.parseDouble(dec.get(i)), 0.02);
			// Tuning adds minutes per prayer in list order, from +1 for Fajr up to -7 for Isha.
			assertEquals(minutes(h24.get(i)) + (i == 6 ? -7 : i + 1), minutes(tuned.get(i)));
		}
	}
}
