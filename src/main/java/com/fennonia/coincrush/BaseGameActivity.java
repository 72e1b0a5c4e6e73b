package com.fennonia.coincrush;

import android.content.Intent;
import android.os.Bundle;

import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * Base of the game screen: an AndEngine layout activity that carries the same launch values as
 * com.fennonia.BaseActivity, so that the screens the game opens start with them too. The keys are
 * the ones BaseActivity reads in onCreate and writes in putStateExtras.
 */
public abstract class BaseGameActivity extends LayoutGameActivity {
	protected String appInstanceCode = null;
	protected String instanceCode = null;
	protected String gameType = null;
	protected String gameClassName = null;
	protected Bundle webviewUrls = null;
	protected int logoResourceId = 0;
	protected int backgroundResourceId = 0;
	protected int textColor = 0;
	protected int gamelistBackgroundResourceId = 0;
	protected int buttonStyleResourceId = 0;
	protected Bundle mainMenuView = null;
	protected Bundle enabledLoginTypes = null;

	/**
	 * Reads the launching intent's extras; a missing key leaves ints at 0 and strings and bundles
	 * at null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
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

	/**
	 * Copies the launch values into an outgoing intent, as BaseActivity.putStateExtras does.
	 */
	protected void saveToIntent(Intent intent) {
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
}
