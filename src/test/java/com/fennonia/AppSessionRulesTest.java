/*
 * Checks AppSession's client-seed validation and checkLocationRequirements, which returns true and
 * shows an alert while play is blocked, and false once it is allowed. The third test geocodes
 * through a local HTTP server under an Arabic locale. It checks that a location from the fine
 * provider replaces the state found from a coarse one. setUp clears the singleton so each test
 * starts from a fresh session with a username.
 */
package com.fennonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.fennonia.api.ShadowServerApi;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The client-seed rule and the location gate that paid entries rest on. */
@RunWith(RobolectricTestRunner.class)
public class AppSessionRulesTest {
	private Application app;
	private AppSession session;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Nulls the static instance so initialize builds a new session instead of returning the
		// one left by an earlier test.
		ReflectionHelpers.setStaticField(AppSession.class, "instance", null);
		session = AppSession.initialize(app);
		session.setUserObject(new JSONObject("{\"username\":\"alice\"}"));
	}

	@Test
	public void clientSeedTakesOneTo32LettersOrDigits() {
		session.setClientSeed(app, "Seed42");
		assertEquals("Client seed set to Seed42", ShadowToast.getTextOfLatestToast());
		// Each is rejected: empty, a space, punctuation, and 33 characters, one over the limit.
		// Each shows the error toast.
		for (String bad : new String[] { "", "has space", "x!", "a23456789012345678901234567890123" }) {
			session.setClientSeed(app, bad);
			assertEquals(app.getString(StringIds.err_invalid_client_seed), ShadowToast.getTextOfLatestToast());
		}
		// The rejected seeds left the stored seed unchanged.
		assertEquals("Seed42", session.getClientSeed(app));
	}

	@Test
	public void locationGateBlocksUntilAnAllowedPlaceIsKnown() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// With both providers off, the first gate is hit: no location services.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		assertBlocked(activity, StringIds.err_title_no_loc_services);

		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// Once GPS is on, allowing mock locations is the next gate.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, "1");
		assertBlocked(activity, StringIds.err_title_no_mock_loc_services);

		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, "0");
		// Services are on and mocks are off, but no address is known yet, so the gate waits on a
		// location.
		assertBlocked(activity, StringIds.err_title_seeking_location);

		HashMap<String, String> prohibited = new HashMap<String, String>();
		prohibited.put("WA", "Washington");
		// Maps the state code to the name shown in the refusal title, as in Not available in
		// Washington.
		session.setRestrictedStates(prohibited);
		session.addressParts = new HashMap<String, String>();
		session.addressParts.put("Country", "US");
		session.addressParts.put("State", "WA");
		assertTrue(session.checkLocationRequirements(activity));
		assertEquals("Not available in Washington", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

		session.addressParts.put("State", "TX");
		assertFalse(session.checkLocationRequirements(activity));

		// geofence "false" skips every check, even with location services off
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		// Replaces the whole user object, so the username from setUp is gone here.
		session.setUserObject(new JSONObject("{\"geofence\":\"false\"}"));
		assertFalse(session.checkLocationRequirements(activity));
	}

	@Test
	@Config(shadows = ShadowServerApi.class, instrumentedPackages = "com.fennonia.api")
	public void aLiveFineFixRegeocodesACachedFixUnderArabicDigits() throws Exception {
		// Port 0 lets the OS pick a free port; the URL set below reads it back.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/geo", exchange -> {
			// Answers TX for the request at latitude 1.0 and WA for any other, so the stored state
			// shows which location was geocoded.
			String state = exchange.getRequestURI().getQuery().contains("location=1.0,") ? "TX" : "WA";
			byte[] body = ("{\"results\":[{\"locations\":[{\"adminArea1Type\":\"Country\",\"adminArea1\":\"US\","
					+ "\"adminArea3Type\":\"State\",\"adminArea3\":\"" + state + "\"}]}]}").getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		Locale locale = Locale.getDefault();
		try {
			// A locale whose default number formatting may use non-Latin digits. The TX answer
			// only comes back if the query still carries location=1.0, in Latin digits.
			Locale.setDefault(Locale.forLanguageTag("ar-EG"));
			shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
			session.selectProviders();
			session.setMapQuestUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/geo?key=k");
			// A coarse network location with false as the last argument: the state is filled, but
			// geocodeDone stays false.
			session.onLocationUpdate("course", fix(LocationManager.NETWORK_PROVIDER, 1.0), false);
			awaitState("TX");
			assertEquals("US", session.addressParts.get("Country"));
			assertFalse(session.geocodeDone);

			// A location from the provider that selectProviders chose as fine replaces the cached
			// address and completes geocoding.
			session.onLocationChanged(fix(session.bestProviders.get("fine"), 2.0));
			awaitState("WA");
			assertTrue(session.geocodeDone);
		} finally {
			Locale.setDefault(locale);
			server.stop(0);
		}
	}

	/**
	 * Latitude and longitude both take lat; the location is stamped with the current time.
	 */
	private static Location fix(String provider, double lat) {
		Location location = new Location(provider);
		location.setLatitude(lat);
		location.setLongitude(lat);
		location.setTime(System.currentTimeMillis());
		return location;
	}

	private void awaitState(String state) throws InterruptedException {
		// Polls up to 100 times at 50 ms (about 5 s), idling the main looper each time so posted
		// geocode results get applied.
		for (int i = 0; i < 100 && !(session.addressParts != null && state.equals(session.addressParts.get("State"))); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(state, session.addressParts == null ? null : session.addressParts.get("State"));
	}

	/**
	 * Blocked means checkLocationRequirements returns true and the latest alert carries the
	 * expected title.
	 */
	private void assertBlocked(Activity activity, int titleId) {
		assertTrue(session.checkLocationRequirements(activity));
		assertEquals(app.getString(titleId), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}
}
