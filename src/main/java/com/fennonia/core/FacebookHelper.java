/*
 * Runs a Facebook invite flow in stages. openSession reuses or creates the active session and
 * opens it; once it is open, a request dialog sends an invite message built from the app's pending
 * message. When the dialog returns results, the user's own profile is fetched. The invited ids go
 * to the server, and then the user_friends permission is checked: if granted, friend ids are
 * fetched and posted, otherwise the user is asked for it. One SessionStatusListener is shared by
 * every stage, and each stage swaps in the handler that reacts to the next session state change.
 */
package com.fennonia.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.fennonia.AppSession;
import com.fennonia.StringIds;
import com.fennonia.api.ApiCallback;
import com.fennonia.api.ServerApi;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.RequestBatch;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.facebook.widget.WebDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

public class FacebookHelper
{
	static String logTag = "facebook_helper";
	static int requestCode = 101;
	Activity activity = null;

	private Session session = null;
	/**
	 * Shared by every open and permission request; replacing its handler changes what the next
	 * session state change does.
	 */
	SessionStatusListener statusCallback = null;

	public FacebookHelper(Activity activity) {
		this.activity = activity;
		statusCallback = new SessionStatusListener(this);
	}

	public void openSession() {
		// Reusing the active session keeps a cached token; a new session is made active so later
		// Session.getActiveSession calls in fetchFriends and promptFriendsPermission see it.
		session = Session.getActiveSession();
		if (session == null) {
			session = new Session(activity);
			Session.setActiveSession(session);
		}

		// The handler is installed before any open call, so the first state change already reaches
		// it.
		statusCallback.setHandler(new SessionHandler(FacebookHelper.this) {
			@Override
			public void onSession(Session session)
			{
				// The callback fires on every state change, failures included; only an opened
				// session shows the dialog.
				if (session.isOpened()) {
					String pendingMessage = AppSession.getInstance().getPendingMessage();

					String msg = "Win Bitcoin playing " + pendingMessage;
					Bundle params = new Bundle();
					params.putString("message", msg);
					showWebDialog(session, "apprequests", params);
				}
			}
		});

		// A cached token opens without new state setup; an opened or closed session is replaced
		// through openActiveSession, with login UI allowed by the true argument.
		if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
			session.openForRead(new Session.OpenRequest(activity).setCallback(statusCallback));
		}
		else if (session.isOpened() || session.isClosed()) {
			 Session.openActiveSession(activity, true, statusCallback);
		}
		else {
			session.openForRead(new Session.OpenRequest(activity).setCallback(statusCallback));
		}
	}

	public void loadFriends(final Session session, final String userFacebookId)
	{
		List<String> permissions = session.getPermissions();

		// Without user_friends nothing is fetched; handleSession is where that permission is
		// requested.
		if (permissions.contains("user_friends")) {
			fetchFriends(new FriendsListener() {
				@Override
				public void onFriends(List<GraphUser> users)
				{
					postFriendIds(userFacebookId, users);
				}
			});
		}
	}

	public void unregisterCallback()
	{
		// Detaches the shared listener from the current active session, so later state changes no
		// longer reach its handler.
		if (statusCallback != null) {
			Session session = Session.getActiveSession();
			if (session != null) {
				session.removeCallback(statusCallback);
			}
		}
	}

	final void showWebDialog(Session session, String method, Bundle params) {
		final Session localSession = session;
		WebDialog webDialog = 
			new WebDialog.Builder(activity, session, method, params)
					.setOnCompleteListener(new WebDialog.OnCompleteListener()
			{
				@Override
				public void onComplete(Bundle values, FacebookException error)
				{
					// A cancel exception is still handled like success as long as result values
					// came back; null values means no request was sent.
					if ((error == null || error instanceof FacebookOperationCanceledException) && values != null) {
						fetchMeProfile(localSession, new GraphHandler(FacebookHelper.this) {
							@Override
							public void onProfile(Session session, JSONObject profile) {
								// The invite is posted first and the friends permission handled
								// second; both use the profile's id.
								try {
									postGameRequest(values, profile.getString("id"));
								}
								catch (JSONException e) {
									// nop
								}

								try {
									handleSession(session, profile.getString("id"));
								}
								catch (JSONException e) {
									// nop
								}
							}
						});
					}
				}
			}).build();

		Window dialogWindow = 
			webDialog.getWindow();
		// The fullscreen flag is set on the dialog's window before show so it takes effect on
		// display.
		dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
			WindowManager.LayoutParams.FLAG_FULLSCREEN);

		webDialog.show();
	}

	private void postGameRequest(Bundle params, String userFacebookId)
	{
		StringBuilder builder = new StringBuilder();

		// Reads to[0], to[1], and so on until the first missing index, so to[0]=A and to[1]=B
		// become "A,B"; a gap in the indexes ends the list early.
		for (int i = 0;;++i) {
			String name = "to[" + i + "]";

			if (!params.containsKey(name)) {
				break;
			}

			String facebookId = params.getString(name);

			if (builder.length() > 0) {
				builder.append(",");
			}

			builder.append(facebookId);
		}

		String requestId = params.getString("request");

		HashMap<String, String> apiParams = new HashMap<String, String>();
		apiParams.put("facebook_ids", builder.toString());
		apiParams.put("request_id", requestId);
		apiParams.put("user_facebook_id", userFacebookId);
		// Server replies are ignored on success and on error.
		ServerApi.getFacebookInvites(apiParams, new ApiCallback(activity) {
		    @Override
		    public void onSuccess(JSONObject payload) {
		    }

		    @Override
		    public void onError(String code, String message, Object context) {
			}
		});
	}

	private void postFriendIds(String userFacebookId, List<GraphUser> users)
	{
		StringBuilder builder = new StringBuilder();

		// Joins friend ids with commas; an empty list leaves the builder empty and no call is
		// made.
		for (int i = 0; i < users.size(); ++i) {
			GraphUser friend = users.get(i);
			String facebookId = friend.getId();

			if (builder.length() > 0) {
				builder.append(",");
			}

			builder.append(facebookId);
		}

		if (builder.length() > 0) {
			HashMap<String, String> apiParams = new HashMap<String, String>();
			apiParams.put("friend_ids", builder.toString());
			apiParams.put("user_facebook_id", userFacebookId);
			ServerApi.getFacebookFriends(apiParams, new ApiCallback(activity) {
			    @Override
			    public void onSuccess(JSONObject payload) {
			    }

			    @Override
			    public void onError(String code, String message, Object context) {
				}
			});
		}
	}

	final void handleSession(Session session, final String userFacebookId) {
		List<String> permissions = session.getPermissions();

		if (!permissions.contains("user_friends")) {
			// After the permission dialog, the next state change runs loadFriends, which checks
			// the permission again and does nothing if it is still missing.
			statusCallback.setHandler(new SessionHandler(FacebookHelper.this) {
				@Override
				public void onSession(Session session)
				{
					loadFriends(session, userFacebookId);
				}
			});

			promptFriendsPermission(session);
		}
		else {
			loadFriends(session, userFacebookId);
		}
	}

	private void promptFriendsPermission(final Session session)
	{
		DialogInterface.OnClickListener permissionHandler = new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	        	// The Yes button requests user_friends on the active session with this helper's
	        	// request code; the No button does nothing, so friends are not loaded.
	        	Session.NewPermissionsRequest newPermissionsRequest = 
	        		new Session.NewPermissionsRequest(activity, "user_friends").setRequestCode(requestCode);
	        	Session.getActiveSession().requestNewReadPermissions(newPermissionsRequest);
	        }
	    };

	    DialogInterface.OnClickListener noHandler = new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	        }
	    };

	    String pendingMessage = AppSession.getInstance().getPendingMessage();
	    // The pending message fills the format placeholder of the localized dialog text.
	    String message = String.format(activity.getResources().getString(StringIds.with_friends_dialog_message), pendingMessage);

	    new AlertDialog.Builder(activity)
	    	.setPositiveButton(StringIds.yes_button_label, permissionHandler)
	    	.setNegativeButton(StringIds.no_button_label, noHandler)
	    	.setTitle(StringIds.with_friends_dialog_title)
	    	.setMessage(message)
	    	.show();	
	}

	private void fetchMeProfile(final Session session, final GraphHandler handler)
	{
		Request request = Request.newMeRequest(session, new Request.GraphUserCallback() {
			@Override
			public void onCompleted(GraphUser user, Response response)
			{
				// If the request failed, user is null and the resulting exception is swallowed, so
				// the handler is not called.
				try {
					JSONObject obj = user.getInnerJSONObject();
					handler.onProfile(session, obj);
				}
				catch (Exception e) {
					//nop
				}
			}
		});

		Bundle param = new Bundle();
		param.putString("fields", "name, picture");
		request.setParameters(param);

		Request.executeBatchAsync(request);
	}

	private void fetchFriends(final FriendsListener listener)
	{
		final Session activeSession = Session.getActiveSession();
		RequestBatch requestBatch = new RequestBatch();
		Request request = Request.newMyFriendsRequest(activeSession, new Request.GraphUserListCallback() {
			@Override
			public void onCompleted(List<GraphUser> users, Response response) {
				FacebookRequestError error = response.getError();

				if (error != null) {
					Log.e(logTag, error.toString());
				}

				else if (activeSession == Session.getActiveSession()) {
					// Results are dropped if the active session changed while the request ran, so
					// a replaced session's friends are never posted.
					listener.onFriends(users);
				}
			}
		});

		Bundle params = new Bundle();
		// Only ids are requested because only ids are sent to the server.
		params.putString("fields", "id");
		request.setParameters(params);
		requestBatch.add(request);
		requestBatch.executeAsync();
	}
}
