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
}
