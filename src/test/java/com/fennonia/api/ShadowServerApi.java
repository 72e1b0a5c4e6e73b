package com.fennonia.api;

import java.util.HashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test shadow of ServerApi (its class must be instrumented: @Config(instrumentedPackages =
 * "com.fennonia.api")). No server is reachable, so the calls a test makes are only recorded: the
 * action, the parameters the caller built and the callback that handles the reply.
 */
@Implements(ServerApi.class)
public class ShadowServerApi {
	public static String action;
	public static HashMap<String, String> params;
	public static ApiCallback callback;

	static void record(String name, HashMap<String, String> p, ApiCallback c) {
		action = name;
		params = p;
		callback = c;
	}

	@Implementation
	protected static void enterTournament(HashMap<String, String> p, ApiCallback c) {
		record("enter_tournament", p, c);
	}

	@Implementation
	protected static void startTournamentGame(HashMap<String, String> p, ApiCallback c) {
		record("start_tournament_game", p, c);
	}

	@Implementation
	protected static void endTournamentGame(HashMap<String, String> p, ApiCallback c) {
		record("end_tournament_game", p, c);
	}

	@Implementation
	protected static void getTournamentPlayers(HashMap<String, String> p, ApiCallback c) {
		record("get_tournament_players", p, c);
	}

	@Implementation
	protected static void getReplayData(HashMap<String, String> p, ApiCallback c) {
		record("get_replay_data", p, c);
	}

	@Implementation
	protected static void reportVideoInterstitialFailed(HashMap<String, String> p, ApiCallback c) {
		record("video_interstitial_failed", p, c);
	}

	@Implementation
	protected static void getOpponents(HashMap<String, String> p, ApiCallback c) {
		record("get_opponents", p, c);
	}

	@Implementation
	protected static void getGameResults(HashMap<String, String> p, ApiCallback c) {
		record("get_game_results", p, c);
	}

	@Implementation
	protected static void declineInvite(HashMap<String, String> p, ApiCallback c) {
		record("decline_invite", p, c);
	}

	@Implementation
	protected static void blockUser(HashMap<String, String> p, ApiCallback c) {
		record("block_user", p, c);
	}

	@Implementation
	protected static void cancelQueuedNotification(HashMap<String, String> p, ApiCallback c) {
		record("cancel_queued_notification", p, c);
	}

	@Implementation
	protected static void updateEmail(HashMap<String, String> p, ApiCallback c) {
		record("update_email", p, c);
	}

	@Implementation
	protected static void updatePassword(HashMap<String, String> p, ApiCallback c) {
		record("update_password", p, c);
	}

	@Implementation
	protected static void resetProfilePic(HashMap<String, String> p, ApiCallback c) {
		record("reset_profile_pic", p, c);
	}

	@Implementation
	protected static void enablePushNotifications(HashMap<String, String> p, ApiCallback c) {
		record("enable_push_notifications", p, c);
	}

	// The main menu's calls
	@Implementation
	protected static void getAvailableGames(HashMap<String, String> p, ApiCallback c) {
		record("get_available_games", p, c);
	}

	@Implementation
	protected static void getBitplayPromotions(ApiCallback c) {
		record("get_bitplay_promotions", null, c);
	}

	@Implementation
	protected static void getRecentWinners(ApiCallback c) {
		record("recent_winners", null, c);
	}

	@Implementation
	protected static void logOut(android.app.Activity a, ApiCallback c) {
		record("logout", null, c);
	}

	@Implementation
	protected static void rateApp(HashMap<String, String> p, ApiCallback c) {
		record("rate_app", p, c);
	}

	@Implementation
	protected static void getAvailableFunds(HashMap<String, String> p, ApiCallback c) {
		record("available_funds", p, c);
	}

	@Implementation
	protected static void withdrawBitcoin(HashMap<String, String> p, ApiCallback c) {
		record("withdraw_bitcoin", p, c);
	}

	@Implementation
	protected static void setUsername(HashMap<String, String> p, ApiCallback c) {
		record("set_username", p, c);
	}

	@Implementation
	protected static void transferPartnerWalletBalance(HashMap<String, String> p, ApiCallback c) {
		record("partner_wallet_transfer_balance", p, c);
	}

	/** Callers that build their own request (PartnerWalletInstaller) sign and enqueue it: nothing is sent. */
	@Implementation
	protected static void signParams(HashMap<String, String> p) {
	}

	@Implementation
	protected static void enqueue(ApiRequest request) {
	}
}
