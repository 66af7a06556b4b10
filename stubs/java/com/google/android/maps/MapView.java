// Stand-in for the Google Maps v1 add-on (com.google.android.maps), which no registry serves.
// A plain View with a centre and a zoom and a live list of overlays: it draws no tiles, only its
// overlays, hands each touch to them, and neither pans nor zooms by itself (MapController does).
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {

	GeoPoint center = new GeoPoint(0, 0);
	int zoom = 1;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private final Projection projection = new Projection(this);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapController getController() {
		return controller;
	}

	public Projection getProjection() {
		return projection;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	/**
	 * Adds no zoom controls; in the Maps library true does.
	 */
	public void setBuiltInZoomControls(boolean on) {
	}

	/**
	 * Shows no traffic; in the library true does.
	 */
	public void setTraffic(boolean on) {
	}

	public void preLoad() {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (Overlay overlay : overlays) {
			overlay.draw(canvas, this, false, getDrawingTime());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		for (Overlay overlay : overlays) {
			if (overlay.onTouchEvent(event, this)) {
				break;
			}
		}
		return true;
	}
}
