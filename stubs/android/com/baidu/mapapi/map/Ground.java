/* Stand-in for the old Baidu map SDK's ground image, which no registry serves. */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class Ground {

	public final Bitmap bitmap;
	public final GeoPoint leftBottom;
	public final GeoPoint rightTop;

	public Ground(Bitmap bitmap, GeoPoint leftBottom, GeoPoint rightTop) {
		this.bitmap = bitmap;
		this.leftBottom = leftBottom;
		this.rightTop = rightTop;
	}
}
