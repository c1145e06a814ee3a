/*
 * Fetches the app-level network traffic index snapshot through a Hessian proxy and unpacks its
 * fields once the result arrives.
 */
package com.fendavik.zhoushan.hessianserver;

import android.content.Context;

import java.net.MalformedURLException;
import java.util.Map;

public class NetDataHelper extends RequestImpl {

	private LkwfService lkfwService;

	public NetDataHelper(Context context) {
		super(context);
	}

	@Override
	public Object doCall() {
		try {
			// Builds a fresh proxy for LkwfService at the inherited url on every call, using the
			// factory set by the one-argument base constructor.
			lkfwService = (LkwfService) factory.create(LkwfService.class, url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		Map map = lkfwService.getNetWorkTpiInfoMap_App();
		return map;
	}

	@Override
	public void doComplete(Object result) {
		// Every listed key must be present in a non-null result, since toString is called on each
		// value before the base class dismisses the dialog.
		if (result != null) {
			Map map = (Map) result;
			String report_time = map.get("report_time").toString();
			String tpi = map.get("tpi").toString();
			String tpi_level = map.get("tpi_level").toString();
			String speed = map.get("speed").toString();
			String trend = map.get("trend").toString();
			String advice = map.get("advice").toString();
			String min_img_url = map.get("min_img_url").toString();
			String max_img_url = map.get("max_img_url").toString();
			System.out.print("====="+report_time+tpi+report_time+tpi_level+speed);
		}
		super.doComplete(result);
	}

}
