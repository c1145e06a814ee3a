/*
 * Tests helper classes on the tip screen. NetDataHelper, run through Request.query, fetches the
 * network index, prints it after a ===== marker and closes its loading dialog. ViewPagerHelper
 * fills a ViewPager with the given item views and blanks each view's title.
 */
package com.fendavik.zhoushan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.fendavik.zhoushan.helper.ViewPagerHelper;
import com.fendavik.zhoushan.hessianserver.NetDataHelper;
import com.fendavik.zhoushan.hessianserver.Request;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class HelperJobsTest extends AppTestCase {

	@Test
	public void tishiScreenOpens() {
		assertFalse(start(Tishi_Activity.class).isFinishing());
	}

	@Test
	public void netDataHelperPrintsTheNetworkIndex() {
		Activity screen = start(Tishi_Activity.class);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped for a buffer so the printed line can be awaited, and it is
		// restored in finally even if the wait times out.
		System.setOut(new PrintStream(printed, true));
		try {
			new Request().query(new NetDataHelper(screen));
			await(() -> printed.toString().contains("====="));
		} finally {
			System.setOut(out);
		}
		Map<?, ?> index = server.getNetWorkTpiInfoMap_App();
		String time = index.get("report_time").toString();
		// The expected line is the marker, the report time, tpi, the report time again, tpi_level
		// and speed, joined with nothing between them.
		assertTrue(printed.toString().contains("=====" + time + index.get("tpi") + time + index.get("tpi_level") + index.get("speed")));
		assertFalse(lastDialog().isShowing());
	}

	@Test
	public void viewPagerHelperPagesTheItemViewsAndClearsTheirTitles() {
		Activity screen = start(Tishi_Activity.class);
		ViewPager pager = new ViewPager(screen);
		screen.setContentView(pager);
		List<View> pages = new ArrayList<>();
		List<Map<String, Object>> data = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			View page = screen.getLayoutInflater().inflate(R.layout.viewpager_item, null);
			((TextView) page.findViewById(R.id.title)).setText("page " + i);
			pages.add(page);
			data.add(new HashMap<String, Object>());
		}
		new ViewPagerHelper(pager, pages, data);
		// Idling runs the work the pager has posted before the checks below.
		idle();

		assertEquals(3, pager.getAdapter().getCount());
		for (View page : pages) {
			assertSame(pager, page.getParent());
			assertEquals("", ((TextView) page.findViewById(R.id.title)).getText().toString());
		}
	}
}
