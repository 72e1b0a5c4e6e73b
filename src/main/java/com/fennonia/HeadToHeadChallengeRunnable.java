/*
 * Applies an incoming head-to-head challenge message. Its message_data object is added to the
 * session's head-to-head games and to its pending games, and if the activity has an h2hAdapter,
 * the options menu is rebuilt and the list refreshed. If message_data is missing, neither list
 * changes, the error is printed, and the refresh still runs.
 */
package com.fennonia;

import org.json.JSONException;
import org.json.JSONObject;

class HeadToHeadChallengeRunnable implements Runnable
{
	final TournamentMessageReceiver outer;
	final JSONObject message;

	HeadToHeadChallengeRunnable(TournamentMessageReceiver outer, JSONObject message)
	{
		this.outer = outer;
		this.message = message;
	}

	public void run()
	{
		try
		{
			AppSession.getInstance().addHeadToHeadGame(this.message.getJSONObject("message_data"));
			AppSession.getInstance().addPendingGame(this.message.getJSONObject("message_data"));
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		// h2hAdapter can be null before the list is set up, in which case the lists are updated
		// but nothing on screen changes.
		if(this.outer.activity.h2hAdapter != null)
		{
			this.outer.activity.supportInvalidateOptionsMenu();
			this.outer.activity.h2hAdapter.notifyDataSetChanged();
		}
	}
}
