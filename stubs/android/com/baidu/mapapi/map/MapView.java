/*
 * Stand-in for the old Baidu map SDK's map view, which no registry serves. It draws no tiles; it
 * keeps the centre, zoom and overlays, tells its listener when it is loaded (once it has a size)
 * and when its controller moves it after that.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {

	private GeoPoint center = new GeoPoint(0, 0);
	private float zoom = 3;
	private boolean loaded;
	private MKMapViewListener listener;
	private List<Object> overlays = new ArrayList<Object>();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBuiltInZoomControls(boolean on) {
	}

	public MapController getController() {
		return new MapController(this);
	}

	public Projection getProjection() {
		return new Projection(this);
	}

	public void regMapViewListener(BMapManager manager, MKMapViewListener listener) {
		this.listener = listener;
	}

	public List<Object> getOverlays() {
		return overlays;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public float getZoomLevel() {
		return zoom;
	}

	void moveTo(GeoPoint center, float zoom) {
		this.center = center;
		this.zoom = zoom;
		if (loaded && listener != null) {
			listener.onMapMoveFinish();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (!loaded && w > 0 && h > 0) {
			loaded = true;
			if (listener != null) {
				listener.onMapLoadFinish();
			}
		}
	}

	public void refresh() {
		invalidate();
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void destroy() {
	}
}
