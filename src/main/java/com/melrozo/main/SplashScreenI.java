/*
 * Opening screen that records a small-screen flag, ties a FacebookEventObserver to its visible
 * lifetime, and sends button taps to SplashScreen, the Play Store rating page, MainActivity or
 * FacebookActivity.
 */
package com.melrozo.main;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.jalririo.compass.R;
import com.melrozo.utility.QiblaConstants;

public class SplashScreenI extends Activity  {
	
	private FacebookEventObserver facebookEventObserver;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreeni);
		setTitle("SplashScreenI");
		 DisplayMetrics metrics = new DisplayMetrics();
		    getWindowManager().getDefaultDisplay().getMetrics(metrics);
		    
		    // Only a display at most 320 pixels wide and 560 tall clears
		    // QiblaConstants.isScreenLarge; other sizes leave the flag as it was. SplashScreen
		    // uses that flag to choose its small button drawables.
		    if(metrics.widthPixels <= 320){
		    	if(metrics.heightPixels <= 560){
		    		QiblaConstants.isScreenLarge  = false; 
		    	}
		    }
		    
		 
			facebookEventObserver = FacebookEventObserver.newInstance();
		
	}
	 @Override
	    public void onStart() {
	        super.onStart();
	        // Listeners are added in onStart and removed in onStop, so toasts reach this activity
	        // only while it is visible.
	        facebookEventObserver.registerListeners(this);
	    }
	    
	    @Override
	    protected void onStop() {
	        super.onStop();
	        facebookEventObserver.unregisterListeners();
	    }
	public void clicktomainsplash(View view) {
		Intent intent = new Intent();
		intent.setClass(view.getContext(), SplashScreen.class);
		startActivity(intent);

	}
	
	//click to rate button
	public void rateApplication(View view) {
		 // The market URI opens the store listing for this package; if no app handles it, the
		 // ActivityNotFoundException is caught and the tap does nothing.
		 String appName = this.getPackageName();
		 Uri uri = Uri.parse("market://details?id=" + appName);
		  Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
		    startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
		}		            
	}
	//click to tweet button
	public void tweetApp(View view) {
	
		   Intent intent = new Intent();
	        intent.setClass(view.getContext(), MainActivity.class);
	        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
	}
	//click to facebook button
	public void facebookApp(View view) {
		// The extras, keyed by the socialsharing library's names, carry the post message, link,
		// link name, description and picture for FacebookActivity to read.
		Intent intent = new Intent(this, FacebookActivity.class);
		intent.putExtra("com.nostra13.socialsharing.extra.POST_MESSAGE", "Look at this great App!");
		intent.putExtra("com.nostra13.socialsharing.extra.POST_LINK", "http://www.noorguide.example/");
		intent.putExtra("com.nostra13.socialsharing.extra.POST_LINK_NAME",
				"Noor Guide is Great Application for Prayer");
		intent.putExtra("com.nostra13.socialsharing.extra.POST_LINK_DESCRIPTION",
				"Noor Guide is Great Application for Prayer");
		intent.putExtra("com.nostra13.socialsharing.extra.POST_PICTURE", "http://www.noorguide.example/Images/Top.jpg");
		startActivity(intent);
    }
}
