/*
 * Checks the opponent picker's three tabs: head-to-head with local filtering and invites, world
 * with server-side search and paging, and tournament. setUp builds the activity for game instance
 * g1, which requests the head-to-head list at once. Tests answer ShadowServerApi's latest callback
 * with lists from opponents. They drive the SearchView through search, watching the GridView
 * adapter's count and which requests go out.
 */
package com.fennonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.fennonia.api.ApiCallback;
import com.fennonia.api.ShadowServerApi;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowServerApi.class, instrumentedPackages = "com.fennonia.api")
public class OpponentActivityTest {
	private OpponentActivity activity;
	private GridView grid;

	@Before
	public void setUp() throws Exception {
		// Resetting AppSession's static instance gives each test a new session carrying the invite
		// SMS text and email subject that the invite buttons use.
		ReflectionHelpers.setStaticField(AppSession.class, "instance", null);
		AppSession session = AppSession.initialize(RuntimeEnvironment.getApplication());
		session.setInviteSmsText("Play me on Fennonia");
		session.setInviteEmailSubject("Join me");
		Intent start = new Intent().putExtra("title", "Choose").putExtra("instance_code", "g1");
		activity = Robolectric.buildActivity(OpponentActivity.class, start).setup().get();
		grid = (GridView) activity.findViewById(ViewIds.opponent_grid_view);
	}

	/**
	 * Each name becomes an opponent with instance code "ic_" plus the name. more_available is
	 * always "false", so these replies never allow paging.
	 */
	private static JSONObject opponents(String... names) throws Exception {
		JSONArray list = new JSONArray();
		for (String name : names) {
			list.put(new JSONObject().put("instance_code", "ic_" + name).put("username", name).put("profile_pic", "http://127.0.0.1:9/" + name));
		}
		return new JSONObject().put("opponent", list).put("more_available", "false");
	}

	/** types the query and waits for the grid's text filter, which runs on its own thread */
	private void search(String query, int expected) throws Exception {
		// Each round sleeps 10 ms, then idles the main looper so the filter's posted result is
		// applied, for up to 1000 rounds or about 10 seconds. If the count is already right, the
		// loop never runs.
		activity.searchView.setQuery(query, false);
		for (int i = 0; i < 1000 && grid.getAdapter().getCount() != expected; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(expected, grid.getAdapter().getCount());
	}

	@Test
	public void headToHeadTabFiltersLocallyInvitesAndHandsBackTheChosenOpponent() throws Exception {
		assertEquals("head_to_head", ShadowServerApi.params.get("opponent_type"));
		assertEquals("g1", ShadowServerApi.params.get("game_instance_code"));
		// "jo" keeps John and JOANNA but not BigJoe, so case is ignored. The empty query brings
		// all three back, and neither search sends a request.
		ShadowServerApi.callback.onSuccess(opponents("John", "JOANNA", "BigJoe"));
		ShadowServerApi.action = null;
		search("jo", 2);
		search("", 3);
		assertNull(ShadowServerApi.action);

		// The SMS intent goes to "sms:" with the session's SMS text as sms_body. The email button
		// starts an intent that wraps the email intent in EXTRA_INTENT, and that inner intent
		// carries the subject.
		activity.findViewById(ViewIds.invite_sms_button).performClick();
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals("sms:", sms.getDataString());
		assertEquals("Play me on Fennonia", sms.getStringExtra("sms_body"));
		activity.findViewById(ViewIds.invite_email_button).performClick();
		Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Join me", email.getStringExtra(Intent.EXTRA_SUBJECT));
		// The Facebook stand-in's session never opens, so no invite dialog appears.
		activity.findViewById(ViewIds.invite_facebook_button).performClick();
		assertNull(ShadowDialog.getLatestDialog());

		// With the query cleared, position 1 is JOANNA, so the activity finishes with ic_JOANNA as
		// user_instance_code in its result.
		grid.performItemClick(null, 1, 1);
		assertTrue(activity.isFinishing());
		assertEquals("ic_JOANNA", shadowOf(activity).getResultIntent().getStringExtra("user_instance_code"));
	}

	@Test
	public void worldSearchGoesToTheServerCachedAndQueuedAndAnEmptyQueryRestores() throws Exception {
		ShadowServerApi.callback.onSuccess(opponents("John"));
		activity.getSupportActionBar().getTabAt(1).select();
		assertEquals("world", ShadowServerApi.params.get("opponent_type"));
		ShadowServerApi.callback.onSuccess(opponents("Ann", "Bob", "Cy"));
		// On the world tab the list is not filtered locally: the count stays at 3, and the query
		// goes out as search.
		search("an", 3);
		assertEquals("an", ShadowServerApi.params.get("search"));
		ApiCallback first = ShadowServerApi.callback;
		ShadowServerApi.action = null;
		// While the "an" request is pending, "bo" is held back. Answering the first request shows
		// its single result and then sends the queued "bo", with loadingTabs marking tab 1 as
		// loading again.
		search("bo", 3);
		assertNull(ShadowServerApi.action);
		first.onSuccess(opponents("Ann"));
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals("bo", ShadowServerApi.params.get("search"));
		assertTrue(activity.loadingTabs.get(1));
		ShadowServerApi.callback.onSuccess(opponents("Bob"));
		ShadowServerApi.action = null;
		// After "bo" is answered, going back to "an" shows its one cached result without a new
		// request. An empty query then restores the three-name list.
		search("an", 1);
		assertNull(ShadowServerApi.action);
		search("", 3);
	}

	@Test
	public void worldQueryTypedBeforeAnyListIsSentAndAClearedOneLeavesTheFullList() throws Exception {
		// An empty head-to-head reply lets the test move on to the world tab.
		ShadowServerApi.callback.onSuccess(new JSONObject());
		activity.getSupportActionBar().getTabAt(1).select();
		// "cy" typed before the world list arrives is sent as a search once that list comes in.
		// Clearing the query then shows the full three, and the late "cy" reply does not replace
		// them.
		activity.searchView.setQuery("cy", false);
		ShadowServerApi.callback.onSuccess(opponents("Ann", "Bob", "Cy"));
		assertEquals("cy", ShadowServerApi.params.get("search"));
		ApiCallback late = ShadowServerApi.callback;
		search("", 3);
		late.onSuccess(opponents("Cy"));
		assertEquals(3, grid.getAdapter().getCount());
	}

	@Test
	public void tournamentTabEmptyTextsAndWorldPaging() throws Exception {
		ShadowServerApi.callback.onSuccess(new JSONObject());
		TextView empty = (TextView) activity.findViewById(ViewIds.empty_view);
		// Each tab shows its own empty text when its reply has no opponents.
		assertEquals(activity.getString(StringIds.empty_head_to_head_tab), empty.getText().toString());
		activity.getSupportActionBar().getTabAt(2).select();
		assertEquals("tournament", ShadowServerApi.params.get("opponent_type"));
		ShadowServerApi.callback.onSuccess(new JSONObject());
		assertEquals(activity.getString(StringIds.empty_tournament_tab), empty.getText().toString());

		activity.getSupportActionBar().getTabAt(1).select();
		ShadowServerApi.callback.onSuccess(new JSONObject());
		// An empty world reply leaves adapter null, and a scroll over zero items keeps it that
		// way.
		activity.onScroll(grid, 0, 0, 0);
		assertNull(activity.adapter);
	}

	@Test
	public void worldListPagesByTheLastUsernameWhileMoreAreAvailable() throws Exception {
		activity.getSupportActionBar().getTabAt(1).select();
		ShadowServerApi.callback.onSuccess(opponents("Ann", "Bob"));
		// Scrolling to the end of two names requests the next page after the last username, Bob.
		activity.onScroll(grid, 0, 2, 2);
		assertEquals("Bob", ShadowServerApi.params.get("since_username"));
		ApiCallback page = ShadowServerApi.callback;
		// A search typed while the page loads is sent when the page has come.
		search("cy", 2);
		// When the page arrives, the held "cy" is sent, and its one-result reply fills the grid.
		// Clearing the query then shows three names because the page's Cy was added to Ann and
		// Bob. With more_available false from that page, a scroll to the end sends nothing.
		page.onSuccess(opponents("Cy"));
		assertEquals("cy", ShadowServerApi.params.get("search"));
		ShadowServerApi.callback.onSuccess(opponents("Cy"));
		assertEquals(1, grid.getAdapter().getCount());
		search("", 3);
		ShadowServerApi.action = null;
		activity.onScroll(grid, 0, 3, 3);
		assertNull(ShadowServerApi.action);
	}
}
