/*
 * Checks the double-press exit on every screen that handles the back key. A first press consumes
 * the key and shows the prompt toast without killing the process. A second press kills the process
 * and finishes the screen. A press after the three-second window only arms the exit again. Each
 * screen's static isExit flag is reset before it is tested, because that flag outlives the
 * activity.
 */
package com.fendavik.zhoushan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Process;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class BackKeyTest extends AppTestCase {

	private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

	@Test
	public void secondBackPressOnAnyScreenEndsTheProcess() {
		MainActivity main = launch();
		// Four screens come from the tab host (the current map tab and tabs 1 to 3) and two are
		// started on their own, so both ways of reaching a screen are covered.
		Activity[] screens = { main.getCurrentActivity(), tab(main, 1), tab(main, 2), tab(main, 3),
				start(Shishi_Activity.class), start(Baidu_MapActivity.class) };
		for (Activity screen : screens) {
			String name = screen.getClass().getSimpleName();
			armable(screen);
			assertTrue(name, screen.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
			assertEquals(name, "再按一次退出程序", ShadowToast.getTextOfLatestToast());
			assertFalse(name, ShadowProcess.wasKilled(Process.myPid()));

			screen.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
			assertTrue(name, ShadowProcess.wasKilled(Process.myPid()));
			assertTrue(name, screen.isFinishing());
		}
	}

	@Test
	public void pressAfterTheThreeSecondWindowOnlyArmsAgain() {
		Activity screen = start(Shishi_Activity.class);
		armable(screen);
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		// 3.3 s leaves a margin past the three-second window, so the first press has expired
		// before the next one.
		sleep(3300);
		ShadowToast.reset();
		assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
	}

	/** The exit flag is static: a new process starts with it unset. */
	private static void armable(Activity screen) {
		ReflectionHelpers.setStaticField(screen.getClass(), "isExit", false);
		ShadowProcess.clearKilledProcesses();
		ShadowToast.reset();
	}
}
