/*
 * Holds app-wide state in a single instance that initialize(Application) builds once under
 * instanceLock, filling device details, the signing-certificate hash, stored login data, game
 * lists and the location manager; getInstance returns null until then. Location flows from
 * LocationManager callbacks and cached last-known fixes into onLocationUpdate, which decides
 * whether to replace lastLocation and, if so, calls requestAddress to reverse-geocode it through
 * the MapQuest URL and post the address parts to the server. addressLock guards lastLocation,
 * addressParts and geocodeDone, which checkLocationRequirements reads to choose a blocking dialog.
 * The class also keeps user and session values, wallet-install tracking, screen-size answers and
 * the client seed.
 */
package com.fennonia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.graphics.Typeface;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fennonia.api.ApiCallback;
import com.fennonia.api.ServerApi;
import com.fennonia.core.GameEventClient;
import com.fennonia.core.NotificationHelper;
import com.fennonia.core.PartnerWalletInstaller;
import com.fennonia.core.PreferenceStore;
import com.fennonia.listener.GameEventListener;
import com.fennonia.listener.ResultListener;
import com.splunk.mint.Mint;
import com.vinayrraj.flipdigit.lib.Flipmeter;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppSession implements LocationListener {
	/**
	 * Preference key under which saveLocation stores each live provider fix as JSON.
	 */
	private static String lastLocationKey = "LastLocation";
	private static Boolean enabled = false;
	/**
	 * Passed as milliseconds to PartnerWalletInstaller when initialize builds it; 900000 ms is 15
	 * minutes.
	 */
	private static Integer walletInstallTimeoutMs = 900000;
	
	/**
	 * Guards creation of instance in initialize so concurrent first callers still share one
	 * object.
	 */
	private static Object instanceLock = new Object();
	private static AppSession instance = null;
	private String appVersionName = null;
	private String appInstanceCode = null;
	private Application application = null;
	private LocationManager locationManager = null;
	private boolean hasPhoneNumber = false;
	/**
	 * Random number string appended to the user's own profile picture URL; renewed in the
	 * constructor and by setProfilePic so a changed picture gets a different URL.
	 */
	private String cacheBuster = null;
	/**
	 * Base64 of the SHA digest of the first signing certificate; stays null if the package lookup
	 * or the digest algorithm fails.
	 */
	private String signatureHash = null;
	private String androidId = null;
	private String pushId = null;
	private JSONObject deviceInfo = null;
	private String loginToken = null;
	private JSONObject userObject = null;
	private Typeface typeface = null;
	private JSONObject metadata = null;
	private HashMap<String, String> restrictedStates = null;
	private String siteEmailAddress = null;
	private String inviteSmsText = null;
	private String inviteEmailSubject = null;
	private String inviteEmailBody = null;
	/**
	 * Read from the ALLOW_MOCK_LOCATION secure setting in initialize and refreshed on each
	 * isMockLocationEnabled call.
	 */
	private boolean mockLocationEnabled = false;
	
	Location lastLocation = null;		// last found location
	/**
	 * Provider names chosen by selectProviders, under "course" for coarse accuracy and "fine" for
	 * fine accuracy; a value is null when no enabled provider matches.
	 */
	HashMap<String, String> bestProviders = null;
	private String pendingMessage = null;

	/**
	 * Set to a random value below 10,000,000 in initialize; setRandomSeed can overwrite it.
	 */
	private long randomSeed = 0;
	private Activity foregroundActivity = null;
	private Activity pausedActivity = null;
	
	/**
	 * Open head-to-head games, at most one per tournament_ic when added through addHeadToHeadGame;
	 * the list is also its own lock.
	 */
	private ArrayList<JSONObject> headToHeadGames = null;
	/**
	 * Queue of games taken from the front by pollPendingGame; its monitor also guards
	 * pendingGameIds.
	 */
	private ArrayList<JSONObject> pendingGames = null;
	/**
	 * Every tournament_ic recorded by addPendingGame or removePendingGame; an id here makes
	 * addPendingGame ignore that game, even after it has been polled.
	 */
	private ArrayList<String> pendingGameIds = null;
	/**
	 * Base URL for reverse geocoding; requestAddress keeps rescheduling itself every 500 ms while
	 * this is null.
	 */
	private String mapQuestUrl = null;
	private Boolean ready = false;
	/**
	 * Shown by buildAddress when the address parts produce no text.
	 */
	private String fallbackAddress = null;
	Object addressLock = new Object();
	/**
	 * True while this object is registered for provider updates, so a stop request calls
	 * removeUpdates only when something is registered.
	 */
	private Boolean requestingUpdates = false;
	/**
	 * Set once a geocode succeeds for a live fix from the fine provider, or from any provider when
	 * there is no fine one; afterwards addresses stay fixed and updates are torn down until
	 * selectProviders resets it.
	 */
	Boolean geocodeDone = false;
	/**
	 * Address fields from the last geocode, keyed by the service's admin area type names plus
	 * Street and timestamp; null until the first usable response.
	 */
	HashMap<String, String> addressParts = null;
	DisplayMetrics displayMetrics = null;
	
	/**
	 * Cached screen-size answers; null until the first call that passes an activity measures the
	 * display.
	 */
	private Boolean largeScreen = null;
	private Boolean smallScreen = null;
	
	private Boolean enabledCache = null;
	private String termsUrl = null;
	private Double accuracy = null;
	private Boolean sessionActive = false;
	private GameEventClient eventClient = null;
	private JSONArray appTray = null;
	private JSONArray tournaments = null;
	private JSONObject profileInfo = null;
	PartnerWalletInstaller walletInstaller = null;
	private String coinbaseAuthCode = null;
	
	/**
	 * Every instance starts with a fresh cacheBuster.
	 */
	private AppSession() {
		refreshCacheBuster();
	}

	/**
	 * Returns null until initialize has run.
	 */
	public static AppSession getInstance() {
		return instance;
	}

	public static Boolean hasInstance() {
		return (instance != null);
	}

	/**
	 * Only the first call builds the instance; later calls return the existing one whatever
	 * Application they pass. With a null app the instance is created without a location manager,
	 * device info or game lists, and a later call cannot fill them in.
	 */
	public static AppSession initialize(Application app) {
		synchronized (instanceLock) {
			if (instance == null) {
				instance = new AppSession();
				if (app != null) {
					instance.application = app;
					instance.locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
					// selectProviders works through the static instance, which is already assigned
					// here, and needs the locationManager set on the line above.
					instance.selectProviders();
					instance.randomSeed = (long) (Math.random() * 10000000);
					TelephonyManager tManager = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
					// Records only whether the line number is null; an empty string counts as
					// having a number.
					if (tManager.getLine1Number() == null) {
						instance.hasPhoneNumber = false;
					} else {
						instance.hasPhoneNumber = true;
					}
					instance.walletInstaller = new PartnerWalletInstaller(app.getPackageManager(), walletInstallTimeoutMs.intValue());
					try {
						PackageInfo info = app.getPackageManager()
								.getPackageInfo(app.getPackageName(), PackageManager.GET_SIGNATURES);
						// The loop breaks after the first signature, so only the first certificate
						// is hashed; an empty array leaves signatureHash null.
						for (int i = 0; i < info.signatures.length; i++) {
							Signature signature = info.signatures[i];
							// Failures in this block are printed and swallowed, leaving
							// signatureHash null.
							MessageDigest md = MessageDigest.getInstance("SHA");
							md.update(signature.toByteArray());
							instance.signatureHash = new String(Base64.encode(md.digest(), Base64.DEFAULT));
							break;
						}
					} catch (NameNotFoundException e) {
						e.printStackTrace();
					} catch (NoSuchAlgorithmException e) {
						e.printStackTrace();
					}
					// The Android ID is stored both on its own and as device_id inside deviceInfo.
					instance.androidId = Secure.getString(app.getContentResolver(), Secure.ANDROID_ID);
					Map<String, String> deviceInfo = new HashMap<String, String>();
					deviceInfo.put("os_version", System.getProperty("os.version"));
					deviceInfo.put("version_release", Build.VERSION.RELEASE);
					deviceInfo.put("device", Build.DEVICE);
					deviceInfo.put("model", Build.MODEL);
					deviceInfo.put("product", Build.PRODUCT);
					deviceInfo.put("brand", Build.BRAND);
					deviceInfo.put("display", Build.DISPLAY);
					deviceInfo.put("cpu_abi", Build.CPU_ABI);
					deviceInfo.put("cpu_abi2", Build.CPU_ABI2);
					deviceInfo.put("unknown", Build.UNKNOWN);
					deviceInfo.put("hardware", Build.HARDWARE);
					deviceInfo.put("id", Build.ID);
					deviceInfo.put("manufacturer", Build.MANUFACTURER);
					deviceInfo.put("user", Build.USER);
					deviceInfo.put("host", Build.HOST);
					// pushId is copied as it stands at this moment; deviceInfo is built only here,
					// so later changes to pushId do not reach it.
					deviceInfo.put("push_id", instance.pushId);
					deviceInfo.put("device_id", instance.androidId);
					instance.deviceInfo = new JSONObject(deviceInfo);
					PreferenceStore prefs = new PreferenceStore(app);
					// Restores the stored login token and user object; missing values keep the
					// fields null.
					String loginToken = prefs.getString("login_token");
					if (loginToken != null) {
						instance.loginToken = loginToken;
					}
					JSONObject userObject = prefs.getJson("user_object");
					if (userObject != null) {
						instance.userObject = userObject;
					}
					// The game lists exist only from this point; the game methods synchronize on
					// them, so they need a session built with a non-null Application.
					instance.headToHeadGames = new ArrayList<JSONObject>();
					instance.pendingGames = new ArrayList<JSONObject>();
					instance.pendingGameIds = new ArrayList<String>();
					// Mock locations count as allowed only when the secure setting equals "1";
					// isMockLocationEnabled repeats the same check.
					String mockLoc = Secure.getString(app.getContentResolver(), Secure.ALLOW_MOCK_LOCATION);
					instance.mockLocationEnabled = mockLoc.equals("1");
				}
			}
			return instance;
		}
	}

	/**
	 * Each live fix is first persisted, then run through onLocationUpdate flagged as coming from a
	 * provider, unlike the cached fixes from loadLastKnownLocation.
	 */
	@Override
	public void onLocationChanged(Location location) {
		saveLocation(location);
		onLocationUpdate(location.getProvider(), location, true);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	
	public void setSessionActive(Boolean active) {
		sessionActive = active;
	}
	
	public Boolean isSessionActive() {
		return this.sessionActive;
	}
	
	/**
	 * Builds an event client only when the session is active and a user object exists, using its
	 * instance_code; otherwise eventClient keeps its previous value. Call this before
	 * setEventListener, which does nothing while eventClient is null.
	 */
	public void connectEventClient(String appKey) {
		if (sessionActive && (userObject != null)) {
			try {
				eventClient = new GameEventClient(appKey, userObject.getString("instance_code"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void setEventListener(GameEventListener handler) {
		if (eventClient != null) {
			eventClient.setListener(handler);
		}
	}
	
	public void setCoinbaseAuthCode(String code) {
		coinbaseAuthCode = code;
	}
	
	public String getCoinbaseAuthCode() {
		return coinbaseAuthCode;
	}
	
	/**
	 * Starts an install check timed from now; the installer comes from initialize, so these wallet
	 * methods need a session built with an Application.
	 */
	public void watchWalletInstall(String walletPackage, JSONObject partnerJson) {
		walletInstaller.scheduleInstallCheck(new Date(), walletPackage, partnerJson);
	}
	
	public void setWalletInstallListener(ResultListener listener) {
		walletInstaller.setCallback(listener);
	}
	
	public Boolean isWalletInstalled() {
		return walletInstaller.isInstalled();
	}
	
	public JSONObject getPartnerWalletJson() {
		return walletInstaller.getPartnerJson();
	}
	
	public void resetWalletInstall() {
		walletInstaller.reset();
	}
	
	public Boolean isLargeScreen() {
		return isLargeScreen(null);
	}
	
	/**
	 * The first call with an activity measures the display and caches the answer for all later
	 * calls; before that, calls without an activity return false without caching. Inches per axis
	 * are pixels over dpi: 1200 by 1920 px at 240 dpi gives 5 by 8 inches, a diagonal of about
	 * 9.4, so large.
	 */
	public Boolean isLargeScreen(Activity activity) {
		if (largeScreen == null) {
			if (activity == null) {
				return new Boolean(false);
			}
			DisplayMetrics metrics = new DisplayMetrics();
	      activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	      float yInches = metrics.heightPixels/metrics.ydpi;
	      float xInches = metrics.widthPixels/metrics.xdpi;
	      double diagonalInches = Math.sqrt(xInches*xInches + yInches*yInches);
	      largeScreen = diagonalInches >= 6;
		}
		return largeScreen;
	}
	
	public Boolean isSmallScreen() {
		return isSmallScreen(null);
	}
	
	/**
	 * Same caching as isLargeScreen, but only the height is checked: 800 px at 240 dpi is about
	 * 3.33 inches, under 3.6, so small.
	 */
	public Boolean isSmallScreen(Activity activity) {
		if (smallScreen == null) {
			if (activity == null) {
				return new Boolean(false);
			}
			DisplayMetrics metrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			float yInches = metrics.heightPixels/metrics.ydpi;
			 
			smallScreen = 	yInches < 3.6;
		}
		return smallScreen;
	}
	
	public AppSession setAppInstanceCode(String appInstanceCode) {
		this.appInstanceCode = appInstanceCode;
		return this;
	}
	
	public String getAppVersionName() {
		return appVersionName;
	}
	
	public AppSession setAppVersionName(String appVersionName) {
		this.appVersionName = appVersionName;
		return this;
	}
	
	public String getAppInstanceCode() {
		return appInstanceCode;
	}
	
	public void setTournaments(JSONArray tournaments) {
		this.tournaments = tournaments;
	}
	
	public JSONArray getTournaments() {
		return this.tournaments;
	}

	/**
	 * Clears lastLocation, addressParts and geocodeDone so the next fix is geocoded again, then
	 * asks for the best enabled provider at low power without cost, altitude or bearing, first
	 * with coarse and then with fine accuracy. It writes through the static instance rather than
	 * this, which initialize has already assigned before calling it.
	 */
	public void selectProviders() {
		instance.geocodeDone = false;
		instance.lastLocation = null;
		instance.addressParts = null;
		instance.bestProviders = new HashMap<String, String>();
		Criteria criteria = new Criteria();
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(false);
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		criteria.setAccuracy(Criteria.ACCURACY_COARSE);
		String provider = instance.getLocationManager()
				.getBestProvider(criteria, true);
		// The coarse result is stored under the key "course", and every other lookup in this class
		// uses that same spelling.
		instance.bestProviders.put("course", provider);
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		provider = instance.getLocationManager().getBestProvider(
				criteria, true);
		instance.bestProviders.put("fine", provider);
	}

	/**
	 * Runs under both this object's monitor and addressLock. Starting registers this object for
	 * updates every 400 ms or 1 m on the fine provider and, when different, on the coarse one,
	 * then feeds in cached fixes; stopping removes the registration. Any exception is logged as a
	 * Mint breadcrumb instead of being thrown.
	 */
	public synchronized void setLocationUpdates(Boolean startUpdates) {
		try {
			synchronized (addressLock) {
				if (!geocodeDone) {
					if (startUpdates) {
						if (bestProviders.get("fine") != null) {
							requestingUpdates = true;
							AppSession.getInstance().getLocationManager()
									.requestLocationUpdates(
											bestProviders.get("fine"),
											400L,
											1.0F,
											AppSession.getInstance());
						}
						if (bestProviders.get("course") != null) {
							requestingUpdates = true;
							// A second request is skipped when both keys name the same provider,
							// since one registration already covers it.
							if ((bestProviders.get("fine") == null)
									|| (bestProviders.get("course")
											.compareTo(bestProviders.get("fine")) != 0)) {
								AppSession
										.getInstance()
										.getLocationManager()
										.requestLocationUpdates(
												bestProviders.get("course"),
												400L,
												1.0F,
												AppSession.getInstance());
							}
						}
						// Seeds lastLocation from cached fixes so an address lookup can start
						// before the first live update arrives.
						loadLastKnownLocation();
					} else {
						if (requestingUpdates) {
							requestingUpdates = false;
							AppSession.getInstance().getLocationManager()
									.removeUpdates(AppSession.getInstance());
						}
					}
				} else {
					// Once geocodeDone is set, every call, a start request included, only tears
					// down a registration.
					if (requestingUpdates) {
						requestingUpdates = false;
						AppSession.getInstance().getLocationManager()
								.removeUpdates(AppSession.getInstance());
					}
				}

			}
		} catch (Exception e) {
			Mint.leaveBreadcrumb("Globals.singleton().requestLocationUpdates() Exception: "
					+ e.getMessage());

		}
	}
	
	/**
	 * True when either the GPS or the network provider is enabled; an exception from either check
	 * counts as disabled.
	 */
	public Boolean isLocationEnabled() {
		Boolean isAvailable = false;
		Boolean gpsEnabled = false;
		Boolean networkEnabled = false;
		try {
			gpsEnabled = locationManager
			.isProviderEnabled(LocationManager.GPS_PROVIDER);
		} catch (Exception e) {
			
		}
		try {
			networkEnabled = locationManager
					.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		} catch (Exception e) {
			
		}
		isAvailable = gpsEnabled || networkEnabled;
		return isAvailable;
	}
	
	public LocationManager getLocationManager() {
		return locationManager;
	}

	/**
	 * A random whole number from 0 to 9,999,999 as a decimal string.
	 */
	public void refreshCacheBuster() {
		cacheBuster = Long.valueOf((long) (Math.random() * 10000000)).toString();
	}

	public String getPrimaryKey() {
		return "YOUR_PRIMARY_KEY";
	}

	public String getSecondaryKey() {
		return "YOUR_SECONDARY_KEY";
	}

	public String getAndroidId() {
		return (this.androidId);
	}

	public JSONObject getMetadata() {
		return (metadata);
	}
	
	public void setMetadata(JSONObject metadata) {
		this.metadata = metadata;
	}
	
	/**
	 * Joins Street (only when includeStreet is true), City, State, Country and the formatted
	 * timestamp, with ", " before City and State and a space before Country and the timestamp; a
	 * leading part gets no separator. City Austin, State TX and Country US give "Austin, TX US".
	 * With no parts it falls back to fallbackAddress, then to "unknown".
	 */
	public String buildAddress(Boolean includeStreet) {
		synchronized (addressLock) {
			StringBuilder builder = new StringBuilder();
			if (addressParts != null) {
				if (includeStreet && addressParts.containsKey("Street")) {
					if (builder.length() > 0) {
						builder.append(" ");
					}
					builder.append(addressParts.get("Street"));
				}
				if (addressParts.containsKey("City")) {
					if (builder.length() > 0) {
						builder.append(", ");
					}
					builder.append(addressParts.get("City"));
				}
				if (addressParts.containsKey("State")) {
					if (builder.length() > 0) {
						builder.append(", ");
					}
					builder.append(addressParts.get("State"));
				}
				if (addressParts.containsKey("Country")) {
					if (builder.length() > 0) {
						builder.append(" ");
					}
					builder.append(addressParts.get("Country"));
				}
				if (addressParts.containsKey("timestamp")) {
					if (builder.length() > 0) {
						builder.append(" ");
					}
					builder.append("(" + NotificationHelper.formatTimestamp(addressParts.get("timestamp")) + ")");
				}
			}
			if (builder.length() == 0) {
				if (fallbackAddress != null) {
					builder.append(fallbackAddress);
				} else {
					builder.append("unknown");
				}
			}
			return (builder.toString());
		}
	}
	
	/**
	 * Replaces the location's extras with a single from_provider flag that isFromProvider later
	 * reads back.
	 */
	private void markLocationSource(Location location, boolean isFromProvider) {
		Bundle extras = new Bundle();
		extras.putBoolean("from_provider", isFromProvider);
		location.setExtras(extras);
	}
	
	/**
	 * A location without the flag counts as not from a provider.
	 */
	private Boolean isFromProvider(Location location) {
		Boolean result = false;
		Bundle extras = location.getExtras();
		if ((extras != null) && extras.containsKey("from_provider")) {
			result  = (Boolean) extras.getBoolean("from_provider");
		}
		return result;
	}
	
	/**
	 * Decides whether a new fix replaces lastLocation; each replacement stores a copy tagged with
	 * its origin and starts an address lookup. Any first fix is taken. After that a live provider
	 * fix replaces the stored one when the stored one is cached, when both come from the coarse
	 * provider and lie more than 200 m apart, or when the new one is from the fine provider.
	 */
	@SuppressLint("NewApi")
	public void onLocationUpdate(String source,
			Location location, Boolean isFromProvider) {
		if (location != null) {
			synchronized (addressLock) {
				if (isFromProvider) {
					if (lastLocation == null) {
						lastLocation = new Location(location);
						markLocationSource(lastLocation, true);
						requestAddress();
					} else {
						// True when the stored fix came from the cached last-known path, so any
						// live provider fix supersedes it.
						Boolean wasFromGps = !isFromProvider(lastLocation);
						// Two coarse fixes swap only when more than 200 m apart, so small drift
						// does not trigger new geocodes.
						Boolean mobileGps = ((location.getProvider().compareTo(bestProviders.get("course")) == 0)
								&& (lastLocation.getProvider().compareTo(bestProviders.get("course")) == 0)
								&& (lastLocation.distanceTo(location) > 200.0));
						Boolean preciseGps = ((bestProviders.get("fine") != null)
								&& (location.getProvider().compareTo(bestProviders.get("fine")) == 0));
						if (wasFromGps
								|| mobileGps
								|| preciseGps) {
							lastLocation = new Location(location);
							markLocationSource(lastLocation, true);
							requestAddress();
						}
					}
				} else {
					if (lastLocation == null) {
						lastLocation = new Location(location);
						markLocationSource(lastLocation, false);
						requestAddress();
					} else {
						// A cached fix never replaces a live one, and replaces a cached one only
						// after moving more than 200 m.
						Boolean wasMobile = !isFromProvider(lastLocation);
						Boolean useMobile = (lastLocation.distanceTo(location) > 200.0);
						if (wasMobile && useMobile) {
							lastLocation = new Location(location);
							markLocationSource(lastLocation, false);
							requestAddress();
						}
					}
				}
			}
		}
	}

	/**
	 * Setting the URL also feeds in cached fixes, so an address lookup can start right away.
	 */
	public void setMapQuestUrl(String mapQuestUrl) {
		this.mapQuestUrl = mapQuestUrl;
		loadLastKnownLocation();
	}

	/**
	 * Re-reads the secure setting on every call and stores it on the singleton before returning
	 * this object's field, which is the same object once initialize has run.
	 */
	public boolean isMockLocationEnabled() {
		String mockLoc = Secure.getString(AppSession.getInstance().application.getContentResolver(), Secure.ALLOW_MOCK_LOCATION);
		AppSession.getInstance().mockLocationEnabled = mockLoc.equals("1");
		return this.mockLocationEnabled;
	}
	
	public void setAccuracy(Double accuracy) {
		this.accuracy = accuracy;
	}
	
	public String getTermsUrl() {
		return termsUrl;
	}
	
	public void setTermsUrl(String url) {
		termsUrl = url;
	}
	
	public void setReady(Boolean newState) {
		ready = newState;
	}
	
	public void setFallbackAddress(String address) {
		fallbackAddress = address;
	}

	public int getHeadToHeadCount() {
		return headToHeadGames.size();
	}

	public ArrayList<JSONObject> getHeadToHeadGames() {
		return headToHeadGames;
	}

	/**
	 * Adds the game unless one with the same tournament_ic is already listed. A JSON error while
	 * reading ids leaves found false, so a game lacking tournament_ic is still appended. Holds
	 * this object's monitor and the list's, the same list monitor setHeadToHeadGames takes.
	 */
	public synchronized void addHeadToHeadGame(JSONObject gameObj) {
		synchronized (headToHeadGames) {
			Boolean found = false;
			try {
				String tournamentIc = gameObj.getString("tournament_ic");
				for (int i = 0; i < headToHeadGames.size(); i++) {
					if (headToHeadGames.get(i).getString("tournament_ic")
							.compareTo(tournamentIc) == 0) {
						found = true;
						break;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (!found) {
				headToHeadGames.add(gameObj);
			}
		}
	}

	/**
	 * Removes only the first game whose tournament_ic matches; a listed game missing the key ends
	 * the search early through the caught JSON error.
	 */
	public synchronized void removeHeadToHeadGame(String tournamentIc) {
		synchronized (headToHeadGames) {
			try {
				for (int i = 0; i < headToHeadGames.size(); i++) {
					if (headToHeadGames.get(i).getString("tournament_ic")
							.compareTo(tournamentIc) == 0) {
						headToHeadGames.remove(i);
						break;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Replaces the whole list with the open_head_to_head_games array from a server response; a
	 * missing array leaves the list empty, and a bad element stops the copy with earlier elements
	 * kept.
	 */
	public void setHeadToHeadGames(JSONObject response) {
		synchronized (headToHeadGames) {
			headToHeadGames.clear();
			JSONArray games = NotificationHelper.optJsonArray(response,
					"open_head_to_head_games");
			if (games != null) {
				try {
					for (int i = 0; i < games.length(); i++) {
						headToHeadGames.add(games.getJSONObject(i));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns and removes the oldest queued game, or null when the queue is empty.
	 */
	public JSONObject pollPendingGame() {
		JSONObject game = null;
		synchronized (pendingGames) {
			if (pendingGames.size() > 0) {
				game = pendingGames.remove(0);
			}
		}
		return game;
	}

	/**
	 * Skips the game when its tournament_ic is already recorded, otherwise records the id and
	 * queues the game. A game without tournament_ic hits the JSON error and is queued with no id
	 * recorded, so such games can be queued more than once.
	 */
	public void addPendingGame(JSONObject gameObj) {
		synchronized (pendingGames) {
			try {
				String tournamentIc = gameObj.getString("tournament_ic");
				for (int i = 0; i < pendingGameIds.size(); i++) {
					if (pendingGameIds.get(i).compareTo(tournamentIc) == 0) {
						return;
					}
				}
				pendingGameIds.add(tournamentIc);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			pendingGames.add(gameObj);
		}
	}

	/**
	 * Records the id before searching, so addPendingGame will ignore a game with this id later
	 * even if none was queued now; only the first match is removed.
	 */
	public void removePendingGame(String tournamentIc) {
		synchronized (pendingGames) {
			try {
				pendingGameIds.add(tournamentIc);
				for (int i = 0; i < pendingGames.size(); i++) {
					if (pendingGames.get(i).getString("tournament_ic")
							.compareTo(tournamentIc) == 0) {
						pendingGames.remove(i);
						break;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Returns true after showing one blocking dialog and false when play may go on. A user whose
	 * geofence field is "false" skips every check; a user object without geofence just falls
	 * through. The checks run in order: device location services off, mock locations allowed, no
	 * geocoded Country and State yet, then a US state listed in restrictedStates; the first that
	 * applies chooses the dialog.
	 */
	public Boolean checkLocationRequirements(final Activity activity) {
		synchronized (addressLock) {
			if (userObject != null) {
				try {
					if (userObject.getString("geofence").compareTo("false") == 0) {
						return false;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// check if device-level location service is enabled
			if (!AppSession.getInstance().isLocationEnabled()) {
				AlertDialog alertDialog = new AlertDialog.Builder(activity)
						.create();
				alertDialog.setTitle(StringIds.err_title_no_loc_services);
				alertDialog.setMessage(activity.getResources().getString(
						StringIds.err_no_loc_services));
				final AlertDialog dialog = alertDialog;
				// The positive button opens the system location settings; if that activity cannot
				// start, the dialog is cancelled instead.
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,
						activity.getResources().getString(
								StringIds.err_open_loc_services),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface,
									int which) {
								try {
									Intent intent = new Intent(
											Settings.ACTION_LOCATION_SOURCE_SETTINGS);
									activity.startActivity(intent);
								} catch (Exception e) {
									e.printStackTrace();
									dialog.cancel();
								}
							}
						});
				alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,
						activity.getString(StringIds.cancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface,
									int which) {
								dialog.cancel();
							}
						});
				alertDialog.show();
				return true;
			} else if (AppSession.getInstance().isMockLocationEnabled()) {
				// Reached only when location services are on; the call above also refreshes
				// mockLocationEnabled.
				AlertDialog alertDialog = new AlertDialog.Builder(activity)
						.create();
				alertDialog
						.setTitle(StringIds.err_title_no_mock_loc_services);
				alertDialog.setMessage(activity.getResources().getString(
						StringIds.err_no_mock_loc_services));
				final AlertDialog dialog = alertDialog;
				alertDialog.setButton(
						AlertDialog.BUTTON_POSITIVE,
						activity.getString(StringIds.ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface,
									int which) {
								dialog.cancel();
							}
						});
				alertDialog.show();
				return true;
			} else if ((addressParts == null)
					|| !addressParts.containsKey("Country")
					|| !addressParts.containsKey("State")) {
				// wait for location to be determined.
				AlertDialog alertDialog = new AlertDialog.Builder(activity)
						.create();
				alertDialog.setTitle(StringIds.err_title_seeking_location);
				alertDialog.setMessage(activity.getResources().getString(
						StringIds.err_seeking_location));
				final AlertDialog dialog = alertDialog;
				alertDialog.setButton(
						AlertDialog.BUTTON_POSITIVE,
						activity.getString(StringIds.ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface,
									int which) {
								dialog.cancel();
							}
						});
				alertDialog.show();
				return true;
			} else {
				// lookup state
				if (addressParts.get("Country").compareTo("US") == 0) {
					// Only a Country of exactly "US" leads to this lookup, keyed by the geocoded
					// State value; the returned text fills the %s in both the title and the
					// message.
					String restrictedState = AppSession.getInstance()
							.getRestrictedState(addressParts.get("State"));
					if (restrictedState != null) {
						AlertDialog alertDialog = new AlertDialog.Builder(
								activity).create();
						alertDialog
								.setTitle(String
										.format(activity
												.getResources()
												.getString(
														StringIds.err_title_restricted_state),
												restrictedState));
						alertDialog.setMessage(String.format(activity
								.getResources().getString(
										StringIds.err_restricted_state),
								restrictedState));
						final AlertDialog dialog = alertDialog;
						alertDialog.setButton(
								AlertDialog.BUTTON_POSITIVE,
								activity.getString(StringIds.ok),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialogInterface, int which) {
										dialog.cancel();
									}
								});
						alertDialog.show();
						return true;
					}
				}
			}
		}
		return false;
	}
	
	public long getRandomSeed() {
		return this.randomSeed;
	}
	
	public void setRandomSeed(long seed) {
		this.randomSeed = seed;
	}

	public void setForegroundActivity(Activity activity) {
		foregroundActivity = activity;
	}
	
	public Activity getForegroundActivity() {
		return foregroundActivity;
	}
	
	public Activity getPausedActivity() {
		return pausedActivity;
	}
	
	public void setPausedActivity(Activity activity) {
		pausedActivity = activity;
	}
	
	/**
	 * Clears each slot that still holds this activity; another activity may have taken it since.
	 */
	public void releaseActivity(Activity activity) {
		if (foregroundActivity == activity) {
			foregroundActivity = null;
		}
		if (pausedActivity == activity) {
			pausedActivity = null;
		}
	}
	
	public JSONObject getDeviceInfo() {
		return deviceInfo;
	}
	
	public String getLoginToken() {
		return loginToken;
	}
	
	public void setLoginToken(String token) {
		loginToken = token;
	}

	public JSONObject getProfileInfo() {
		return profileInfo;
	}
	
	public void setProfileInfo(JSONObject info) {
		profileInfo = info;
	}
	
	/**
	 * Returns the stored client seed, creating one the first time: 130-bit random numbers are
	 * written in base 32 and joined until at least 32 characters exist, then the first 32 are
	 * saved under client_seed. One 130-bit value gives at most 26 base-32 digits, so at least two
	 * rounds are needed.
	 */
	@SuppressLint("TrulyRandom")
	public String getClientSeed(Application app) {
		String clientSeed = null;
		PreferenceStore localPrefs = new PreferenceStore(app);
		clientSeed = localPrefs.getString("client_seed");
		if (clientSeed == null) {
			String seed = "";
			while (seed.length() < 32) {
				seed = seed + new BigInteger(130, new SecureRandom()).toString(32);
			}
			clientSeed = seed.substring(0,32);
			localPrefs.putString("client_seed", clientSeed);
		}
		return clientSeed;
	}
	
	public void setClientSeed(Application app, String clientSeed) {
		// Rejects seeds longer than 32 characters or holding anything but ASCII letters and
		// digits; the + in the pattern also rejects a zero-length seed. Both outcomes are reported
		// with a toast.
		if ((clientSeed.length() > 32) || !clientSeed.matches("[A-Za-z0-9]+")) {
			Toast.makeText(app.getBaseContext(), app.getResources().getString(StringIds.err_invalid_client_seed), Toast.LENGTH_SHORT).show();
			return;
		}
		PreferenceStore localPrefs = new PreferenceStore(app);
		localPrefs.putString("client_seed", clientSeed);
		Toast.makeText(app.getBaseContext(), String.format(app.getResources().getString(StringIds.client_seed_set), clientSeed), Toast.LENGTH_SHORT).show();
	}

	public void setSiteEmailAddress(String siteEmailAddress) {
		this.siteEmailAddress = siteEmailAddress;
	}
	
	public String getSiteEmailAddress() {
		return siteEmailAddress;
	}
	
	public void setInviteSmsText(String inviteSmsText) {
		this.inviteSmsText = inviteSmsText;
	}
	
	public String getInviteSmsText() {
		return inviteSmsText;
	}
	
	public void setInviteEmailSubject(String inviteEmailSubject) {
		this.inviteEmailSubject = inviteEmailSubject;
	}
	
	public String getInviteEmailSubject() {
		return inviteEmailSubject;
	}
	
	public void setInviteEmailBody(String inviteEmailBody) {
		this.inviteEmailBody = inviteEmailBody;
	}
	
	public String getInviteEmailBody() {
		return inviteEmailBody;
	}
	
	public void setPendingMessage(String message) {
		pendingMessage = message;
	}
	
	public String getPendingMessage() {
		// Never returns null; an unset message reads as an empty string.
		return (pendingMessage == null) ? "" : pendingMessage;
	}
	
	public JSONObject getUserObject() {
		return userObject;
	}
	
	/**
	 * False when no user is loaded; otherwise only whether a facebook_id key exists, whatever its
	 * value.
	 */
	public Boolean hasFacebookId() {
		return (userObject != null) ? 
				userObject.has("facebook_id") : new Boolean(false);
	}
	
	public JSONArray getAppTray() {
		return appTray;
	}
	
	public void setAppTray(JSONArray affiliates) {
		appTray = affiliates;
	}
	
	/**
	 * Appends ?t= and cacheBuster only when the picture URL contains the user's own instance_code,
	 * so a newly uploaded picture gets a fresh URL while outside URLs stay unchanged. A missing
	 * key prints the error and returns whatever was read so far, possibly null.
	 */
	public String getProfilePicUrl() {
		String result = null;
		try {
			result = userObject.getString("profile_pic");
			if (result.indexOf(userObject.getString("instance_code")) >= 0) {
				result = result + "?t=" + cacheBuster;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Writes the new URL into the user object and renews cacheBuster so getProfilePicUrl yields a
	 * different URL.
	 */
	public void setProfilePic(String newUrl) {
		try {
			userObject.put("profile_pic", newUrl);
			refreshCacheBuster();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Falls back to "unknown" when the username key is missing.
	 */
	public String getUsername() {
		String result = "unknown";
		try {
			result = userObject.getString("username");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public void setUserObject(JSONObject user) {
		userObject = user;
	}

	/**
	 * Counts as anonymous unless a user object exists and its status is something other than
	 * "anonymous"; a missing status or any other error also means anonymous.
	 */
	public boolean isAnonymous() {
		boolean result = true;
		try {
			if ((userObject != null) && (userObject.getString("status").compareTo("anonymous") != 0)) {
				result = false;
			}
		} catch (Exception e) {
			// treat as anonymous
		}
		return result;
	}
	
	public void setRestrictedStates(HashMap<String,String> restrictedStates) {
		this.restrictedStates = restrictedStates;
	}
	
	/**
	 * Returns null when restrictedStates is unset or lacks the key.
	 */
	public String getRestrictedState(String key) {
		String result = null;
		if ((restrictedStates != null) && restrictedStates.containsKey(key)) {
			result = restrictedStates.get(key);
		}
		return result;
	}
	
	/**
	 * Returns the balance string at once and, on the UI thread, hands its parsed double to the
	 * account_balance Flipmeter when that view exists in the activity. A missing balance prints
	 * the error, returns null and posts nothing.
	 */
	public String fetchBtcBalance(final Activity activity) {
		JSONObject user = AppSession.getInstance().getUserObject();
		String balanceStr = null;
		try {
			final JSONObject userObject = user;
			balanceStr = user.getString("btc_account_balance");
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					try {
						Flipmeter aFM = (Flipmeter) activity.findViewById(ViewIds.account_balance);
						if (aFM != null) {
							aFM.a(Double.parseDouble(userObject.getString("btc_account_balance")), true);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}});
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return balanceStr;
	}

	/**
	 * Stores latitude, longitude, fix time and provider name as JSON under the LastLocation
	 * preference key.
	 */
	private void saveLocation(Location location) {
		try {
			PreferenceStore localPrefs = new PreferenceStore(this.application);
			JSONObject locObject = new JSONObject();
			locObject.put("lat", location.getLatitude());
			locObject.put("long", location.getLongitude());
			locObject.put("time", location.getTime());
			locObject.put("provider", location.getProvider());
			localPrefs.putJson(lastLocationKey, locObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reverse-geocodes lastLocation. Until mapQuestUrl is set it re-posts itself every 500 ms
	 * through a Handler on the calling thread's looper; then it sends one request with
	 * location=lat,lng appended. The first result's first location fills addressParts and a JSON
	 * string of the same pairs, which goes to setMobileLocation when not empty. Errors from the
	 * geocode and from the server call are ignored.
	 */
	final void requestAddress() {

		if (mapQuestUrl == null) {
			// mapquest URL not loaded - schedule check
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				public void run() {
					requestAddress();
				}
			}, 500);
		} else {
			if (lastLocation != null) {
				String url = mapQuestUrl + "&location="
						+ lastLocation.getLatitude() + ","
						+ lastLocation.getLongitude();
				JsonObjectRequest request = new JsonObjectRequest(
						url, null,
						new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								StringBuilder jsonBuilder = new StringBuilder();
								jsonBuilder.append("{");
								try {
									JSONArray results = response
											.getJSONArray("results");
									JSONObject result = results.getJSONObject(0);
									JSONArray addresses = result
											.getJSONArray("locations");
									JSONObject address = addresses
											.getJSONObject(0);
									synchronized (addressLock) {
										// Each geocode refills addressParts until geocodeDone is
										// set. Later responses are parsed but change nothing until
										// selectProviders resets it.
										if (!geocodeDone) {
											addressParts = new HashMap<String, String>();
											// Takes adminArea1 through adminArea5, using each
											// area's type as the key and its name as the value; an
											// area with no type is skipped. adminArea1Type
											// "Country" with adminArea1 "US" puts Country=US,
											// which buildAddress and checkLocationRequirements
											// read.
											for (int i = 1; i <= 5; i++) {
												String typeKey = String
														.format(java.util.Locale.US,
																"adminArea%dType",
																i);
												if (address.has(typeKey)) {
													String valueKey = String
															.format(java.util.Locale.US,
																	"adminArea%d",
																	i);
													addressParts.put(
															address.getString(typeKey),
															address.getString(valueKey));
													// The builder already holds "{", so a length above 1
													// means a pair was written and a comma is needed
													// first.
													if (jsonBuilder.length() > 1) {
														jsonBuilder.append(",");
													}
													jsonBuilder.append(JSONObject.quote(address
															.getString(typeKey)));
													jsonBuilder.append(":");
													jsonBuilder.append(JSONObject.quote(address
															.getString(valueKey)));
												}
											}
											if (address.has("street")) {
												addressParts.put("Street",
														address.getString("street"));
												if (jsonBuilder.length() > 1) {
													jsonBuilder.append(",");
												}
												jsonBuilder.append("\"");
												jsonBuilder.append("Street");
												jsonBuilder.append("\":");
												jsonBuilder.append(JSONObject.quote(address
														.getString("street")));
											}
											// The timestamp is the fix time in whole seconds,
											// 12345678 ms giving "12345", and is added only when
											// at least one other part was found.
											if ((lastLocation != null)
													&& (addressParts.size() > 0)) {
												String ts = Long.valueOf(
														lastLocation.getTime() / 1000)
														.toString();
												addressParts.put(
														"timestamp", ts);
												if (jsonBuilder.length() > 1) {
													jsonBuilder
															.append(",");
												}
												jsonBuilder.append("\"");
												jsonBuilder.append("timestamp");
												jsonBuilder.append("\":\"");
												jsonBuilder.append(ts);
												jsonBuilder
														.append("\"");
												// Geocoding ends, and updates stop, only for a live
												// provider fix from the fine provider, or from any
												// provider when no fine one exists; cached fixes
												// keep updates running. setLocationUpdates re-enters
												// addressLock, which this thread already holds.
												if (isFromProvider(lastLocation)
														&& ((bestProviders
																.get("fine") == null) || (lastLocation.getProvider().compareTo(bestProviders.get("fine")) == 0))) {
													geocodeDone = true;
													getInstance()
															.setLocationUpdates(
																	false);
												}
											}
										}
									}
									jsonBuilder.append("}");
									// Length 2 means only "{}", so nothing is sent when no address
									// part was found.
									if (jsonBuilder.length() > 2) {
										HashMap<String, String> params = new HashMap<String, String>();
										params.put("location", jsonBuilder
												.toString());
										ServerApi
												.setMobileLocation(
														params,
														new ApiCallback(null) {

															@Override
															public void onSuccess(
																	JSONObject data) {
															}

															@Override
															public void onError(
																	String message,
																	String errCode,
																	Object data) {

															}
														});
									}

								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						},
						new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								// ignore errors

							}
						});
				FennoNiaApplication.getInstance().addToRequestQueue(request,
						"mapquest_request");
			}
		}
	}

	/**
	 * Reads cached fixes for the fine and coarse providers; when both exist only the newer is
	 * offered, the coarse one winning ties, otherwise each that exists is offered. All are passed
	 * as non-provider fixes, so a geocode of one of them never sets geocodeDone.
	 */
	private void loadLastKnownLocation() {
		Location fineLoc = null;
		Location courseLoc = null;
		if (bestProviders.get("fine") != null) {
			fineLoc = AppSession.getInstance().getLocationManager().getLastKnownLocation(bestProviders.get("fine"));
		}
		if (bestProviders.get("course") != null) {
			courseLoc = AppSession.getInstance().getLocationManager().getLastKnownLocation(bestProviders.get("course"));
		}
		if ((fineLoc != null) && (courseLoc != null)) {
			if (fineLoc.getTime() > courseLoc.getTime()) {
				getInstance().onLocationUpdate("fine",
						fineLoc, false);
			} else {
				getInstance().onLocationUpdate("course",
						courseLoc, false);
			}
		} else {
			if (fineLoc != null) {
				getInstance().onLocationUpdate("fine", fineLoc,
					false);
			}
			if (courseLoc != null) {
				getInstance().onLocationUpdate("course",
					courseLoc, false);
			}
		}
	}
	
}
