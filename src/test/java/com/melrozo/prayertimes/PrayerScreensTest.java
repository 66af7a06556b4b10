/*
 * Drives the prayer screens through the shared "adhantimes" preferences. The list screen shows the
 * calculator's times for the saved method. Each row opens a dialog, and saving the dialog stores
 * an enabled flag and sound for that prayer and schedules an alarm. The test fires that alarm,
 * which should play the chosen sound through TimeReceiver. The settings screens save their spinner
 * positions, show them as text and route between the settings hub, the list and MySettings
 * according to the "which" extra and QiblaConstants.navigation.
 */
package com.melrozo.prayertimes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalririo.compass.R;
import com.melrozo.compass.QiblaSettinga;
import com.melrozo.setting.MySettings;
import com.melrozo.utility.QiblaConstants;
import com.obdedex.receiver.TimeReceiver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PrayerScreensTest {

	private static final String[] NAMES = { "Fajr", "Sunrise", "Dhuhr", "Asr", "Sunset", "Maghrib", "Isha" };

	private SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("adhantimes", 0);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Depth-first search for a view whose whole text equals the label, unlike findViewsWithText,
	 * which also matches part of a text; it returns null when nothing matches.
	 */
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

	/**
	 * Uses the same fallback place and zone 5.5 that the screens use when no location is saved.
	 */
	private static ArrayList<String> times(int method, int format, Calendar day) {
		CalculatePrayTime calc = new CalculatePrayTime();
		calc.setCalcMethod(method);
		calc.setTimeFormat(format);
		return calc.getPrayerTimes(day, 28.6167, 77.6667, 5.5);
	}

	@Test
	public void prayerTimesListsTheSavedMethodsTimes() {
		prefs().edit().putInt("calmethod", 3).putInt("timeformate", 0).commit();
		PrayerTimes screen = Robolectric.buildActivity(PrayerTimes.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.praytime_list);
		// The list must match the calculator with method 3 in 24-hour format, for today.
		ArrayList<String> want = times(3, 0, Calendar.getInstance());
		assertEquals(7, list.getAdapter().getCount());
		for (int i = 0; i < 7; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(NAMES[i], text(row, R.id.prayername));
			assertEquals(want.get(i), text(row, R.id.prayertime));
		}
	}

	private static AlertDialog openRow(ListView list, int row) {
		// The row view is built through the adapter so the click listener gets the same arguments
		// as a real tap; idling lets the dialog appear.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getAdapter().getItemId(row));
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void alarmDialogSetsFiresAndCancelsThePrayersAlarm() throws Exception {
		List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Every media source reports a length of 1000 ms so the shadow player can prepare it, and
		// each new player is recorded so the alarm's sound can be checked.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		PrayerTimes screen = Robolectric.buildActivity(PrayerTimes.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.praytime_list);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) screen.getSystemService(Context.ALARM_SERVICE));

		AlertDialog dialog = openRow(list, 0);
		((CheckBox) dialog.findViewById(R.id.check)).setChecked(true);
		// Cancel throws away the ticked box, so neither a flag nor an alarm exists afterwards.
		dialog.findViewById(R.id.psetting_cancel).performClick();
		assertFalse(prefs().contains("isActive0"));
		assertTrue(alarms.getScheduledAlarms().isEmpty());

		dialog = openRow(list, 2);
		((CheckBox) dialog.findViewById(R.id.check)).setChecked(true);
		((Spinner) dialog.findViewById(R.id.spinner1)).setSelection(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		dialog.findViewById(R.id.psetting_save).performClick();
		assertTrue(prefs().getBoolean("isActive2", false));
		assertEquals(2, prefs().getInt("sound2", 0));

		Calendar day = Calendar.getInstance();
		SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// The expected trigger is today's Dhuhr under the default method. If that minute has
		// already passed, the alarm moves to tomorrow. The string comparison is valid because
		// "yyyy-MM-dd HH:mm" sorts in time order.
		String due = new SimpleDateFormat("yyyy-MM-dd ").format(day.getTime()) + times(0, 0, day).get(2);
		if (due.compareTo(minute.format(day.getTime())) <= 0) {
			day.add(Calendar.DAY_OF_MONTH, 1);
			due = new SimpleDateFormat("yyyy-MM-dd ").format(day.getTime()) + times(0, 0, day).get(2);
		}
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(due, minute.format(alarm.triggerAtTime));
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(TimeReceiver.class.getName(), fired.getComponent().getClassName());
		assertEquals(1, fired.getIntExtra("position", -1));

		players.clear();
		// Sending the pending intent delivers the broadcast, and TimeReceiver should create
		// exactly one player for sound choice 2 and start it.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, players.size());
		assertEquals(R.raw.azan2, shadowOf(players.get(0)).getSourceResId());
		assertTrue(players.get(0).isPlaying());

		// Saving the reopened dialog unchanged turns this prayer's alarm off and removes the
		// scheduled alarm.
		dialog = openRow(list, 2);
		dialog.findViewById(R.id.psetting_save).performClick();
		assertFalse(prefs().getBoolean("isActive2", true));
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}

	@Test
	public void prayerSettingsSaveShowAndRoute() {
		QiblaConstants.navigation = "AdhanAlarm";
		// calmethod starts at 5 so the check below shows that Save replaced it with spinner
		// position 0.
		prefs().edit().putInt("calmethod", 5).commit();
		PrayerTimeSettingCustomised custom = Robolectric.buildActivity(PrayerTimeSettingCustomised.class).setup().get();
		((Spinner) custom.findViewById(R.id.praycustom_method)).setSelection(0);
		((Spinner) custom.findViewById(R.id.praycustom_standard)).setSelection(1);
		((Spinner) custom.findViewById(R.id.praycustom_tomeformat)).setSelection(2);
		((Spinner) custom.findViewById(R.id.praycustom_highlatd)).setSelection(3);
		custom.findViewById(R.id.praycustom_save).performClick();
		assertEquals(0, prefs().getInt("calmethod", -1));
		assertEquals(1, prefs().getInt("stdjuristic", -1));
		assertEquals(2, prefs().getInt("timeformate", -1));
		assertEquals(3, prefs().getInt("higlatitude", -1));
		// The Back intent carries the navigation value set above as its "which" extra.
		Intent back = shadowOf(custom).getNextStartedActivity();
		assertEquals(PrayerTimeSetting.class.getName(), back.getComponent().getClassName());
		assertEquals("AdhanAlarm", back.getStringExtra("which"));

		prefs().edit().putInt("calmethod", 4).commit();
		PrayerTimeSettingShow show = Robolectric.buildActivity(PrayerTimeSettingShow.class).setup().get();
		ListView list = (ListView) show.findViewById(R.id.listView1);
		// Values saved earlier in this test show as text: stdjuristic 1 shows "Hanafi",
		// timeformate 2 shows "12-hour without suffix" and higlatitude 3 shows "Angle-Based";
		// calmethod 4 shows "Umm al-Qura, Makkah".
		String[][] rows = { { "Method", "Umm al-Qura, Makkah" }, { "Standard", "Hanafi" },
				{ "Time Format", "12-hour without suffix" }, { "High Latitude", "Angle-Based" } };
		assertEquals(4, list.getAdapter().getCount());
		for (int i = 0; i < 4; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(rows[i][0], text(row, R.id.prayername));
			assertEquals(rows[i][1], text(row, R.id.prayertime));
		}

		PrayerTimes times = Robolectric.buildActivity(PrayerTimes.class).setup().get();
		byText(times.getWindow().getDecorView(), "Setting").performClick();
		Intent toHub = shadowOf(times).getNextStartedActivity();
		// The hub is built from the intent that the list's Setting button started, so it keeps
		// that intent's extras.
		PrayerTimeSetting hub = Robolectric.buildActivity(PrayerTimeSetting.class, toHub).setup().get();
		Object[][] routes = { { R.id.praytime_settingdefault, PrayerTimeSettingShow.class },
				{ R.id.praytime_settingshow, PrayerTimeSettingShow.class },
				{ R.id.praytime_settingcustom, PrayerTimeSettingCustomised.class },
				{ R.id.praytime_settingcity, QiblaSettinga.class } };
		for (Object[] route : routes) {
			hub.findViewById((Integer) route[0]).performClick();
			assertEquals(((Class<?>) route[1]).getName(),
					shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		}
		for (String button : new String[] { "Back", "Menu" }) {
			byText(hub.getWindow().getDecorView(), button).performClick();
			assertEquals(PrayerTimes.class.getName(),
					shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		}

		// Coming from MySettings, Back's intent is used to build a new hub. The Menu button there
		// must then lead back to MySettings.
		hub = Robolectric.buildActivity(PrayerTimeSetting.class, new Intent().putExtra("which", "MySettings")).setup().get();
		byText(hub.getWindow().getDecorView(), "Back").performClick();
		hub = Robolectric.buildActivity(PrayerTimeSetting.class, shadowOf(hub).getNextStartedActivity()).setup().get();
		byText(hub.getWindow().getDecorView(), "Menu").performClick();
		assertEquals(MySettings.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
	}
}
