/*
 * Shows the account settings screen from the preferences XML and fills it from AppSession: account
 * title, email, address, profile picture and a notifications preference whose value is sent to the
 * server. The profile picture can be replaced through ImagePickManager, whose picked image
 * ProfilePicUploader uploads on a background thread, or reset on the server through ServerApi.
 * While an upload or reset is pending, canNavigateBack blocks the back key and a progress dialog
 * may show; each success and error path dismisses the dialog and re-enables back. A changed
 * picture sets result code 100 instead of RESULT_OK.
 */
package com.fennonia;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.view.View;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.actionbarsherlock.view.MenuItem;
import com.imagepicker.lib.api.ImagePickListener;
import com.imagepicker.lib.api.ImagePickManager;
import com.imagepicker.lib.api.PickedImage;
import com.fennonia.api.ApiCallback;
import com.fennonia.api.ServerApi;
import com.fennonia.core.ProfilePicUploader;
import com.fennonia.core.UploadListener;
import com.fennonia.preference.EmailDialog;
import com.fennonia.preference.ImageSelectorPreference;
import com.fennonia.preference.PasswordDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
@SuppressWarnings("deprecation")
public class PreferenceActivity extends SherlockPreferenceActivity implements
		ImagePickListener {
	/**
	 * Set in onResume and onPause; the reset error handler shows its dialog only while this is
	 * RESUMED.
	 */
	PlayState state = PlayState.PAUSED;
	/**
	 * Cleared while an upload or reset is in flight so that onBackPressed ignores the back key;
	 * each completion path sets it back.
	 */
	boolean canNavigateBack = true;

	/**
	 * Set to 291 by startCamera and to 294 by pickFromGallery; onActivityResult handles only these
	 * two codes. It is saved across recreation together with imagePath.
	 */
	private int requestCode = 0;
	/**
	 * Path returned by ImagePickManager.choose, kept so that a rebuilt picker can be reinitialized
	 * with it after the activity is recreated.
	 */
	private String imagePath = null;
	/**
	 * Not saved in the instance state, so it is null after recreation, and onActivityResult then
	 * rebuilds it through initUploader.
	 */
	private ImagePickManager uploader;
	/**
	 * Shown in onActivityResult while an upload runs; each handler that dismisses it also nulls
	 * it, so a second dismiss is skipped.
	 */
	ProgressDialog progressDialog = null;

	/**
	 * Guards resetProfilePic so that a second tap while a reset request is pending sends nothing.
	 */
	Boolean resetting = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A screen rebuilt while the camera or gallery was open gets back what its result needs.
		if (savedInstanceState != null) {
			requestCode = savedInstanceState.getInt("request_code");
			imagePath = savedInstanceState.getString("image_path");
		}

		ActionBar actionBar = getSupportActionBar();
		// Set up the action bar.
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		// Default result for the caller; raised to 100 once the profile picture changes.
		setResult(RESULT_OK);

		addPreferencesFromResource(XmlResourceIds.preferences);

		// An account without an "email" keeps the summary from the preference file; the steps
		// after it run either way.
		try {
			JSONObject userObject = AppSession.getInstance().getUserObject();
			String username = AppSession.getInstance().getUsername();

			PreferenceCategory accountCategory = (PreferenceCategory) findPreference("account_category_title");
			accountCategory.setTitle(username + "'s Account");

			if (userObject.has("email")) {
				((EmailDialog) findPreference("email_dialog")).setSummary(userObject.getString("email"));
			}

			Preference locationPreference = (Preference) findPreference("location_preference");
			Boolean justSuburb = false;
			locationPreference.setSummary(AppSession.getInstance().buildAddress(justSuburb));
			
			final ImageSelectorPreference imageSelectorPreference = (ImageSelectorPreference) findPreference("profile_pic");
			imageSelectorPreference.setImageUrl(AppSession.getInstance().getProfilePicUrl());
			// Tapping the picture opens the source chooser, and returning true marks the click as
			// handled.
			imageSelectorPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				public boolean onPreferenceClick(Preference p) {
					PreferenceActivity.this.showImageSourceDialog();
					return true;
				}
			});
			

			android.preference.Preference updateNotifications = findPreference("notifications_preference");
			updateNotifications
					.setOnPreferenceClickListener(new android.preference.Preference.OnPreferenceClickListener() {
						public boolean onPreferenceClick(
								android.preference.Preference p) {
							Context context = PreferenceActivity.this;
							// Reads the value stored under the preference's own key, true if
							// nothing is stored yet, and sends it to the server.
							SharedPreferences prefs = PreferenceManager
									.getDefaultSharedPreferences(context);
							Boolean enabled = prefs.getBoolean(
									"notifications_preference", true);
							updateNotifications(enabled);

							// Returning false leaves the click unconsumed, so the preference's
							// normal click handling still applies.
							return false;
						}
					});

			
			// Accounts with a Facebook id lose the password entry from the account category.
			if (AppSession.getInstance().hasFacebookId()) {
				PasswordDialog passwordDialog = (PasswordDialog) findPreference("password_dialog");
				accountCategory.removePreference(passwordDialog);
			}
		} catch (JSONException ex) {
			ex.printStackTrace();
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Pairs with the restore in onCreate; without these values, a result that arrives after
		// recreation would lack the code and path that initUploader needs.
		outState.putInt("request_code", requestCode);
		outState.putString("image_path", imagePath);
	}

	@Override
	protected void onResume() {
		super.onResume();
		state = PlayState.RESUMED;
		// Registers this screen with AppSession as the foreground activity and turns location
		// updates on; onPause reverses all three calls.
		AppSession.getInstance().setForegroundActivity(this);
		AppSession.getInstance().setPausedActivity(null);
		AppSession.getInstance().setLocationUpdates(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		state = PlayState.PAUSED;
		AppSession.getInstance().setForegroundActivity(null);
		AppSession.getInstance().setPausedActivity(this);
		AppSession.getInstance().setLocationUpdates(false);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// The up arrow enabled in onCreate closes the screen.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Builds a chooser dialog with four buttons, each of which starts its action and then
	 * dismisses the dialog.
	 */
	final void showImageSourceDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(Layout2.preference_dialog_image_source);
		dialog.setTitle(getResources().getString(
				StringIds.select_image_source_title));

		dialog.findViewById(ViewIds.camera_source).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						pickFromGallery();
						dialog.dismiss();
					}
				});

		dialog.findViewById(ViewIds.galery_source).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startCamera();
						dialog.dismiss();
					}
				});

		dialog.findViewById(ViewIds.facebook_source).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						resetProfilePic();
						dialog.dismiss();
					}
				});

		dialog.findViewById(ViewIds.reset_source).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						resetProfilePic();
						dialog.dismiss();
					}
				});

		// Exactly one of the Facebook and reset buttons stays visible: accounts with a Facebook id
		// see the Facebook one and others see the reset one. Both buttons call resetProfilePic.
		if (!AppSession.getInstance().hasFacebookId()) {
			dialog.findViewById(ViewIds.facebook_source).setVisibility(
					View.GONE);
		} else {
			dialog.findViewById(ViewIds.reset_source).setVisibility(View.GONE);
		}

		dialog.show();
	}

	private void updateNotifications(Boolean enabled) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("enable", enabled ? "true":"false");

		ServerApi.enablePushNotifications(params, new ApiCallback(this) {
			@Override
			public void onSuccess(JSONObject result) {
			}

			@Override
			public void onError(String errCode, String message, Object response) {
			}
		});
	}

	/**
	 * Asks the server to reset the picture with an empty parameter map; while the request is
	 * pending, resetting blocks repeat calls and back is disabled. The result is set to 100 before
	 * the request, so the caller sees 100 even if the reset then fails.
	 */
	final void resetProfilePic() {
		if (!resetting) {
			setResult(100);
			canNavigateBack = false;
			resetting = true;

			HashMap<String, String> params = new HashMap<String, String>();
			ServerApi.resetProfilePic(params, new ApiCallback(this) {

				@Override
				public void onSuccess(JSONObject result) {
					try {
						// On success the server's image_url becomes the session picture and the
						// preference reloads it; a missing key is only logged, and the flags are
						// still cleared below.
						String imageUrl = result.getString("image_url");
						AppSession.getInstance().setProfilePic(imageUrl);

						final ImageSelectorPreference imageSelectorPreference = (ImageSelectorPreference) findPreference("profile_pic");
						imageSelectorPreference
								.setImageUrlRefreshing(
										AppSession
												.getInstance()
												.getProfilePicUrl(), true);
					} catch (JSONException ex) {
						ex.printStackTrace();
					}

					canNavigateBack = true;
					resetting = false;
					if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;
					}
				}

				@Override
				public void onError(String errCode, String message,
						Object response) {
					// A null errCode shows no dialog. A dialog also needs the activity resumed,
					// and its OK button closes the screen.
					if (errCode != null) {
						if (state == PlayState.RESUMED) {
							
							final AlertDialog dialog = new AlertDialog.Builder(PreferenceActivity.this).create();
							
							dialog.setTitle(getResources().getString(StringIds.err_title_reset_profile_pic));
							dialog.setMessage(message);
							dialog.setButton(-1, "OK", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
								PreferenceActivity.this.finish();
								}
							});

							dialog.show();
							
						}
					}

					canNavigateBack = true;
					resetting = false;
					if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;
					}
				}
			});
		}
	}

	/**
	 * Starts ImagePickManager with code 291 and keeps the returned path for recreation; any
	 * exception from choose, IllegalArgumentException or otherwise, goes to onUploadError with its
	 * message.
	 */
	final void startCamera() {
		requestCode = 291;
		uploader = new ImagePickManager(this, requestCode, "myfolder", true);
		uploader.setImagePickListener(this);
		try {
			imagePath = uploader.choose();
		} catch (IllegalArgumentException ex) {
			onUploadError(ex.getMessage());
		} catch (Exception ex) {
			onUploadError(ex.getMessage());
		}
	}

	/**
	 * Same steps as startCamera, but with request code 294.
	 */
	final void pickFromGallery() {
		requestCode = 294;
		uploader = new ImagePickManager(this, requestCode, "myfolder", true);
		uploader.setImagePickListener(this);
		try {
			imagePath = uploader.choose();
		} catch (IllegalArgumentException ex) {
			onUploadError(ex.getMessage());
		} catch (Exception ex) {
			onUploadError(ex.getMessage());
		}
	}

	/**
	 * Rebuilds the picker after recreation from the saved requestCode and imagePath, so the result
	 * can still be submitted to it.
	 */
	private void initUploader() {
		uploader = new ImagePickManager(this, requestCode, "myfolder", true);
		uploader.setImagePickListener(this);
		uploader.reinitialize(imagePath);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results and other request codes go straight to the superclass.
		if (resultCode == RESULT_OK
				&& (requestCode == 291 || requestCode == 294)) {
			if (uploader == null) {
				initUploader();
			}
			// The progress dialog and the back block stay in place until one of the listener
			// callbacks below clears them.
			progressDialog = ProgressDialog.show(
					PreferenceActivity.this,
					getResources().getString(
							StringIds.uploading_profile_pic_title),
					getResources().getString(
							StringIds.uploading_profile_pic_message), true);
			canNavigateBack = false;
			// The picker reports back through this activity's onImageUploaded or onUploadError,
			// because the activity is registered as its listener.
			uploader.submit(requestCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onImageUploaded(PickedImage image) {
		ProfilePicUploader uploader = new ProfilePicUploader(image.getFilePath());
		uploader.setListener(new UploadListener(uploader) {
			@Override
			public void onSuccess(final String response) {
				PreferenceActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							// The response must be JSON with an image_url. Anything else shows the
							// upload error dialog, whose OK button closes the screen, and the
							// result stays as it was.
							JSONObject json = new JSONObject(response);
							String imageUrl = json.getString("image_url");
							AppSession.getInstance().setProfilePic(imageUrl);

							final ImageSelectorPreference imageSelectorPreference = (ImageSelectorPreference) findPreference("profile_pic");
							imageSelectorPreference
									.setImageUrlRefreshing(
											AppSession
													.getInstance()
													.getProfilePicUrl(), true);

							// Reached only after the new URL is stored; tells the caller the
							// picture changed.
							setResult(100);
							
						} catch (JSONException ex) {
							
							final AlertDialog dialog = new AlertDialog.Builder(PreferenceActivity.this).create();
							
							dialog.setTitle(
									getResources().getString(
											StringIds.err_title_image_upload));
							dialog.setMessage(String.format(
									getResources().getString(
											StringIds.err_image_upload),
											ex.getMessage()));
							dialog.setButton(-1, "OK", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
								PreferenceActivity.this.finish();
								}
							});

							dialog.show();
							
						}

						// Runs after both the success branch and the parse-error branch, so the
						// progress dialog closes and back is re-enabled either way.
						if (progressDialog != null) {
							progressDialog.dismiss();
							progressDialog = null;
						}
						canNavigateBack = true;
					}
				});
			}

			@Override
			public void onError(final String errorMessage) {
				// Shows the uploader's message in the upload error dialog, then clears the
				// progress dialog and the back block.
				PreferenceActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						final AlertDialog dialog = new AlertDialog.Builder(PreferenceActivity.this).create();
						
						dialog.setTitle(
								getResources().getString(
										StringIds.err_title_image_upload));
						dialog.setMessage(String.format(
								getResources().getString(
										StringIds.err_image_upload),
										errorMessage));
						dialog.setButton(-1, "OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							PreferenceActivity.this.finish();
							}
						});

						dialog.show();

						if (progressDialog != null) {
							progressDialog.dismiss();
							progressDialog = null;
						}
						canNavigateBack = true;
					}
				});
			}
		});

		Thread thread = new Thread(uploader);
		thread.start();
	}

	@Override
	public void onUploadError(final String message) {
		// Called by the picker and also directly from startCamera and pickFromGallery;
		// runOnUiThread runs the work at once when already on the UI thread and posts it there
		// otherwise.
		PreferenceActivity.this.runOnUiThread(new Runnable() {
			public void run() {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				canNavigateBack = true;
				
				final AlertDialog dialog = new AlertDialog.Builder(PreferenceActivity.this).create();
				
				dialog.setTitle(
						getResources().getString(
								StringIds.err_title_image_upload));
				dialog.setMessage(String.format(
						getResources().getString(
								StringIds.err_image_upload),
						message));
				dialog.setButton(-1, "OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					PreferenceActivity.this.finish();
					}
				});

				dialog.show();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// While an upload or reset is pending, the back key is ignored.
		if (canNavigateBack) {
			super.onBackPressed();
		}
	}

}
