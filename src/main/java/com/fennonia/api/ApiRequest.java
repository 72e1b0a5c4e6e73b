/*
 * Wraps an ApiCallback in the Volley success and error listeners for one API call, along with the
 * timeout and retry count that the getters expose. The success listener moves to the UI thread of
 * the callback's activity. A response carrying an "error" object goes to onError, or to a dialog
 * that closes the activity for a service upgrade. Any other response refreshes the session and the
 * stored login before onSuccess runs. The error listener logs the failure, picks a timeout, parse
 * or generic message and shows it on the foreground activity. onError then follows the dialog's OK
 * button, or runs at once when no dialog is shown.
 */
package com.fennonia.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.WindowManager;

import com.android.volley.ParseError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.fennonia.AppSession;
import com.fennonia.StringIds;
import com.fennonia.core.PreferenceStore;
import com.splunk.mint.Mint;
import com.splunk.mint.MintLogLevel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Holds the response and error listeners of an API call
 * 
 */
public class ApiRequest {

	/**
	 * When false, error dialogs are skipped and the error listener reports straight to onError.
	 */
	Boolean showErrors = Boolean.valueOf(true);
	private int timeoutMillis = 20000;
	private int maxRetries = 0;

	private ApiCallback callback;

	private Listener<JSONObject> successListener;
	private ErrorListener errorListener;

	/**
	 * Defaults are errors shown, a 20000 ms timeout and no retries.
	 */
	public ApiRequest(ApiCallback parent) {
		this(parent, Boolean.valueOf(true), 20000, 0);
	}

	public ApiRequest(ApiCallback parent, Boolean showErrors) {
		this(parent, showErrors, 20000, 0);
	}

	public ApiRequest(ApiCallback parent, Boolean showErrors, int timeoutMillis) {
		this(parent, showErrors, timeoutMillis, 0);
	}

	public ApiRequest(ApiCallback parent, Boolean showErrors, int timeoutMillis, int maxRetries) {
		callback = parent;

		this.showErrors = showErrors;
		this.timeoutMillis = timeoutMillis;
		this.maxRetries = maxRetries;

		successListener = new Listener<JSONObject>() {
			public void onResponse(final JSONObject response) {
				// With no activity the response is dropped, and neither onSuccess nor onError
				// runs.
				if (callback.getActivity() == null)
					return;
				callback.getActivity().runOnUiThread(new Runnable() {
					public void run() {
						if (response.has("error")) {
							try {
								// Fields missing from the error object stay "NONE", or null for
								// metadata.
								String errorId = "NONE";
								String errorMessage = "NONE";
								Object errorMetadata = null;
								JSONObject errorObj = response.getJSONObject("error");
								if (errorObj.has("id")) {
									errorId = errorObj.getString("id");
								}
								if (errorObj.has("message")) {
									errorMessage = errorObj.getString("message");
								}
								if (errorObj.has("metadata")) {
									errorMetadata = errorObj.get("metadata");
								}
								// Only an exact SERVICE_UPGRADE id shows this dialog; its OK
								// button reports onError with nulls and then finishes the
								// callback's activity.
								if (errorId.compareTo("SERVICE_UPGRADE") == 0) {
									final AlertDialog dialog = new AlertDialog.Builder(callback.getActivity()).create();
									dialog.setTitle(callback.getActivity().getResources().getString(StringIds.err_title_service_update_in_progress));
									dialog.setMessage(errorMessage);
									dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog2, int which) {
											dialog.cancel();
											callback.onError(null, null, null);
											callback.getActivity().finish();
										}
									});
									dialog.show();
								} else {
									callback.onError(errorId, errorMessage, errorMetadata);
								}
							} catch (JSONException e) {
								final AlertDialog dialog = new AlertDialog.Builder(callback.getActivity()).create();
								dialog.setTitle(callback.getActivity().getResources().getString(StringIds.err_title_network_error));
								dialog.setMessage(e.getMessage());
								dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog2, int which) {
										dialog.cancel();
										callback.onError(null, null, null);
									}
								});
								dialog.show();
							}

						} else {
							PreferenceStore prefStore = new PreferenceStore(callback.getActivity().getApplication());
							JSONObject tempUserObject = null;
							try {
								tempUserObject = response.getJSONObject("user");
							} catch (JSONException e) {
							}
							// A user object is written to both the session and the preferences.
							// The token is replaced only when login_token is present, so a user
							// without one keeps the stored token.
							if (tempUserObject != null) {
								AppSession.getInstance().setUserObject(tempUserObject);
								prefStore.putJson("user_object", tempUserObject);
								String loginToken = null;
								try {
									loginToken = tempUserObject.getString("login_token");
								} catch (JSONException e) {
								}
								if (loginToken != null) {
									prefStore.putString("login_token", loginToken);
									AppSession.getInstance().setLoginToken(loginToken);

								}

							} else {
								// A success response without a user object clears the user and the
								// token from both the session and the preferences.
								AppSession.getInstance().setLoginToken(null);
								AppSession.getInstance().setUserObject((JSONObject) null);
								prefStore.putString("login_token", (String) null);
								prefStore.putJson("user_object", (JSONObject) null);
							}

							// Runs after the session update, so the callback already sees the new
							// user state.
							callback.onSuccess(response);
						}
					}
				});
			}
		};

		errorListener = new ErrorListener() {
			public void onErrorResponse(VolleyError error) {
				String responseString = null;
				String errorBody = error.getMessage();
				if (errorBody != null) {
					Log.e("ApiPayload", errorBody);
				}

				HashMap headerMap = callback.getParams();
				Iterator<String> iterator = (headerMap != null ? headerMap : new HashMap()).keySet().iterator();
				while (iterator.hasNext()) {
					String key = iterator.next();
					// Only the parameter names are logged; values may hold credentials
					Log.e("ApiPayload", key);
				}
				// Only a ParseError with a network response sets responseString, which later
				// selects the parse-error message; the body is decoded with the platform default
				// charset.
				if ((error instanceof ParseError) && (error.networkResponse != null)) {
					responseString = new String(error.networkResponse.data);
					if (responseString != null) {
						Mint.leaveBreadcrumb(responseString);
					}
				}
				// A failure with no message whose body contains "404 Page Not Found" shows no
				// dialog and falls through to the timeout branch or the plain onError branch.
				Boolean displayNets = Boolean.valueOf(true);
				if ((errorBody == null) && (error.networkResponse != null) && (error.networkResponse.data != null)) {
					String responseBody = new String(error.networkResponse.data);
					if (responseBody.indexOf("404 Page Not Found") >= 0) {
						displayNets = Boolean.valueOf(false);
					}
				}
				try {
					// Matches only when toString is exactly the timeout class name, as it is for a
					// TimeoutError with no message.
					final Boolean isTimeout = Boolean.valueOf((error != null ? error.toString() : "").toString().equalsIgnoreCase("com.android.volley.TimeoutError"));

					// The dialog is built on the foreground activity, which may differ from the
					// callback's activity; both must exist.
					final Activity activity = AppSession.getInstance().getForegroundActivity();
					if ((activity != null) && (callback.getActivity() != null) && (displayNets.booleanValue()) && (showErrors.booleanValue())) {
						try {
							final AlertDialog dialog = new AlertDialog.Builder(activity).create();
							String tmpTitle = null;
							String tmpText = null;
							if (isTimeout.booleanValue()) {
								Mint.logEvent("NetworkTimeout", MintLogLevel.Info);
								tmpTitle = activity.getResources().getString(StringIds.err_title_network_timeout);
								tmpText = activity.getResources().getString(StringIds.err_network_timeout);
							} else if (responseString != null) {
								Mint.logEvent("NetworkError", MintLogLevel.Info);
								tmpTitle = activity.getResources().getString(StringIds.err_title_network_error);
								tmpText = activity.getResources().getString(StringIds.err_json_parse) + " (" + callback.getRequestTag() + ")";
								// Appends the server text between the first "<p>" and the first
								// "</div>", when "<p>" comes first. For
								// "<div><p>Bad</p><p>Filename: rest/apiV1.php</p></div>" the tags
								// and the filename line are stripped, leaving "Bad".
								Integer endDiv = Integer.valueOf(responseString.indexOf("</div>"));
								if (endDiv.intValue() != -1) {
									Integer startP = Integer.valueOf(responseString.indexOf("<p>"));
									if ((startP.intValue() != -1) && (startP.intValue() < endDiv.intValue())) {
										tmpText = tmpText + "\n -------------------\n" + responseString.substring(startP.intValue(), endDiv.intValue()).replace("<p>", "").replace("</p>", "").replace("Filename: rest/apiV1.php", "");
									}
								}
							} else {
								tmpTitle = activity.getResources().getString(StringIds.err_title_network_error);
								tmpText = activity.getResources().getString(StringIds.err_unknown_network_error);
							}

							dialog.setTitle(tmpTitle);
							dialog.setMessage(tmpText);
							// onError runs only when this OK button is pressed.
							dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog2, int which) {
									dialog.cancel();
									callback.onError(null, null, null);

								}
							});
							dialog.show();
						} catch (Exception e) {
							// A failure while building or showing the dialog is logged, and
							// onError is not called.
							Mint.logExceptionMessage("Level", "Terminate", e);
						}
					} else if ((isTimeout.booleanValue()) && (activity != null)) {
						// Reached when no dialog is shown. A timeout still reports a
						// NETWORK_TIMEOUT id with the localized text, provided a foreground
						// activity exists to read the string from.
						callback.onError("NETWORK_TIMEOUT", activity.getResources().getString(StringIds.err_network_timeout), null);
					} else {
						callback.onError(null, null, null);
					}
				} catch (WindowManager.BadTokenException e) {
				}
			}
		};
	}

	public int getTimeoutMillis() {
		return timeoutMillis;
	}

	public int getMaxRetries() {
		return maxRetries;
	}

	public Listener<JSONObject> getSuccessListener() {
		return successListener;
	}

	public ErrorListener getErrorListener() {
		return errorListener;
	}

	public ApiCallback getCallback() {
		return callback;
	}
}
