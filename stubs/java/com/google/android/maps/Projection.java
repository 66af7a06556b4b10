// Stand-in for the Google Maps v1 add-on (com.google.android.maps), which no registry serves.
// Converts between GeoPoints and view pixels around the MapView's centre at its zoom, in Web Mercator
// with 256 * 2^zoom pixels round the world; the view's centre pixel is the map's centre.
package com.google.android.maps;

import android.graphics.Point;

public class Projection {

	private final MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	public Point toPixels(GeoPoint in, Point out) {
		if (out == null) {
			out = new Point();
		}
		out.x = (int) Math.round(worldX(in) - worldX(mapView.center)) + mapView.getWidth() / 2;
		out.y = (int) Math.round(worldY(in) - worldY(mapView.center)) + mapView.getHeight() / 2;
		return out;
	}

	public GeoPoint fromPixels(int x, int y) {
		double size = worldSize();
		double wx = worldX(mapView.center) + x - mapView.getWidth() / 2;
		double wy = worldY(mapView.center) + y - mapView.getHeight() / 2;
		double lon = wx / size * 360 - 180;
		double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / size))));
		return new GeoPoint((int) Math.round(lat * 1E6), (int) Math.round(lon * 1E6));
	}

	private double worldSize() {
		return 256 * Math.pow(2, mapView.zoom);
	}

	private double worldX(GeoPoint p) {
		return (p.getLongitudeE6() / 1E6 + 180) / 360 * worldSize();
	}

	private double worldY(GeoPoint p) {
		double sin = Math.sin(Math.toRadians(p.getLatitudeE6() / 1E6));
		return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize();
	}
}
