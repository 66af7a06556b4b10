/*
 * Adds no behaviour of its own and only passes the context and map view to MyLocationOverlay; the
 * subclass matters as a distinct type.
 */
package com.melrozo.compass;

import android.content.Context;

import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;

/**
 * The location overlay GoogleMapDisplay adds while tracking, and finds again by type to switch it off.
 */
public class MyLocationOverlayExtended extends MyLocationOverlay {

	public MyLocationOverlayExtended(Context context, MapView mapView) {
		super(context, mapView);
	}
}
