/*
 * Shows a carousel of four images that the next and prev buttons step through, with the frame
 * background chosen by the stored skin number. The next field holds the index of the image being
 * shown. Both click listeners change that index and then set imagearray[next] as the
 * ImageSwitcher's background, wrapping at each end so the index stays between 0 and 3.
 */
package com.melrozo.media;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;

import com.jalririo.compass.R;
import com.melrozo.main.BottomMenu;
import com.melrozo.main.SplashScreen;

public class MediaNamaz extends BottomMenu {
	ImageSwitcher imageSwitcher;
	/**
	 * Next and prev walk through the images in this order, and its length of 4 sets where the
	 * index wraps.
	 */
	private int[]imagearray=  {R.drawable.background, R.drawable.redstonbackgroung,R.drawable.persianring,R.drawable.madinaring};

	/**
	 * Starts at 0, which matches the first image that onCreate sets before any tap.
	 */
	private int next;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.media_namaz);

		getSkinvalues();
		Animation  in = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);

		Animation   out = AnimationUtils.loadAnimation(this, android.R.anim. slide_out_right);
		imageSwitcher = (ImageSwitcher) findViewById(R.id.imageSwitcher1);

		imageSwitcher.setInAnimation(in);
		imageSwitcher.setOutAnimation(out);


		// Shows the first image up front, so the display matches the initial index of 0.
		imageSwitcher.setBackgroundResource(imagearray[0]);
			  Button nextButton =(Button) findViewById(R.id.next);
			    nextButton.setOnClickListener(new OnClickListener() {

			 @Override
			 public void onClick(View v) {
			   // Advance to the next image, wrapping around to the first
			   if(next < imagearray.length-1){
			    // With four images, index 2 becomes 3, while index 3 takes the else branch and
			    // becomes 0.
			    MediaNamaz.this.next ++;
			   } else {
			    next = 0;
			   }
			  
			   imageSwitcher.setBackgroundResource(imagearray[next]);
			 }
			  });
			    Button prevButton = (Button) findViewById(R.id.prev);
			    prevButton.setOnClickListener(new OnClickListener() {
			 
			 @Override
			 public void onClick(View v) {
			  // Go back to the previous image, wrapping around to the last
			  if(next > 0){
			   // Index 1 becomes 0, and index 0 takes the else branch and jumps to 3, the last
			   // entry.
			   MediaNamaz.this.next --;
			  } else {
			   next = imagearray.length-1;
			  }
			  
			  imageSwitcher.setBackgroundResource(imagearray[next]);
			 }
			  });
	}

	public void clicktoSetting(View view)
	{
		Intent intent = new Intent(view.getContext(), SplashScreen.class);
		startActivity(intent);
		// finish closes this screen after the splash screen starts, so Back does not return here.
		finish();
	}

	public void getSkinvalues()
	{
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frameLayout1);

		// A missing key reads as 0; numbers outside 0 to 4 also get the skin-0 background.
		int no = getsharedpreference().getInt("skinno", 0);
		switch (no) 
		{        
		case 0:
			frameLayout.setBackgroundResource(R.drawable.allahisonea);
			break;
		case 1:
			frameLayout.setBackgroundResource(R.drawable.redstonebg);
			break;
		case 2:
			frameLayout.setBackgroundResource(R.drawable.persianbg);
			break;
		case 3:
			frameLayout.setBackgroundResource(R.drawable.madinabg);

			break;
		case 4:
			frameLayout.setBackgroundResource(R.drawable.tajbg);
			break;
		default:frameLayout.setBackgroundResource(R.drawable.allahisonea);

		}
	}
	public SharedPreferences getsharedpreference()
	{
		return getSharedPreferences("adhantimes", MODE_PRIVATE);
	}


}
