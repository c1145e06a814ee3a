/*
 * Tests the more tab. Its guide button starts the index guide screen, which shows four titled
 * sections with content indented by eight spaces. Its about button shows a DialogPrompt with the
 * app name and version, and the OK button closes that dialog.
 */
package com.fendavik.zhoushan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.fendavik.zhoushan.util.DialogPrompt;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GengduoTest extends AppTestCase {

	@Test
	public void moreTabOpensTheIndexGuideAndTheAboutDialog() {
		Gengduo_Activity more = tab(launch(), 3);

		more.findViewById(R.id.jiedu_btn).performClick();
		// The click only records the intent in the shadow application, so the guide screen is
		// built from that intent to check what it shows.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Zhishu_Activity.class.getName(), next.getComponent().getClassName());
		Zhishu_Activity guide = Robolectric.buildActivity(Zhishu_Activity.class, next).setup().get();
		assertEquals("1、什么是道路交通指数？", text(guide, R.id.tv_title1));
		assertEquals("4.如何利用指数指导出行?", text(guide, R.id.tv_title4));
		for (int id : new int[] { R.id.tv_content1, R.id.tv_content2, R.id.tv_content3, R.id.tv_content4 }) {
			assertTrue(text(guide, id).startsWith("        "));
		}

		more.findViewById(R.id.about_btn).performClick();
		Dialog about = lastDialog();
		assertTrue(about instanceof DialogPrompt && about.isShowing());
		assertEquals("舟山交通指数\n版本：1.0", ((TextView) about.findViewById(R.id.tv_message)).getText().toString());
		assertEquals("确定", ((TextView) about.findViewById(R.id.btn_ok)).getText().toString());
		about.findViewById(R.id.btn_ok).performClick();
		assertFalse(about.isShowing());
	}
}
