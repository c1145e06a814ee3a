/*
 * Stand-in for Umeng's update agent (com.umeng.update), which no registry serves: there is no
 * update service here, so the check finds nothing and the app goes on.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	public static void update(Context context) {
	}
}
