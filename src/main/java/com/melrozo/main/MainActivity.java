/*
 * Follows the same lifecycle as the Facebook share screen. One fixed MESSAGE is shown in onCreate
 * and tweeted by postMessage, and the observer's listeners are attached in onStart and detached in
 * onStop.
 */
package com.melrozo.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalririo.compass.R;
import com.nostra13.socialsharing.twitter.TwitterFacade;

/**
 * Twitter share screen, opened by SplashScreenI's tweet button. Post signs in first if needed, then
 * tweets the message; TwitterEventObserver shows each outcome as a toast while the screen is visible.
 */
public class MainActivity extends Activity {

	/**
	 * Used for both the shown text and the tweet, so the two always match.
	 */
	private static final String MESSAGE = "Look at this great App for prayer times and Qibla!";

	private TwitterEventObserver twitterEventObserver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_twitter);
		TextView message = (TextView) findViewById(R.id.message);
		message.setText(MESSAGE);
		twitterEventObserver = TwitterEventObserver.newInstance();
	}

	@Override
	public void onStart() {
		super.onStart();
		twitterEventObserver.registerListeners(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		twitterEventObserver.unregisterListeners();
	}

	public void postMessage(View view) {
		// Authorization starts only when not yet authorized; publishing follows in the same call.
		if (!TwitterFacade.isAuthorized()) {
			TwitterFacade.authorize();
		}
		TwitterFacade.publishMessage(MESSAGE);
	}
}
