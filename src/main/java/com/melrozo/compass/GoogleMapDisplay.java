/*
 * Shows a map centred on coordinates saved in the "adhantimes" preferences, lets the user tap a
 * point, and turns that point into a country and GMT offset through the geonames timezone service.
 * A tap on the map stores the point in the static lat and lon. The button then runs readUrl on a
 * worker thread and shows a dialog built from the TimeZone and Contry fields that readUrl set.
 * Confirming copies the result into static fields of GoogleGPSResults and opens that screen. When
 * the lookup stored no country, customTimeZone offers spinners for choosing an offset by hand. GPS
 * updates start in onCreate and stop in onDestroy through locationUpdates, which toggles between
 * the two.
 */
package com.melrozo.compass;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.Overlay;
import com.google.android.maps.Projection;
import com.jalririo.compass.R;
import com.melrozo.utility.TimeZoneList;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GoogleMapDisplay extends MapActivity implements LocationListener {
	MapView mapView;
	Button setPosition;
	MapController mc;
	/**
	 * Start point built in onCreate; MapOverlay draws its line to this point on every redraw.
	 */
	GeoPoint p;
	AlertDialog.Builder builder;
	/**
	 * Written by a tap on the map; both stay 0.0 until the first tap, and the button, the custom
	 * dialog and showlatlong read them from here.
	 */
	public static double lat, lon;
	/**
	 * Shown in both result dialogs; within this class it is only replaced, by "..", when found
	 * null.
	 */
	public static String City = "Searching";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("GoogleMapDisplay");
		setContentView(R.layout.googlemapdisplay);

		setPosition = (Button) findViewById(R.id.button1);
		setPosition.setOnClickListener(onClickListener);
		
		builder = new AlertDialog.Builder(this);
		getSkinvalues();

		mapView = (MapView) findViewById(R.id.mapView);

		// These locals shadow the static lat and lon, so the saved start point centres the map but
		// never reaches the fields the button reads; absent keys fall back to the default strings.
		double lat = Double.parseDouble(getsharedpreference().getString("latid", "28.37769"));
		double lng = Double.parseDouble(getsharedpreference().getString("longd", "76.917134"));
		mapView.setBuiltInZoomControls(true);
		mapView.setTraffic(true);
		mapView.preLoad();
		mc = mapView.getController(); // get a map controller

		// GeoPoint takes integer microdegrees: 28.37769 becomes 28377690, and the cast drops any
		// digits beyond the sixth decimal place.
		p = new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6));
		mc.animateTo(p); // make a call to animateTo()
		mapView.invalidate();
		// This is the first call while updatingLocation is false, so it requests GPS updates rather
		// than removing them.
		locationUpdates(LocationManager.GPS_PROVIDER);
		// Added after the location overlay that locationUpdates just put in the list.
		MapOverlay mapOverlay = new MapOverlay();
		mapView.getOverlays().add(mapOverlay);
	}

	public void clicktoMainMenu(View view) {
		Intent i = new Intent(view.getContext(), QiblaSettingb.class);
		i.putExtra("which", "AdhanAlarmN");
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	public View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// readUrl fetches off the UI thread, and the dialogs below are built back on it once
			// the fetch has set the fields. A failed lookup leaves them at "not Found".
			new Thread(new Runnable() { public void run() {
			// The coordinates go in as decimal strings, so lat 21.5 is sent as "21.5".
			readUrl("" + lat, "" + lon);
			runOnUiThread(new Runnable() { public void run() {
			// "not Found" is the initial value of Contry. This branch runs when the lookup for
			// this point stored no country.
			if (Contry.equals("not Found")) {
				final AlertDialog.Builder alert = new AlertDialog.Builder(
						GoogleMapDisplay.this);
				alert.setTitle("Server Error");
				alert.setIcon(R.drawable.crosssign);
				alert.setMessage("City " + City + "\nLatitude  " + lat
						+ "\nLongitude  " + lon
						+ "\nSet TimeZone Manually Or Try Again");
				// The handler is empty, so this button only closes the dialog; another lookup
				// needs another press of the map button.
				alert.setPositiveButton("Try Again",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

							}
						});

				alert.setNegativeButton("Customised",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								customTimeZone();
							}
						});

				alert.show();
			} else {
				final AlertDialog.Builder alert = new AlertDialog.Builder(
						GoogleMapDisplay.this);
				alert.setTitle(Contry);
				if (City == null)
					City = "..";
				alert.setMessage("City " + City + "\nLatitude  " + lat
						+ "\nLongitude  " + lon + "\nTimeZone  " + TimeZone);
				alert.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

								// The result travels through static fields of GoogleGPSResults
								// rather than intent extras, so they are filled before
								// startActivity, and finish then drops this screen.
								ProgressDialog d = new ProgressDialog(
										GoogleMapDisplay.this);
								d.setMessage("please wait..");
								d.show();
								GoogleGPSResults.Country = Contry;
								GoogleGPSResults.latitude = lat;
								GoogleGPSResults.longitude = lon;
								GoogleGPSResults.timeZone = TimeZone;
								GoogleGPSResults.city = City;
								startActivity(new Intent(
										GoogleMapDisplay.this,
										GoogleGPSResults.class));
								d.dismiss();
								finish();
							}
						});
				alert.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

							}
						});

				alert.show();
			}
			}}); }}).start();
		}
	};

	/**
	 * Written by readUrl on the worker thread and by the offset spinner in customTimeZone, then
	 * read on the UI thread when the dialogs are built.
	 */
	String TimeZone = "not Found", Contry = "not Found";

	/**
	 * Queries the geonames timezone service and stores the offset and country. If no XML comes
	 * back, or it has no timezone element, both fields are left at "not Found".
	 */
	public void readUrl(String lat, String lon) {
		// Reset first, so a failed or empty lookup never shows the previous point's result.
		TimeZone = Contry = "not Found";
		String URL = "http://ws.geonames.org/timezone?lat=" + lat + "&lng="+ lon;
		XMLParser parser = new XMLParser();
		String xml = parser.getXmlFromUrl(URL);
		Document doc = null;
		if (xml != null) {
			System.out.println(xml);
			doc = parser.getDomElement(xml); // getting DOM element
			NodeList nl = doc.getElementsByTagName("timezone");
			// Each pass reads item 0, so however many elements match, the values come from the
			// first timezone element.
			for (int i = 0; i < nl.getLength(); i++) {
				Element e = (Element) nl.item(0);
				TimeZone = parser.getValue(e, "gmtOffset");
				Contry = parser.getValue(e, "countryName");
				System.out.println(parser.getValue(e, "timezone"));
				System.out.println(parser.getValue(e, "countryName"));
				System.out.println(parser.getValue(e, "timezoneId"));
				System.out.println(parser.getValue(e, "gmtOffset"));
				System.out.println(parser.getValue(e, "time"));

			}
		}

		else
			System.out.println("Xml file Not recognize");
	}

	/**
	 * Builds and shows a dialog with continent, country, city and offset spinners. Its save button
	 * hands the choice to GoogleGPSResults the way the OK button in onClickListener does, but with
	 * the offset picked here instead of one that was looked up.
	 */
	public void customTimeZone() {
		final AlertDialog.Builder alert = new AlertDialog.Builder(this);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		final View rowView = inflater.inflate(R.layout.customisedtimezone,
				null, false);

		alert.setView(rowView);

		// Indexed by the continent spinner's position, so its order must match the entries of that
		// spinner's list.
		int continent[] = new int[] { R.array.Africa, R.array.Antarctica,
				R.array.Asia, R.array.Atlantic_Ocean, R.array.Caribbean,
				R.array.Central_America, R.array.Eurasia, R.array.Europe,
				R.array.Indian_Ocean, R.array.Middle_East,
				R.array.North_America, R.array.North_Pacific,
				R.array.South_America, R.array.South_Pacific };

		final Spinner continentSpinner = (Spinner) rowView
				.findViewById(R.id.custom_zonecontinent);
		final Spinner countries = (Spinner) rowView
				.findViewById(R.id.custom_zonecountry);
		final Spinner city = (Spinner) rowView
				.findViewById(R.id.custom_zonecity);
		final Spinner timezone = (Spinner) rowView
				.findViewById(R.id.custom_zonetimezone);

		continentSpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> arg0, View view,
							final int position, long arg3) {
						ArrayAdapter<CharSequence> adapter = ArrayAdapter
								.createFromResource(view.getContext(),
										continent[position],
										android.R.layout.simple_spinner_item);
						adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						// Each continent choice replaces the country adapter with that continent's
						// array.
						countries.setAdapter(adapter);
					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
		countries.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {

			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		final ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> item;

		// Rows keep the array's order, so a spinner position indexes timeZoneList directly in the
		// listener below.
		for (int i = 0; i < TimeZoneList.timeZoneList.length; i++) {
			item = new HashMap<String, String>();
			item.put("line1", TimeZoneList.timeZoneList[i][1]);
			item.put("line2", TimeZoneList.timeZoneList[i][0]);
			list.add(item);
		}

		SimpleAdapter simpleAdapter = new SimpleAdapter(this, list,
				R.layout.your_timezone, 
				new String[] { "line1", "line2" },
				new int[] { R.id.timezonename, R.id.timezonevalue });

		timezone.setAdapter(simpleAdapter);
		timezone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View view,
					int position, long arg2) {
				// The sign is the character three before the first colon, and the offset runs from
				// two before that colon up to the first ")". A label containing "+05:30)" gives
				// sign "+", hours 5, minutes 30 and TimeZone "5.5". A label containing "-03:30)"
				// gives "-3.5", and any sign other than "+" counts as negative.
				String label = TimeZoneList.timeZoneList[position][0];
				String sign = label.substring(label.indexOf(":") - 3, label
						.indexOf(":") - 2);
				String offset = label.substring(label.indexOf(":") - 2, label.
						indexOf(")"));
				
				System.out.println("------------  " + offset);
				int hours = Integer.parseInt(offset.substring(0, offset.indexOf(":")));
				int minutes = Integer.parseInt(offset.substring(offset.indexOf(":") + 1));				
				System.out.println("Sign  "+sign+"   -------integer-----  " + hours+ "    float "+minutes);
				
				float tZone =0;
				if(sign.equals("+"))
				 tZone = hours + (minutes /60f) ;
				else
				tZone =-( hours + (minutes /60f) );
				
				System.out.println(" total value  "+tZone);
				TimeZone=String.valueOf(tZone);
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		Button saveButton = (Button) rowView.findViewById(R.id.custom_zonesave);
		Button cancelButton = (Button) rowView
				.findViewById(R.id.custom_zonecancel);

		// customDialog is assigned when the dialog is shown at the end of this method, before
		// either button can be pressed.
		saveButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				ProgressDialog d = new ProgressDialog(GoogleMapDisplay.this);
				d.setMessage("please wait..");
				d.show();
				GoogleGPSResults.continent = continentSpinner.getSelectedItem()
						.toString();
				GoogleGPSResults.Country = countries.getSelectedItem()
						.toString();
				GoogleGPSResults.city = city.getSelectedItem().toString();
				GoogleGPSResults.latitude = lat;
				GoogleGPSResults.longitude = lon;
				GoogleGPSResults.timeZone = TimeZone;
				startActivity(new Intent(v.getContext(),
						GoogleGPSResults.class));
				d.dismiss();
				customDialog.dismiss();
				finish();
			}
		});

		// Reopens a fresh copy of this screen instead of only closing the dialog.
		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ProgressDialog d = new ProgressDialog(GoogleMapDisplay.this);
				d.setMessage("please wait..");
				d.show();
				startActivity(new Intent(v.getContext(),
						GoogleMapDisplay.class));
				d.dismiss();
				customDialog.dismiss();
				finish();
			}
		});

		customDialog = alert.show();
	}

	/**
	 * Kept so that the save and cancel buttons, which belong to the inflated layout rather than to
	 * the dialog, can close it.
	 */
	AlertDialog customDialog;

	public void getSkinvalues(){
				
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frameLayout1);

		// Skins 0, 1 and any unknown number share one background; only 2 and 3 differ.
		int skin = getsharedpreference().getInt("skinno", 0);

		switch (skin) {

		case 0:
			frameLayout.setBackgroundResource(R.drawable.allahisonea);
			break;
			
		case 1:
			frameLayout.setBackgroundResource(R.drawable.allahisonea);
			break;

		case 2:
			frameLayout.setBackgroundResource(R.drawable.persianbg);
			break;

		case 3:
			frameLayout.setBackgroundResource(R.drawable.madinabg);
			break;
		
		default:
			frameLayout.setBackgroundResource(R.drawable.allahisonea);
			break;
		}

	}
	
	public SharedPreferences getsharedpreference() {
		// The same "adhantimes" file holds the skin and the saved
		// coordinates.
		SharedPreferences adhan = getSharedPreferences("adhantimes", MODE_PRIVATE);
		return adhan;
	}
	
	/**
	 * Shows the last tapped point, or "0.0,0.0" before any tap.
	 */
	public void showlatlong(View view) {
		Toast.makeText(getBaseContext(), lat + "," + lon, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	/**
	 * Draws a red two-pixel line from a fixed coordinate pair to the start point p, and records
	 * each tap as the point to look up.
	 */
	class MapOverlay extends Overlay {
		public boolean draw(Canvas canvas, MapView mapView, boolean shadow,
				long when) {
			super.draw(canvas, mapView, shadow);

			Paint paint = new Paint();
			paint.setColor(Color.RED);
			paint.setAntiAlias(true);

			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(2);

			Point pt1 = new Point();

			String lat_long[] = new String[] { "21.422527", "39.826126" };
			double lat = Double.parseDouble(lat_long[0]);
			double longg = Double.parseDouble(lat_long[1]);

			float results[] = new float[1];

			Location.distanceBetween(lat, longg, lat, longg + 1, results);

			// Both ends are converted to screen pixels on every draw, so the line follows panning
			// and zooming.
			GeoPoint leftGeo = new GeoPoint((int) (lat * 1E6),
					(int) (longg * 1E6));
			Projection projection = mapView.getProjection();

			projection.toPixels(leftGeo, pt1);

			Point screenPts = new Point();
			mapView.getProjection().toPixels(p, screenPts);

			canvas.drawLine(pt1.x, pt1.y, screenPts.x, screenPts.y, paint);

			return true;
		}

		public boolean onTouchEvent(MotionEvent event, MapView mapView) {
			// This local shadows the field p, so a tap moves the looked-up point but not the end
			// of the drawn line.
			GeoPoint p;

			// A tap records the point once, on release.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				p = mapView.getProjection().fromPixels((int) event.getX(),
						(int) event.getY());
				lat = p.getLatitudeE6() / 1E6;
				lon = p.getLongitudeE6() / 1E6;
Toast.makeText(getBaseContext(),(p.getLatitudeE6() /1E6 )+","+(p.getLongitudeE6() /1E6 )
					,Toast.LENGTH_SHORT).show();	
				
	
			}
			// Returning false leaves the event unconsumed, so the map still pans and zooms on the
			// same gesture.
			return false;
		}
	}
	
	@Override
	public void onLocationChanged(Location loc) {
		// Each fix only recentres the map; it changes neither p nor the lat and lon that the
		// lookup uses.
		GeoPoint point = new GeoPoint(
				(int) (loc.getLatitude() * 1E6),
				(int) (loc.getLongitude() * 1E6));
		
		mapView.getController().animateTo(point);
		
	}

	public void onProviderDisabled(String provider) {
	}

	public void onProviderEnabled(String provider) {
	}

	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	protected void onDestroy() {
		// A null provider always takes the removal branch, whatever updatingLocation says.
		locationUpdates(null);
		super.onDestroy();
	}

	public boolean updatingLocation = false;
	/**
	 * Each successful call flips updatingLocation, so calls alternate between requesting and
	 * removing updates. On an exception the flag keeps its value and false is returned.
	 */
	public boolean locationUpdates(String provider) {
		try {
			LocationManager manager = (LocationManager)getSystemService(LOCATION_SERVICE);
			String toastMessage = null;
			if (updatingLocation || provider == null) {
				manager.removeUpdates(this);
				// Only overlays of the extended type are switched off, and they stay in the
				// overlay list.
				for (Overlay ov : mapView.getOverlays()) {
					if (ov instanceof MyLocationOverlayExtended) {
						((MyLocationOverlay)ov).disableMyLocation();
						((MyLocationOverlay)ov).disableCompass();
					}
				}
				toastMessage = "Location updates removed!";
			}else{
				// Request periodic location updates
				manager.requestLocationUpdates(provider, 10000, 10, this);
	
				// Add location overlay
				MyLocationOverlayExtended myOverlay = new MyLocationOverlayExtended(
						getApplicationContext(), mapView);
				// Updates arrive at most every 10000 ms and after at least 10 m of movement, as
				// set by the request above.
				myOverlay.enableMyLocation();
				myOverlay.enableCompass();
				mapView.getOverlays().add(myOverlay);
	
				toastMessage = "Location updates requested!";
			}
	
			Toast.makeText(getApplicationContext(),
				toastMessage, 3).show();
			// Reached only when the chosen branch and the toast succeed.
			updatingLocation = !updatingLocation;
			return true;
		}catch (Exception e) {
			System.err.println(e.getMessage());
			return false;
		}	
	}
}
