/*
 * Robolectric tests of the Islamic calendar screen, the calibration screen and the Hijri
 * conversion. Expected values come from the same CalenderHigriDate calls the screens make and from
 * the app's own date arrays, which entries parses into the lines the dates dialog prints. The
 * static calibratedate and the adhantimes preferences are reset or set in each test, so the
 * results do not depend on test order.
 */
package com.melrozo.calender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalririo.compass.R;
import com.melrozo.utility.CalenderHigriDate;
import com.melrozo.utility.QiblaConstants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

	/**
	 * Runs before and after every test, so an offset set by one test cannot leak into the next.
	 */
	@Before
	@After
	public void noOffset() {
		QiblaConstants.calibratedate = 0;
	}

	private static void setPref(String key, int value) {
		RuntimeEnvironment.getApplication().getSharedPreferences("adhantimes", 0).edit().putInt(key, value).commit();
	}

	private static String hijri(Calendar c) {
		return CalenderHigriDate.writeIslamicDate(c)[0][0] + " " + CalenderHigriDate.writeIslamicMonth(c);
	}

	private static Calendar monthsOn(int months) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, months);
		return c;
	}

	/** The Islamic month 0..11 of a day. */
	private static int month(Calendar c) {
		// Called for its side effect: writeIslamicMonth leaves the month index in the static
		// monthofyear.
		CalenderHigriDate.writeIslamicMonth(c);
		return CalenderHigriDate.monthofyear;
	}

	/** Lines "day name\nnote" of the given list for Islamic month 0..11, as the dates dialog shows them. */
	private static List<String> entries(int list, int month) {
		List<String> out = new ArrayList<String>();
		for (String s : RuntimeEnvironment.getApplication().getResources().getStringArray(list)) {
			// An entry is m, two month digits, d, two day digits, a space, a name, the literal
			// (Ali) and a note. The result is the day without its leading zero, a space, the name,
			// a newline and the note. Lines that do not match are skipped.
			Matcher m = Pattern.compile("m(\\d\\d)d(\\d\\d) (.*)\\(Ali\\)(.*)").matcher(s);
			if (m.matches() && Integer.parseInt(m.group(1)) == month)
				out.add(Integer.parseInt(m.group(2)) + " " + m.group(3) + "\n" + m.group(4));
		}
		return out;
	}

	private static List<Integer> days(List<String> entries) {
		List<Integer> out = new ArrayList<Integer>();
		for (String e : entries)
			out.add(Integer.parseInt(e.substring(0, e.indexOf(' '))));
		return out;
	}

	private static TextView cell(MyCalender screen, int i) {
		// Cell ids run from calenderdate1, so index i looks up calenderdate(i + 1) by name in the
		// app package.
		return (TextView) screen.findViewById(screen.getResources().getIdentifier("calenderdate" + (i + 1), "id",
				"com.jalririo.compass"));
	}

	private static View byText(View v, String text) {
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText()))
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = byText(((ViewGroup) v).getChildAt(i), text);
			if (found != null)
				return found;
		}
		return null;
	}

	private static int bg(View v) {
		// The resource the background was inflated from, so highlight and mark drawables can be
		// compared by id.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	private static String title(MyCalender screen) {
		return ((TextView) screen.findViewById(R.id.caldact_date)).getText().toString();
	}

	@Test
	public void calendarHighlightsTodayTurnsMonthsAndListsTheDates() {
		Calendar today = Calendar.getInstance();
		int offset = -1, day;
		do { // an important day would take the highlight's place, so move today off one
			// offset starts at -1 and is incremented first, so the first try uses 0 and each retry
			// shifts the Hijri day by one more.
			QiblaConstants.calibratedate = ++offset;
			day = CalenderHigriDate.writeIslamicDate(today)[0][0];
		} while (days(entries(R.array.ShiaIslamicDates, month(today))).contains(day));
		setPref("calDate", offset);
		MyCalender screen = Robolectric.buildActivity(MyCalender.class).setup().get();
		// Weekday (1..7) of Hijri day 1 is found by stepping back day - 1 days. Tuesday (3) on day
		// 10 gives floorMod(-7, 7) + 1 = 1, a Sunday.
		int first = Math.floorMod(today.get(Calendar.DAY_OF_WEEK) - day, 7) + 1;
		// Day 1 sits in cell first - 1, so day d sits in cell d + first - 2; with first 1, day 10
		// is in cell 9.
		TextView todays = cell(screen, day + first - 2);
		assertEquals("" + day, todays.getText().toString());
		assertEquals(R.drawable.datehiglight, bg(todays));
		assertEquals(CalenderHigriDate.writeIslamicMonth(today), title(screen));

		View next = screen.findViewById(R.id.caldact_nextcal), previous = screen.findViewById(R.id.caldact_backcal);
		next.performClick();
		assertEquals(CalenderHigriDate.writeIslamicMonth(monthsOn(1)), title(screen));
		// Two steps back from one month ahead should show the month before today.
		previous.performClick();
		previous.performClick();
		assertEquals(CalenderHigriDate.writeIslamicMonth(monthsOn(-1)), title(screen));

		// shown starts at -1 because the view is on last month. Each click and increment keeps it
		// equal to the number of months ahead of today on screen, until a month with listed dates
		// appears.
		int shown = -1;
		while (entries(R.array.ShiaIslamicDates, month(monthsOn(shown))).isEmpty()) {
			next.performClick();
			shown++;
		}
		List<String> want = entries(R.array.ShiaIslamicDates, month(monthsOn(shown)));
		// Opens the dates dialog by its button text and compares its items, in resource order,
		// with the parsed entries.
		byText(screen.getWindow().getDecorView(), "Dates").performClick();
		ListAdapter items = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
		assertEquals(want.size(), items.getCount());
		for (int i = 0; i < want.size(); i++)
			assertEquals(want.get(i), items.getItem(i));
	}

	@Test
	public void calibrateMovesTheShownDateAndSavesIt() {
		CalibrateDate screen = Robolectric.buildActivity(CalibrateDate.class,
				new Intent().putExtra("which", "MyCalender")).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		TextView shown = (TextView) screen.findViewById(R.id.caldate_textdate);
		assertEquals(hijri(Calendar.getInstance()), shown.getText().toString());
		Calendar twoDaysOn = Calendar.getInstance();
		twoDaysOn.add(Calendar.DAY_OF_MONTH, 2);
		String moved = hijri(twoDaysOn);
		((Spinner) screen.findViewById(R.id.caldate_spinner1)).setSelection(2, false);
		// Spinner position 2 is expected to move the shown date two days forward.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(moved, shown.getText().toString());
		screen.findViewById(R.id.caldate_save).performClick();
		assertEquals(2, screen.getSharedPreferences("adhantimes", 0).getInt("calDate", 0));
		assertEquals(MyCalender.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		// A fresh screen should start from the saved offset 2 and show the moved date; saving
		// again keeps 2.
		CalibrateDate again = Robolectric.buildActivity(CalibrateDate.class,
				new Intent().putExtra("which", "MyCalender")).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(moved, ((TextView) again.findViewById(R.id.caldate_textdate)).getText().toString());
		again.findViewById(R.id.caldate_save).performClick();
		assertEquals(2, again.getSharedPreferences("adhantimes", 0).getInt("calDate", 0));
	}

	@Test
	public void hijriDatesFollowTheKuwaitiAlgorithmTwoDaysLateAndTheOffset() {
		// Gregorian reference days paired with the Hijri text expected about two days after each.
		Object[][] known = { { 2023, 4, 21, "1 Shawwal 1444 AH" }, { 2024, 3, 11, "1 Ramadan 1445 AH" },
				{ 2024, 6, 16, "10 Dhul Hijja 1445 AH" }, { 2024, 7, 7, "1 Muharram 1446 AH" },
				{ 2025, 3, 30, "1 Shawwal 1446 AH" }, { 2025, 6, 6, "10 Dhul Hijja 1446 AH" } };
		for (Object[] k : known) {
			Calendar c = new GregorianCalendar((Integer) k[0], (Integer) k[1] - 1, (Integer) k[2]);
			String within = "";
			// The day is added before each check, so the reference plus 1, 2 and 3 days is tested,
			// which allows two days with one either way.
			for (int d = -1; d <= 1; d++) {
				c.add(Calendar.DAY_OF_MONTH, 1);
				within += hijri(c) + ", ";
			}
			assertTrue(k[3] + " not within a day of two days after " + k[2] + "." + k[1] + "." + k[0] + ": " + within,
					within.contains(k[3] + ","));
		}
		// With offset 2, March 28 must read as March 30 did without an offset.
		String twoDaysOn = hijri(new GregorianCalendar(2025, Calendar.MARCH, 30));
		QiblaConstants.calibratedate = 2;
		assertEquals(twoDaysOn, hijri(new GregorianCalendar(2025, Calendar.MARCH, 28)));
	}

	@Test
	public void gridPlacesDaysFromTheFirstWeekdayAndMarksTheMethodsDates() {
		// Method 0 uses the Shia list and 3 the Sunni list; each method gets a fresh screen built
		// after the preference is set.
		for (int method : new int[] { 0, 3 }) {
			setPref("calmethod", method);
			int list = method == 0 ? R.array.ShiaIslamicDates : R.array.SunniIslamicDates;
			MyCalender screen = Robolectric.buildActivity(MyCalender.class).setup().get();
			for (int k = 0; k < 12; k++) {
				if (k > 0)
					screen.findViewById(R.id.caldact_nextcal).performClick();
				Calendar c = monthsOn(k);
				int day = CalenderHigriDate.writeIslamicDate(c)[0][0];
				List<Integer> marked = days(entries(list, month(c)));
				int first = Math.floorMod(c.get(Calendar.DAY_OF_WEEK) - day, 7) + 1;
				for (int i = 0; i < 36; i++) {
					// The cell formula inverted: cell i holds day j = i - first + 2. Only 1..30
					// are printed and other cells stay blank; a cell carries the mark exactly when
					// its j is a listed day.
					int j = i - first + 2;
					TextView cell = cell(screen, i);
					assertEquals("cell " + i, j >= 1 && j <= 30 ? "" + j : "", cell.getText().toString());
					assertEquals("cell " + i, marked.contains(j), bg(cell) == R.drawable.caldback);
				}
			}
		}
	}
}
