package com.fendavik.zhoushan.hessianserver;

import android.os.AsyncTask;

import java.net.SocketTimeoutException;

/**
 * Runs a request's doCall off the main thread and hands its result to the request on the main
 * thread: an Exception to doTimeout or doError, anything else to doComplete.
 */
public class Request {

	/**
	 * Shows the request's loading dialog, then sends it.
	 */
	public void query(RequestImpl request) {
		request.doLoading();
		queryFirst(request);
	}

	/**
	 * Sends the request without a loading dialog.
	 */
	public void queryFirst(final RequestImpl request) {
		new AsyncTask<Object, Object, Object>() {
			@Override
			protected Object doInBackground(Object... params) {
				try {
					return request.doCall();
				} catch (Exception e) {
					// Returned, not thrown, so onPostExecute can route it on the main thread.
					return e;
				}
			}

			@Override
			protected void onPostExecute(Object result) {
				// Any result that is not an Exception counts as success, null included.
				if (!(result instanceof Exception)) {
					request.doComplete(result);
				} else if (isTimeout((Exception) result)) {
					request.doTimeout();
				} else {
					request.doError((Exception) result);
				}
			}
		}.execute();
	}

	/**
	 * True when e or any of its causes is a SocketTimeoutException.
	 */
	private static boolean isTimeout(Throwable e) {
		for (; e != null; e = e.getCause()) {
			if (e instanceof SocketTimeoutException) {
				return true;
			}
		}
		return false;
	}
}
