/*
 * Previews the alarm sound chosen in a spinner. Each selection stops and releases the previous
 * player, then plays the new choice. Each sound is looked up by name among the raw resources of
 * the package "com.jalririo.compass".
 */
package com.obdedex.listeners;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;

public class ListenAlarmSoundListener implements AdapterView.OnItemSelectedListener{
	MediaPlayer mediaPlayer=null;
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		// Stop and release the previous preview before replacing it, or two sounds would overlap.
		if(mediaPlayer!=null){
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		
		// Position 0 gives null and plays nothing, and positions 3 and 4 both play azan3.
		// MediaPlayer.create returns null when it fails, so start is guarded.
		mediaPlayer=createAlarmSound(pos,view);
		if(mediaPlayer!=null)
			mediaPlayer.start();
		
	}

	private MediaPlayer createAlarmSound(int pos,View view) {
		MediaPlayer mediaPlayer = null;
		
		switch(pos){
		case 0:
			System.out.println("In Spinner  "+0);
			break;
			
		case 1:
			
				mediaPlayer = MediaPlayer.create(view.getContext(),view.getResources().getIdentifier("azan1", "raw","com.jalririo.compass"));
			break;
		case 2:
			
				mediaPlayer = MediaPlayer.create(view.getContext(),view.getResources().getIdentifier("azan2", "raw","com.jalririo.compass"));
			break;
		case 3:
			
				mediaPlayer = MediaPlayer.create(view.getContext(),view.getResources().getIdentifier("azan3", "raw","com.jalririo.compass"));
			break;
		case 4:
		
				mediaPlayer = MediaPlayer.create(view.getContext(),view.getResources().getIdentifier("azan3", "raw","com.jalririo.compass"));
			break;
		}
		return mediaPlayer;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
