/*
 * Tests the ranking screen. It fills its list from the all-index answer, showing the Dinghai zone
 * list first. The district labels and the zone, intersection and section buttons each pick one
 * list from that answer. Refresh reloads the data and returns the screen to the Dinghai zone list.
 */
package com.fendavik.zhoushan;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class PaihangTest extends AppTestCase {

	@Test
	public void rankingTabShowsDinghaiZonesFirst() {
		Paihang_Activity ranking = tab(launch(), 2);
		await(() -> ranking.adapter.getList() != null);
		List<?> dinghai = (List<?>) server.getAllTpiInfoMap_App().get("dhq_zone_tpi_list");
		assertEquals(dinghai, ranking.adapter.getList());
		assertEquals(dinghai.size(), ranking.listPaiHang.getAdapter().getCount());
		assertEquals(View.VISIBLE, ranking.ll_quyu_title.getVisibility());

		Map<?, ?> top = (Map<?, ?>) dinghai.get(0);
		// getView with no recycled view builds a fresh row, whose four fields show the entry's
		// NAME, TPI, TPI_LEVEL and SPEED.
		View row = ranking.adapter.getView(0, null, ranking.listPaiHang);
		assertEquals(top.get("NAME"), text(row, R.id.tv_qymc));
		assertEquals(top.get("TPI").toString(), text(row, R.id.tv_jtzs));
		assertEquals(top.get("TPI_LEVEL"), text(row, R.id.tv_zsdj));
		assertEquals(top.get("SPEED").toString(), text(row, R.id.tv_cksd));
	}

	@Test
	public void buttonsAndDistrictsChooseTheirListAndRefreshGoesBackToDinghai() {
		Paihang_Activity ranking = start(Paihang_Activity.class);
		await(() -> ranking.adapter.getList() != null);
		Map<?, ?> lists = server.getAllTpiInfoMap_App();

		ranking.tv_xincheng.performClick();
		assertEquals(lists.get("xcq_zone_tpi_list"), ranking.adapter.getList());
		// The chosen district label turns blue (0, 122, 255) and the others stay dark grey (51,
		// 51, 51).
		assertEquals(Color.rgb(0, 122, 255), ranking.tv_xincheng.getCurrentTextColor());
		assertEquals(Color.rgb(51, 51, 51), ranking.tv_dinghai.getCurrentTextColor());
		ranking.tv_putuo.performClick();
		assertEquals(lists.get("ptq_zone_tpi_list"), ranking.adapter.getList());
		ranking.bt_jck.performClick();
		assertEquals(lists.get("intersection_tpi_list"), ranking.adapter.getList());
		// The intersection and section lists hide the district title row; the zone button shows it
		// again.
		assertEquals(View.GONE, ranking.ll_quyu_title.getVisibility());
		assertEquals(R.drawable.bt_jiaochakou_select, resId(ranking.bt_jck.getBackground()));
		assertEquals(R.drawable.bt_quyu_default, resId(ranking.bt_qy.getBackground()));
		ranking.bt_ld.performClick();
		assertEquals(lists.get("keysection_tpi_list"), ranking.adapter.getList());
		ranking.bt_qy.performClick();
		assertEquals(lists.get("dhq_zone_tpi_list"), ranking.adapter.getList());
		assertEquals(View.VISIBLE, ranking.ll_quyu_title.getVisibility());

		ranking.bt_ld.performClick();
		// The section button is pressed first to show that refresh resets the choice, and the list
		// is cleared so the wait below can detect the reload.
		ranking.adapter.setList(null);
		ranking.im_refresh.performClick();
		await(() -> ranking.adapter.getList() != null);
		assertEquals(lists.get("dhq_zone_tpi_list"), ranking.adapter.getList());
		assertEquals(R.drawable.bt_quyu_select, resId(ranking.bt_qy.getBackground()));
		assertEquals(Color.rgb(0, 122, 255), ranking.tv_dinghai.getCurrentTextColor());
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
