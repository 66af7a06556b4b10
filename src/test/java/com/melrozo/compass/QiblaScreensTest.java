/*
 * Drives the Qibla compass and location screens under Robolectric and checks both what they show
 * and what they save. Each screen is built with Robolectric, and buttons are clicked by their
 * visible label. The test then checks the activity that was started and the values stored in the
 * "adhantimes" preferences, which the compass reads back on its next start. The
 * qiblaBearingsFromKnownPlaces test calls the bearing formula directly, without any screen.
 */
package com.melrozo.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.jalririo.compass.R;
import com.melrozo.prayertimes.PrayerTimeSetting;
import com.melrozo.setting.MySettings;
import com.melrozo.utility.TimeZoneList;
import com.melrozo.utility.QiblaConstants;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class QiblaScreensTest {

	/**
	 * The same preferences file the screens read and write; mode 0 is private mode, and
	 * Robolectric starts each test with it empty.
	 */
	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("adhantimes", 0);
	}

	/**
	 * Clicks the first view whose text matches and returns the next intent queued by that
	 * activity, or null when the click started nothing; the main looper is not idled, so only work
	 * done inside the click counts.
	 */
	private static Intent tap(Activity a, String text) {
		ArrayList<View> found = new ArrayList<View>();
		a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		return shadowOf(a).getNextStartedActivity();
	}

	private static void opens(Activity a, String text, Class<?> screen) {
		assertEquals(screen.getName(), tap(a, text).getComponent().getClassName());
	}

	private static String bearing(Activity a) {
		return ((Button) a.findViewById(R.id.qibla_screenbutton)).getText().toString();
	}

	/**
	 * Passing false avoids animation, and idling the main looper lets Android's posted selection
	 * callback run, so dependent spinners refill before the next select.
	 */
	private static void select(Activity a, int spinner, int pos) {
		((Spinner) a.findViewById(spinner)).setSelection(pos, false);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int zone(String label) {
		int i = 0;
		// Rows of the list carry a trailing space after the label; there is no bound, so an
		// unknown label throws instead of returning -1, and the row index is used directly as the
		// spinner position.
		while (!TimeZoneList.timeZoneList[i][0].equals(label + " "))
			i++;
		return i;
	}

	@Test
	public void compassShowsBearingAndPlaceOfSavedCoordinates() {
		// With nothing saved the compass falls back to the same place that
		// qiblaBearingsFromKnownPlaces uses, where the formula gives 266.845 and the button shows
		// 266.84.
		assertEquals("Qibla 266.84° From N \nNew Delhi/India", bearing(Robolectric.setupActivity(CompassActivity.class)));
		prefs().edit().putString("latid", "51.5").putString("longd", "-0.12").putString("City", "London")
				.putString("Country", "UK").putString("timeZone", "0.0").commit();
		Activity a = Robolectric.setupActivity(CompassActivity.class);
		assertEquals("Qibla 118.98° From N \nLondon/UK", bearing(a));
		assertEquals("Latitude       51.5\nLongitude   -0.12\nTimeZone         GMT 0.0",
				((Button) a.findViewById(R.id.qibla_screenbottom)).getText().toString());
		// Only the coordinates change, so the label still reads London/UK. A point due north of
		// Makkah on its longitude must face due south, which is 180.
		prefs().edit().putString("latid", "40").putString("longd", "39.826126").commit();
		assertEquals("Qibla 180.0° From N \nLondon/UK", bearing(Robolectric.setupActivity(CompassActivity.class)));
	}

	@Test
	public void choosersOpenTheirScreensAndBackFollowsWhich() {
		Activity a = Robolectric.buildActivity(QiblaSettinga.class,
				new Intent().putExtra("which", "QiblaSettinga")).setup().get();
		// Each opens call pops one intent from the queue, so every tap is checked against the
		// screen that this tap started.
		opens(a, "Fixed", QiblaSettingab.class);
		opens(a, "Dynamic", QiblaSettingb.class);
		opens(a, "Back", MySettings.class);
		// Back passes its "which" extra on, so the caller screen gets it back.
		String[] which = {"CompassActivity", "PrayerTimeSetting"};
		Class<?>[] back = {CompassActivity.class, PrayerTimeSetting.class};
		for (int i = 0; i < 2; i++) {
			a = Robolectric.buildActivity(QiblaSettinga.class, new Intent().putExtra("which", which[i])).setup().get();
			Intent to = tap(a, "Back");
			assertEquals(back[i].getName(), to.getComponent().getClassName());
			assertEquals(which[i], to.getStringExtra("which"));
		}
		a = Robolectric.setupActivity(QiblaSettingab.class);
		opens(a, "From List", QiblaSettingaList.class);
		opens(a, "Manual", QiblaSettingaManual.class);
		assertEquals("PrayerTimeSetting", tap(a, "Back").getStringExtra("which"));
		// Static shared state that QiblaSettingb's Back reads, so it is set before the screen is
		// built.
		QiblaConstants.navigation = "QiblaSettinga";
		a = Robolectric.setupActivity(QiblaSettingb.class);
		opens(a, "GPS", GPSLocationx.class);
		opens(a, "Pick on Map", GoogleMapDisplay.class);
		opens(a, "My Location", GPSLocation.class);
		Intent to = tap(a, "Back");
		assertEquals(QiblaSettinga.class.getName(), to.getComponent().getClassName());
		assertEquals("QiblaSettinga", to.getStringExtra("which"));
	}

	@Test
	public void listSavesPlaceAndZoneThenOpensCompassAndCancelSavesNothing() {
		Activity a = Robolectric.setupActivity(QiblaSettingaList.class);
		// Position 2 must be the continent that lists India; the saved continent is checked as
		// "Asia" below.
		select(a, R.id.qs_alistspinnercontinent, 2);
		Spinner country = (Spinner) a.findViewById(R.id.qs_alistspinnercountry);
		// India is found by name, because its position depends on the country list for the chosen
		// continent.
		int india = 0;
		while (!country.getItemAtPosition(india).toString().equals("India"))
			india++;
		select(a, R.id.qs_alistspinnercountry, india);
		select(a, R.id.qs_alistspinnercity, 1);
		select(a, R.id.qs_alistspinnertimezone, zone("(GMT+05:30)"));
		opens(a, "Save", CompassActivity.class);
		assertTrue(a.isFinishing());
		assertEquals("Asia India Mumbai 5.5", prefs().getString("continent", "") + " " + prefs().getString("Country", "")
				+ " " + prefs().getString("City", "") + " " + prefs().getString("timeZone", ""));

		// Clearing first makes the contains check below show that Cancel wrote nothing, not just
		// that it left an old value.
		prefs().edit().clear().commit();
		a = Robolectric.setupActivity(QiblaSettingaList.class);
		assertNull(tap(a, "Cancel"));
		assertTrue(a.isFinishing());
		assertFalse(prefs().contains("timeZone"));
	}

	@Test
	public void manualNeedsLatitudeThenSavesTypedValues() {
		Activity a = Robolectric.setupActivity(QiblaSettingaManual.class);
		// Saving with empty fields starts no screen and shows an alert instead, and nothing is
		// stored.
		assertNull(tap(a, "Save"));
		assertEquals("Enter Latitude", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertFalse(prefs().contains("latid"));
		((EditText) a.findViewById(R.id.manual_txtcity)).setText("Makkah");
		((EditText) a.findViewById(R.id.manual_txtlatitude)).setText("21.4225");
		((EditText) a.findViewById(R.id.manual_txtlongitude)).setText("39.8262");
		opens(a, "Save", CompassActivity.class);
		assertEquals("Makkah 21.4225 39.8262", prefs().getString("City", "") + " " + prefs().getString("latid", "")
				+ " " + prefs().getString("longd", ""));
	}

	@Test
	public void qiblaBearingsFromKnownPlaces() {
		// Comparing 360 minus Qibla's result, wrapped by % 360, gives a bearing clockwise from
		// north; at Makkah itself the result is 0, so (360 - 0) % 360 yields 0 instead of 360.
		assertEquals(266.845, (360 - QiblaConstants.Qibla(28.6167, 77.6667)) % 360, 0.001);
		assertEquals(82.463, (360 - QiblaConstants.Qibla(21.422527, 0)) % 360, 0.001);
		assertEquals(277.608, (360 - QiblaConstants.Qibla(21.422527, 80)) % 360, 0.001);
		assertEquals(180, (360 - QiblaConstants.Qibla(50, 39.826126)) % 360, 1e-9);
		assertEquals(0, (360 - QiblaConstants.Qibla(21.422527, 39.826126)) % 360, 1e-9);
	}

	@Test
	public void zoneLabelsBecomeHours() {
		// Minutes become fractions of an hour: 30/60 gives .5 and 45/60 gives .75, and zero is
		// stored as "0.0". The preferences are not cleared between rounds, so each Save must
		// overwrite timeZone.
		String[] labels = {"(GMT-03:30)", "(GMT+05:45)", "(GMT+00:00)"};
		String[] hours = {"-3.5", "5.75", "0.0"};
		for (int i = 0; i < labels.length; i++) {
			Activity a = Robolectric.setupActivity(QiblaSettingaList.class);
			select(a, R.id.qs_alistspinnertimezone, zone(labels[i]));
			tap(a, "Save");
			assertEquals(labels[i], hours[i], prefs().getString("timeZone", ""));
		}
	}
}
