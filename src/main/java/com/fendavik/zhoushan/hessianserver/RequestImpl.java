/*
 * Base for one remote request, with a hook method for each stage: doCall performs the work,
 * doLoading shows a progress dialog, and doComplete, doTimeout or doError end it. All three ending
 * hooks dismiss and clear the dialog created by doLoading, and the last two also show a short
 * failure toast. The Context is held weakly, so the dialog and toasts use whatever mContext.get()
 * returns at that moment.
 */
package com.fendavik.zhoushan.hessianserver;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.caucho.hessian.client.HessianProxyFactory;
import com.fendavik.zhoushan.zhoushanApp;

import java.lang.ref.WeakReference;

public abstract class RequestImpl {

	String serviceUrl = "http://203.0.113.10/hessian/";

	protected String url = (serviceUrl + "lkfwService");

	protected HessianProxyFactory factory;
	protected String HOST = "示例科技";

	protected String KEY = "PLACEHOLDER_KEY";
	private boolean isQuery = false;
	public String HessianVoid = "RequestImpl_HessianVoid_NotNeedReturn";
	protected WeakReference<Context> mContext;

	protected ProgressDialog pb;

	protected String loadingMessage = "正在通讯获取数据，请稍候...";

	public RequestImpl(Context c) {
		mContext = new WeakReference<Context>(c);
		factory = zhoushanApp.mApp.getHessianFactory();
	}

	public RequestImpl(Context c, String loadingMsg) {
		mContext = new WeakReference<Context>(c);

		// A non-empty message replaces the default loading text; a null message throws
		// NullPointerException here.
		if (!loadingMsg.equals("")) {
			this.loadingMessage = loadingMsg;
		}
	}

	public Object doCall() {
		// Returns the HessianVoid marker string rather than null when a subclass has no result to
		// return.
		return HessianVoid;
	}

	public void doLoading() {
		pb = new ProgressDialog(mContext.get());
		pb.setMessage(loadingMessage);
		pb.show();

	}

	public void doComplete(Object result) {
		try {
			if (pb != null) {
				pb.dismiss();
				pb = null;
			}
		} catch (Exception e) {
		}

	}

	public void doTimeout() {
		try {
			if (pb != null) {
				pb.dismiss();
				pb = null;
			}
			Toast.makeText(mContext.get(), "连接服务器超时,请重试!", Toast.LENGTH_SHORT)
					.show();
		} catch (Exception e) {
		}
	}

	public void doError(Exception e) {
		if (pb != null) {
			pb.dismiss();
			pb = null;
		}
		Toast.makeText(mContext.get(), "发送请求失败,请重试!", Toast.LENGTH_SHORT).show();
	}

	public boolean IsQuery() {
		return isQuery;
	}

	public void IsQuery(boolean isQuery) {
		this.isQuery = isQuery;
	}

}
