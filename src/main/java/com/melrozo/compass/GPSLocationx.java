/*
 * Takes the device's GPS position, turns it into an address, and lets the user store it as the
 * app's location. onStart checks the GPS provider: if it is off it offers the location settings,
 * otherwise it passes the last known fix to updateWithNewLocation. That method either waits for a
 * single update behind a progress dialog or fills lat, lng, city, country and addressString and
 * shows them. saveGPS reads those shared fields, fetches a GMT offset through readUrl on a worker
 * thread, and on OK writes them to the "adhantimes" preferences before opening CompassActivity.
 */
package com.melrozo.compass;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalririo.compass.R;
import com.melrozo.main.BottomMenu;
import com.melrozo.utility.QiblaConstants;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GPSLocationx extends BottomMenu{
	/**
	 * Also acts as a status flag: saveGPS compares it with "No address found" to decide whether a
	 * position was resolved, so that exact text must match what updateWithNewLocation writes.
	 */
	private String addressString;
	  /**
	   * Volatile because WaitForLocationTask reads it from its background thread while the
	   * location listener writes it, and the read must see the write.
	   */
	  volatile Location location;
	  /**
	   * Defaults that stay in effect until a fix is read; saveGPS sends and stores whatever lat
	   * and lng hold at that moment.
	   */
	  double lat=28.667;
		double lng=77.6667;
	  /**
	   * Replaced only on a successful geocode, and they take whatever getLocality and
	   * getCountryName return, including null.
	   */
	  String country="not found";
	  String city="not found";
	  /**
	   * getSkinvalues must run after setContentView because it looks up views in that layout.
	   */
	  @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	             this.setTitle("GPSLocationx");
	             setContentView(R.layout.gpslocation);
	       getSkinvalues();
	    }

	  /**
	   * Runs on every return to the screen, so after the user comes back from the location
	   * settings the GPS check and location read run again.
	   */
	  @Override
	    protected void onStart() {
	        super.onStart();
	        LocationManager lcm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			if (!lcm.isProviderEnabled(LocationManager.GPS_PROVIDER)) buildAlertMessageNoGps();
			else {
				// This is null when no cached GPS fix exists; updateWithNewLocation then waits for
				// a live fix instead.
				location = lcm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				updateWithNewLocation(location);	
			}	 
	     
	
	   }
	  
	  @Override
	    protected void onStop() {
	        super.onStop();
	        
	    }

	    /**
	     * Each call resets addressString and rebuilds the shown text, so a failed geocode leaves
	     * the "No address found" flag set even when coordinates are known.
	     */
	    private void updateWithNewLocation(Location location) {
	    	
	    	String latLongString = "Unknown";
	    	addressString  = "No address found";
	    	// Always four decimals and no forced integer digit: 28.667 becomes "28.6670" and 0.5
	    	// becomes ".5000".
	    	DecimalFormat df = new DecimalFormat("##.0000");
	        TextView myLocationText;
	        myLocationText = (TextView) findViewById(R.id.gpsresults);
	     
	    	if (location == null)
	    	{
	    		// No fix yet: lat and lng keep their previous values and the "Finding Location.."
	    		// dialog is shown until the next GPS fix arrives and is shown in turn.
	    		new WaitForLocationTask().execute((String) null);
	    		((LocationManager) getSystemService(Context.LOCATION_SERVICE)).requestSingleUpdate(LocationManager.GPS_PROVIDER, new LocationListener() {
	    			public void onLocationChanged(Location fix) {
	    				GPSLocationx.this.location = fix;
	    				updateWithNewLocation(fix);
	    			}
	    		}, null);
	    	}
	    	else {
	    		lat=location.getLatitude();
	    		lng=location.getLongitude();
	    		latLongString =  "Lat:" + df.format(lat) + "\nLong:" + df.format(lng);

	    		Geocoder gc = new Geocoder(this, Locale.getDefault());

	    		try {
	    			// Asks for at most one address. An empty list skips the block below, keeping
	    			// "No address found".
	    			List<Address> addresses = gc.getFromLocation(lat, lng, 1);
	    			if (addresses.size() == 1) {
	    				addressString="";
	    				Address address = addresses.get(0);
	    				addressString+=address.getAddressLine(0)+"\n";
	    				for (int i = 1; i <= address.getMaxAddressLineIndex(); i++)
	    					addressString+= address.getAddressLine(i)+"\n";
	    				// A missing locality or country is concatenated as the text "null".
	    				addressString+= address.getLocality()+"\n";
	    				city=address.getLocality();
	    				addressString+= address.getCountryName()+"\n";
	    				country=address.getCountryName();
	    			}
	    		} catch (IOException e) {
	    			// On a geocoder I/O failure the coordinates are still shown, but the address
	    			// stays at its default.
	    			Log.e("Geocoder IOException exception: ", e.getMessage());
	    		}
	    	}
	    	
	        // For example "You are Here:\nLat:28.6670\nLong:77.6667\n" followed by the address
	        // lines.
	        myLocationText.setText("You are Here:\n" + latLongString+"\n"+addressString);
	     
	      		    	
	    }

		/**
		 * The dialog cannot be dismissed by tapping outside it. Yes opens the system location
		 * settings, and onStart re-checks GPS on return; No only closes the dialog, so nothing is
		 * fetched.
		 */
		private void buildAlertMessageNoGps() {
			 
	        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setMessage("Yout GPS seems to be disabled, do you want to enable it?")
	               .setCancelable(false)
	               .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	                   public void onClick(final DialogInterface dialog,  final int id) {
	                       startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	                   }
	               })
	               .setNegativeButton("No", new DialogInterface.OnClickListener() {
	                   public void onClick(final DialogInterface dialog,  final int id) {
	                        dialog.cancel();
	                   }
	               });
	        final AlertDialog alert = builder.create();
	        alert.show();
	   
	       
		}
	        /**
	         * Button handler. With no address it only offers Retry; otherwise it fetches the time
	         * zone and shows the details, which are saved only on OK.
	         */
	        public void saveGPS(View view){
	        	
	        	// Retry calls updateWithNewLocation with the stored fix. If that fix is still null
	        	// it waits again; otherwise it geocodes again.
	        	if(addressString.equals("No address found")){
	        		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
	 	 			builder.setTitle("Location Not Found");
	 	 			
	 	 			builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
					    public void onClick(DialogInterface dialog, int which) {
					       updateWithNewLocation(location);
					    }

						
					});
	 	 			builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
					    public void onClick(DialogInterface dialog, int which) {
					       
					    }
					});
	 	 			builder.show();
	 	 			return;}
	        		
	        	
	        
	    		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
	 			builder.setTitle("Your Location Details");
	 			// The time zone is fetched off the UI thread, and the dialog is built back on it.
	 			new Thread(new Runnable() { public void run() {
	 			// Coordinates are sent as Java's default double text, for example "28.667".
	 			final String tz=readUrl(String.valueOf(lat),String.valueOf(lng));
	 			runOnUiThread(new Runnable() { public void run() {
	 			// "not Found" is the value readUrl returns when it gets no XML or finds no
	 			// timezone element.
	 			if(tz.equals("not Found")){
	 				builder.setMessage(tz);
	 				builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
					    public void onClick(DialogInterface dialog, int which) {
					       updateWithNewLocation(location);
					    }

						
					});
	 			builder.setNeutralButton("Cancel", null);}
	 				
	 			else{builder.setMessage("Country "+country+"\nCity  "+city+"\nLatitude  "+lat+"\nLongitude  "+lng+"\nTimeZon  "+tz);
	 			builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int which) {
				    SharedPreferences.Editor  editor = getsharedpreference().edit();
				    
	     	   	 	editor.putString("Country", country);
	     	   	 	editor.putString("City", city);
	     	   	 	String latText = String.valueOf(lat);
	     	   	 	String lngText = String.valueOf(lng);
	     		 	// Keeps at most 7 characters: 77.66671234 is stored as "77.6667", -12.3456789
	     		 	// as "-12.345", and 28.667 whole.
	     		 	editor.putString("latid", latText.substring(0, Math.min(7, latText.length())));
				 	editor.putString("longd", lngText.substring(0, Math.min(7, lngText.length())));
				 	editor.putString("timeZone", String.valueOf(tz));
				 	editor.commit();
				    Intent in = new Intent(GPSLocationx.this, CompassActivity.class);
				 	
				 	in.putExtra("which", QiblaConstants.navigation);
				 	// If CompassActivity is already in the task, the activities above it,
				 	// including this one, are removed.
				 	in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				 	startActivity(in);
				    }
	 	 			
	        }
				);}
	 			
	 			builder.show();
	 			}}); }}).start();
	            
	        }


		 /**
		  * Fetches XML for the coordinates through XMLParser and returns the gmtOffset text of a
		  * timezone element. It returns "not Found" if no XML came back or no timezone element
		  * exists. It does network I/O, so saveGPS calls it off the UI thread.
		  */
		 public  String readUrl(String lat,String lon){
	    	 String TimeZone="not Found";
	    		
	    	 String URL = "https://ws.geonames.org/timezone?lat="+lat+"&lng="+lon;
			 XMLParser parser = new XMLParser();
		     String xml = parser.getXmlFromUrl(URL); 
		     if(xml!=null)
		     System.out.println(xml);
		     else {
		    	 System.out.println("Xml file Not recognize");
		    	 return TimeZone;
		     }
		     Document doc = parser.getDomElement(xml); // getting DOM element
		     
		     NodeList nl = doc.getElementsByTagName("timezone");
		     
		     for (int i = 0; i < nl.getLength(); i++) {
		     // The value is read from the first timezone element. The printed fields below do not
		     // affect the result.
		     Element e = (Element) nl.item(0);
		     
		       TimeZone=parser.getValue(e, "gmtOffset");
		       System.out.println(parser.getValue(e, "timezone"));
		       System.out.println(parser.getValue(e, "countryName"));
		       System.out.println(parser.getValue(e, "timezoneId"));
		       System.out.println(parser.getValue(e, "gmtOffset"));
		       System.out.println(parser.getValue(e, "time"));
		     }
	    	 return TimeZone;
	     }
		
		
		/**
		 * Leaves without saving: goes to QiblaSettinga with the same extra and flag as
		 * clicktoMainMenu.
		 */
		public void cancelGPS(View view)
    	{
	    	Intent in = new Intent(view.getContext(), QiblaSettinga.class);
	        in.putExtra("which", QiblaConstants.navigation);
	        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	       
	        startActivity(in);
    	}

		@Override
	    public void clicktoMainMenu(View view)
	    {
	    	Intent in = new Intent(view.getContext(), QiblaSettinga.class);
	        in.putExtra("which", QiblaConstants.navigation);
	        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	       
	        startActivity(in);
	    	
	    }

		   /**
		    * The skin number comes from preferences and defaults to 0. Skins 0 and unknown values
		    * change only the frame background; 1 to 3 also restyle the text and buttons, and 4
		    * also sets black text.
		    */
		   public void getSkinvalues(){
		    	
				TextView textval=(TextView)findViewById(R.id.gpsresults);
				Button btn1=(Button)findViewById(R.id.button1);
				Button btn2=(Button)findViewById(R.id.button2);
				FrameLayout fbg=(FrameLayout)findViewById(R.id.frameLayout1);
				SharedPreferences sharedPreferences = getsharedpreference();
				int skinno = sharedPreferences.getInt("skinno", 0);
				  switch(skinno) {
			        case 0:
			        	fbg.setBackgroundResource(R.drawable.allahisonea);
			        	break;
			        	
			        case 1:
			        	fbg.setBackgroundResource(R.drawable.redstonebg);
			        	textval.setBackgroundResource(R.drawable.restonelist);
			        	btn1.setBackgroundResource(R.drawable.restonelist);
			        	btn2.setBackgroundResource(R.drawable.restonelist);
			        	break;
			        case 2:
			        	fbg.setBackgroundResource(R.drawable.persianbg);
			        	textval.setBackgroundResource(R.drawable.persianlist);
			        	btn1.setBackgroundResource(R.drawable.persianlist);
			        	btn2.setBackgroundResource(R.drawable.persianlist);
			        	break;
			        case 3: 
			        	fbg.setBackgroundResource(R.drawable.madinabg);
			        	textval.setBackgroundResource(R.drawable.madinalist);
			        	btn1.setBackgroundResource(R.drawable.madinalist);
			        	btn2.setBackgroundResource(R.drawable.madinalist);
			        	break;
			        case 4:
			        	fbg.setBackgroundResource(R.drawable.tajbg);
			        	textval.setBackgroundResource(R.drawable.tajlist);
			        	textval.setTextColor(getResources().getColor(R.color.BLACK));
			        	btn1.setBackgroundResource(R.drawable.tajlist);
			        	btn1.setTextColor(getResources().getColor(R.color.BLACK));
			        	btn2.setBackgroundResource(R.drawable.tajlist);
			        	btn2.setTextColor(getResources().getColor(R.color.BLACK));
			        	break;
			        default:
			        	fbg.setBackgroundResource(R.drawable.allahisonea);
				       
			    }
			}
		   /**
		    * The same "adhantimes" file is written by saveGPS and by GoogleGPSResults.onSave.
		    */
		   public SharedPreferences getsharedpreference() {
			    String MyPREFERENCES = "adhantimes" ;
			  SharedPreferences sharedPreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
				    return sharedPreferences;
			}
		   /**
		    * Shows "Finding Location.." on the UI thread before the work and dismisses it after,
		    * covering the wait for the first fix.
		    */
		   class WaitForLocationTask extends AsyncTask<String, Void, String> {
			   ProgressDialog d;
			   @Override
			   protected void onPreExecute() {
			       super.onPreExecute();

			       d = new ProgressDialog(GPSLocationx.this);
			       d.setMessage("Finding Location..");
			       d.show();
			   }
			    @Override
			    protected String doInBackground(String... params) {

			        // Returns only once the listener has stored a fix in the volatile location
			        // field.
			        while(location==null){}
			        
					return null;
			    }

			    @Override
			    protected void onPostExecute(String result) {
			        super.onPostExecute(result);
			        d.dismiss();
			    }
			}

}
