/*
 * Shows the compass rose picture and turns it about its centre. On construction it reads the skin
 * number from the first row of the SQLiteAdapter query into the shared QiblaConstants.IMAGE_ID,
 * then picks a drawable from that value. setDirection stores an angle, and invalidate makes onDraw
 * rotate the canvas by it.
 */
package com.melrozo.compass;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalririo.compass.R;
import com.melrozo.utility.QiblaConstants;
import com.melrozo.utility.SQLiteAdapter;

public class Background extends ImageView {
	int direction = 0;
	private SQLiteAdapter mySQLiteAdapter;
	Cursor cursor;

	public Background(Context context, AttributeSet attrs) {
		super(context, attrs);
		mySQLiteAdapter=new SQLiteAdapter(context);
		mySQLiteAdapter.openToWrite();
		cursor=mySQLiteAdapter.queueAll();

		if (cursor.moveToFirst()){
			// Content1 must hold an integer string or parseInt throws; with no row, IMAGE_ID keeps
			// its earlier value.
			QiblaConstants.IMAGE_ID=Integer.parseInt(cursor.getString(cursor.getColumnIndex("Content1")));
			System.out.println("Value    "+cursor.getString(cursor.getColumnIndex("Content1")));
		}else{
			System.out.println("Value not found    ");
		}
		cursor.close();
		mySQLiteAdapter.close();
		System.out.println("BackGround");
		setBGimage();
	}

	private void setBGimage() {

		// Ids 0 to 4 pick a skin; any other value falls back to the default picture, as 0 does.
		switch (QiblaConstants.IMAGE_ID) {
		case 0:
			setImageResource(R.drawable.background);
			break;
		case 1:
			setImageResource(R.drawable.redstonbackgroung);
			break;
		case 2:
			setImageResource(R.drawable.persianring);
			break;
		case 3:
			setImageResource(R.drawable.madinaring);
			break;
		case 4:
			setImageResource(R.drawable.tajbackground);
			break;
		default:
			setImageResource(R.drawable.background);
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		int height = getHeight();
		int width = getWidth();

		// The pivot is the centre: a 200x300 view turns about (100,150).
		canvas.rotate(direction, width / 2, height / 2);
		super.onDraw(canvas);
	}

	public void setDirection(int direction) {
		this.direction = direction;
		invalidate();
	}

}
