/*
 * Covers the launcher, the home screen and the main menu. A launcher tap opens the home screen or
 * a rating intent. The home screen shows the Gregorian and Hijri dates and the next prayer, turns
 * the compass on sensor input, toggles the alarm icon and routes its menu button. The share
 * screens are started from the intents the launcher produces, and their posts end in a toast.
 */
package com.melrozo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalririo.compass.R;
import com.melrozo.calender.MyCalender;
import com.melrozo.compass.CompassActivity;
import com.melrozo.compass.QiblaSettingaList;
import com.melrozo.media.MediaActivity;
import com.melrozo.prayertimes.CalculatePrayTime;
import com.melrozo.prayertimes.PrayerTimes;
import com.melrozo.setting.MySettings;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherAndHomeTest {

	/**
	 * Unlike the compass tests, this tap idles the main looper after the click, so posted work
	 * runs before the started intent is read.
	 */
	private static Intent tap(Activity a, String text) {
		ArrayList<View> found = new ArrayList<View>();
		a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(a).getNextStartedActivity();
	}

	private static String opens(Activity a, String text) {
		return tap(a, text).getComponent().getClassName();
	}

	/**
	 * Reads the private int "direction" by reflection; getDeclaredField only looks at the view's
	 * own runtime class, so a field inherited from a superclass would throw NoSuchFieldException.
	 */
	private static int turn(View v) throws Exception {
		Field f = v.getClass().getDeclaredField("direction");
		f.setAccessible(true);
		return f.getInt(v);
	}

	@Test
	public void launcherStartsHomeAndRates() {
		SplashScreenI a = Robolectric.setupActivity(SplashScreenI.class);
		assertEquals(SplashScreen.class.getName(), opens(a, "Start"));
		// Rate starts a market details intent for the app's own package, not a screen of the app.
		assertEquals("market://details?id=com.jalririo.compass", tap(a, "Rate").getDataString());
	}

	@Test
	public void homeShowsDatesNextPrayerTurnsCompassTogglesAlarmAndRoutesMenu() throws Exception {
		// The orientation sensor has to exist before the activity is set up, so the home screen
		// can find it and register its listener.
		SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf(sm).addSensor(orientation);
		SplashScreen a = Robolectric.setupActivity(SplashScreen.class);
		Calendar now = Calendar.getInstance();
		String date = ((TextView) a.findViewById(R.id.txt_date)).getText().toString();
		// The day uses %te, which has no leading zero. The pattern \w* after the short month also
		// accepts the full month name, and the second line must be a Hijri date in a 14xx year
		// ending in AH.
		assertTrue(date, date.matches(String.format(Locale.US, "%ta, %<te %<tb\\w* %<tY\n\\d{1,2} .+ 14\\d\\d AH", now)));
		String next = ((TextView) a.findViewById(R.id.txt_praytime)).getText().toString();
		assertTrue(next, next.matches("Next (Fajr|Sunrise|Duhr|Asr|Sunset|Maghrib|Isha) \\d\\d:\\d\\d"));
		// The home screen's Fajr must match the calculator's default output for the same fallback
		// place and zone 5.5, formatted as two-digit HH:MM.
		CalculatePrayTime calc = new CalculatePrayTime(); // the default method, as the prayer times list uses it
		int[] fajr = a.calculatePrayerTime()[0];
		assertEquals(calc.getPrayerTimes(now, 28.6167, 77.6667, 5.5).get(0), String.format(Locale.US, "%02d:%02d", fajr[0], fajr[1]));

		// An azimuth of 90 is sent to every listener, and each view then stores its own rotation.
		// The direction view turns the opposite way, to -90.
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(orientation)
				.setValues(new float[] {90f, 0f, 0f}).setTimestamp(1).build());
		assertEquals(90, turn(a.findViewById(R.id.compassimage)));
		assertEquals(-183, turn(a.findViewById(R.id.needle)));
		assertEquals(-90, turn(a.findViewById(R.id.direction)));

		ImageView check = (ImageView) a.findViewById(R.id.imageButton_check);
		check.performClick();
		// The drawable's bitmap records the resource it was made from, which is the only way the
		// icon state can be read; each click flips it.
		assertEquals(R.drawable.alarmchek, shadowOf(((BitmapDrawable) check.getDrawable()).getBitmap()).getCreatedFromResId());
		check.performClick();
		assertEquals(R.drawable.alarmuncheck, shadowOf(((BitmapDrawable) check.getDrawable()).getBitmap()).getCreatedFromResId());

		// The same label is tapped twice, and the two taps are expected to reach different
		// screens.
		assertEquals(QiblaSettingaList.class.getName(), opens(a, "Menu"));
		assertEquals(MainMenu.class.getName(), opens(a, "Menu"));
	}

	@Test
	public void mainMenuOpensEachScreen() {
		MainMenu a = Robolectric.setupActivity(MainMenu.class);
		assertEquals(CompassActivity.class.getName(), opens(a, "Qibla"));
		assertEquals(PrayerTimes.class.getName(), opens(a, "Prayer Times"));
		assertEquals(MyCalender.class.getName(), opens(a, "Calendar"));
		assertEquals(MediaActivity.class.getName(), opens(a, "Multimedia"));
		assertEquals(MySettings.class.getName(), opens(a, "Settings"));
	}

	@Test
	public void tweetAndFacebookPostsArePublished() {
		SplashScreenI home = Robolectric.setupActivity(SplashScreenI.class);
		// Each share screen is built from the intent the launcher produced, so it gets that
		// intent's extras.
		Activity tweet = Robolectric.buildActivity(MainActivity.class, tap(home, "Tweet")).setup().get();
		tweet.findViewById(R.id.button_post).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Tweet published", ShadowToast.getTextOfLatestToast());
		Activity facebook = Robolectric.buildActivity(FacebookActivity.class, tap(home, "Facebook")).setup().get();
		assertEquals("Look at this great App!", ((TextView) facebook.findViewById(R.id.message)).getText().toString());
		facebook.findViewById(R.id.button_post).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Post published", ShadowToast.getTextOfLatestToast());
	}
}
