/*
 * Adds only isActive, which asks the base overlay for its current location on every call and
 * answers false while that location is still null.
 */
package com.melrozo.compass;

import android.content.Context;

import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;

/**
 * GPSLocation's location overlay: active once it has a fix, so setMyCity waits until then.
 */
public class FixedMyLocationOverlay extends MyLocationOverlay {

	public FixedMyLocationOverlay(Context context, MapView mapView) {
		super(context, mapView);
	}

	public boolean isActive() {
		return getMyLocation() != null;
	}
}
