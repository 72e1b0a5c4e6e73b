/*
 * Lists the session's open head-to-head games. Tapping one opens an InviteDialog through
 * NotificationHelper, and that dialog's callback refreshes the list after a decline or block. A
 * result arrives through onJsonReceived (JsonListener), which passes it to the ChallengeListener
 * and marks it delivered. If nothing was delivered when the dialog closes, the listener is told
 * null. setListener must run before a result or dismissal, or that event goes unreported.
 */
package com.fennonia.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fennonia.AppSession;
import com.fennonia.DrawableIds;
import com.fennonia.Layout2;
import com.fennonia.Styles;
import com.fennonia.ViewIds;
import com.fennonia.adapter.OpenHeadToHeadAdapter;
import com.fennonia.core.NotificationHelper;
import com.fennonia.listener.JsonListener;

import org.json.JSONObject;

public class OutstandingChallengesDialog extends Dialog implements JsonListener
{

	/**
	 * Stays false until onJsonReceived passes on a non-null result; the dismiss listener reads it
	 * to decide whether to report null.
	 */
	Boolean			resultDelivered	= false;
	Activity		activity		= null;
	ChallengeListener	listener = null;
	
	OpenHeadToHeadAdapter adapter = null;
	
	/**
	 * The context must be an Activity: it is cast here and used later for the adapter, the invite
	 * dialogs and runOnUiThread.
	 */
	public OutstandingChallengesDialog(Context context)
	{
		super(context);
		activity = (Activity) context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this comes right after
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setBackgroundDrawableResource(DrawableIds.bg_null);
		getWindow().getAttributes().windowAnimations = Styles.Animations_SmileWindow;
		setContentView(Layout2.dialog_outstanding_challenges);

		ListView listView = (ListView) findViewById(ViewIds.open_head_to_head_listview);
		adapter = new OpenHeadToHeadAdapter(activity, AppSession.getInstance().getHeadToHeadGames());
		listView.setAdapter(adapter);
		
		// More than 8 games fixes the list height at 400 pixels so it scrolls, e.g. 9 games gives
		// 400; 8 or fewer wraps to content.
		if (adapter.getItems().size() > 8) {
			listView.getLayoutParams().height = 400;
		} else {
			listView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		}

		listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, final int position, long arg3) 
			{			    	
				JSONObject invite = (JSONObject) adapter.getItems().get(position);
				final InviteDialog dialog = NotificationHelper.showHeadToHeadDialog(activity, invite, OutstandingChallengesDialog.this);
				// The callback is attached after the helper returns the dialog, so it covers only
				// replies that arrive after this point.
				dialog.setCallback(new InviteCallback(dialog) {

					@Override
					public void onDeclined() 
					{
						// runOnUiThread runs the refresh at once if already on the UI thread and
						// posts it otherwise, because adapter changes must happen there.
						activity.runOnUiThread(new Runnable() 
						{
							@Override
							public void run() 
							{
								// Only tells the list to redraw; InviteDialog has already removed
								// the game from the session before calling onDeclined.
								adapter.notifyDataSetChanged();								
							}
						});
					}

					@Override
					public void onBlocked() 
					{
						activity.runOnUiThread(new Runnable() 
						{
							@Override
							public void run() 
							{
								adapter.notifyDataSetChanged();								
							}
						});
											
					}
				});
			}
		});
		
		setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) 
			{
				// Null means the dialog closed without a challenge result.
				if (resultDelivered == false && listener != null)
				{
					listener.onChallengeResult(null);
				}
			}
		});
	}

	@Override
	public void onJsonReceived(JSONObject json)
	{
		// A null json or a missing listener is ignored and leaves resultDelivered false, so
		// dismissal still reports null.
		if (this.listener != null && json != null)
		{
			this.listener.onChallengeResult(json);
			resultDelivered = true;
		}
	}
	
	public void setListener(ChallengeListener listener)
	{
		this.listener = listener;
	}
}
