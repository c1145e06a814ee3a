/*
 * Stand-in for the old Baidu map SDK's engine manager, which no registry serves; the stand-in map
 * needs no engine, key or network, so these calls do nothing.
 */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

	public BMapManager(Context context) {
	}

	public boolean init(MKGeneralListener listener) {
		return true;
	}

	public boolean start() {
		return true;
	}

	public boolean stop() {
		return true;
	}

	public void destroy() {
	}
}
