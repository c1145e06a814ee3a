/* Stand-in for the old Baidu map SDK's ground overlay, which no registry serves. */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class GroundOverlay {

	public final List<Ground> grounds = new ArrayList<Ground>();

	public GroundOverlay(MapView mapView) {
	}

	public void addGround(Ground ground) {
		grounds.add(ground);
	}
}
