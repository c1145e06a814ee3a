/*
 * Builds a title-less dialog from the dialog_prompt layout. The Builder collects the message, the
 * button text and the listener, and create fills the layout's tv_message and btn_ok views from
 * them. The button does not close the dialog by itself: it passes the dialog and BUTTON_POSITIVE
 * to the listener, which decides whether to dismiss it.
 */
package com.fendavik.zhoushan.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.fendavik.zhoushan.R;

/**
 * A message with one button (layout dialog_prompt); the button hands the dialog to its listener.
 */
public class DialogPrompt extends Dialog {

	public DialogPrompt(Context context) {
		super(context);
	}

	public static class Builder {
		private Context context;
		private String message;
		private String positiveButtonText;
		private DialogInterface.OnClickListener positiveButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public DialogPrompt create() {
			final DialogPrompt dialog = new DialogPrompt(context);
			// Window features must be requested before setContentView adds content, so this order
			// cannot be swapped.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_prompt);
			((TextView) dialog.findViewById(R.id.tv_message)).setText(message);
			Button ok = (Button) dialog.findViewById(R.id.btn_ok);
			ok.setText(positiveButtonText);
			ok.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The listener is read when the button is tapped, so it is whichever one was
					// set before create; it gets the dialog itself so it can dismiss it.
					positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
				}
			});
			return dialog;
		}
	}
}
