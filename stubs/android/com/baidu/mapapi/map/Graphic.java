/* Stand-in for the old Baidu map SDK's graphic, which no registry serves. */
package com.baidu.mapapi.map;

public class Graphic {

	public final Geometry geometry;
	public final Symbol symbol;

	public Graphic(Geometry geometry, Symbol symbol) {
		this.geometry = geometry;
		this.symbol = symbol;
	}
}
