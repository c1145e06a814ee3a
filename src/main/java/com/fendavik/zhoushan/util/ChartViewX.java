/*
 * Draws a 24-hour line chart of traffic index readings, with a gray grid, hour labels, and two
 * series given by setChartData: oldData in blue and newData in green. Each record is a map whose
 * REPORT_TIME string sets the x position by hour and minute and whose TPI sets the height on a 0
 * to 10 scale. onDraw derives all scales from the layout params on each pass, so the view needs an
 * explicit layout width and height before it draws.
 */
package com.fendavik.zhoushan.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ChartViewX extends View {

	public ChartViewX(Context context) {
		super(context);
	}

	public ChartViewX(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChartViewX(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Indices match paints: 0 gray for grid and labels, 1 green for newData, 2 blue for oldData, 3
	 * white for the dot inside each marker.
	 */
	static int[] colors = new int[] { Color.rgb(146, 146, 146),
			Color.rgb(123, 232, 123), Color.rgb(0, 122, 255), Color.WHITE };
	public List<Map<String, Object>> oldData;
	public List<Map<String, Object>> newData;
	// 总长度
	public float XLength = 0;
	// 每分钟格子长度
	public float everyMinL = 0;
	// XScale是以60分钟占一个我们定义的长度
	public float XScale = 120;
	public float YScale = 45;

	Paint[] paints = new Paint[4];

	public void setChartData(List<Map<String, Object>> oldData, List<Map<String, Object>> newData) {
		this.oldData = oldData;
		this.newData = newData;
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 计算长宽比
		YScale = this.getLayoutParams().height / 10;
		YScale -= 3;
		XLength = this.getLayoutParams().width;
		// Leaves 100 pixels of margin and splits the rest into 23 hour steps; a width of 1020
		// gives XScale 40 and everyMinL about 0.667 pixels per minute.
		XScale = (XLength - 100) / 23;
		everyMinL = XScale / 60;

		for (int i = 0; i < paints.length; i++) {
			paints[i] = new Paint();
			paints[i].setAntiAlias(true);
			paints[i].setColor(colors[i]);
		}
		// 画横坐标线
		for (int i = 0; i <= 10; i++) {
			// The bottom line at i == 10, which is TPI 0, is drawn thicker as the x axis.
			if (i == 10)
				paints[0].setStrokeWidth(4);
			else
				paints[0].setStrokeWidth(2);

			canvas.drawLine(0, YScale * i, 100 + 23 * XScale, YScale * i,
					paints[0]);
		}

		paints[0].setTextSize(25);

		int length = 0;
		// 画召回的数据
		if (oldData != null && oldData.size() > 0) {
			for (int i = 0; i < oldData.size(); i++) {
				String mdate = oldData.get(i).get("REPORT_TIME").toString();
				Date d = strToDate(mdate);

				int h = d.getHours();
				int m = d.getMinutes();

				float tpi = 0;
				try {
					tpi = Float.parseFloat(oldData.get(i).get("TPI").toString());
				} catch (Exception e) {
				}

				// 画圆
				paints[2].setStrokeWidth(4);
				paints[2].setStyle(Paint.Style.STROKE);
				// With the scales from the earlier examples, a point at 08:30 with TPI 4 lands at
				// x = 20 + 0.667 * 510, about 360, and y = 47 * 6 = 282.
				canvas.drawCircle(
						20 + everyMinL * (h * 60 + m),
						YScale * (10 - tpi),
						8,
						paints[2]);

				// Each point is joined to the next record in list order, so the records must be
				// sorted by time for the line to run left to right.
				if (i + 1 < oldData.size()) {
					String mdate1 = oldData.get(i + 1).get("REPORT_TIME")
							.toString();
					Date d1 = strToDate(mdate1);
					int h1 = d1.getHours();
					int m1 = d1.getMinutes();
					float tpi1 = 0;
					try {
						tpi1 = Float.parseFloat(oldData.get(i + 1).get("TPI")
								.toString());
					} catch (Exception e) {
					}
					// 画直线
					canvas.drawLine(everyMinL * (h * 60 + m) + 20,
							(10 - tpi) * YScale, everyMinL * (h1 * 60 + m1)
									+ 20, (10 - tpi1) * YScale, paints[2]);
				}

				// 画圆点
				canvas.drawCircle(
						20 + everyMinL * (h * 60 + m),
						YScale * (10 - tpi),
						6,
						paints[3]);
			}
		}

		// 画横坐标下面的文字
		for (int i = 0; i <= 23; i++) {
			// length stays 0, so the labels run from 0:00 to 23:00, each placed XScale apart from
			// the left edge.
			int minTime = length + i;
			canvas.drawText(minTime + ":00", 0 + XScale * i,
					YScale * 10 + 27, paints[0]);

		}

		// 画新数据
		if (newData != null && newData.size() > 0) {
			for (int i = 0; i < newData.size(); i++) {
				String mdate = newData.get(i).get("REPORT_TIME").toString();
				Date d = strToDate(mdate);
				int h = d.getHours();
				int m = d.getMinutes();

				float tpi = 0;
				try {
					tpi = Float.parseFloat(newData.get(i).get("TPI").toString());
				} catch (Exception e) {
				}

				// 画圆
				paints[1].setStrokeWidth(4);
				paints[1].setStyle(Paint.Style.STROKE);
				canvas.drawCircle(
						20 + everyMinL * (h * 60 + m),
						YScale * (10 - tpi),
						8,
						paints[1]);

				if (i + 1 < newData.size()) {
					String mdate1 = newData.get(i + 1).get("REPORT_TIME")
							.toString();
					Date d1 = strToDate(mdate1);
					int h1 = d1.getHours();
					int m1 = d1.getMinutes();
					float tpi1 = 0;
					try {
						tpi1 = Float.parseFloat(newData.get(i + 1).get("TPI")
								.toString());
					} catch (Exception e) {
					}
					// 画直线
					canvas.drawLine(everyMinL * (h * 60 + m) + 20,
							(10 - tpi) * YScale, everyMinL * (h1 * 60 + m1)
									+ 20, (10 - tpi1) * YScale, paints[1]);
				}
				// 画圆点
				canvas.drawCircle(20 + everyMinL * (h * 60 + m),
						YScale * (10 - tpi), 6, paints[3]);
			}
		}

	}

	/**
	 * REPORT_TIME must match the pattern below; a null string or a parse failure yields null.
	 */
	private Date strToDate(String str) {
		Date date = null;
		if (str != null) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				date = sdf.parse(str);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return date;
	}

}
