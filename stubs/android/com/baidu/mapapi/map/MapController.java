/* Stand-in for the old Baidu map SDK's map controller, which no registry serves. */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {

	private MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setCenter(GeoPoint center) {
		mapView.moveTo(center, mapView.getZoomLevel());
	}

	public void setZoom(float zoom) {
		mapView.moveTo(mapView.getMapCenter(), zoom);
	}
}
