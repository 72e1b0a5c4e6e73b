/*
 * Base screen that carries twelve launch settings from screen to screen and keeps AppSession told
 * which activity is in front. onCreate takes the settings from the launching intent, the
 * instance-state pair keeps them across recreation, and putStateExtras copies them into the next
 * screen's intent. onResume and onPause swap this activity between AppSession's foreground and
 * paused slots and toggle location updates, and onDestroy frees any slot still holding it.
 */
package com.fennonia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockActivity;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

/**
 * Each field below moves under one fixed string key in four places: onCreate, both instance-state
 * methods and putStateExtras. A key changed in only some of them loses that value on recreation or
 * on the next screen.
 */
public class BaseActivity extends SherlockActivity {
	/**
	 * Tracks whichever of onResume or onPause ran last; it is PAUSED before the first onResume.
	 */
	protected ActivityState state = ActivityState.PAUSED;

	// Activity state
	protected String appInstanceCode = null;
	protected String instanceCode = null;
	protected String gameType = null;
	protected String gameClassName = null;
	protected Bundle webviewUrls = null;
	/**
	 * Bundle.getInt gives 0 for a missing key, matching these defaults.
	 */
	protected int logoResourceId = 0;
	protected int backgroundResourceId = 0;
	protected int textColor = 0;
	protected int gamelistBackgroundResourceId = 0;
	protected int buttonStyleResourceId = 0;
	protected Bundle mainMenuView = null;
	protected Bundle enabledLoginTypes = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Without extras every field keeps its default; an absent string or bundle key reads as
		// null.
		if(bundle != null){
			appInstanceCode = bundle.getString("app_instance_code");
			instanceCode = bundle.getString("instance_code");
			gameType = bundle.getString("game_type");
			gameClassName = bundle.getString("game_class_name");
			webviewUrls = bundle.getBundle("webview_urls");
			logoResourceId = bundle.getInt("logo_resource_id");
			backgroundResourceId = bundle.getInt("background_resource_id");
			textColor = bundle.getInt("text_color");
			gamelistBackgroundResourceId = bundle.getInt("gamelist_background_resource_id");
			buttonStyleResourceId = bundle.getInt("button_style_resource_id");
			mainMenuView = bundle.getBundle("main_menu_view");
			enabledLoginTypes = bundle.getBundle("enabled_login_types");
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		state = ActivityState.RESUMED;
		// When screen A starts screen B, A's onPause runs before B's onResume. AppSession first
		// holds foreground null and paused A, then foreground B and paused null, with location
		// updates off in between and on again after.
		AppSession.getInstance().setForegroundActivity(this);
		AppSession.getInstance().setPausedActivity((Activity) null);
		AppSession.getInstance().setLocationUpdates(true);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	/**
	 * Clears each session slot that still holds this activity before super.onDestroy(); another
	 * activity may have taken it since.
	 */
	@Override
	protected void onDestroy() {
		AppSession.getInstance().releaseActivity(this);
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		state = ActivityState.PAUSED;
		AppSession.getInstance().setForegroundActivity((Activity)null);
		AppSession.getInstance().setPausedActivity(this);
		AppSession.getInstance().setLocationUpdates(false);
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Uses the same keys onCreate reads, so one set of names serves both launch and restore.
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putString("app_instance_code", appInstanceCode);
		savedInstanceState.putString("instance_code", instanceCode);
		savedInstanceState.putString("game_type", gameType);
		savedInstanceState.putString("game_class_name", gameClassName);
		savedInstanceState.putBundle("webview_urls", webviewUrls);
		savedInstanceState.putInt("logo_resource_id", logoResourceId);
		savedInstanceState.putInt("background_resource_id", backgroundResourceId);
		savedInstanceState.putInt("text_color", textColor);
		savedInstanceState.putInt("gamelist_background_resource_id", gamelistBackgroundResourceId);
		savedInstanceState.putInt("button_style_resource_id", buttonStyleResourceId);
		savedInstanceState.putBundle("main_menu_view", mainMenuView);
		savedInstanceState.putBundle("enabled_login_types", enabledLoginTypes);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
	    // Called only when a saved bundle exists, after onCreate, so the saved values replace
	    // whatever onCreate read from the launching intent.
	    super.onRestoreInstanceState(savedInstanceState);
	    appInstanceCode = savedInstanceState.getString("app_instance_code");
	    instanceCode = savedInstanceState.getString("instance_code");
	    gameType = savedInstanceState.getString("game_type");
	    gameClassName = savedInstanceState.getString("game_class_name");
	    webviewUrls = savedInstanceState.getBundle("webview_urls");
	    logoResourceId = savedInstanceState.getInt("logo_resource_id");
	    backgroundResourceId = savedInstanceState.getInt("background_resource_id");
	    textColor = savedInstanceState.getInt("text_color");
	    gamelistBackgroundResourceId = savedInstanceState.getInt("gamelist_background_resource_id");
	    buttonStyleResourceId = savedInstanceState.getInt("button_style_resource_id");
	    mainMenuView = savedInstanceState.getBundle("main_menu_view");
	    enabledLoginTypes = savedInstanceState.getBundle("enabled_login_types");
	}
	
	public String getAppInstanceCode() {
		return appInstanceCode;
	}
	
	/**
	 * Fills an intent that starts another BaseActivity or BaseListActivity, whose onCreate reads
	 * these same keys; it has to be called before that intent is started.
	 */
	protected void putStateExtras(Intent intent) {
		intent.putExtra("app_instance_code", appInstanceCode);
		intent.putExtra("instance_code", instanceCode);
		intent.putExtra("game_type", gameType);
		intent.putExtra("game_class_name", gameClassName);
		intent.putExtra("webview_urls", webviewUrls);
		intent.putExtra("logo_resource_id", logoResourceId);
		intent.putExtra("background_resource_id", backgroundResourceId);
		intent.putExtra("text_color", textColor);
		intent.putExtra("gamelist_background_resource_id", gamelistBackgroundResourceId);
		intent.putExtra("button_style_resource_id", buttonStyleResourceId);	
		intent.putExtra("main_menu_view", mainMenuView);
		intent.putExtra("enabled_login_types", enabledLoginTypes);
	}
	
	/**
	 * The id must name a NetworkImageView in the layout already set, or the cast fails or
	 * imageView is null; Volley's shared ImageLoader then fetches url into it.
	 */
	protected void loadImage(int networkImageViewId, String url) {
		ImageLoader imageLoader = FennoNiaApplication.getInstance().getImageLoader();
		NetworkImageView imageView = (NetworkImageView) findViewById(networkImageViewId);
		imageView.setImageUrl(url, imageLoader);
	}
}
