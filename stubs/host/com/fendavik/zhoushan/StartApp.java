/*
 * The host's part of a start (Android isn't here; Robolectric is the host): starts the stand-in
 * server, starts one registered activity as Android would (MainActivity unless -Dactivity names
 * another), draws its screen while its requests run, within a bound, and prints the text that the
 * screen shows. Run by README's start command; not part of the test run.
 */
package com.fendavik.zhoushan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendavik.zhoushan.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		StubServer.start();
		String name = System.getProperty("activity", "MainActivity");
		Class<? extends Activity> type = Class.forName("com.fendavik.zhoushan." + name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type).setup().get();
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		for (int i = 0; i < 40; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			screen.draw(new Canvas(bitmap));
		}
		System.out.println("=== " + name);
		print(screen);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("--- dialog");
			print(dialog.getWindow().getDecorView());
		}
		System.out.println("--- toast: " + ShadowToast.getTextOfLatestToast());
		if (activity instanceof MainActivity) {
			((MainActivity) activity).timer.cancel();
		}
		StubServer.stop();
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
