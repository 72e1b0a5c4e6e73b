package com.fennonia.splash;

import android.os.Bundle;

import com.fennonia.DrawableIds;
import com.fennonia.Layout2;
import com.fennonia.R;
import com.fennonia.ViewIds;

/**
 * The launcher: the coin crusher game's splash screen. It supplies the values SplashActivity hands
 * on to every screen it starts.
 */
public class GameSplashActivity extends SplashActivity
{
	@Override
	protected Bundle getWebviewUrls()
	{
		Bundle urls = new Bundle();
		urls.putString("provably_fair", "https://www.gamehub.example/provably_fair");
		return urls;
	}

	// Never read: the splash draws only the splash and spinner assets.
	@Override
	protected String getBackgroundAssetPath()
	{
		return null;
	}

	@Override
	protected String getSpinnerAssetPath()
	{
		return "spinner.png";
	}

	@Override
	protected String getSplashAssetPath()
	{
		return "splash.png";
	}

	@Override
	protected int getLogoResourceId()
	{
		return DrawableIds.fennonia_logo;
	}

	@Override
	protected int getBackgroundResourceId()
	{
		return DrawableIds.bg_authenticate;
	}

	@Override
	protected int getTextColor()
	{
		return 0xff222222;
	}

	// Carried to every screen but never read, so no style is given.
	@Override
	protected int getButtonStyleResourceId()
	{
		return 0;
	}

	@Override
	protected int getGameListBackgroundResourceId()
	{
		return DrawableIds.bg_translucent_light_rounded;
	}

	@Override
	protected Bundle getMainMenuView()
	{
		Bundle view = new Bundle();
		view.putInt("inflate", Layout2.theme_free_only_wt);
		view.putInt("inflate_short_device", Layout2.theme_free_only_bt);
		view.putInt("main_menu_view", ViewIds.main_container);
		view.putInt("game_list", ViewIds.game_list_view);
		// 0: the menu has no logo view, so no logo is loaded.
		view.putInt("logo_image", 0);
		view.putInt("list_item", R.layout.list_item_game);
		view.putInt("list_item_short_device", R.layout.list_item_game);
		view.putInt("game_icon", R.id.game_icon);
		view.putInt("game_name", R.id.game_name);
		view.putInt("game_summary", R.id.game_summary);
		return view;
	}

	@Override
	protected Bundle getEnabledLoginTypes()
	{
		Bundle types = new Bundle();
		types.putBoolean("FACEBOOK_LOGIN_KEY", true);
		return types;
	}

	@Override
	protected String getGameClassName()
	{
		return "com.fennonia.coincrusher.game.MainGame";
	}

	// A wager game: the menu offers tournaments with entry fees (MainMenuActivity.loadWagerMenu).
	@Override
	protected String getGameType()
	{
		return "wager";
	}

	@Override
	protected String getInstanceCode()
	{
		return "coincrusher";
	}

	@Override
	public String getAppInstanceCode()
	{
		return "coincrusher_android";
	}
}
