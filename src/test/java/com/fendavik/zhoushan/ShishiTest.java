/*
 * Checks that the realtime screen, once its data arrives, shows the network index figures the
 * server gives and then displays the large traffic map bitmap.
 */
package com.fendavik.zhoushan;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.util.Map;

import org.junit.Test;

public class ShishiTest extends AppTestCase {

	@Test
	public void realtimeScreenShowsTheIndexAndTheLargeMapImage() {
		Shishi_Activity realtime = start(Shishi_Activity.class);
		awaitToast("获取数据成功!");
		Map<?, ?> expected = server.getNetWorkTpiInfoMap_App();
		assertPanel(realtime, expected);

		ImageView image = realtime.findViewById(R.id.mapImage);
		// 1138 by 654 are the width and height that TrafficService puts in max_img_url, and
		// StubServer.image draws a PNG of exactly the asked size, so this tells the large image
		// apart from the 320 by 240 one.
		await(() -> image.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 1138);
		assertEquals(654, ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight());
	}
}
