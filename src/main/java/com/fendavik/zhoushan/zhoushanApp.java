package com.fendavik.zhoushan;

import android.app.Application;

import com.caucho.hessian.client.HessianProxyFactory;

/**
 * Application of the zhoushan traffic index app; holds the Hessian factory that every request
 * uses.
 */
public class zhoushanApp extends Application {

	/**
	 * Set in onCreate, so other code can reach the factory through it.
	 */
	public static zhoushanApp mApp;

	private HessianProxyFactory factory;

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before the factory exists; getHessianFactory returns null until onCreate ends.
		mApp = this;
		factory = new HessianProxyFactory();
		// A request that takes longer ends in RequestImpl.doTimeout.
		factory.setConnectTimeout(10000);
		// Both limits are in milliseconds, so 10000 is 10 s.
		factory.setReadTimeout(10000);
	}

	public HessianProxyFactory getHessianFactory() {
		return factory;
	}
}
