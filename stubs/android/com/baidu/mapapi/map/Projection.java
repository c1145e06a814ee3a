/* Stand-in for the old Baidu map SDK's projection, which no registry serves. */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class Projection {

	private MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	/**
	 * A view pixel's point: the map is 256 px around the world at zoom 0 and twice as wide at each
	 * further level, centred on the map centre.
	 */
	public GeoPoint fromPixels(int x, int y) {
		double degreesPerPixel = 360 / (256 * Math.pow(2, mapView.getZoomLevel()));
		GeoPoint center = mapView.getMapCenter();
		return new GeoPoint(
				(int) (center.getLatitudeE6() - (y - mapView.getHeight() / 2.0) * degreesPerPixel * 1E6),
				(int) (center.getLongitudeE6() + (x - mapView.getWidth() / 2.0) * degreesPerPixel * 1E6));
	}
}
