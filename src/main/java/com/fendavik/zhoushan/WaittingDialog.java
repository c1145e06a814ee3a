package com.fendavik.zhoushan;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The waiting dialog of the Baidu map screen while its road lines load.
 */
public class WaittingDialog {

	private ProgressDialog dialog;

	public void show(Context context, String message) {
		// Each show builds a new dialog, and dismiss closes only the latest one.
		dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		dialog.show();
	}

	public void dismiss() {
		// Does nothing before the first show or once the dialog is closed.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
