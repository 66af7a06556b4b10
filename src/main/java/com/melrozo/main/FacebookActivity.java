/*
 * Reads the five post fields from the intent once in onCreate, shows them, and keeps them in
 * fields for postMessage. The observer is made once, but its listeners are attached in onStart and
 * detached in onStop, so they match each visible period.
 */
package com.melrozo.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalririo.compass.R;
import com.nostra13.socialsharing.facebook.FacebookFacade;

/**
 * Facebook share screen, opened by SplashScreenI's share button with the post in its extras. Post
 * signs in first if needed, then publishes; FacebookEventObserver shows each outcome as a toast while
 * the screen is visible.
 */
public class FacebookActivity extends Activity {

	private FacebookEventObserver facebookEventObserver;
	private String message, link, linkName, linkDescription, picture;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_facebook);
		Intent intent = getIntent();
		// An extra the caller left out reads as null.
		message = intent.getStringExtra("com.nostra13.socialsharing.extra.POST_MESSAGE");
		link = intent.getStringExtra("com.nostra13.socialsharing.extra.POST_LINK");
		linkName = intent.getStringExtra("com.nostra13.socialsharing.extra.POST_LINK_NAME");
		linkDescription = intent.getStringExtra("com.nostra13.socialsharing.extra.POST_LINK_DESCRIPTION");
		picture = intent.getStringExtra("com.nostra13.socialsharing.extra.POST_PICTURE");

		TextView messageView = (TextView) findViewById(R.id.message);
		messageView.setText(message);
		TextView addition = (TextView) findViewById(R.id.message_addition);
		// Name, description and link go on three lines; a null field is concatenated as the text
		// null.
		addition.setText(linkName + "\n" + linkDescription + "\n" + link);
		facebookEventObserver = FacebookEventObserver.newInstance();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registering here rather than in onCreate pairs it with the unregister in onStop on every
		// return to the screen.
		facebookEventObserver.registerListeners(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		facebookEventObserver.unregisterListeners();
	}

	public void postMessage(View view) {
		if (!FacebookFacade.isAuthorized()) {
			FacebookFacade.authorize();
		}
		// Publishes the same five fields read in onCreate.
		FacebookFacade.publishMessage(message, link, linkName, linkDescription, picture);
	}
}
