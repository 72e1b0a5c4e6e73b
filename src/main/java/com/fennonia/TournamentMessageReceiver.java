/*
 * Receives tournament push broadcasts for the main menu. The payload is JSON under the
 * com.parse.Data extra, and its message field picks the handling. A head-to-head challenge is
 * shown on the UI thread. A received deposit or tournament results store the new balance in the
 * cached user object and refetch it, and a deposit also shows a toast with the amount.
 */
package com.fennonia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import org.json.JSONObject;

class TournamentMessageReceiver extends BroadcastReceiver
{
	final MainMenuActivity activity;

	TournamentMessageReceiver(MainMenuActivity activity)
	{
		super();
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent)
	{
		try
		{
			// Other actions are ignored; a null action throws and is caught below.
			if(intent.getAction().compareTo("com.fennonia.TOURNAMENT_MESSAGE") == 0)
			{
				String jsonData = intent.getExtras().getString("com.parse.Data");

				JSONObject message = new JSONObject(jsonData);
				String tournamentMessage = message.getString("message");
				if(tournamentMessage.compareTo("head_to_head_challenge") == 0)
					this.activity.runOnUiThread(new HeadToHeadChallengeRunnable(this, message));
				
				if(tournamentMessage.equalsIgnoreCase("deposit_received"))
				{
					JSONObject messageData = message.getJSONObject("message_data");
					
					String newBalance = messageData.getString("btc_account_balance");
					JSONObject userObject = AppSession.getInstance().getUserObject();
					// The cached user object is updated before fetchBtcBalance runs.
					userObject.put("btc_account_balance", newBalance);
					
					AppSession.getInstance().fetchBtcBalance(activity);
					
					String bitcoinDeposit = messageData.getString("btc_amount");
					Toast.makeText(activity.getBaseContext(), String.format(activity.getResources().getString(StringIds.btc_received_toast), bitcoinDeposit), Toast.LENGTH_LONG).show();
				}
				
				if(tournamentMessage.compareTo("tournament_results") == 0)
				{
					// For results the balance sits at the top level of the message, not under
					// message_data.
					String newBalance = message.getString("btc_account_balance");
					JSONObject userObject = AppSession.getInstance().getUserObject();
					userObject.put("btc_account_balance", newBalance);
					
					AppSession.getInstance().fetchBtcBalance(activity);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
