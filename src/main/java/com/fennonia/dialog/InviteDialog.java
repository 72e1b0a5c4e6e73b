/*
 * Shows a head-to-head invite that can be declined or blocked through ServerApi. Each request
 * sends the tournament id. On success it does four things in this order: it stores a one-key JSON
 * result, drops the game from the AppSession head-to-head list, notifies the InviteCallback, and
 * dismisses the dialog. On error with a non-null errors value, it shows an alert, and pressing OK
 * closes both the alert and this dialog. The callback must be set before the server replies, or
 * the success is not reported to it.
 */
package com.fennonia.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.fennonia.AppSession;
import com.fennonia.StringIds;
import com.fennonia.api.ApiCallback;
import com.fennonia.api.ServerApi;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class InviteDialog extends Dialog 
{
	/**
	 * Null until a request succeeds, then {"declined": true} or {"blocked": true}, so getResult
	 * tells which of the two happened.
	 */
	private JSONObject result = null;
	
	/**
	 * Package-visible and null until setCallback; both success handlers skip notification while it
	 * is null.
	 */
	InviteCallback callback = null;
	
	public InviteDialog(Context context, int theme) 
	{
		super(context, theme);
	}
	
	public void setCallback(InviteCallback callback)
	{
		this.callback = callback;
	}
	
	public void setResult(JSONObject result)
	{
		this.result = result;
	}
	
	public JSONObject getResult()
	{
		return this.result;
	}
	
	public void declineInvite(final Activity activity, final String tournamentId)
	{	
		HashMap<String, String> parameters = new HashMap<String, String>();
		// The id goes under the key "tournament_ic", which the request sends as given.
		parameters.put("tournament_ic", tournamentId);
		
		ServerApi.declineInvite(parameters, new ApiCallback(activity) {
			
			@Override
			public void onSuccess(JSONObject json) 
			{
				// If building the result throws, the exception is only printed, the result keeps
				// its old value, and the handler still goes on to remove the game and notify.
				try 
				{
					JSONObject declined = new JSONObject("{\"declined\": true}");
					InviteDialog.this.setResult(declined);
				} 
				catch (JSONException e) 
				{
					e.printStackTrace();
				}
				
				// The session drops the game before the callback runs, so a callback that
				// refreshes a list built from the session runs after the removal.
				AppSession.getInstance().removeHeadToHeadGame(tournamentId);
				
				if (callback != null)
				{
					callback.onDeclined();
				}
				
				InviteDialog.this.dismiss();
			}

			@Override
			public void onError(String errors, String message, Object errorObj) 
			{
				// With a null errors value nothing is shown and the dialog stays open.
				if (errors != null) {
					
					final AlertDialog dialog = new AlertDialog.Builder(activity).create();
					
					dialog.setTitle(activity.getResources().getString(StringIds.err_title_decline_invite));
					dialog.setMessage(message);
					dialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface box, int id) 
						{
							// OK closes the alert and then the invite dialog itself, so a failed
							// request still ends the invite screen.
							dialog.cancel();
							InviteDialog.this.dismiss();
						}
					});
	
					dialog.show();
	
				}
			}
		});
	}

	/**
	 * Same flow as declineInvite, but it calls blockUser, stores {"blocked": true} and calls
	 * onBlocked.
	 */
	public void blockInvite(final Activity activity, final String tournamentId) 
	{
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("tournament_ic", tournamentId);
		
		ServerApi.blockUser(parameters, new ApiCallback(activity) {
			
			@Override
			public void onSuccess(JSONObject json) 
			{
				try 
				{
					JSONObject blocked = new JSONObject("{\"blocked\": true}");
					InviteDialog.this.setResult(blocked);
				} 
				catch (JSONException e) 
				{
					e.printStackTrace();
				}
				
				AppSession.getInstance().removeHeadToHeadGame(tournamentId);
				
				if (callback != null)
				{
					callback.onBlocked();
				}

				InviteDialog.this.dismiss();
			}

			@Override
			public void onError(String errors, String message, Object errorObj) 
			{
				if (errors != null) {
					
					final AlertDialog dialog = new AlertDialog.Builder(activity).create();
					
					dialog.setTitle(activity.getResources().getString(StringIds.err_title_decline_invite));
					dialog.setMessage(message);
					dialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface box, int id) 
						{
							dialog.cancel();
							InviteDialog.this.dismiss();
						}
					});
	
					dialog.show();
	
				}
			}

		});
	}
}
