/*
 * Handles an alarm broadcast by playing the sound picked by the "position" extra and showing a
 * toast that names that position.
 */
package com.obdedex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.Toast;

public class TimeReceiver extends  BroadcastReceiver{

	@Override
	public void onReceive(Context ctx, Intent intent) {
		System.out.println(" Yes I have Recieved Messasge");		
		Bundle bundle = intent.getExtras();
		// A missing key reads as 0, which plays azan1.
		int position=bundle.getInt("position");
		MediaPlayer mediaPlayer=null;
		// 0 plays azan1, 1 azan2, 2 and 3 azan3, and 4 normal. Any other position leaves
		// mediaPlayer null, so the extra must be 0 to 4.
		switch(position){
		case 0:
			mediaPlayer = MediaPlayer.create(ctx,ctx.getResources().getIdentifier("azan1", "raw","com.jalririo.compass"));
			break;
			
		case 1:
				mediaPlayer = MediaPlayer.create(ctx, ctx.getResources().getIdentifier("azan2", "raw","com.jalririo.compass"));
			break;
		case 2:
				mediaPlayer = MediaPlayer.create(ctx,  ctx.getResources().getIdentifier("azan3", "raw","com.jalririo.compass"));
					break;
		case 3:
	
				mediaPlayer = MediaPlayer.create(ctx, ctx.getResources().getIdentifier("azan3", "raw","com.jalririo.compass"));
			break;
		case 4:
			
			mediaPlayer = MediaPlayer.create(ctx,  ctx.getResources().getIdentifier("normal", "raw","com.jalririo.compass"));
				break;
			}
		mediaPlayer.start();
		// The player lets go of its resources once the sound has played.
		mediaPlayer.setOnCompletionListener(MediaPlayer::release);
		Toast.makeText(ctx, "It's time to WAKE UP!!!!  "+position, Toast.LENGTH_SHORT).show();
	  }
	
	

}
