/*
 * Tests NotificationHelper's challenge, push, sound and app tray features against a plain
 * Robolectric activity, with the server API shadowed. setUp rebuilds the AppSession singleton for
 * a user with a 0.25 balance. challenge builds a head-to-head JSON with a given entry fee. show
 * and handle open dialogs through the helper, tap clicks a view or the latest alert's confirm
 * button, and answer completes the pending server call with an empty success. Each helper idles
 * the main looper, so work posted by the dialogs runs before the assertions that follow.
 */
package com.fennonia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fennonia.AppSession;
import com.fennonia.StringIds;
import com.fennonia.ViewIds;
import com.fennonia.WebviewActivity;
import com.fennonia.api.ShadowServerApi;
import com.fennonia.dialog.ChallengeListener;
import com.fennonia.dialog.InviteDialog;
import com.fennonia.dialog.OutstandingChallengesDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowServerApi.class, instrumentedPackages = "com.fennonia.api")
public class NotificationHelperTest {
	/**
	 * The one picture URL used for every profile field the dialogs read.
	 */
	private static final String PIC = "http://127.0.0.1:9/p.png";
	private Activity activity;
	/**
	 * The last result passed to a listener. Only the listener built in show also bumps
	 * received_count.
	 */
	private JSONObject received;
	private int received_count;

	@Before
	public void setUp() throws Exception {
		// Clearing the singleton stops head-to-head games or metadata stored by one test from
		// leaking into the next.
		ReflectionHelpers.setStaticField(AppSession.class, "instance", null);
		// The instance code matches the winner in the results push. The balance feeds the
		// insufficient funds message.
		AppSession.initialize(RuntimeEnvironment.getApplication()).setUserObject(new JSONObject("{\"instance_code\":\"me1\",\"btc_account_balance\":\"0.25\"}"));
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private static JSONObject challenge(String fee) throws Exception {
		return new JSONObject("{\"tournament_ic\":\"t1\",\"is_notification\":\"false\",\"prize\":\"2 BTC\",\"entry_fee\":\"" + fee + "\","
				+ "\"opponent\":{\"profile_pic\":\"" + PIC + "\",\"username\":\"bob\",\"score\":\"900\",\"location\":\"Austin\"},\"me\":{\"profile_pic\":\"" + PIC + "\",\"username\":\"amy\"}}");
	}

	private InviteDialog show(JSONObject challenge) {
		InviteDialog dialog = NotificationHelper.showHeadToHeadDialog(activity, challenge, result -> { received = result; received_count++; });
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	/** handles the pending push as a screen's onResume does, once the splash has stored it */
	private void handle(JSONObject push, BusyTracker busy) {
		AppSession.getInstance().setMetadata(push);
		// This listener sets received but never counts, so it does not affect received_count.
		NotificationHelper.handleNotification(activity, busy, StringIds.open_head_to_head_action_title, result -> received = result);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** taps a view, or the latest alert's positive button when id is 0, and lets posted work run */
	private void tap(Dialog dialog, int id) {
		(id == 0 ? ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE) : dialog.findViewById(id)).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void answer() {
		// An empty success is enough to finish a decline or a block.
		ShadowServerApi.callback.onSuccess(new JSONObject());
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void challengeDialogChecksFundsAndConfirmsDeclineAndBlock() throws Exception {
		InviteDialog dialog = show(challenge("1"));
		assertEquals("bob", text(dialog, ViewIds.opponent_username));
		// Showing a challenge already tells the server to cancel its queued notification.
		assertEquals("cancel_queued_notification", ShadowServerApi.action);
		tap(dialog, ViewIds.enter_challenge_button);
		// A fee of 1 against a 0.25 balance yields a shortfall of 0.75, and the message is
		// formatted as 0.25, 0.75, 1. The challenge stays open.
		assertEquals(String.format(activity.getString(StringIds.insufficient_funds_message), "0.25", "0.75", "1"),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(dialog.isShowing());

		// Declining asks for confirmation first. The decline_invite request goes out on confirm,
		// and the dialog closes only when the server answers.
		tap(dialog, ViewIds.decline_challenge_button);
		assertEquals(activity.getString(StringIds.confirm_decline_challenge_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		tap(null, 0);
		assertEquals("decline_invite", ShadowServerApi.action);
		assertEquals("t1", ShadowServerApi.params.get("tournament_ic"));
		answer();
		assertFalse(dialog.isShowing());
		assertTrue(received.getBoolean("declined"));

		dialog = show(challenge("1"));
		tap(dialog, ViewIds.block_button);
		tap(null, 0);
		assertEquals("block_user", ShadowServerApi.action);
		answer();
		assertTrue(received.getBoolean("blocked"));

		// Maybe later still calls the listener, but with null. That is the third of the four
		// counted calls, after decline and block.
		tap(show(challenge("1")), ViewIds.maybe_later_button);
		assertNull(received);
		JSONObject free = challenge("0");
		// With no fee, the fee row is hidden and entering hands back the very same challenge
		// object without a funds check.
		dialog = show(free);
		assertEquals(View.GONE, dialog.findViewById(ViewIds.entry_fee_outer_container).getVisibility());
		tap(dialog, ViewIds.enter_challenge_button);
		assertSame(free, received);
		assertEquals(4, received_count);
	}

	@Test
	public void openChallengesListOpensEachChallenge() throws Exception {
		// Two challenges are stored, and the second has its own tournament code.
		AppSession.getInstance().addHeadToHeadGame(challenge("1"));
		AppSession.getInstance().addHeadToHeadGame(challenge("1").put("tournament_ic", "t2"));
		OutstandingChallengesDialog list = new OutstandingChallengesDialog(activity);
		list.setListener(new ChallengeListener(list) {
			public void onChallengeResult(JSONObject result) {
				received = result;
			}
		});
		list.show();
		ListView rows = (ListView) list.findViewById(ViewIds.open_head_to_head_listview);
		assertEquals(2, rows.getAdapter().getCount());
		// Clicking position 1 opens the second challenge's invite dialog, so the decline carries
		// t2.
		rows.performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		tap(ShadowDialog.getLatestDialog(), ViewIds.decline_challenge_button);
		tap(null, 0);
		assertEquals("t2", ShadowServerApi.params.get("tournament_ic"));
		answer();
		// A declined challenge drops out of the list once the server answers.
		assertEquals(1, rows.getAdapter().getCount());
		assertTrue(received.getBoolean("declined"));
	}

	private static JSONObject push(String type, String data) throws Exception {
		// A push carries its type as message and its payload as message_data.
		return new JSONObject().put("message", type).put("message_data", new JSONObject(data));
	}

	@Test
	public void eachTappedPushOpensItsDialog() throws Exception {
		// The first player's instance code matches the session user, so the title shows that
		// player's 0.5 win. Only the first-place trophy shows, and the second slot is hidden.
		handle(push("tournament_results_notification", "{\"title\":\"Daily duel\",\"tournament_datetime\":\"1400000000\",\"tournament_status\":\"complete\","
				+ "\"player\":[{\"instance_code\":\"me1\",\"won_amount\":\"0.5\",\"place\":\"1\",\"status\":\"complete\",\"score\":\"900\",\"profile_pic\":\"" + PIC + "\",\"username\":\"amy\"},"
				+ "{\"instance_code\":\"o2\",\"won_amount\":\"0\",\"place\":\"2\",\"status\":\"complete\",\"score\":\"800\",\"profile_pic\":\"" + PIC + "\",\"username\":\"bob\"}]}"), null);
		Dialog results = ShadowDialog.getLatestDialog();
		assertEquals("Daily duel", text(results, ViewIds.tournament_title));
		assertEquals(String.format(activity.getString(StringIds.tournament_results_dialog_title), "0.5"), shadowOf(results).getTitle().toString());
		assertEquals(String.format(activity.getString(StringIds.place_label), "1st"), text(results, ViewIds.first_place_label));
		assertEquals(View.VISIBLE, results.findViewById(ViewIds.first_place_trophy).getVisibility());
		assertEquals(View.GONE, results.findViewById(ViewIds.second_place_trophy).getVisibility());
		assertEquals(View.GONE, results.findViewById(ViewIds.slot_2).getVisibility());
		// The stored push is cleared once handled, so a later resume does not show it again.
		assertNull(AppSession.getInstance().getMetadata());

		BusyTracker busy = new BusyTracker();
		handle(new JSONObject().put("message", "head_to_head_challenge_notification").put("message_data", challenge("1")), busy);
		assertEquals("bob", text(ShadowDialog.getLatestDialog(), ViewIds.opponent_username));
		// A challenge push marks the tracker busy while its dialog is showing.
		assertTrue(busy.isBusy());

		handle(push("referral_payment", "{\"timestamp\":\"1400000000\",\"btc_amount\":\"0.01\",\"profile_pic\":\"" + PIC + "\",\"username\":\"carl\"}"), null);
		assertEquals("carl", text(ShadowDialog.getLatestDialog(), ViewIds.username));
		// The referral amount is shown with " BTC" appended.
		assertEquals("0.01 BTC", text(ShadowDialog.getLatestDialog(), ViewIds.referral_payment_amount));

		// The withdrawal and deposit pushes share one payload. Each opens an alert titled for its
		// type, and the deposit message includes the transaction id.
		String money = "{\"btc_amount\":\"0.02\",\"blockchain_transaction_id\":\"tx9\",\"paid_datetime\":\"1400000000\",\"creation_datetime\":\"1400000000\"}";
		handle(push("withdrawal_processed", money), null);
		assertEquals(activity.getString(StringIds.withdrawal_processed_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		handle(push("deposit_received", money), null);
		assertEquals(activity.getString(StringIds.deposit_received_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("tx9"));
	}

	@Test
	public void soundsFollowThePreference() {
		// A one-element array, so the lambda can change the count.
		int[] created = { 0 };
		ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0]++);
		NotificationHelper.playSound(activity, com.fennonia.GameResourceIds.win);
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("sound_preference", false).commit();
		// With the sound preference off, no second player is created.
		NotificationHelper.playSound(activity, com.fennonia.GameResourceIds.win);
		assertEquals(1, created[0]);
	}

	@Test
	public void appTrayOpensTheInstallUrlOrTheStore() throws Exception {
		LinearLayout tray = new LinearLayout(activity);
		// The first item has an install URL and the second has none, so they take different paths.
		NotificationHelper.addAppTrayItems(activity, new JSONArray("[{\"package\":\"com.other.one\",\"install_url\":\"https://apps.example/one\",\"icon_url\":\"" + PIC + "\"},"
				+ "{\"package\":\"com.other.two\",\"icon_url\":\"" + PIC + "\"}]"), tray);
		tray.getChildAt(0).performClick();
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("https://apps.example/one", web.getStringExtra("url"));
		tray.getChildAt(1).performClick();
		// Without an install URL, the tap opens the store's details page for the item's package.
		assertEquals("market://details?id=com.other.two", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
