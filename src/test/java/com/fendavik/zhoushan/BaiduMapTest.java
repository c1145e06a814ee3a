/*
 * Tests the Baidu map screen. On start it requests a traffic image for the map view and lays it
 * down as a ground overlay. The refresh button fetches road lines and draws them as one graphics
 * overlay, with one line per road in that road's colour. drawMap is also fed hand-built answers to
 * check the coordinate shift by the Constants offsets and the handling of empty answers and
 * one-point lines.
 */
package com.fendavik.zhoushan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.net.Uri;

import com.baidu.mapapi.map.Graphic;
import com.baidu.mapapi.map.GraphicsOverlay;
import com.baidu.mapapi.map.Ground;
import com.baidu.mapapi.map.GroundOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class BaiduMapTest extends AppTestCase {

	@Test
	public void mapGetsTheTrafficImageAndRefreshDrawsTheRoadsInTheirColours() {
		Baidu_MapActivity baidu = start(Baidu_MapActivity.class);
		MapView map = baidu.findViewById(R.id.startmap);
		await(() -> find(map, GroundOverlay.class) != null);
		assertEquals(map.getWidth(), find(map, GroundOverlay.class).grounds.get(0).bitmap.getWidth());
		Uri url = Uri.parse(baidu.imgUrl);
		// The centre is sent with the offsets subtracted, the reverse of the shift drawMap adds to
		// road points; for example, longitude 122.112213 is sent as 122.112213 minus X_OFFSET.
		assertEquals(122.112213 - Constants.X_OFFSET, Double.parseDouble(url.getQueryParameter("centerX")), 1e-6);
		assertEquals(30.017999 - Constants.Y_OFFSET, Double.parseDouble(url.getQueryParameter("centerY")), 1e-6);
		assertEquals("14", url.getQueryParameter("zoom"));
		assertEquals(String.valueOf(map.getHeight()), url.getQueryParameter("height"));

		// moved twice before the first image is in: one image, on the view it was drawn for
		map.getController().setCenter(new GeoPoint(30020000, 122120000));
		map.getController().setCenter(new GeoPoint(30030000, 122130000));
		// Two centre moves before the first image is in must still leave exactly one ground
		// overlay. Its corners must match the current projection: bottom-left from pixel (0,
		// height) and top-right from pixel (width, 0).
		awaitTasks();
		assertEquals(1, map.getOverlays().stream().filter(overlay -> overlay instanceof GroundOverlay).count());
		Ground ground = find(map, GroundOverlay.class).grounds.get(0);
		assertEquals(map.getProjection().fromPixels(0, map.getHeight()).getLatitudeE6(), ground.leftBottom.getLatitudeE6());
		assertEquals(map.getProjection().fromPixels(map.getWidth(), 0).getLongitudeE6(), ground.rightTop.getLongitudeE6());

		baidu.findViewById(R.id.im_refresh).performClick();
		// The dialog is read right after the click, before any background work runs, so it must
		// already be showing.
		Dialog waiting = lastDialog();
		assertTrue(waiting.isShowing());
		await(() -> find(map, GraphicsOverlay.class) != null);
		assertFalse(waiting.isShowing());
		List<?> roads = (List<?>) server.getSslkMap_App().get("sslklist");
		List<Graphic> lines = find(map, GraphicsOverlay.class).graphics;
		assertEquals(roads.size(), lines.size());
		for (int i = 0; i < roads.size(); i++) {
			Map<?, ?> road = (Map<?, ?>) roads.get(i);
			// Colours arrive as 0x-prefixed hex text; substring(2) drops the 0x, so 0x00FF00
			// becomes #00FF00 for Color.parseColor.
			assertEquals(Color.parseColor("#" + road.get("COLOR").toString().substring(2)), lines.get(i).symbol.lineColor.color);
			// XY holds alternating longitude and latitude numbers, so a line has half as many
			// points as there are numbers.
			assertEquals(road.get("XY").toString().split(",").length / 2, lines.get(i).geometry.points.length);
		}
	}

	@Test
	public void drawMapShiftsPointsTakesTheColourAndSkipsLinesOfOnePoint() {
		Baidu_MapActivity baidu = start(Baidu_MapActivity.class);
		MapView map = baidu.findViewById(R.id.startmap);
		baidu.findViewById(R.id.im_refresh).performClick();
		baidu.new Map_callback(baidu).doComplete(new HashMap<String, Object>());
		assertFalse("an empty answer closes the waiting dialog", lastDialog().isShowing());
		map.getOverlays().clear();
		baidu.drawMap(new HashMap<String, Object>());
		assertTrue(map.getOverlays().isEmpty());

		ArrayList<HashMap<String, Object>> lines = new ArrayList<>();
		lines.add(line("122.1,30.0,122.2,30.1", "0x00FF00"));
		// A road with a single coordinate pair gives one point and is skipped, so only the first
		// line should be drawn.
		lines.add(line("122.3,30.2", "0xFF0000"));
		HashMap<String, Object> answer = new HashMap<>();
		answer.put("sslklist", lines);
		baidu.drawMap(answer);

		List<Graphic> drawn = find(map, GraphicsOverlay.class).graphics;
		assertEquals(1, drawn.size());
		assertEquals(Color.GREEN, drawn.get(0).symbol.lineColor.color);
		// Points are shifted by adding the offsets and then truncated to micro-degrees, so 30.1
		// becomes (int) ((30.1 + Y_OFFSET) * 1E6).
		assertEquals((int) ((30.1 + Constants.Y_OFFSET) * 1E6), drawn.get(0).geometry.points[1].getLatitudeE6());
		assertEquals((int) ((122.2 + Constants.X_OFFSET) * 1E6), drawn.get(0).geometry.points[1].getLongitudeE6());
	}

	private static HashMap<String, Object> line(String xy, String color) {
		HashMap<String, Object> line = new HashMap<>();
		line.put("XY", xy);
		line.put("COLOR", color);
		return line;
	}

	/**
	 * Returns the first overlay of the given type, or null when the map has none.
	 */
	private static <T> T find(MapView map, Class<T> type) {
		for (Object overlay : map.getOverlays()) {
			if (type.isInstance(overlay)) {
				return type.cast(overlay);
			}
		}
		return null;
	}
}
