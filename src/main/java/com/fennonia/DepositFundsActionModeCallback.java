/*
 * Action-mode callback for MainMenuActivity's deposit screen. Starting the mode shows a blocker
 * view over the rest of the UI, fills in the user's deposit address and a QR code image from the
 * REST service, and animates the deposit view in. Ending it hides both and sets
 * activity.actionMode to null.
 */
package com.fennonia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import org.json.JSONException;
import org.json.JSONObject;

final class DepositFundsActionModeCallback implements ActionMode.Callback {
	final MainMenuActivity activity;

	DepositFundsActionModeCallback(MainMenuActivity _activity) {
		this.activity = _activity;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		// Disable other UI elements
		(activity.findViewById(ViewIds.ui_action_mode_blocker))
				.setVisibility(View.VISIBLE);

		// Get the deposit address
		JSONObject _userObject = AppSession.getInstance().getUserObject();
		// Only JSONException is caught: a missing key skips the rest of the try, leaving the QR
		// image and address unchanged while the view still opens. A null user object is not
		// caught.
		try {
			String btcDepositAddress = _userObject.getString("btc_deposit_address");

			// Display Bitcoin payment address qrcode
			String qrcodeUrl = "https://api.gamehub.example/rest/btc_address_qrcode" + "?token=" + _userObject.getString("login_token");
			ImageLoader imageLoader = FennoNiaApplication.getInstance().getImageLoader();
			NetworkImageView networkImageView = (NetworkImageView) activity.findViewById(ViewIds.receive_address_qrcode);
			networkImageView.setImageUrl(qrcodeUrl, imageLoader);

			// Set Bitcoin address for deposit
			((TextView) activity.findViewById(ViewIds.receive_address_value)).setText(btcDepositAddress);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Show the deposit funds view
		activity.animateSubview(
				(ViewGroup) activity.findViewById(ViewIds.deposit_funds_view),
				true, null, null);

		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		mode.setTitle(StringIds.am_title_deposit_funds);
		// The title is set on every prepare; false reports that the menu was not changed.
		return false;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		// Nothing is added to the menu, so every click is simply reported as handled.
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		(activity.findViewById(ViewIds.ui_action_mode_blocker))
				.setVisibility(View.GONE);

		// Hide the deposit funds view
		activity.animateSubview(
				(ViewGroup) activity.findViewById(ViewIds.deposit_funds_view),
				false, null, null);

		activity.actionMode = null;
	}
}
