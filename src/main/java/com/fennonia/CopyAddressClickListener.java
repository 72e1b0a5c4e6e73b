/*
 * Copies the user's bitcoin deposit address, read from the session's user object, to the system
 * clipboard and shows a short toast naming the address. On API 11 and above it uses the ClipData
 * clipboard with a labelled plain-text clip, and older devices use the text clipboard. If the user
 * object has no address, the JSON error is printed and nothing is copied or shown.
 */
package com.fennonia;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class CopyAddressClickListener implements View.OnClickListener
{
	final MainMenuActivity activity;

	CopyAddressClickListener(MainMenuActivity activity)
	{
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v)
	{
		JSONObject userObject = AppSession.getInstance().getUserObject();
		try
		{
			String btcAddress = userObject.getString("btc_deposit_address");
			
			// android.content.ClipboardManager exists only from API 11, which is why onClick
			// carries the NewApi lint suppression and needs this branch.
			if(Build.VERSION.SDK_INT >= 11)
			{
				android.content.ClipboardManager clipboard = (android.content.ClipboardManager)activity.getSystemService("clipboard");
				android.content.ClipData clip = android.content.ClipData.newPlainText(activity.getResources().getString(StringIds.bitcoin_address_label), btcAddress);
				clipboard.setPrimaryClip(clip);
			}
			else
			{
				@SuppressWarnings("deprecation")
				android.text.ClipboardManager clipboard = (android.text.ClipboardManager)activity.getSystemService("clipboard");
				clipboard.setText(btcAddress);
			}
			
			// copied_to_clipboard is a format pattern, and the address fills its placeholder.
			Toast.makeText(activity.getBaseContext(), String.format(activity.getResources().getString(StringIds.copied_to_clipboard), btcAddress), Toast.LENGTH_SHORT).show();
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
