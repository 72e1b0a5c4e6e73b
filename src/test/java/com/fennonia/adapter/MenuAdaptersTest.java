/*
 * Robolectric tests that build the menu adapters straight from hand-written JSON and read rows
 * through getView with no recycled view, so each call inflates a new row. Fee rows are told apart
 * by the drawable id their button holds as its tag; game rows find their views through the ids
 * handed in by Bundle.
 */
package com.fennonia.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fennonia.DrawableIds;
import com.fennonia.R;
import com.fennonia.ViewIds;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The menu's league (fee) grid and game list rows, rendered from the JSON the menu reads. */
@RunWith(RobolectricTestRunner.class)
public class MenuAdaptersTest {
	/**
	 * JUnit makes a new test instance for each test, so each test gets its own resumed Activity to
	 * inflate rows in.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void feeGridShowsEachFeeAndReportsOnlyANewPick() throws Exception {
		// Each spec is a JSON string inside the JSON, hence the double escaping; the five fees,
		// from 0 up to 0.1, line up one to one with the drawables below.
		JSONArray leagues = new JSONArray("[{\"spec\":\"{\\\"entry_fee\\\":0}\"},{\"spec\":\"{\\\"entry_fee\\\":0.001}\"},"
				+ "{\"spec\":\"{\\\"entry_fee\\\":0.002}\"},{\"spec\":\"{\\\"entry_fee\\\":0.01}\"},{\"spec\":\"{\\\"entry_fee\\\":0.1}\"}]");
		FeeAdapter adapter = new FeeAdapter(activity, leagues);
		// A one-element array lets the anonymous listener hand back the pick, since a captured
		// local cannot be reassigned.
		final JSONObject[] picked = new JSONObject[1];
		adapter.setListener(new FeeSelectionListener(adapter) {
			@Override
			public void onSelected(JSONObject selected) {
				picked[0] = selected;
			}
		});
		int[] drawables = { DrawableIds.btn_free_selector, DrawableIds.btn_fee001_selector, DrawableIds.btn_fee002_selector,
				DrawableIds.btn_fee01_selector, DrawableIds.btn_fee1_selector };
		for (int i = 0; i < drawables.length; i++) {
			View button = adapter.getView(i, null, null).findViewById(ViewIds.img_button);
			assertEquals(drawables[i], button.getTag());
			// The first league starts selected.
			assertEquals(i == 0, button.isSelected());
		}
		// Clicking the league that is already selected leaves picked null: the listener hears only
		// of a change.
		adapter.getView(0, null, null).findViewById(ViewIds.img_button).performClick();
		assertEquals(null, picked[0]);
		adapter.getView(3, null, null).findViewById(ViewIds.img_button).performClick();
		// assertSame shows the listener receives the very object held in the array.
		assertSame(leagues.get(3), picked[0]);
	}

	@Test
	public void aFeeWithoutItsOwnButtonStillGivesARow() throws Exception {
		FeeAdapter adapter = new FeeAdapter(activity, new JSONArray("[{\"spec\":\"{\\\"entry_fee\\\":0.005}\"}]"));
		// A fee of 0.005 matches none of the five drawables, so the tag is 0, but the row and its
		// button are still built.
		assertEquals(0, adapter.getView(0, null, null).findViewById(ViewIds.img_button).getTag());
	}

	@Test
	public void eachActivitysAdaptersInflateTheirRowsInThatActivity() throws Exception {
		Bundle ids = new Bundle();
		// Both layout keys point at one layout, so the check holds whichever one the adapter picks
		// for the device.
		ids.putInt("list_item", R.layout.list_item_game);
		ids.putInt("list_item_short_device", R.layout.list_item_game);
		ArrayList<JSONObject> open = new ArrayList<JSONObject>();
		open.add(new JSONObject());
		// A second activity shows that each adapter inflates with the activity it was built with,
		// not one kept from an earlier adapter.
		Activity later = Robolectric.buildActivity(Activity.class).setup().get();
		for (Activity owner : new Activity[] { activity, later }) {
			assertSame(owner, new FeeAdapter(owner, new JSONArray("[{}]")).getView(0, null, null).getContext());
			assertSame(owner, new GameAdapter(owner, ids, new JSONArray("[{}]")).getView(0, null, null).getContext());
			assertSame(owner, new TournamentAdapter(owner, "java.lang.Object", new JSONArray("[{}]")).getView(0, null, null).getContext());
			assertSame(owner, new OpenHeadToHeadAdapter(owner, open).getView(0, null, null).getContext());
		}
	}

	@Test
	public void gameRowShowsNameSummaryAndIcon() throws Exception {
		Bundle ids = new Bundle();
		ids.putInt("list_item", R.layout.list_item_game);
		ids.putInt("list_item_short_device", R.layout.list_item_game);
		ids.putInt("game_icon", R.id.game_icon);
		ids.putInt("game_name", R.id.game_name);
		ids.putInt("game_summary", R.id.game_summary);
		GameAdapter adapter = new GameAdapter(activity, ids, new JSONArray(
				"[{\"icon_url\":\"http://127.0.0.1:9/i.png\",\"name\":\"Coin Rush\",\"summary\":\"Win <b>0.1</b> BTC\"}]"));
		View row = adapter.getView(0, null, null);
		assertEquals("Coin Rush", ((TextView) row.findViewById(ids.getInt("game_name"))).getText().toString());
		assertEquals("Win 0.1 BTC", ((TextView) row.findViewById(ids.getInt("game_summary"))).getText().toString());
		assertTrue(row.findViewById(ids.getInt("game_icon")) instanceof com.android.volley.toolbox.NetworkImageView);
		// A row missing a field still gives the list a view.
		adapter.setGames(new JSONArray("[{\"name\":\"No icon\"}]"));
		assertTrue(adapter.getView(0, null, null) != null);
	}
}
