/*
 * Tests the trend tab. Its chart gets the previous-day and current-day lists from the chart
 * answer, and both charts draw at their own size. Refresh opens a new dialog and reloads the data.
 */
package com.fendavik.zhoushan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import java.util.Map;

import org.junit.Test;

public class QushiTest extends AppTestCase {

	@Test
	public void trendTabDrawsBothDaysAndRefreshes() {
		Qushi_Activity chart = tab(launch(), 1);
		await(() -> chart.myViewX.newData != null);
		Map<?, ?> expected = server.getNetWorkTpiChartMap_App();
		assertEquals(expected.get("pretpi_list"), chart.myViewX.oldData);
		assertEquals(expected.get("nowtpi_list"), chart.myViewX.newData);
		draw(chart.myViewX);
		draw(chart.myViewY);

		Dialog loading = lastDialog();
		// Clearing the chart data lets the wait below see the reloaded lists.
		chart.myViewX.setChartData(null, null);
		chart.im_refresh.performClick();
		assertNotSame(loading, lastDialog());
		assertTrue(lastDialog().isShowing());
		await(() -> chart.myViewX.newData != null);
		assertEquals(expected.get("nowtpi_list"), chart.myViewX.newData);
	}
}
