/*
 * An ImageView that draws its compass glass image rotated about its centre by the angle last
 * passed to setDirection. The image is chosen once, in the constructor, from
 * QiblaConstants.IMAGE_ID.
 */
package com.melrozo.compass;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalririo.compass.R;
import com.melrozo.utility.QiblaConstants;

public class Glass extends ImageView {

    /**
     * Rotation in degrees as passed to Canvas.rotate; positive values turn clockwise.
     */
    int direction = 0;

    public Glass(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        System.out.println("glass");
        setBGimage();
    }
    
    private void setBGimage() {
			System.out.println("is Im First  compass");
			// IMAGE_ID is read only here, so a later change shows up only in newly created views;
			// unknown values fall back to the plain glass.
			switch(QiblaConstants.IMAGE_ID) {
	        case 0:
	        	setImageResource(R.drawable.glass);
	        	break;
	        case 1:
	        	
	    		setImageResource(R.drawable.redstoneglass);
	        	break;
	        case 2:
	        	setImageResource(R.drawable.persianglass);
	        	break;
	        case 3:
	        	setImageResource(R.drawable.glass);
	        	break;
	        case 4:
	        	setImageResource(R.drawable.redstoneglass);
	        	break;
	        default:
	        	setImageResource(R.drawable.glass);
		       
	    }
			
	}

	@Override
    public void onDraw(Canvas canvas) {
        int height   = getHeight();
        int width   = getWidth();
        // The pivot is (width/2, height/2); a 200x300 view pivots at (100,150).
        // The rotation must precede super.onDraw to affect the image.
        canvas.rotate(direction, width/2, height/2);
        super.onDraw(canvas);
    }

    public void setDirection(int direction) {
        this.direction = direction;
        // Schedules a redraw so onDraw applies the new angle.
        invalidate();
    }

}
