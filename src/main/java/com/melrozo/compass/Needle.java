/*
 * Shows a compass needle image chosen by QiblaConstants.IMAGE_ID and draws it rotated by the angle
 * last passed to setDirection, turning about the view's centre.
 */
package com.melrozo.compass;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalririo.compass.R;
import com.melrozo.utility.QiblaConstants;

public class Needle extends ImageView {
   int direction = 0;
 
   public Needle(Context context, AttributeSet attrs) {
      super(context, attrs);
     System.out.println("Needle");
setBGimage();
   }

   private void setBGimage(){
		// Read once, at construction, so a later change to IMAGE_ID leaves an existing needle's
		// image as it is.
		switch (QiblaConstants.IMAGE_ID) {
		case 0:
			setImageResource(R.drawable.makkaneedle);
			break;
		case 1:
			setImageResource(R.drawable.redstoneneedle1);		
			break;

		case 2:
			setImageResource(R.drawable.persianneedle);
			break;
		case 3:
			setImageResource(R.drawable.madinaneedle);
			break;
		case 4:
			setImageResource(R.drawable.tajneedle);
			break;			
		default:
			setImageResource(R.drawable.makkaneedle);
		}
   }
   
   @Override
   public void onDraw(Canvas canvas) {
      int h = this.getHeight();
      int w = this.getWidth();
      // Rotates by direction degrees about the centre before ImageView paints, so the image itself
      // turns.
      canvas.rotate(direction, w/2, h/2);
      super.onDraw(canvas);
   }
 
   /*
    * rotate the arrow
    */
   public void setDirection(int direction)
   {
      this.direction = direction;
      this.invalidate();
   }
}
