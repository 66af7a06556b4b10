/*
 * Robolectric tests that drive the settings, theme and media screens by clicking their views, then
 * check which activity each click starts, what the click stores in preferences and which resources
 * the screens show. The helpers find a view by its text under the window's decor view, take the
 * next started intent from the activity's shadow, and read the resource id a drawable was created
 * from. Each test builds fresh activities with setup(). Some state still carries across those
 * builds within a test: the "adhantimes" preferences, the static QiblaConstants.IMAGE_ID and the
 * static MediaAlarm.mediaPlayer. The tests therefore set or reset these before relying on them.
 */
package com.melrozo.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalririo.compass.R;
import com.melrozo.calender.CalibrateDate;
import com.melrozo.compass.Background;
import com.melrozo.compass.CompassActivity;
import com.melrozo.compass.QiblaSettinga;
import com.melrozo.main.SplashScreen;
import com.melrozo.media.MediaActivity;
import com.melrozo.media.MediaAdhan;
import com.melrozo.media.MediaAlarm;
import com.melrozo.media.MediaNamaz;
import com.melrozo.media.MediaPlayAdhan;
import com.melrozo.prayertimes.PrayerTimeSetting;
import com.melrozo.utility.QiblaConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndMediaTest {

	/**
	 * Depth-first search that checks a view before its children and returns the first TextView
	 * whose text matches exactly, or null if none does. Buttons match too, since they extend
	 * TextView. contentEquals compares against the CharSequence, so styled text still matches.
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

	private static void click(Activity screen, String text) {
		// If no view shows the text, byText gives null and this throws NullPointerException, which
		// fails the test at the missing label.
		byText(screen.getWindow().getDecorView(), text).performClick();
	}

	private static Intent opened(Activity screen, Class<?> target) {
		// getNextStartedActivity removes and returns the oldest unread started intent, so
		// successive calls check successive clicks in order. A click that started nothing gives
		// null, and the test fails on getComponent.
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(target.getName(), next.getComponent().getClassName());
		return next;
	}

	private static int image(View v) {
		// The shadow remembers which resource a drawable was inflated from, so screens are
		// compared by resource id rather than by pixels.
		return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
	}

	private static int bg(View v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	@Test
	public void settingsEntriesOpenTheirScreens() {
		MySettings screen = Robolectric.buildActivity(MySettings.class).setup().get();
		screen.findViewById(R.id.menuQibla).performClick();
		// The "which" extra names the caller for the opened screen: the Qibla entry passes its
		// target's name and the other entries pass "MySettings".
		assertEquals("QiblaSettinga", opened(screen, QiblaSettinga.class).getStringExtra("which"));
		screen.findViewById(R.id.menuSalatTimes).performClick();
		assertEquals("MySettings", opened(screen, PrayerTimeSetting.class).getStringExtra("which"));
		screen.findViewById(R.id.menuCalender).performClick();
		assertEquals("MySettings", opened(screen, CalibrateDate.class).getStringExtra("which"));
		screen.findViewById(R.id.menuMultimedia).performClick();
		opened(screen, MediaActivity.class);
		screen.findViewById(R.id.menuSettings).performClick();
		opened(screen, MySettingsTheme.class);
	}

	@Test
	public void chosenSkinIsStoredAndTakenByTheCompass() {
		MySettingsTheme theme = Robolectric.buildActivity(MySettingsTheme.class).setup().get();
		theme.findViewById(R.id.iranStyle).performClick();
		// Choosing a skin restarts the theme screen itself and stores skin 2 under "skinno".
		opened(theme, MySettingsTheme.class);
		assertEquals(2, theme.getSharedPreferences("adhantimes", 0).getInt("skinno", 0));
		// IMAGE_ID is static and outlives activities, so it is cleared first. That shows
		// Background reads the stored skin and copies it into IMAGE_ID.
		QiblaConstants.IMAGE_ID = 0;
		assertEquals(R.drawable.persianring, image(new Background(theme, null)));
		assertEquals(2, QiblaConstants.IMAGE_ID);

		// Cleared again so the compass screen has to read the preference itself rather than reuse
		// the value Background just set.
		QiblaConstants.IMAGE_ID = 0;
		CompassActivity compass = Robolectric.buildActivity(CompassActivity.class).setup().get();
		assertEquals(R.drawable.persianbg, bg(compass.findViewById(R.id.frameLayout1)));
		assertEquals(R.drawable.persianring, image(compass.findViewById(R.id.compassimage)));
		assertEquals(R.drawable.persianneedle, image(compass.findViewById(R.id.needle)));
		assertEquals(R.drawable.persiandirector, image(compass.findViewById(R.id.direction)));
		assertEquals(R.drawable.persianglass, image(compass.findViewById(R.id.glass)));
	}

	@Test
	public void mediaMenuOpensAdhanAndSaysComingSoonForTheRest() {
		MediaActivity screen = Robolectric.buildActivity(MediaActivity.class).setup().get();
		AlertDialog last = null;
		// Each of these entries must show a new dialog. assertNotSame against the previous dialog
		// proves the click did not just leave the earlier one as the latest.
		for (int id : new int[] { R.id.mediawadhu, R.id.medianamaz, R.id.mediaalarm }) {
			screen.findViewById(id).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertNotSame(last, dialog);
			assertTrue(dialog.isShowing());
			assertEquals("coming soon..", shadowOf(dialog).getTitle().toString());
			last = dialog;
		}
		screen.findViewById(R.id.mediaadhan).performClick();
		opened(screen, MediaAlarm.class);

		// The text colour is chosen when the screen is created, so the screen is rebuilt after
		// storing skin 4. With that skin the Adhan entry is black.
		screen.getSharedPreferences("adhantimes", 0).edit().putInt("skinno", 4).commit();
		screen = Robolectric.buildActivity(MediaActivity.class).setup().get();
		assertEquals(Color.BLACK, ((TextView) screen.findViewById(R.id.mediaadhan)).getCurrentTextColor());
	}

	@Test
	public void adhanRowPlaysItsSoundUntilTheListButton() {
		// Every source reports a 1000 ms duration and no preparation delay, so prepare and start
		// finish at once and isPlaying is true.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Row index maps to sound; rows 2 and 3 both play azan3.
		int[] sounds = { R.raw.azan1, R.raw.azan2, R.raw.azan3, R.raw.azan3 };
		for (int row = 0; row < 4; row++) {
			MediaAlarm list = Robolectric.buildActivity(MediaAlarm.class).setup().get();
			ListView rows = (ListView) list.findViewById(R.id.listView1);
			// The row view is built only to pass to performItemClick, which calls the list's item
			// listener with position and id both equal to the row.
			rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
			// mediaPlayer is static, so after the loop it still holds the last row's player, which
			// the playing screen is expected to stop.
			assertEquals(sounds[row], shadowOf(MediaAlarm.mediaPlayer).getSourceResId());
			assertTrue(MediaAlarm.mediaPlayer.isPlaying());
			opened(list, MediaPlayAdhan.class);
		}
		MediaPlayAdhan playing = Robolectric.buildActivity(MediaPlayAdhan.class).setup().get();
		click(playing, "Stop");
		assertFalse(MediaAlarm.mediaPlayer.isPlaying());
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(MediaAlarm.mediaPlayer).getState());
		opened(playing, MediaAlarm.class);
	}

	@Test
	public void namazImagesCycleBothWaysAndAdhanScreenRoutesBack() {
		MediaNamaz namaz = Robolectric.buildActivity(MediaNamaz.class).setup().get();
		View images = namaz.findViewById(R.id.imageSwitcher1), next = namaz.findViewById(R.id.next);
		// Next and prev step through these four backgrounds and wrap around. Four nexts from index
		// 0 go 1, 2, 3, 0; then prev from 0 goes 3, 2, 1, 0.
		int[] cycle = { R.drawable.background, R.drawable.redstonbackgroung, R.drawable.persianring, R.drawable.madinaring };
		assertEquals(cycle[0], bg(images));
		for (int i = 1; i <= 4; i++) {
			next.performClick();
			assertEquals(cycle[i % 4], bg(images));
		}
		for (int i = 3; i >= 0; i--) {
			namaz.findViewById(R.id.prev).performClick();
			assertEquals(cycle[i], bg(images));
		}

		MediaAdhan adhan = Robolectric.buildActivity(MediaAdhan.class).setup().get();
		// These buttons are found by their labels, so renaming them in the layout breaks these
		// clicks.
		click(adhan, "Back");
		opened(adhan, MediaActivity.class);
		click(adhan, "Compass");
		opened(adhan, SplashScreen.class);
	}
}
