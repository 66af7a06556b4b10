/*
 * Both handlers start their screen with CLEAR_TOP. If that screen already sits lower in the task,
 * the screens above it close rather than a second copy being stacked. Subclasses inherit both
 * handlers.
 */
package com.melrozo.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Base screen whose bottom menu (layout bottommenu) leads to the main menu and to the home screen.
 */
public class BottomMenu extends Activity {

	public void clicktoMainMenu(View view) {
		Intent intent = new Intent(view.getContext(), MainMenu.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	public void clicktoSplash(View view) {
		Intent intent = new Intent(view.getContext(), SplashScreen.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
