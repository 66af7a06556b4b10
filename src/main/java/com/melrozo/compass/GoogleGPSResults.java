/*
 * Shows a location held in public static fields, which must be set before this screen starts.
 * onCreate copies them into text views, onSave writes them to the "adhantimes" preferences and
 * opens CompassActivity, and onCancel only closes the screen.
 */
package com.melrozo.compass;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.jalririo.compass.R;
import com.melrozo.main.BottomMenu;

public class GoogleGPSResults extends BottomMenu {
    
    TextView txtcountry;
    /**
     * Static, so the values are shared by every instance and outlive the screen. Country and
     * timeZone default to null, and latitude and longitude to 0.0.
     */
    public static  String continent="--";
    public static  String Country;
    public static  String city="--";
    public static  double latitude;
    public static  double longitude;
    public static  String timeZone;
    TextView txtlatitude;
    TextView txtlongitude;
    TextView txttimeZone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle("GoogleGPSResults");
        setContentView(R.layout.googlegpsresult);

        txtcountry = (TextView) findViewById(R.id.ggps_resultcountryval);
        txtcountry.setText(GoogleGPSResults.Country);
        txtlatitude = (TextView) findViewById(R.id.ggps_resultlatitudeval);
        // Concatenation with "" prints Java's default double text, for example "0.0".
        txtlatitude.setText("" + GoogleGPSResults.latitude);
        txtlongitude = (TextView) findViewById(R.id.ggps_resultlongitudeval);
        txtlongitude.setText("" + GoogleGPSResults.longitude);
        txttimeZone = (TextView) findViewById(R.id.ggps_resulttimezoneval);
        txttimeZone.setText(GoogleGPSResults.timeZone);
        getSkinvalues();
        
    }
    
    private void layoutLabels() {
        TableRow ggpsr_countryrow = (TableRow) findViewById(R.id.ggpsrs_rowcountry);
        TableRow ggpsr_latituderow = (TableRow) findViewById(R.id.ggpsrs_rowlatitude);
        TableRow ggpsr_longitude = (TableRow) findViewById(R.id.ggpsrs_rowlongitude);
        TableRow ggpsr_timezone = (TableRow) findViewById(R.id.ggpsrs_rowtimezone);
        TableRow ggpsr_savecancel = (TableRow) findViewById(R.id.ggpsrs_rowsavecancel);
        TextView txtcountry_lbl = (TextView) findViewById(R.id.ggps_resultcountry);
        TextView txtcountry_val = (TextView) findViewById(R.id.ggps_resultcountryval);
        TextView txtlatitude_lbl = (TextView) findViewById(R.id.ggps_resultlatitude);
        TextView txtlatitude_val = (TextView) findViewById(R.id.ggps_resultlatitudeval);
        TextView txtlongitude_lbl = (TextView) findViewById(R.id.ggps_resultlongitude);
        TextView txtlongitude_val = (TextView) findViewById(R.id.ggps_resultlongitudeval);
        TextView txttimezone_lbl = (TextView) findViewById(R.id.ggps_resulttimezone);
        TextView txttimezone_val = (TextView) findViewById(R.id.ggps_resulttimezoneval);
        Button btnsave = (Button) findViewById(R.id.ggpsrs_save);
        Button btnclose = (Button) findViewById(R.id.ggpsrs_cancel);
    }
    
    public void onSave(View view) {
        System.out.println(""  );
        SharedPreferences.Editor  editor = getsharedpreference().edit();
 	 	editor.putString("continent", continent);
 	 	editor.putString("Country", Country);
 	 	// A null city is replaced by ".." in the static field itself, not only in the saved value.
 	 	if(city==null)
 	 		city="..";
 	 	editor.putString("City", city);
 	 	// Stored at full precision, unlike the 7-character cut in GPSLocationx.
 	 	editor.putString("latid", String.valueOf(latitude));
	 		editor.putString("longd", String.valueOf(longitude));
	 		editor.putString("timeZone", timeZone);
	 		editor.commit();
        ProgressDialog d=new ProgressDialog(view.getContext());
        d.setMessage("please wait..");
        d.show();
         Intent in = new Intent(view.getContext(), CompassActivity.class);
        
         startActivity(in);
         d.dismiss();
      // finish removes this screen, so Back from CompassActivity does not return here.
      finish();
    }
    public void onCancel(View view) {
    	finish();
    }
    /**
     * Only the frame background is styled here. Skin 1 reuses the skin 0 image, and unknown
     * numbers fall back to it too.
     */
    public void getSkinvalues(){
    	
		FrameLayout fbg=(FrameLayout)findViewById(R.id.frameLayout1);
		SharedPreferences sharedPreferences = getsharedpreference();
	    int skinno = sharedPreferences.getInt("skinno", 0);
		  switch(skinno) {
	        case 0:
	        fbg.setBackgroundResource(R.drawable.allahisonea);
	        break;
	        	
	        case 1:
	    		fbg.setBackgroundResource(R.drawable.allahisonea);
	        	break;
	        case 2:
	        	fbg.setBackgroundResource(R.drawable.persianbg);
	        	break;
	        case 3: 
	        	fbg.setBackgroundResource(R.drawable.madinabg);
	        	break;
	        case 4:
	        	fbg.setBackgroundResource(R.drawable.tajbg);
	        	break;
	        default:
	        	fbg.setBackgroundResource(R.drawable.allahisonea);
		       
	    }
	}
    /**
     * The same "adhantimes" preference file that GPSLocationx reads and writes.
     */
    public SharedPreferences getsharedpreference() {
 		String MyPREFERENCES = "adhantimes" ;
 	 	 
 	 		SharedPreferences sharedPreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
 		    return sharedPreferences;
 		
 	}
}
