/*
 * Checks the typed username on submit. A bad length shows a local error and refocuses the edit
 * box. Otherwise it sends the name to ServerApi.setUsername, and SetUsernameRequestCallback
 * handles the reply.
 */
package com.fennonia;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fennonia.api.ServerApi;

import java.util.HashMap;

class SetUsernameClickListener implements View.OnClickListener {
	final SetUsernameCallback parent;
	SetUsernameClickListener(SetUsernameCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		TextView errorView = (TextView) parent.activity.findViewById(ViewIds.set_username_error);
		EditText usernameEdit = (EditText) parent.activity.findViewById(ViewIds.set_username_edit_text);
		
		String username = usernameEdit.getText().toString();
		
		// The length is checked by characters, inclusive: 5 is rejected, while 6 and 32 pass on to
		// the server.
		if (username.length() < 6 || username.length() > 32) {
			errorView.setText(parent.activity.getResources().getText(StringIds.err_username_length));
			errorView.setVisibility(View.VISIBLE);
			usernameEdit.requestFocus();
		} else {
			// The request carries a single argument, "username".
			HashMap<String, String> args = new HashMap<String, String>();
			args.put("username", username);
			ServerApi.setUsername(args, new SetUsernameRequestCallback(this, parent.activity, errorView, usernameEdit));
		}
	}
	
}
