package com.fendavik.zhoushan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fendavik.zhoushan.stub.StubServer;
import com.fendavik.zhoushan.stub.TrafficService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Starts the stand-in server for each test and starts activities as Android would. */
@RunWith(AppTestRunner.class)
public abstract class AppTestCase {

	protected TrafficService server;
	private final List<MainActivity> launched = new ArrayList<>();

	@Before
	public void startServer() {
		// delayMillis is static, so it is reset here to keep a slow-server test from slowing the
		// next one.
		StubServer.delayMillis = 0;
		server = StubServer.start();
	}

	@After
	public void stopKeepAlive() {
		for (MainActivity main : launched) {
			// Each launched MainActivity runs a timer. It is cancelled here so that it does not
			// keep calling after the test ends.
			main.timer.cancel();
		}
	}

	/** The launcher activity, with its map tab shown. */
	protected MainActivity launch() {
		// setup drives the activity through create, start and resume, as a real launch does.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		launched.add(main);
		return main;
	}

	/** Selects tab index i as a tap on its indicator does, and returns the tab's activity. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T tab(MainActivity main, int i) {
		// A click on the indicator goes through the tab's own listener, so the icon switching runs
		// too.
		main.getTabWidget().getChildTabViewAt(i).performClick();
		// Runs the work the tab switch posted before reading the current activity.
		idle();
		return (T) main.getCurrentActivity();
	}

	protected static <T extends Activity> T start(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	/** Draws the view at its own size, as the screen does. */
	protected static void draw(View view) {
		// The view must already be laid out. createBitmap throws when the width or height is zero.
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets background work finish and the main thread run until done holds, for at most 15 s. */
	protected static void await(BooleanSupplier done) {
		// The deadline is 15000 ms. Each round sleeps 20 ms so background threads get time to post
		// their results.
		long end = System.currentTimeMillis() + 15000;
		idle();
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			sleep(20);
			idle();
		}
	}

	/** Runs the main thread's due work, lets every AsyncTask it started finish, and runs their results. */
	protected static void awaitTasks() {
		idle();
		AtomicBoolean done = new AtomicBoolean();
		// SERIAL_EXECUTOR runs tasks in order, so this marker only runs after every AsyncTask
		// queued before it.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
		await(done::get);
		// Runs the onPostExecute calls that those tasks posted to the main thread.
		idle();
	}

	protected static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// An interrupt fails the test instead of cutting the wait short without notice.
			throw new AssertionError(e);
		}
	}

	protected static void awaitToast(String text) {
		// Only the latest toast is checked on each poll, so an earlier toast with the same text is
		// missed if another follows it.
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The dialog shown last; null when none was. */
	protected static Dialog lastDialog() {
		return ShadowDialog.getLatestDialog();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static int resId(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	/** The index panel as Shishi_Activity and the map tab show it. */
	protected static void assertPanel(Activity screen, Map<?, ?> expected) {
		// The screens add these labels and this indentation around the server's values.
		assertEquals("发布时间：" + expected.get("report_time"), text(screen, R.id.publishTime));
		assertEquals(expected.get("speed").toString(), text(screen, R.id.speedNumber));
		assertEquals(expected.get("tpi").toString(), text(screen, R.id.jamNumber));
		assertEquals(expected.get("tpi_level"), text(screen, R.id.jamText));
		assertEquals(expected.get("trend"), text(screen, R.id.trend));
		assertEquals("出行提示：\n        " + expected.get("advice"), text(screen, R.id.prompt));
	}
}
