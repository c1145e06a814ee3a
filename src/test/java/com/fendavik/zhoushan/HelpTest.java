/*
 * Tests the four-page help screen. A left fling moves to the next page and updates the dot row, so
 * that only the current page's dot uses dot_selected. A left fling on the last page finishes the
 * screen. Flings that are too short, too slow, or rightward on the first page leave the page
 * unchanged.
 */
package com.fendavik.zhoushan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import org.junit.Test;

public class HelpTest extends AppTestCase {

	@Test
	public void flingLeftPagesOnAndClosesAfterTheLastPage() {
		Help_Activity help = start(Help_Activity.class);
		ViewFlipper pages = help.findViewById(R.id.viewflipper);
		ViewGroup dots = help.findViewById(R.id.viewGroup);
		assertEquals(4, pages.getChildCount());
		assertEquals(4, dots.getChildCount());
		assertPage(help, 0);
		for (int page = 1; page < 4; page++) {
			swipe(pages, 250, 50);
			assertPage(help, page);
		}
		assertFalse(help.isFinishing());
		swipe(pages, 250, 50);
		assertTrue(help.isFinishing());
	}

	@Test
	public void shortSlowOrBackwardPastTheFirstFlingsKeepThePage() {
		Help_Activity help = start(Help_Activity.class);
		// Each fling moves from the first event's x to the second's at the given x velocity: 50 px
		// is too short, -50 px/s is too slow, and a rightward fling on page 0 has no page before
		// it.
		help.onFling(event(200), event(150), -1000, 0);
		assertPage(help, 0);
		help.onFling(event(300), event(100), -50, 0);
		assertPage(help, 0);
		help.onFling(event(50), event(250), 1000, 0);
		assertPage(help, 0);
		help.onFling(event(250), event(50), -1000, 0);
		assertPage(help, 1);
		help.onFling(event(50), event(250), 1000, 0);
		assertPage(help, 0);
	}

	private static void assertPage(Help_Activity help, int page) {
		ViewFlipper pages = help.findViewById(R.id.viewflipper);
		ViewGroup dots = help.findViewById(R.id.viewGroup);
		assertEquals(page, pages.getDisplayedChild());
		for (int i = 0; i < 4; i++) {
			int dot = resId(((ImageView) dots.getChildAt(i)).getDrawable());
			assertEquals(i == page ? R.drawable.dot_selected : R.drawable.dot_normal, dot);
		}
	}

	private static MotionEvent event(float x) {
		// All events share y = 200, so the flings differ only in x.
		return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 200, 0);
	}

	/** A quick swipe across the view, as a finger makes it. */
	private static void swipe(ViewFlipper view, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		// Down, move and up 20 ms apart across 200 px give the gesture detector a fast leftward
		// fling.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 200, 0));
	}
}
