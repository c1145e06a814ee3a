/* Stand-in for the old Baidu map SDK's engine listener, which no registry serves. */
package com.baidu.mapapi;

public interface MKGeneralListener {

	void onGetNetworkState(int iError);

	void onGetPermissionState(int iError);
}
