/*
 * Draws the vertical axis that accompanies the traffic index chart: a colored bar split into five
 * bands and labels from 10 at the top down to 0. YScale is derived from the layout height the same
 * way as in ChartViewX, so both views line up when they share a height.
 */
package com.fendavik.zhoushan.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ChartViewY extends View {

	public ChartViewY(Context context) {
		super(context);
	}

	public ChartViewY(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChartViewY(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	static int[] colors = new int[] { 
		Color.BLACK, 
		Color.RED, 
		Color.rgb(255, 165, 0),
		Color.rgb(253, 225, 89), 
		Color.rgb(195, 234, 111),
		Color.rgb(74, 203, 74) };
	
	Paint[] paints = new Paint[6];
	public int YScale = 45;

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		//计算长宽比
		YScale = this.getLayoutParams().height / 10;
		YScale -= 3;
		// 画纵坐标轴
		for (int i = 0; i < paints.length; i++) {
			paints[i] = new Paint();
			paints[i].setAntiAlias(true);
			paints[i].setColor(colors[i]);
			// The stroke width of 25 turns each line at x = 60 into a 25-pixel-wide colored bar.
			paints[i].setStrokeWidth(25);
			paints[i].setTextSize(25);
		}
		// 画竖线
		canvas.drawLine(60, 0, 
				60, YScale * 2,
				paints[1]);
		canvas.drawLine(60, YScale * 2,
				60, YScale * 4,
				paints[2]);
		canvas.drawLine(60, YScale * 4,
				60, YScale * 6,
				paints[3]);
		canvas.drawLine(60, YScale * 4,
				60, YScale * 6,
				paints[3]);
		canvas.drawLine(60, YScale * 6, 
				60, YScale * 8, 
				paints[4]);
		canvas.drawLine(60, YScale * 8,
				60, YScale * 10,
				paints[5]);

		// 画纵坐标文字
		for (int i = 0; i <= 10; i++) {
			int itpi = 10 - i;
			canvas.drawText(itpi + "", 10, YScale * i
					+ 20, paints[0]);
		}
	}

}
