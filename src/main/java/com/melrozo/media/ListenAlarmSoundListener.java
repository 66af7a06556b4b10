package com.melrozo.media;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Toast;

/**
 * Plays the adhan sound for the selected item's position as soon as an item is selected.
 */
public class ListenAlarmSoundListener implements OnItemSelectedListener {
	MediaPlayer mediaPlayer = null;

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		// The previous sound stops and lets go of its player before the next one starts.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		// Position 0 yields no player, so selecting it plays nothing.
		mediaPlayer = createAlarmSound(pos, view);
		if (mediaPlayer != null) {
			mediaPlayer.start();
		}
	}
	
	private MediaPlayer createAlarmSound(int position, View view){
		
		MediaPlayer mediaPlayer = null;		 
	    // Positions 1 to 3 map to azan1, azan2 and azan3, and any position above 3 also plays
	    // azan3.
	    switch (position) {
	    case 0:  // Silent
	        break;
	    
	    case 1:
	    	// The raw resource is looked up by name under the package "com.jalririo.compass" rather
	    	// than through R.
	    	mediaPlayer = MediaPlayer.create(view.getContext(), view.getResources().getIdentifier("azan1", "raw", "com.jalririo.compass"));
            break;
            
	    case 2: 
	    	mediaPlayer = MediaPlayer.create(view.getContext(), view.getResources().getIdentifier("azan2", "raw", "com.jalririo.compass"));
            break;

	    case 3: 
	    	mediaPlayer = MediaPlayer.create(view.getContext(), view.getResources().getIdentifier("azan3", "raw", "com.jalririo.compass"));
            break;

	    default:
	    	mediaPlayer = MediaPlayer.create(view.getContext(), view.getResources().getIdentifier("azan3", "raw", "com.jalririo.compass"));
	    	break;
	    }
	    Toast.makeText(view.getContext(), "My Alarm", Toast.LENGTH_LONG).show();
	    	
	    return mediaPlayer;
	}    

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// Do nothing.
	}
}
