/*
 * Tests the Gaode map tab shown at launch. Its index panel fills from the network index on start
 * and again on refresh. Each refresh opens a new progress dialog, which closes once the answer is
 * in. After the map view is drawn, the screen requests a traffic image sized to the view and lays
 * it where the camera looks, with zoom capped at 17.
 */
package com.fendavik.zhoushan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.GroundOverlay;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

public class GaodeMapTest extends AppTestCase {

	@Test
	public void panelShowsTheNetworkIndexOnStartAndRefresh() {
		Gaode_MapActivity map = (Gaode_MapActivity) launch().getCurrentActivity();
		awaitToast("获取数据成功!");
		assertPanel(map, server.getNetWorkTpiInfoMap_App());
		Dialog loading = lastDialog();
		assertTrue(loading instanceof ProgressDialog);
		assertFalse(loading.isShowing());

		((TextView) map.findViewById(R.id.publishTime)).setText("");
		map.findViewById(R.id.refresh).performClick();
		assertNotSame(loading, lastDialog());
		assertTrue(lastDialog().isShowing());
		await(() -> !text(map, R.id.publishTime).isEmpty());
		assertPanel(map, server.getNetWorkTpiInfoMap_App());
		assertTrue(lastDialog() instanceof ProgressDialog);
		assertFalse(lastDialog().isShowing());
	}

	@Test
	public void loadedMapGetsTheTrafficImageOfItsViewAtZoomAtMost17() {
		Gaode_MapActivity screen = (Gaode_MapActivity) launch().getCurrentActivity();
		MapView mapView = screen.findViewById(R.id.map);
		// Drawing the view once, as the screen would, lets the map finish loading so that the
		// image request is made.
		draw(mapView);
		awaitTasks();

		Uri url = Uri.parse(screen.imgUrl);
		// The centre sent is the camera target less the offsets, for example 122.112113 - X_OFFSET
		// for longitude.
		assertEquals(122.112113 - Constants.X_OFFSET, Double.parseDouble(url.getQueryParameter("centerX")), 1e-6);
		assertEquals(30.017799 - Constants.Y_OFFSET, Double.parseDouble(url.getQueryParameter("centerY")), 1e-6);
		assertEquals("14", url.getQueryParameter("zoom"));
		assertEquals(String.valueOf(mapView.getWidth()), url.getQueryParameter("width"));
		assertEquals(String.valueOf(mapView.getHeight()), url.getQueryParameter("height"));
		assertTrue(overlay(screen).getBounds().contains(aMap(screen).getCameraPosition().target));

		// Zoom 18 is past the cap, so the refresh is expected to pull the camera back to 17 and
		// request the image at 17.
		aMap(screen).moveCamera(CameraUpdateFactory.zoomTo(18));
		screen.findViewById(R.id.refresh).performClick();
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		// The looper is stepped one task at a time, at most 100 times, so camera moves that keep
		// posting further moves fail the idle check instead of hanging the test.
		for (int i = 0; i < 100 && !main.isIdle(); i++) {
			main.runOneTask();
		}
		assertTrue("the camera settles at 17", main.isIdle());
		assertEquals("17", Uri.parse(screen.imgUrl).getQueryParameter("zoom"));
		assertEquals(17f, aMap(screen).getCameraPosition().zoom, 0);
	}

	private static GroundOverlay overlay(Gaode_MapActivity screen) {
		return ReflectionHelpers.getField(screen, "groundoverlay");
	}

	private static AMap aMap(Gaode_MapActivity screen) {
		return ReflectionHelpers.getField(screen, "aMap");
	}
}
