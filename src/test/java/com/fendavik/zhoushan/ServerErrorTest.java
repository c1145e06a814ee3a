/*
 * Tests failure handling. With the server stopped, the map tab, the Baidu map refresh and a
 * NetDataHelper request each show the send-failure toast and close their dialog, and no image
 * overlay is added. With the read timeout below the server's delay, requests end in the timeout
 * toast instead.
 */
package com.fendavik.zhoushan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.baidu.mapapi.map.GroundOverlay;
import com.baidu.mapapi.map.MapView;
import com.fendavik.zhoushan.hessianserver.NetDataHelper;
import com.fendavik.zhoushan.hessianserver.Request;
import com.fendavik.zhoushan.stub.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class ServerErrorTest extends AppTestCase {

	@Test
	public void serverDownGivesTheFailureToastAndClosesTheDialogs() {
		StubServer.stop();
		Gaode_MapActivity map = (Gaode_MapActivity) launch().getCurrentActivity();
		View mapView = map.findViewById(R.id.map);
		draw(mapView);
		await(() -> !lastDialog().isShowing());
		assertEquals("发送请求失败,请重试!", ShadowToast.getTextOfLatestToast());
		awaitTasks();
		assertNull("no image, no overlay", ReflectionHelpers.getField(map, "groundoverlay"));

		Baidu_MapActivity baidu = start(Baidu_MapActivity.class);
		MapView baiduMap = baidu.findViewById(R.id.startmap);
		awaitTasks();
		assertFalse(baiduMap.getOverlays().stream().anyMatch(overlay -> overlay instanceof GroundOverlay));
		// Resetting the toast means awaitToast can only match a toast raised by the refresh.
		ShadowToast.reset();
		baidu.findViewById(R.id.im_refresh).performClick();
		assertTrue(lastDialog().isShowing());
		awaitToast("发送请求失败,请重试!");
		assertFalse(lastDialog().isShowing());

		ShadowToast.reset();
		new Request().query(new NetDataHelper(baidu));
		awaitToast("发送请求失败,请重试!");
		assertFalse(lastDialog().isShowing());
	}

	@Test
	public void slowServerGivesTheTimeoutToastAndClosesTheDialog() {
		// A 300 ms read timeout against a 1500 ms server delay makes the read time out, which
		// Request routes to doTimeout instead of doError.
		zhoushanApp.mApp.getHessianFactory().setReadTimeout(300);
		StubServer.delayMillis = 1500;
		start(Shishi_Activity.class);
		awaitToast("连接服务器超时,请重试!");
		assertFalse(lastDialog().isShowing());

		Baidu_MapActivity baidu = start(Baidu_MapActivity.class);
		ShadowToast.reset();
		baidu.findViewById(R.id.im_refresh).performClick();
		assertTrue(lastDialog().isShowing());
		awaitToast("连接服务器超时,请重试!");
		assertFalse(lastDialog().isShowing());
	}
}
