/*
 * Tests the tab host. Launching shows four titled tabs with the Gaode map screen current and
 * starts keep-alive calls to the server. Selecting any tab opens its screen and shows only that
 * tab's icon in its selected drawable.
 */
package com.fendavik.zhoushan;

import static org.junit.Assert.assertEquals;

import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;

public class MainActivityTest extends AppTestCase {

	/**
	 * NORMAL and SELECTED are indexed by tab position, matching the order of the screens array
	 * below.
	 */
	private static final int[] NORMAL = { R.drawable.map_background, R.drawable.qushi_background,
			R.drawable.paihang_background, R.drawable.gengduo_background };
	private static final int[] SELECTED = { R.drawable.map2, R.drawable.qushi2, R.drawable.paihang2, R.drawable.gengduo2 };

	@Test
	public void launchShowsFourTabsOnTheMapAndKeepsTheConnection() {
		MainActivity main = launch();

		TabWidget tabs = main.getTabWidget();
		assertEquals(4, tabs.getTabCount());
		String[] titles = { "地图", "趋势", "排行", "更多" };
		for (int i = 0; i < 4; i++) {
			assertEquals(titles[i], ((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.title)).getText());
		}
		assertEquals(Gaode_MapActivity.class, main.getCurrentActivity().getClass());
		assertIcons(main, 0);
		await(() -> server.keepConnCount() > 0);
	}

	@Test
	public void eachTabOpensItsScreenAndHighlightsOnlyItsIcon() {
		MainActivity main = launch();
		Class<?>[] screens = { Gaode_MapActivity.class, Qushi_Activity.class, Paihang_Activity.class, Gengduo_Activity.class };
		// The loop ends on tab 0, so switching back to the first tab is checked too.
		for (int i : new int[] { 1, 2, 3, 0 }) {
			assertEquals(screens[i], tab(main, i).getClass());
			assertIcons(main, i);
		}
	}

	private static void assertIcons(MainActivity main, int selected) {
		for (int i = 0; i < 4; i++) {
			int shown = resId(main.getTabWidget().getChildTabViewAt(i).findViewById(R.id.icon).getBackground());
			assertEquals("tab " + i, i == selected ? SELECTED[i] : NORMAL[i], shown);
		}
	}
}
