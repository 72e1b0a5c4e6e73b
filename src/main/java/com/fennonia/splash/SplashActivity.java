package com.fennonia.splash;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.fennonia.AppSession;
import com.fennonia.MainMenuActivity;
import com.fennonia.api.ApiCallback;
import com.fennonia.api.ServerApi;
import com.fennonia.auth.AuthenticateActivity;
import com.parse.aj;

import org.andengine.c.b.b.h;
import org.andengine.c.b.b.i;
import org.andengine.c.b.c.g;
import org.andengine.d.a.b_2;
import org.andengine.opengl.c.a.a.c_2;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Base splash screen. Subclasses supply per-game assets, codes and menu settings, which
 * putGameExtras copies onto every intent this screen starts.
 */
public abstract class SplashActivity extends b_2
{
	/**
	 * Used twice, as the first post delay and again inside it, so the menu opens about 500 + 500 =
	 * 1000 ms after the engine has loaded.
	 */
	static int splashDelayMs = 500;
	static int loginRequestCode = 1;

	private org.andengine.b.a.a_2 camera;
	private org.andengine.opengl.c.a.a.c_2 textureAtlas;
	private org.andengine.opengl.c.c.b_2 splashRegion;
	private org.andengine.opengl.c.c.b_2 spinnerRegion;

	protected abstract Bundle getWebviewUrls();

	protected abstract String getBackgroundAssetPath();

	protected abstract String getSpinnerAssetPath();

	protected abstract String getSplashAssetPath();

	protected abstract int getLogoResourceId();

	protected abstract int getBackgroundResourceId();

	protected abstract int getTextColor();

	protected abstract int getButtonStyleResourceId();

	protected abstract int getGameListBackgroundResourceId();

	protected abstract Bundle getMainMenuView();

	protected abstract Bundle getEnabledLoginTypes();

	protected abstract String getGameClassName();

	protected abstract String getGameType();

	protected abstract String getInstanceCode();

	public abstract String getAppInstanceCode();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		aj.a(getIntent());

		Bundle extras = this.getIntent().getExtras();
		if (extras != null && extras.containsKey("com.parse.Data"))
		{

			Activity tActivity = null;
			try
			{
				if (AppSession.hasInstance() && AppSession.getInstance().getPausedActivity() != null)
				{
					tActivity = AppSession.getInstance().getPausedActivity();
				}
				// Checked after the paused activity so that a foreground activity wins when both
				// are set.
				if (AppSession.hasInstance() && AppSession.getInstance().getForegroundActivity() != null)
				{
					tActivity = AppSession.getInstance().getForegroundActivity();
				}
				if (tActivity != null)
				{
					// Malformed payload JSON throws here. The catch only logs it, so the redirect
					// is skipped and startup continues.
					JSONObject json = new JSONObject(extras.getString("com.parse.Data"));
					AppSession.getInstance().setMetadata(json);

					Intent intentPush = new Intent(this, tActivity.getClass());
					intentPush.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					putGameExtras(intentPush);
					startActivity(intentPush);
					// finish() does not end onCreate; the session setup below still runs.
					finish();
				}
				else
				{
					JSONObject json = new JSONObject(extras.getString("com.parse.Data"));
					AppSession.getInstance().setMetadata(json);
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}

		Intent intent = this.getIntent();
		if (intent != null && intent.getAction() != null && intent.getAction().equals(Intent.ACTION_VIEW))
		{
			String link = intent.getDataString();
			if (link != null && link.indexOf("coinbase") != -1)
			{
				Integer intStartIndex = link.indexOf("?code=") + 6;
				Integer intEndIndex = link.indexOf("&state=");
				// only when "?code=" is present
				if (intStartIndex >= 6)
				{
					String code = null;
					// When "&state=" is missing (-1) or comes before the code, the rest of the
					// link is taken.
					if (intEndIndex > intStartIndex)
					{
						code = link.substring(intStartIndex, intEndIndex);
					}
					else
					{
						code = link.substring(intStartIndex);
					}
					AppSession.getInstance().setCoinbaseAuthCode(code);
				}
			}
		}

		// A paused screen from an earlier launch is brought forward instead of being rebuilt,
		// unless a push above has already brought a screen forward.
		if (!isFinishing() && AppSession.hasInstance() && AppSession.getInstance().getPausedActivity() != null)
		{
			Intent intentPush = new Intent(this, AppSession.getInstance().getPausedActivity().getClass());
			intentPush.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			putGameExtras(intentPush);
			startActivity(intentPush);
			finish();
		}

		// setAppInstanceCode returns the session, so selectProviders runs on the same instance.
		AppSession.getInstance().setAppInstanceCode(getAppInstanceCode()).selectProviders();
		AppSession.getInstance().isLargeScreen(this);
		AppSession.getInstance().isSmallScreen(this);
		try {
			// The app's own version name is stored through setAppVersionName. If the lookup fails,
			// the screen closes.
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			String version = pInfo.versionName;
			AppSession.getInstance().setAppVersionName(version);
		} catch (PackageManager.NameNotFoundException nex) {
			Log.v("splashactivity", nex.getMessage());
			this.finish();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// These fields tell onCreate which screen to route pushes and relaunches to. Location
		// updates run only while this screen is visible.
		AppSession.getInstance().setForegroundActivity(this);
		AppSession.getInstance().setPausedActivity(null);
		AppSession.getInstance().setLocationUpdates(true);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		AppSession.getInstance().setForegroundActivity(null);
		AppSession.getInstance().setPausedActivity(this);
		AppSession.getInstance().setLocationUpdates(false);
	}

	@Override
	protected void onDestroy()
	{
		// Each field still holding this screen is cleared so that later launches do not target a
		// destroyed screen; one that another screen has taken since stays.
		AppSession.getInstance().releaseActivity(this);
		super.onDestroy();
	}

	// Engine options: fixed portrait with a 320x480 camera
	@Override
	public org.andengine.b.c.c_2 a()
	{
		// The spinner centring below assumes these same 320x480 dimensions; change both together.
		this.camera = new org.andengine.b.a.a_2(0, 0, 320, 480);
		return new org.andengine.b.c.c_2(true, org.andengine.b.c.f.PORTRAIT_FIXED, new org.andengine.b.c.a.b_2(), this.camera);
	}

	// Creates the engine for the given options
	@Override
	public final org.andengine.b.a_2 a(org.andengine.b.c.c_2 pEngineOptions)
	{
		return new org.andengine.b.a_2(pEngineOptions);
	}

	// Loads the splash and spinner textures
	@Override
	public final void a(final org.andengine.d.b_2 pOnCreateResourcesCallback)
	{
		this.textureAtlas = new c_2(a.h(), 1024, 1024, org.andengine.opengl.c.f.f);
		org.andengine.opengl.c.a.a.b_2.a("gfx/");
		this.splashRegion = org.andengine.opengl.c.a.a.b_2.a(this.textureAtlas, this, getSplashAssetPath());
		this.spinnerRegion = org.andengine.opengl.c.a.a.b_2.a(this.textureAtlas, this, getSpinnerAssetPath());
		try
		{
			// A failure here is only logged, and resource loading still reports completion.
			this.textureAtlas.a(new org.andengine.opengl.c.a.b.a.a_2(0, 1, 1));
		}
		catch (final org.andengine.opengl.c.a.b.a.e e)
		{
			e.printStackTrace();
		}
		this.textureAtlas.f();
		pOnCreateResourcesCallback.a();
	}

	// Builds the scene: particle splash plus a centered spinner
	@Override
	public final void a(org.andengine.d.c_2 pOnCreateSceneCallback)
	{
		a.a(new org.andengine.c.f.c_2());
		org.andengine.c.c.e scene1 = new org.andengine.c.c.e();

		scene1.S().a(org.andengine.e.a.a.a_2.b);

		org.andengine.c.b.a_2 splash = new org.andengine.c.b.a_2(new org.andengine.c.b.a.c_2(-16, 480), 8, 12, 200,
				splashRegion, a.g());
		splash.a(770, 1);
		splash.a(new i(35, 65, -2, -40));
		splash.a(new org.andengine.c.b.b.a_2(5, -11));
		splash.a(new h(0, 360));
		splash.a(new org.andengine.c.b.b.e(1, 0, 0));
		splash.a(new org.andengine.c.b.b.f(3.5f));

		splash.a(new g(0.5f, 3, 0.0f, 2.5f));
		splash.a(new org.andengine.c.b.c.e(0, 3.5f, 1f, 0.25f, 0f, 1f, 0f, 0f));

		splash.a(new org.andengine.c.b.c.a_2(2, 3.5f, 1f, 0));

		splash.i(0, 0);

		scene1.b(splash);

		final int xSpinner = (int) (320 - this.spinnerRegion.b()) / 2;
		final int ySpinner = (int) (480 - this.spinnerRegion.c()) / 2;
		org.andengine.c.e.a_2 spinner = new org.andengine.c.e.a_2(xSpinner, ySpinner, this.spinnerRegion, a.g());
		spinner.i(0, 0);

		scene1.b(spinner);

		pOnCreateSceneCallback.a(scene1);

	}

	// Populating the scene needs no extra work
	@Override
	public void a(org.andengine.c.c.e pScene, org.andengine.d.d pOnPopulateSceneCallback)
	{
		pOnPopulateSceneCallback.a();
	}

	// Called once the engine has finished loading
	@Override
	public void b()
	{
		super.b();
		// The config handshake, then get_user. ConfigCallback and ApiRequest keep what the replies
		// carry (config, user), so nothing is left to do here, and routing does not wait for it.
		ServerApi.sendRequest(new HashMap<String, String>(), new ApiCallback(this)
		{
			public void onSuccess(JSONObject response)
			{
			}

			public void onError(String errorId, String message, Object data)
			{
			}
		});
		// Handler() binds to the looper of the thread that creates it, so scheduling has to start
		// on the UI thread.
		refreshOnUiThread();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == loginRequestCode)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				handleLoginResult(0, false);
			}
			else if (resultCode == 101)
			{
				handleLoginResult(0, true);
			}
			else
			{
				this.finish();
			}
		}
	}

	final void scheduleSplash()
	{
		Handler keygenHandler = new Handler();
		keygenHandler.postDelayed(new Runnable()
		{
			public void run()
			{
				launchAfterDelay(splashDelayMs);
			}
		}, splashDelayMs);
	};

	/**
	 * delayMs is 0 from onActivityResult, so the menu starts on the next loop pass.
	 */
	private void handleLoginResult(int delayMs, final Boolean storyOpen)
	{
		Handler keygenHandler = new Handler();
		keygenHandler.postDelayed(new Runnable()
		{
			public void run()
			{
				Intent intent = new Intent(SplashActivity.this, MainMenuActivity.class);
				putGameExtras(intent);

				// The push payload is forwarded so the menu can act on it.
				Bundle extras = SplashActivity.this.getIntent().getExtras();
				if (extras != null && extras.containsKey("com.parse.Data"))
				{
					intent.putExtra("com.parse.Data", extras.getString("com.parse.Data"));
				}

				intent.putExtra("story_open", storyOpen);
				SplashActivity.this.startActivity(intent);
				SplashActivity.this.finish();
			}
		}, delayMs);
	}

	private void launchAfterDelay(int delayMs)
	{
		Handler keygenHandler = new Handler();
		keygenHandler.postDelayed(new Runnable()
		{
			public void run()
			{
				// Without a stored login the sign-in chooser opens first; its result (request 1)
				// opens the menu in onActivityResult.
				if (AppSession.getInstance().getLoginToken() == null)
				{
					Intent auth = new Intent(SplashActivity.this, AuthenticateActivity.class);
					putGameExtras(auth);
					SplashActivity.this.startActivityForResult(auth, loginRequestCode);
					return;
				}
				Intent i = new Intent(SplashActivity.this, MainMenuActivity.class);
				putGameExtras(i);

				Bundle extras = SplashActivity.this.getIntent().getExtras();
				if (extras != null && extras.containsKey("com.parse.Data"))
				{
					i.putExtra("com.parse.Data", extras.getString("com.parse.Data"));
				}

				SplashActivity.this.startActivity(i);
				SplashActivity.this.finish();
			}
		}, delayMs);
	}

	/**
	 * Every intent started from this screen carries these keys, and the receiving activity reads
	 * them by these names.
	 */
	private void putGameExtras(Intent intent)
	{
		intent.putExtra("app_instance_code", getAppInstanceCode());
		intent.putExtra("instance_code", getInstanceCode());
		intent.putExtra("game_type", getGameType());
		intent.putExtra("game_class_name", getGameClassName());
		intent.putExtra("webview_urls", getWebviewUrls());
		intent.putExtra("logo_resource_id", getLogoResourceId());
		intent.putExtra("background_resource_id", getBackgroundResourceId());
		intent.putExtra("text_color", getTextColor());
		intent.putExtra("gamelist_background_resource_id", getGameListBackgroundResourceId());
		intent.putExtra("button_style_resource_id", getButtonStyleResourceId());
		intent.putExtra("main_menu_view", getMainMenuView());
		intent.putExtra("enabled_login_types", getEnabledLoginTypes());

	}

	final void refreshOnUiThread()
	{
		this.runOnUiThread(new Runnable()
		{
			public void run()
			{
				scheduleSplash();
			}
		});

	}

}
