/*
 * Map screen that finds the device position and saves it as the user's location. onCreate puts a
 * location overlay on the map and zooms to the first fix. It also derives the device's GMT offset
 * from the default time zone and starts an internet check that reports by toast. setMyCity looks
 * up the address for the last fixed coordinates off the UI thread and offers a dialog. Confirming
 * writes country, city, coordinates and offset to the "adhantimes" preferences that
 * CompassActivity reads, then opens that screen.
 */
package com.melrozo.compass;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.jalririo.compass.R;
import com.melrozo.utility.QiblaConstants;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GPSLocation extends MapActivity {

	private MapView mapView;
	private MyLocationOverlay myLocationOverlay;
	private double latitude;
	private double longitude ;
	/**
	 * Offset shown to the user, such as "+05:30"; onCreate replaces this default.
	 */
	String TimeZone="not Found";
	String Contry="Searching";
	String City="Searching";
	String locality="Searching";
	/**
	 * Decimal hour offset saved under "timeZone", such as "5.5"; onCreate overwrites this default.
	 */
	String timeZoneSend="5.0";
	Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_gps);
		context=this;
		mapView = (MapView) findViewById(R.id.mapview);
		mapView.setBuiltInZoomControls(true);

		myLocationOverlay=new FixedMyLocationOverlay(this, mapView);
		mapView.getOverlays().add(myLocationOverlay);
		mapView.postInvalidate();
		// zoomToMyLocation runs once the overlay has its first fix, and it is what sets latitude
		// and longitude.
		myLocationOverlay.runOnFirstFix(new Runnable() {

			@Override
			public void run() {
				zoomToMyLocation();

			}
		});
		Calendar now = Calendar.getInstance();
		SimpleDateFormat  zoneFormat = new SimpleDateFormat ("Z");
		String timezoneStr= zoneFormat.format(now.getTime());

		// The "Z" pattern gives text such as "+0530". Parsed, that is 530, and divided by 100 it
		// yields 5.3, which is used only for its sign.
		double timeZones=Double.parseDouble(timezoneStr);
		timeZones=timeZones/100;
		String hoursText=timezoneStr.substring(1, 3);
		String signedHoursText=timezoneStr.substring(0, 3);
		String minutesText=timezoneStr.substring(3);

		double hours=Double.parseDouble(hoursText);
		double minutes=Double.parseDouble(minutesText);
		// Hours "05" and minutes "30" give 5 + 30/60 = 5.5; for "-0330" the sign test makes the
		// offset -3.5.
		double offset=hours+(minutes/60);
		if(timeZones<0){
		offset=-offset;}

		timeZoneSend=String.valueOf(offset);

		// Joins signed hours and minutes, so "+0530" becomes "+05:30".
		TimeZone=signedHoursText+":"+minutesText;

		ConnectionAvail check=new ConnectionAvail();
		check.execute((String)null);

	}

	protected void onResume() {
		super.onResume();
		myLocationOverlay.enableMyLocation();
	}

	@Override
	protected void onPause() {
		super.onPause();
		myLocationOverlay.disableMyLocation();
	}

	private void zoomToMyLocation() {
		GeoPoint myLocationGeoPoint = myLocationOverlay.getMyLocation();
		if (myLocationGeoPoint != null) {
			
			mapView.getController().animateTo(myLocationGeoPoint);
			
			mapView.getController().setZoom(15);
			// GeoPoint keeps microdegrees: 28616700 / 1000000.0 = 28.6167.
			latitude=myLocationGeoPoint.getLatitudeE6()/1000000.0;
			longitude=myLocationGeoPoint.getLongitudeE6()/1000000.0;

		}
		else {
			Toast toast = Toast.makeText(this, "Cannot determine location", Toast.LENGTH_LONG);
			toast.show();
		}
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}



	public void setMyCity(View v){

		// When the overlay reports inactive, only a wait message is shown.
		if(((FixedMyLocationOverlay)myLocationOverlay).isActive()){

			// Updates Contry, City and locality in place; if the lookup fails they keep earlier
			// values, "Searching" at first. The lookup and its reachability check run off the UI
			// thread, and the dialog follows on it.
			new Thread(new Runnable() { public void run() {
			geoCoderResults(latitude,longitude);
			runOnUiThread(new Runnable() { public void run() {
		AlertDialog.Builder alert = new AlertDialog.Builder(GPSLocation.this); 

		alert.setTitle(Contry); 
		alert.setMessage(locality+"\n"+City+"\n"+"Latitude  "+latitude+"\n"+"Longitude  "+longitude+"\n"+"TimeZone "+TimeZone);
		alert.setPositiveButton("Set My Location", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Stores values under the keys CompassActivity reads: the coordinates as strings,
				// and the decimal offset rather than the display form.
				SharedPreferences.Editor editor=getsharedpreference().edit();
				editor.putString("Country", Contry);
				editor.putString("City", City);
				editor.putString("latid", String.valueOf(latitude));
				editor.putString("longd", String.valueOf(longitude));
				editor.putString("timeZone", String.valueOf(timeZoneSend));
				editor.commit();

				Intent	intent = new 	Intent(GPSLocation.this, CompassActivity.class);
				intent.putExtra("which", QiblaConstants.navigation);
				// With CLEAR_TOP, an existing CompassActivity in the task is brought forward and
				// the activities above it are closed.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}

		});

		alert.show();
			}}); }}).start();
		}else{

			Toast toast = Toast.makeText(this, "plz Wait Connecting", Toast.LENGTH_LONG);
			toast. show();

		}

	}

	public void geoCoderResults(double lat,double lon){
		// The reachability check comes first and blocks, so this belongs off the UI thread; with
		// no connection the fields are left unchanged.
		if(hasActiveInternetConnection(this)){
			Geocoder gc = new Geocoder(this, Locale.getDefault());
			List<Address> addresses;
			try {
				// At most one address is requested; locality, City and Contry come from its
				// feature name, locality and country name.
				addresses = gc.getFromLocation(lat, lon, 1);
				// no address known for this position
				if (addresses == null || addresses.isEmpty()) {
					return;
				}
				Address address= addresses.get(0);
				locality=address.getFeatureName();
				City=address.getLocality();
				Contry=address.getCountryName();
				System.out.println(address.getFeatureName());
				System.out.println(address.getLocality());
				System.out.println(address.getCountryName());

			} catch (IOException e) {
				// A failed lookup only prints the trace, and the fields keep their values.
				e.printStackTrace();
			} 
		}

	}

	public void readUrl(String lat,String lon){

		// Queries the geonames timezone service for the given coordinates; the code expects a
		// timezone element holding gmtOffset and countryName.
		String URL="http://ws.geonames.org/timezone?lat="+lat+"&lng="+lon;

		XMLParser parser = new XMLParser();
		String xml = parser.getXmlFromUrl(URL); // getting XML from URL
		if(xml!=null){ 
			System.out.println(xml);
			Document doc = parser.getDomElement(xml); // getting DOM element

			NodeList nl = doc.getElementsByTagName("timezone");
			// looping through all timezone nodes
			for (int i = 0; i < nl.getLength(); i++) {
				Element e = (Element) nl.item(0);
				// Overwrites TimeZone with the raw gmtOffset text and Contry with the service's
				// country name.
				TimeZone=parser.getValue(e, "gmtOffset");
				Contry=parser.getValue(e, "countryName");

				System.out.println( parser.getValue(e, "timezone"));
				System.out.println(parser.getValue(e, "countryName"));
				System.out.println(parser.getValue(e, "timezoneId"));
				System.out.println(parser.getValue(e, "gmtOffset"));
				System.out.println(parser.getValue(e, "time"));

			}}else

			{
				System.out.println("Xml file Not recognize");

			}

	}

	/**
	 * True only on HTTP 200 within a 1.5 s connect timeout. It blocks, and ConnectionAvail and
	 * setMyCity call it off the UI thread.
	 */
	public boolean hasActiveInternetConnection(Context context) {
		// Skips the HTTP request when no network is active at all.
		if (isNetworkAvailable(context)) {
			try {
				HttpURLConnection urlc = (HttpURLConnection) (new URL("http://www.google.com").openConnection());
				urlc.setRequestProperty("User-Agent", "Test");
				urlc.setRequestProperty("Connection", "close");
				urlc.setConnectTimeout(1500); 
				urlc.connect();
				System.out.println("conn...    "+urlc.getResponseCode());
				boolean ok = (urlc.getResponseCode() == 200);
				urlc.disconnect();
				return ok;
			} catch (IOException e) {
				System.out.println("Error checking internet connection");
			}
		} else {
			System.out.println("No network available!");
		}
		return false;
	}


	public boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = 
			(ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// True whenever an active network entry exists, whether or not it is connected.
		return activeNetworkInfo != null;
	}
	public SharedPreferences getsharedpreference(){
		SharedPreferences adhProf=this.getSharedPreferences("adhantimes", Context.MODE_PRIVATE);
		return adhProf;
	}
	/**
	 * Runs the blocking reachability check in doInBackground and shows the outcome as a toast on
	 * the UI thread in onPostExecute.
	 */
	class ConnectionAvail extends AsyncTask<String, String, String> {
		String coString="Connection not available..";
		protected String doInBackground(String... params) {

			if(hasActiveInternetConnection(context)){
				coString="Connected...";
			} else{
				coString="Connection not available..";
			}
			return coString;
		}
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Shows the field set in doInBackground, which holds the same text as result.
			Toast.makeText(context, coString, Toast.LENGTH_SHORT).show();
		}
	}

}
