/*
 * Robolectric tests of the location screens: GPS with an address lookup, the device position on a
 * map, and map taps that ask a local GeoNamesServer for the time zone. Locations come from the
 * shadow LocationManager and addresses from the AddressGeocoder shadow. Work done off the UI
 * thread is awaited with idleUntil. Each test checks what ends up under adhantimes and that the
 * compass screen is started next.
 */
package com.melrozo.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.jalririo.compass.R;
import com.melrozo.utility.TimeZoneList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.geonames.stub.GeoNamesServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LocationScreensTest {

	/** The device's geocoder: every lookup answers the address set here. */
	@Implements(Geocoder.class)
	public static class AddressGeocoder {
		/**
		 * Static, so each test that uses this shadow sets it before the screen asks.
		 */
		static List<Address> addresses;

		@Implementation
		protected List<Address> getFromLocation(double lat, double lng, int max) {
			return addresses;
		}
	}

	@Before
	public void start() throws Exception {
		// The server must be listening before any screen asks for a zone.
		GeoNamesServer.ensureStarted();
	}

	@Test
	@Config(shadows = AddressGeocoder.class)
	public void gpsFixAndAddressShowAndOkSavesThemWithServerOffset() throws Exception {
		Address a = new Address(Locale.ENGLISH);
		a.setAddressLine(0, "Rajpath");
		a.setAddressLine(1, "Central Secretariat");
		a.setLocality("New Delhi");
		a.setCountryName("India");
		AddressGeocoder.addresses = Collections.singletonList(a);
		ActivityController<GPSLocationx> c = Robolectric.buildActivity(GPSLocationx.class);
		// The manager is reached through the built but not yet created activity, so the provider
		// state and last location are in place before onCreate reads them.
		LocationManager lm = locationManager(c.get());
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(28.613939, 77.209023));
		GPSLocationx screen = c.setup().get();

		// Coordinates are expected to four decimals, then each address line, the locality and the
		// country.
		assertEquals("You are Here:\nLat:28.6139\nLong:77.2090\nRajpath\nCentral Secretariat\nNew Delhi\nIndia\n",
				((TextView) screen.findViewById(R.id.gpsresults)).getText().toString());
		press(dialogAfter(screen.findViewById(R.id.button1)), AlertDialog.BUTTON_POSITIVE);
		SharedPreferences p = prefs(screen);
		assertEquals("28.6139", p.getString("latid", null));
		assertEquals("77.2090", p.getString("longd", null));
		assertEquals("New Delhi", p.getString("City", null));
		assertEquals("India", p.getString("Country", null));
		// timeZone holds, as text, the offset the server answered for this point.
		assertEquals("5.5", p.getString("timeZone", null));
		assertStarted(screen, CompassActivity.class);
	}

	@Test
	@Config(shadows = AddressGeocoder.class)
	public void gpsWithoutFixWaitsForOneAndUnknownAddressOnlyOffersRetry() throws Exception {
		AddressGeocoder.addresses = Collections.emptyList();
		ActivityController<GPSLocationx> c = Robolectric.buildActivity(GPSLocationx.class);
		LocationManager lm = locationManager(c.get());
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		GPSLocationx screen = c.setup().get();
		// With no last location, the screen is expected to show a waiting dialog until one
		// arrives.
		Dialog finding = ShadowDialog.getLatestDialog();
		assertTrue(finding.isShowing());
		shadowOf(lm).simulateLocation(fix(-33.8688, 151.2093));
		// Waits up to 100 tries of 50 ms for that dialog to close after the simulated location.
		idleUntil(() -> !finding.isShowing(), 100);
		assertFalse(finding.isShowing());
		assertEquals("You are Here:\nLat:-33.8688\nLong:151.2093\nNo address found", text(screen, R.id.gpsresults));
		AlertDialog notFound = dialogAfter(screen.findViewById(R.id.button1));
		assertEquals("Location Not Found", shadowOf(notFound).getTitle().toString());
		// Gives about a second for any further dialog; none should replace notFound.
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != notFound, 20);
		assertSame(notFound, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void gpsOffAsksToEnableIt() {
		ActivityController<GPSLocationx> c = Robolectric.buildActivity(GPSLocationx.class);
		// Disabled before setup, so onCreate already sees GPS off.
		shadowOf(locationManager(c.get())).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		GPSLocationx screen = c.setup().get();

		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Yout GPS seems to be disabled, do you want to enable it?",
				shadowOf(d).getMessage().toString());
		// The positive button is expected to open the system location settings.
		press(d, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
				shadowOf(screen).getNextStartedActivity().getAction());
	}

	@Test
	@Config(shadows = AddressGeocoder.class)
	public void myLocationWaitsForAFixThenSavesItWithItsAddress() throws Exception {
		Address a = new Address(Locale.ENGLISH);
		a.setLocality("Sydney");
		a.setCountryName("Australia");
		AddressGeocoder.addresses = Collections.singletonList(a);
		GPSLocation screen = Robolectric.buildActivity(GPSLocation.class).setup().get();
		// The Connected... toast is awaited first; clicking then should ask to wait, since no
		// location exists yet.
		idleUntil(() -> ShadowToast.showedToast("Connected..."), 100);
		assertTrue(ShadowToast.showedToast("Connected..."));
		View set = byText(screen, "Set My Location");
		set.performClick();
		assertTrue(ShadowToast.showedToast("plz Wait Connecting"));

		shadowOf(locationManager(screen)).simulateLocation(fix(-33.8688, 151.2093));
		idle();
		MapView map = (MapView) screen.findViewById(R.id.mapview);
		// The map should centre on the reading: the point, in microdegrees, must project to the
		// middle pixel.
		assertEquals(new Point(map.getWidth() / 2, map.getHeight() / 2),
				map.getProjection().toPixels(new GeoPoint(-33868800, 151209300), null));
		press(dialogAfter(set), AlertDialog.BUTTON_POSITIVE);
		SharedPreferences p = prefs(screen);
		assertEquals("-33.8688", p.getString("latid", null));
		assertEquals("151.2093", p.getString("longd", null));
		assertEquals("Australia", p.getString("Country", null));
		assertEquals("Sydney", p.getString("City", null));
		assertStarted(screen, CompassActivity.class);
	}

	@Test
	public void mapTapLooksUpZoneAndResultsSaveIt() throws Exception {
		// lat and lon are static on GoogleMapDisplay and are read directly after the tap.
		GoogleMapDisplay map = tapMapCentre("28.6139", "77.209");
		assertEquals(28.6139, GoogleMapDisplay.lat, 1e-5);
		assertEquals(77.209, GoogleMapDisplay.lon, 1e-5);
		int toasts = ShadowToast.shownToastCount();
		byText(map, "Show").performClick();
		// Show must add exactly one toast, whose text is lat,lon.
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals(GoogleMapDisplay.lat + "," + GoogleMapDisplay.lon, ShadowToast.getTextOfLatestToast());
		AlertDialog d = dialogAfter(map.findViewById(R.id.button1));
		// The zone dialog's title is the country the lookup returned.
		assertEquals("India", shadowOf(d).getTitle().toString());
		press(d, AlertDialog.BUTTON_POSITIVE);

		GoogleGPSResults results = results(map);
		assertEquals("India", text(results, R.id.ggps_resultcountryval));
		assertEquals("" + GoogleMapDisplay.lat, text(results, R.id.ggps_resultlatitudeval));
		assertEquals("" + GoogleMapDisplay.lon, text(results, R.id.ggps_resultlongitudeval));
		assertEquals("5.5", text(results, R.id.ggps_resulttimezoneval));
		byText(results, "Save").performClick();
		SharedPreferences p = prefs(results);
		assertEquals(28.6139, Double.parseDouble(p.getString("latid", null)), 1e-5);
		assertEquals(77.209, Double.parseDouble(p.getString("longd", null)), 1e-5);
		assertEquals("India", p.getString("Country", null));
		assertEquals(GoogleMapDisplay.City, p.getString("City", null));
		assertEquals("5.5", p.getString("timeZone", null));
		assertStarted(results, CompassActivity.class);
	}

	@Test
	public void openSeaLookupFailsAfterALandOneAndCustomisedZoneIsSaved() throws Exception {
		GoogleMapDisplay map = tapMapCentre("28.6139", "77.209");
		// A first successful lookup is declined, so what follows tests a failure after a success.
		press(dialogAfter(map.findViewById(R.id.button1)), AlertDialog.BUTTON_NEGATIVE);
		MapView view = (MapView) map.findViewById(R.id.mapView);
		// Moves to latitude 0, longitude -130 degrees, where the lookup is expected to end in
		// Server Error.
		view.getController().animateTo(new GeoPoint(0, -130000000));
		tapCentre(view);
		AlertDialog d = dialogAfter(map.findViewById(R.id.button1));
		assertEquals("Server Error", shadowOf(d).getTitle().toString());
		// Declining the error is expected to open the custom zone dialog, taken here as the latest
		// dialog.
		press(d, AlertDialog.BUTTON_NEGATIVE);

		d = ShadowAlertDialog.getLatestAlertDialog();
		choose((Spinner) d.findViewById(R.id.custom_zonecontinent), "Asia");
		choose((Spinner) d.findViewById(R.id.custom_zonecountry), "India");
		choose((Spinner) d.findViewById(R.id.custom_zonecity), "Mumbai");
		Spinner zone = (Spinner) d.findViewById(R.id.custom_zonetimezone);
		// The zone row is picked by its label in column 1 of TimeZoneList; the last match wins.
		for (int i = 0; i < TimeZoneList.timeZoneList.length; i++)
			if (TimeZoneList.timeZoneList[i][1].equals("Chennai, Kolkata, Mumbai, New Delhi"))
				zone.setSelection(i, false);
		idle();
		d.findViewById(R.id.custom_zonesave).performClick();

		GoogleGPSResults results = results(map);
		assertEquals("5.5", text(results, R.id.ggps_resulttimezoneval));
		byText(results, "Save").performClick();
		SharedPreferences p = prefs(results);
		assertEquals("Asia", p.getString("continent", null));
		assertEquals("India", p.getString("Country", null));
		assertEquals("Mumbai", p.getString("City", null));
		// The tapped point is still saved, together with the chosen country, city and zone.
		assertEquals(0.0, Double.parseDouble(p.getString("latid", null)), 1e-5);
		assertEquals(-130.0, Double.parseDouble(p.getString("longd", null)), 1e-5);
		assertEquals("5.5", p.getString("timeZone", null));
		assertStarted(results, CompassActivity.class);
	}

	/** Opens the map centred on the saved point and taps its centre. */
	private static GoogleMapDisplay tapMapCentre(String lat, String lng) {
		// Both statics start at 99, a value no tap here produces, so a pass shows the tap wrote
		// them.
		GoogleMapDisplay.lat = GoogleMapDisplay.lon = 99;
		ActivityController<GoogleMapDisplay> c = Robolectric.buildActivity(GoogleMapDisplay.class);
		// Written before setup, so the map opens centred on this point.
		prefs(c.get()).edit().putString("latid", lat).putString("longd", lng).commit();
		GoogleMapDisplay map = c.setup().get();
		idle();
		tapCentre((MapView) map.findViewById(R.id.mapView));
		return map;
	}

	private static void tapCentre(MapView view) {
		float x = view.getWidth() / 2, y = view.getHeight() / 2;
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same spot, 50 ms apart, make one tap.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Clicks the button and waits for the dialog that its lookup, made off the UI thread, brings. */
	private static AlertDialog dialogAfter(View button) throws InterruptedException {
		// Keeps the latest dialog from before the click, so waiting for a different one never
		// returns a stale dialog.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		button.performClick();
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before, 100);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Lets background work and the main looper run, 50 ms a try, until done holds or the tries run out. */
	private static void idleUntil(BooleanSupplier done, int tries) throws InterruptedException {
		// done is checked first, so there is no sleep when it already holds. After the last try it
		// just returns and leaves the failure to the caller's assert.
		for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
	}

	private static GoogleGPSResults results(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(GoogleGPSResults.class.getName(), next.getComponent().getClassName());
		// Builds the results screen from the exact intent the previous screen sent, so its extras
		// carry over.
		return Robolectric.buildActivity(GoogleGPSResults.class, next).setup().get();
	}

	private static void choose(Spinner s, String item) {
		// Selects the last item whose text matches, then idles so selection listeners run; the
		// assert fails if nothing matched.
		for (int i = 0; i < s.getCount(); i++)
			if (s.getItemAtPosition(i).toString().equals(item))
				s.setSelection(i, false);
		idle();
		assertEquals(item, s.getSelectedItem().toString());
	}

	private static void press(AlertDialog d, int button) {
		d.getButton(button).performClick();
		idle();
	}

	private static View byText(Activity a, String text) {
		ArrayList<View> found = new ArrayList<View>();
		a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// get(0) throws when no view shows the text.
		return found.get(0);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void assertStarted(Activity from, Class<?> screen) {
		assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}

	private static Location fix(double lat, double lng) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lng);
		l.setTime(System.currentTimeMillis());
		return l;
	}

	private static LocationManager locationManager(Activity a) {
		return (LocationManager) a.getSystemService(Context.LOCATION_SERVICE);
	}

	private static SharedPreferences prefs(Activity a) {
		return a.getSharedPreferences("adhantimes", Context.MODE_PRIVATE);
	}

	private static void idle() {
		// Runs only tasks already queued on the main looper; work on other threads needs
		// idleUntil.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
