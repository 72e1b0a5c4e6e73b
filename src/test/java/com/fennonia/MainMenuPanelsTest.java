/*
 * Drives the main menu's wallet, partner-wallet, username and provably-fair panels by calling
 * their listeners and callbacks directly against an activity that has only its layout inflated.
 * Server requests land in ShadowServerApi, whose static action, params and callback fields hold
 * the latest request. A test checks those fields, then answers by calling that callback's
 * onSuccess or onError itself. Dialogs, toasts, the clipboard and started activities are read back
 * through Robolectric's shadows. The main looper is idled wherever a step posts work before its
 * result is checked.
 */
package com.fennonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fennonia.api.ShadowServerApi;
import com.fennonia.core.PartnerWalletInstaller;
import com.google.zxing.integration.android.IntentIntegrator;

import java.time.Duration;
import java.util.Date;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The menu's side panels, each on the menu layout without the live menu screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowServerApi.class, instrumentedPackages = "com.fennonia.api")
public class MainMenuPanelsTest {
	/**
	 * The activity under test, built anew in setUp for each test.
	 */
	private MainMenuActivity a;

	@Before
	public void setUp() throws Exception {
		// The session user supplies the deposit address, server hash, balance and username that
		// the panels show and the tests compare against.
		AppSession.getInstance().setUserObject(new JSONObject("{\"username\":\"alice\",\"btc_deposit_address\":\"1Dep\","
				+ "\"login_token\":\"t\",\"provably_fair_server_hash\":\"h1\",\"btc_account_balance\":\"1.5\"}"));
		// get() returns the activity without running onCreate, so the content view, the
		// main_menu_view bundle and the outer view field are supplied by hand below.
		a = Robolectric.buildActivity(MainMenuActivity.class).get();
		a.setContentView(Layout2.activity_main_menu);
		a.mainMenuView = new Bundle();
		a.mainMenuView.putInt("main_menu_view", ViewIds.main_menu_outer_view);
		// mainMenuOuterView is set by reflection, by its field name, so renaming that field breaks
		// every test in this class.
		ReflectionHelpers.setField(a, "mainMenuOuterView", a.findViewById(ViewIds.main_menu_outer_view));
	}

	@After
	public void finishAnimations() {
		// lets the panels' slide animations end, so none is left over for the next test class
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/**
	 * Reads a view's text as a String; an id whose view is not a TextView fails with
	 * ClassCastException.
	 */
	private String text(int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private void type(int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	@Test
	public void depositShowsTheAddressAndCopiesIt() {
		// The listeners are called with a null View, so they must not read the clicked view.
		new WalletDepositClickListener(a).onClick(null);
		assertEquals("1Dep", text(ViewIds.receive_address_value));
		new CopyAddressClickListener(a).onClick(null);
		ClipboardManager cb = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("1Dep", cb.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Copied 1Dep to the clipboard", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withdrawChecksAmountAndAddressThenSends() throws Exception {
		new WalletWithdrawClickListener(a).onClick(null);
		// The withdraw panel first asks the server for available funds; answering with 0.5 puts
		// that figure in available_balance.
		ShadowServerApi.callback.onSuccess(new JSONObject("{\"available_funds\":\"0.5\"}"));
		assertEquals("0.5", text(ViewIds.available_balance));
		// Three confirmWithdrawal calls walk the checks in order. With both fields empty, the
		// amount alert comes first. With amount 0.1 but no address, the address alert follows.
		// Only with both filled does a confirmation dialog appear.
		a.confirmWithdrawal();
		assertEquals(a.getString(StringIds.err_invalid_amount), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		type(ViewIds.withdrawal_amount_edit, "0.1");
		a.confirmWithdrawal();
		assertEquals(a.getString(StringIds.err_invalid_bitcoin_address), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		type(ViewIds.withdraw_to_address_edit, "1Out");
		a.confirmWithdrawal();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the work the positive button posted to the main looper, so the
		// withdraw_bitcoin request is recorded before it is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("withdraw_bitcoin", ShadowServerApi.action);
		assertEquals("1Out", ShadowServerApi.params.get("bitcoin_address"));
		assertTrue(ShadowServerApi.callback instanceof WithdrawFundsCallback);
	}

	@Test
	public void withdrawReplyFocusesTheFieldItNamesAndShowsSuccess() throws Exception {
		// Marks the activity resumed before the replies are delivered, so the callback sees it in
		// the foreground.
		a.state = ActivityState.RESUMED;
		// new String gives an object distinct from the literal, so the address field gets focus
		// only if the error code is compared by value. The message's <b> tags do not reach the
		// alert, which shows plain "Bad address".
		new WithdrawFundsCallback(a, a).onError(new String("INVALID_ADDRESS"), "Bad <b>address</b>", null);
		assertTrue(a.findViewById(ViewIds.withdraw_to_address_edit).isFocused());
		assertEquals("Bad address", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// backPressEnabled is cleared first so the assertion below shows that a successful reply
		// turns it back on.
		a.backPressEnabled = false;
		new WithdrawFundsCallback(a, a).onSuccess(new JSONObject());
		assertTrue(a.backPressEnabled);
		assertEquals(a.getString(StringIds.withdraw_funds_success_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void scannedAddressLosesPrefixAndQuery() {
		// The scan result arrives as a bitcoin URI; only the part between the "bitcoin:" prefix
		// and the "?" ends up in the address field.
		a.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK,
				new Intent().putExtra("SCAN_RESULT", "bitcoin:1Scan?amount=0.2"));
		assertEquals("1Scan", text(ViewIds.withdraw_to_address_edit));
	}

	@Test
	public void coinbaseConnectedOpensSendDialogAndSendReplyConfirms() throws Exception {
		// cachedAccount holds the partner entry as still unconnected. The connect reply then
		// reports connected "true", and the dialog opened from it shows the send button's
		// container.
		a.cachedAccount = new JSONObject("{\"package\":\"com.partner\",\"connected\":\"false\",\"button_color\":\"#336699\","
				+ "\"parnter_name\":\"Partner\"}");
		new CoinbaseConnectCallback(a, a).onSuccess(new JSONObject("{\"connected\":\"true\"}"));
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals(View.VISIBLE, d.findViewById(ViewIds.send_launch_button_container).getVisibility());
		d.findViewById(ViewIds.send_button).performClick();
		// Sending the balance goes out as partner_wallet_transfer_balance, and the reply's
		// confirmation string becomes the alert's message.
		assertEquals("partner_wallet_transfer_balance", ShadowServerApi.action);
		ShadowServerApi.callback.onSuccess(new JSONObject("{\"confirmation\":\"Sent to Partner\"}"));
		assertEquals("Sent to Partner", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void partnerConnectOpensTheOauthPage() throws Exception {
		PackageInfo p = new PackageInfo();
		p.packageName = "com.partner";
		// The partner package is installed in the shadow package manager, so launchGame takes the
		// installed-partner path. The entry's connect block then yields a dialog whose connect
		// button starts an activity on oauth_url.
		shadowOf(a.getPackageManager()).installPackage(p);
		a.launchGame(new JSONObject("{\"package\":\"com.partner\",\"connected\":\"false\",\"button_color\":\"#336699\","
				+ "\"parnter_name\":\"Partner\",\"connect\":{\"title\":\"Connect\",\"body\":\"B\"},\"oauth_url\":\"https://p.example/o\"}"));
		ShadowDialog.getLatestDialog().findViewById(ViewIds.connect_button).performClick();
		assertEquals("https://p.example/o", shadowOf(a).getNextStartedActivity().getDataString());
	}

	@Test
	public void coinbaseConnectOpensTheCoinbaseSignIn() throws Exception {
		PackageInfo p = new PackageInfo();
		p.packageName = "com.partner";
		shadowOf(a.getPackageManager()).installPackage(p);
		// This entry carries a coinbase scheme-and-path and a client_id instead of oauth_url. The
		// started sign-in URI holds them as its client_id and redirect_uri query parameters.
		a.launchGame(new JSONObject("{\"package\":\"com.partner\",\"connected\":\"false\",\"button_color\":\"#336699\","
				+ "\"parnter_name\":\"Partner\",\"connect\":{\"title\":\"Connect\",\"body\":\"B\"},"
				+ "\"coinbase_ouath_scheme_and_path\":\"fennonia://coinbase/oauth\",\"client_id\":\"C1\"}"));
		ShadowDialog.getLatestDialog().findViewById(ViewIds.connect_button).performClick();
		Uri signIn = shadowOf(a).getNextStartedActivity().getData();
		assertEquals("C1", signIn.getQueryParameter("client_id"));
		assertEquals("fennonia://coinbase/oauth", signIn.getQueryParameter("redirect_uri"));
	}

	@Test
	public void installerReportsTheWalletOnceInstalled() throws Exception {
		PackageInfo p = new PackageInfo();
		p.packageName = "com.partner";
		shadowOf(a.getPackageManager()).installPackage(p);
		JSONObject partner = new JSONObject("{\"package\":\"com.partner\"}");
		final JSONObject[] got = new JSONObject[1];
		// The callback is awaited by polling isInstalled every 100 ms, up to 150 times or about 15
		// seconds. The test then expects the callback to have been handed the same partner object
		// that was scheduled.
		PartnerWalletInstaller installer = new PartnerWalletInstaller(a.getPackageManager(), 60000);
		installer.setCallback(r -> got[0] = r);
		installer.scheduleInstallCheck(new Date(), "com.partner", partner);
		for (int i = 0; i < 150 && !installer.isInstalled(); i++)
			Thread.sleep(100);
		assertEquals(partner, got[0]);
	}

	@Test
	public void usernameLengthIsCheckedAndServerReplyShown() throws Exception {
		// onCreateActionMode opens the username panel with the current username filled in; the
		// action mode and menu are passed as null.
		new SetUsernameCallback(a).onCreateActionMode(null, null);
		assertEquals("alice", text(ViewIds.set_username_edit_text));
		// A 5-character name and a 33-character name are both rejected with err_username_length,
		// while the 6-character "abcdef" below reaches the server. The error view is cleared
		// before each try, so a message left over from the previous round cannot pass the check.
		for (String bad : new String[] { "abcde", "a23456789012345678901234567890123" }) {
			type(ViewIds.set_username_error, "");
			type(ViewIds.set_username_edit_text, bad);
			a.findViewById(ViewIds.set_username_button).performClick();
			assertEquals(a.getString(StringIds.err_username_length), text(ViewIds.set_username_error));
		}
		type(ViewIds.set_username_edit_text, "abcdef");
		a.findViewById(ViewIds.set_username_button).performClick();
		assertEquals("abcdef", ShadowServerApi.params.get("username"));
		// A DUPLICATE_USERNAME error puts the server's message into the error view. A later
		// success updates the header, which the test expects to be formatted from the username set
		// in setUp, not the typed one.
		ShadowServerApi.callback.onError("DUPLICATE_USERNAME", "Taken", null);
		assertEquals("Taken", text(ViewIds.set_username_error));
		ShadowServerApi.callback.onSuccess(new JSONObject());
		assertEquals(String.format(a.getString(StringIds.account_text_fmt), "alice"), text(ViewIds.username_text));
	}

	@Test
	public void provablyFairShowsHashSetsSeedAndLinks() {
		// The panel shows the server hash from the session and prefills the client seed with 32
		// lowercase letters or digits.
		new ProvablyFairCallback(a).onCreateActionMode(null, null);
		assertEquals("h1", text(ViewIds.provably_fair_server_hash));
		assertTrue(text(ViewIds.client_seed_edit).matches("[a-z0-9]{32}"));
		type(ViewIds.client_seed_edit, "abc123");
		new ClientSeedClickListener(a).onClick(null);
		assertEquals("Client seed set to abc123", ShadowToast.getTextOfLatestToast());
		// webviewUrls gets only the provably_fair entry the link listener reads. The started
		// intent targets WebviewActivity with that URL in its "url" extra.
		a.webviewUrls = new Bundle();
		a.webviewUrls.putString("provably_fair", "https://pf.example/");
		new ProvablyFairLinkClickListener(a).onClick(null);
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("https://pf.example/", web.getStringExtra("url"));
	}
}
