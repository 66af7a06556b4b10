/*
 * Draws the direction marker picture for the current skin and rotates it about its centre by the
 * angle given to setDirection. Its picture follows QiblaConstants.IMAGE_ID as it stands when the
 * view is constructed; Background sets that static from the database in its own constructor.
 */
package com.melrozo.compass;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalririo.compass.R;
import com.melrozo.utility.QiblaConstants;

public class Direction extends ImageView {
	int direction = 0;

	public Direction(Context context, AttributeSet attrs) {
		super(context, attrs);
		System.out.println("direction");
		setBGimage();
	}

	private void setBGimage() {

		// Ids outside 0 to 4 fall back to the default marker.
		switch (QiblaConstants.IMAGE_ID) {
		case 0:
			setImageResource(R.drawable.direction);
			break;
		case 1:
			setImageResource(R.drawable.redstonedirector);
			break;
		case 2:
			setImageResource(R.drawable.persiandirector);
			break;
		case 3:
			setImageResource(R.drawable.madinadirector);
			break;
		case 4:
			setImageResource(R.drawable.tajdirector);
			break;
		default:
			setImageResource(R.drawable.direction);
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		int height = getHeight();
		int width = getWidth();

		// As in Background, the pivot is the view centre.
		canvas.rotate(direction, width / 2, height / 2);
		super.onDraw(canvas);
	}

	public void setDirection(int direction) {
		this.direction = direction;
		invalidate();
	}

}
