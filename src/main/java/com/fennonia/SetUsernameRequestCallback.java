/*
 * Handles the server reply to a username change. On success it rewrites the account label from the
 * session's username using a format string and ends the action mode. On error it shows the
 * server's message under the edit box. Both paths catch NullPointerException and log it to Mint
 * rather than crash, for example when a view lookup returns null.
 */
package com.fennonia;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fennonia.api.ApiCallback;
import com.splunk.mint.Mint;

import org.json.JSONObject;

class SetUsernameRequestCallback extends ApiCallback {
	final TextView errorView;
	final EditText usernameEdit;
	final SetUsernameClickListener parent;

	SetUsernameRequestCallback(SetUsernameClickListener parent, Activity activity, TextView view, EditText edit) {
		super(activity);
		this.parent = parent;
		errorView = view;
		usernameEdit = edit;
	}
	@Override
	public void onSuccess(JSONObject result) {
		try {
			// The label uses the username held by AppSession, not the text typed in the edit box.
			String username = AppSession.getInstance().getUsername();
			String accountText = String.format(parent.parent.activity.getText(StringIds.account_text_fmt).toString(), username);
			TextView usernameText = (TextView) parent.parent.activity.findViewById(ViewIds.username_text);
			usernameText.setText(accountText);
			// finish() leads to SetUsernameCallback.onDestroyActionMode, which hides the panel and
			// sets actionMode back to null.
			if (parent.parent.activity.actionMode != null)
				parent.parent.activity.actionMode.finish();
		} catch (NullPointerException e) {			
			Mint.logExceptionMessage("handled", "set_user_name_success", e);
		}
	}
	@Override
	public void onError(String error_code, String error_message, Object payload) {
		try {
			// A null message leaves the error view unchanged, so the user sees no feedback for
			// that failure.
			if (error_message != null) {
				errorView.setText(error_message);
				errorView.setVisibility(View.VISIBLE);
				usernameEdit.requestFocus();
			}
		} catch (NullPointerException e) {			
			Mint.logExceptionMessage("handled", "set_user_name_error", e);
		}
	}
}
