/*
 * Base launch screen for a game built on AndEngine. onCreate stores any push payload and any
 * deep-link code in the AppSession singleton, brings an already live screen forward when there is
 * one, and records app details. The engine lifecycle loads two textures and shows a particle
 * splash with a centred spinner. Once the game is created, it sends a server request and then,
 * after two chained delays, opens sign-in or the main menu. onResume and onPause record this
 * screen as foreground or paused, which later launches read. Subclasses supply assets and
 * configuration through abstract getters, which putGameExtras copies into every outgoing intent.
 */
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
import com.parse.ParseAnalytics;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ColorParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.adt.color.Color;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public abstract class SplashActivity extends BaseGameActivity
{
	/**
	 * Used for both chained delays: scheduleSplash waits this long and launchAfterDelay waits it
	 * again, so routing starts about 1000 ms after refreshOnUiThread.
	 */
	static int splashDelayMs = 500;
	/**
	 * Request code for the sign-in screen; onActivityResult ignores results with any other code.
	 */
	static int loginRequestCode = 1;

	private Camera camera;
	private BuildableBitmapTextureAtlas textureAtlas;
	private TextureRegion splashRegion;
	private TextureRegion spinnerRegion;

	/**
	 * Subclass hooks: the splash and spinner paths feed onCreateResources, and the rest travel in
	 * every outgoing intent through putGameExtras.
	 */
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

	/**
	 * Public, and also stored in the session during onCreate, not only passed in intents.
	 */
	public abstract String getAppInstanceCode();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		ParseAnalytics.trackAppOpened(getIntent());

		Bundle extras = this.getIntent().getExtras();
		// A push launch carries its payload as a JSON string under "com.parse.Data". It is stored
		// as session metadata in both branches, but only when a screen of this app is live is that
		// screen brought forward.
		if (extras != null && extras.containsKey("com.parse.Data"))
		{

			Activity tActivity = null;
			try
			{
				if (AppSession.hasInstance() && AppSession.getInstance().getPausedActivity() != null)
				{
					tActivity = AppSession.getInstance().getPausedActivity();
				}
				// This check runs second, so a foreground screen wins over a paused one when both
				// are set.
				if (AppSession.hasInstance() && AppSession.getInstance().getForegroundActivity() != null)
				{
					tActivity = AppSession.getInstance().getForegroundActivity();
				}
				if (tActivity != null)
				{
					JSONObject json = new JSONObject(extras.getString("com.parse.Data"));
					AppSession.getInstance().setMetadata(json);

					Intent intentPush = new Intent(this, tActivity.getClass());
					// REORDER_TO_FRONT brings an existing instance of that screen forward instead
					// of stacking a new copy.
					intentPush.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					putGameExtras(intentPush);
					startActivity(intentPush);
					// finish() does not end onCreate; the code below still runs, which is why the
					// later redirect checks isFinishing().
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
				// A malformed payload is only printed, and the launch carries on without metadata.
				e.printStackTrace();
			}
		}

		Intent intent = this.getIntent();
		if (intent != null && intent.getAction() != null && intent.getAction().equals(Intent.ACTION_VIEW))
		{
			String link = intent.getDataString();
			if (link != null && link.indexOf("coinbase") != -1)
			{
				// Example: if "?code=" starts at index 4, the start is 10, and with "&state=" at
				// 13 the code is the three characters 10 to 12. Without "&state=", or with it
				// before the code, the rest of the string is taken. If "?code=" is absent, -1 + 6
				// = 5 fails the test below.
				Integer intStartIndex = link.indexOf("?code=") + 6;
				Integer intEndIndex = link.indexOf("&state=");
				// only when "?code=" is present
				if (intStartIndex >= 6)
				{
					String code = null;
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
		// Marks this screen as foreground and clears paused; onPause does the reverse. These are
		// the fields onCreate reads on the next launch, and location updates follow the same
		// visibility.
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
	public EngineOptions onCreateEngineOptions()
	{
		// Positions below, for the spinner and the emitter, assume this 320x480 camera;
		// FillResolutionPolicy stretches it over the whole screen without keeping the aspect
		// ratio.
		this.camera = new Camera(0, 0, 320, 480);
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), this.camera);
	}

	// Creates the engine for the given options
	@Override
	public final Engine onCreateEngine(EngineOptions pEngineOptions)
	{
		return new Engine(pEngineOptions);
	}

	// Loads the splash and spinner textures
	@Override
	public final void onCreateResources(final OnCreateResourcesCallback pOnCreateResourcesCallback)
	{
		// Both regions must fit in this 1024x1024 atlas; they are created first, then packed by
		// build, then loaded, and that order is required.
		this.textureAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The asset getters return paths relative to the assets' "gfx/" folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		this.splashRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.textureAtlas, this, getSplashAssetPath());
		this.spinnerRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.textureAtlas, this, getSpinnerAssetPath());
		try
		{
			// If packing fails the exception is only printed, and load and the finished callback
			// still run.
			this.textureAtlas.build(new BlackPawnTextureAtlasBuilder(0, 1, 1));
		}
		catch (final TextureAtlasBuilderException e)
		{
			e.printStackTrace();
		}
		this.textureAtlas.load();
		// Lets the engine move on to onCreateScene, which uses both regions set above.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	// Builds the scene: particle splash plus a centered spinner
	@Override
	public final void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)
	{
		mEngine.registerUpdateHandler(new FPSLogger());
		Scene scene1 = new Scene();

		scene1.getBackground().setColor(Color.BLACK);

		// Emits 8 to 12 particles per second from x -16, y 480 in camera space, capped at 200.
		// With a 3.5 s lifetime at most about 12 × 3.5 = 42 are alive, so the cap is not reached.
		SpriteParticleSystem splash = new SpriteParticleSystem(new PointParticleEmitter(-16, 480), 8, 12, 200,
				splashRegion, mEngine.getVertexBufferObjectManager());
		splash.setBlendFunction(770, 1);
		// Each particle gets a random x velocity of 35 to 65 and y velocity of -2 to -40, plus
		// constant acceleration (5, -11), and starts at a random angle.
		splash.addParticleInitializer(new VelocityParticleInitializer(35, 65, -2, -40));
		splash.addParticleInitializer(new AccelerationParticleInitializer(5, -11));
		splash.addParticleInitializer(new RotationParticleInitializer(0, 360));
		splash.addParticleInitializer(new ColorParticleInitializer(1, 0, 0));
		splash.addParticleInitializer(new ExpireParticleInitializer(3.5f));

		// Over a particle's 3.5 s life it grows from scale 0 to 2.5 between 0.5 s and 3 s, shifts
		// from red to a mix with green, and fades out over the last 1.5 s.
		splash.addParticleModifier(new ScaleParticleModifier(0.5f, 3, 0.0f, 2.5f));
		splash.addParticleModifier(new ColorParticleModifier(0, 3.5f, 1f, 0.25f, 0f, 1f, 0f, 0f));

		splash.addParticleModifier(new AlphaParticleModifier(2, 3.5f, 1f, 0));

		splash.setScaleCenter(0, 0);

		scene1.attachChild(splash);

		// Centres the spinner in the camera, e.g. a 64-wide region gives x = (320 - 64) / 2 = 128;
		// odd results round down.
		final int xSpinner = (int) (320 - this.spinnerRegion.getWidth()) / 2;
		final int ySpinner = (int) (480 - this.spinnerRegion.getHeight()) / 2;
		Sprite spinner = new Sprite(xSpinner, ySpinner, this.spinnerRegion, mEngine.getVertexBufferObjectManager());
		spinner.setScaleCenter(0, 0);

		scene1.attachChild(spinner);

		pOnCreateSceneCallback.onCreateSceneFinished(scene1);

	}

	// Populating the scene needs no extra work
	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback)
	{
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	// Called once the engine has finished loading
	@Override
	public void onGameCreated()
	{
		super.onGameCreated();
		// The config handshake, then get_user. ConfigCallback and ApiRequest keep what the replies
		// carry (config, user), so nothing is left to do here, and routing does not wait for it.
		ServerApi.sendRequest(new HashMap<String, String>(), new ApiCallback(this)
		{
			// Both handlers are empty, so a failed request does not stop the splash from routing.
			public void onSuccess(JSONObject response)
			{
			}

			public void onError(String errorId, String message, Object data)
			{
			}
		});
		// Starts the timer chain that ends in launchAfterDelay, without waiting for the server
		// reply.
		refreshOnUiThread();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == loginRequestCode)
		{
			// RESULT_OK opens the menu with story_open false, result code 101 opens it with
			// story_open true, and any other result, such as a cancel, closes the splash.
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
		// new Handler() binds to the calling thread's looper; refreshOnUiThread makes sure that is
		// the main thread.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable()
		{
			public void run()
			{
				launchAfterDelay(splashDelayMs);
			}
		}, splashDelayMs);
	};

	/**
	 * The delay is always 0 from onActivityResult, so the menu opens on the next turn of the
	 * message loop.
	 */
	private void handleLoginResult(int delayMs, final Boolean storyOpen)
	{
		Handler handler = new Handler();
		handler.postDelayed(new Runnable()
		{
			public void run()
			{
				Intent intent = new Intent(SplashActivity.this, MainMenuActivity.class);
				putGameExtras(intent);

				Bundle extras = SplashActivity.this.getIntent().getExtras();
				// Passes the push payload to the menu, just as launchAfterDelay does, so the menu
				// can act on it after sign-in too.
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
		Handler handler = new Handler();
		handler.postDelayed(new Runnable()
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
	 * Copies the subclass's configuration into the intent; it is used for every screen this class
	 * starts, both the brought-forward screens and sign-in or the menu.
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

	/**
	 * Sends scheduleSplash through runOnUiThread so its Handler binds to the main looper whichever
	 * thread calls this.
	 */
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
