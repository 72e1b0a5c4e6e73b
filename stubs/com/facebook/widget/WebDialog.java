// Stand-in for the Facebook SDK 3.x web dialog (com.facebook.widget.WebDialog).
// It loads no Facebook page: shown, it is an empty dialog that reports a cancel when closed.
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

public class WebDialog extends Dialog {

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	public static class Builder {
		private final Context context;
		private OnCompleteListener listener;

		/**
		 * Session, action and parameters are ignored, whereas the real builder uses them to load
		 * the Facebook dialog page.
		 */
		public Builder(Context context, Session session, String action, Bundle parameters) {
			this.context = context;
		}

		public Builder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			final WebDialog dialog = new WebDialog(context);
			final OnCompleteListener completeListener = listener;
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface d) {
					if (completeListener != null)
						completeListener.onComplete(null, new FacebookOperationCanceledException("Dialog closed"));
				}
			});
			return dialog;
		}
	}

	public WebDialog(Context context) {
		super(context);
	}
}
