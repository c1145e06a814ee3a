/* Stand-in for the old Baidu map SDK's symbol, which no registry serves; it holds a line style. */
package com.baidu.mapapi.map;

public class Symbol {

	public Color lineColor;
	public int lineWidth;

	public void setLineSymbol(Color color, int width) {
		this.lineColor = color;
		this.lineWidth = width;
	}

	public class Color {

		public final int color;

		public Color(int color) {
			this.color = color;
		}
	}
}
