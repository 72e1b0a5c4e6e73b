/*
 * Turns each client action into a signed POST to the server through one fixed sequence. A method
 * fills a parameter map with the addCommonParams fields, an action name under a decodeKey key and
 * usually device_info. signParams then adds an MD5 signature over the sorted map, prefixed by
 * signaturePrefix. The signed map and a tag read from it go onto the ApiCallback, which is wrapped
 * in an ApiRequest and passed to enqueue for the Volley queue. Because signing reads the shared
 * static signaturePrefix, sendRequest sends an unsigned handshake through ConfigCallback while it
 * is null, and caller-supplied maps are filled in place.
 */
package com.fennonia.api;

import android.app.Activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.fennonia.AppSession;
import com.fennonia.FennoNiaApplication;
import com.fennonia.core.CryptoUtil;
import com.fennonia.core.Md5Hasher;
import com.fennonia.core.PreferenceStore;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

// API client for communicating with the server
public class ServerApi
{
    /**
     * Null means no prefix yet: sendRequest then handshakes instead of calling getUser, and
     * signParams starts the signed string with this value. It is static and package-visible, and
     * this class only reads it.
     */
    static String signaturePrefix = null;
    public static final Float defaultScale = 1.0f;

    // Sends a request to the server, first performing a handshake while no signature prefix is known
    public static void sendRequest(HashMap<String, String> paramsToAdd, ApiCallback onSuccess)
    {
        // Checked on every call, so the handshake path is taken again for each sendRequest until
        // signaturePrefix is assigned.
        if (signaturePrefix == null)
        {
            try
            {
                // The handshake map is built fresh and never passed to signParams, so it goes out
                // without a signature.
                HashMap<String, String> numArgs = new HashMap<String, String>();
                addCommonParams(onSuccess.getActivity(), numArgs);
                // Its action entry is written under a decodeKey key with a decodeKey value, unlike
                // the literal action names used elsewhere.
                numArgs.put(decodeKey(""), decodeKey(""));
                numArgs.put("device_info", AppSession.getInstance().getDeviceInfo().toString());

                // The caller's map and callback are handed to ConfigCallback instead of being sent
                // now, and this branch sets the tag and parameters only on the ConfigCallback.
                ConfigCallback paramsCb = new ConfigCallback(onSuccess.getActivity(), paramsToAdd, onSuccess);
                paramsCb.setRequestTag(numArgs.get(decodeKey("")));
                paramsCb.setParams(numArgs);
                ApiRequest request = new ApiRequest(paramsCb);
                // The handshake is queued through the same enqueue path, wrapped around the
                // ConfigCallback.
                enqueue(request);
            } catch (Exception e)
            {
                // An exception here, such as a NullPointerException from a null device info, is
                // only printed; this path calls neither onError nor onSuccess on the caller's
                // callback.
                e.printStackTrace();
            }
        } else
        {
            // With a prefix known, sendRequest always becomes a get_user call on the caller's own
            // map.
            getUser(paramsToAdd, onSuccess);
        }
    }

    // Sends a get_user request
    static void getUser(HashMap<String, String> paramsToAdd, ApiCallback onSuccess)
    {
        // Common fields overwrite any same-named caller entries, so a caller's json=x becomes
        // json=raw. signParams runs only after the last put, so the signature covers every entry.
        addCommonParams(onSuccess.getActivity(), paramsToAdd);
        paramsToAdd.put(decodeKey(""), "get_user");
        paramsToAdd.put("device_info", AppSession.getInstance().getDeviceInfo().toString());
        signParams(paramsToAdd);
        // Tag and map are stored after signing, and setParams keeps the same map object, so the
        // callback sees the signature entries too.
        onSuccess.setRequestTag(paramsToAdd.get(decodeKey("")));
        onSuccess.setParams(paramsToAdd);
        // ApiRequest wraps the callback; enqueue later reads its listeners, timeout and retry
        // count.
        ApiRequest request = new ApiRequest(onSuccess);
        enqueue(request);
    }

    public static void setUsername(HashMap<String, String> paramsToAdd, ApiCallback onSuccess)
    {
        // Like every action method taking paramsToAdd, this writes into the caller's map and
        // leaves that map on the callback. Reusing one map for a second call sends again any
        // earlier entries that are not overwritten.
        addCommonParams(onSuccess.getActivity(), paramsToAdd);
        paramsToAdd.put(decodeKey(""), "set_username");
        // device_info is the toString of AppSession's device info, read at each call. A null
        // device info throws NullPointerException here, before anything is queued, and nothing in
        // this method catches it.
        paramsToAdd.put("device_info", AppSession.getInstance().getDeviceInfo().toString());
        signParams(paramsToAdd);
        onSuccess.setRequestTag(paramsToAdd.get(decodeKey("")));
        onSuccess.setParams(paramsToAdd);
        ApiRequest request = new ApiRequest(onSuccess);
        enqueue(request);
    }

    public static void setMobileLocation(HashMap<String, String> paramsToAdd, ApiCallback onSuccess)
    {
        addCommonParams(onSuccess.getActivity(), paramsToAdd);
        paramsToAdd.put(decodeKey(""), "set_mobile_location");
        paramsToAdd.put("device_info", AppSession.getInstance().getDeviceInfo().toString());
        signParams(paramsToAdd);
        onSuccess.setRequestTag(paramsToAdd.get(decodeKey("")));
        onSuccess.setParams(paramsToAdd);
        // Built with ApiRequest(onSuccess, false), as are recent_winners, apps_installed,
        // video_interstitial_failed, facebook_friends, enable_push_notifications,
        // partner_wallet_impression and cancel_queued_notification. facebook_log_in adds a third
        // argument, and all other actions use the one-argument form.
        ApiRequest request = new ApiRequest(onSuccess, false);
        enqueue(request);
    }

    public static void getRecentWinners(ApiCallback onSuccess)
    {
        // There is no caller map here. A fresh map per call holds only the common fields, action,
        // device_info and signature, as in assignDepositAddress, getBitplayPromotions,
        // checkForUpdates and logOut, so nothing from an earlier call can leak in.
        HashMap<String, String> paramsToAdd = new HashMap<String, String>();
        addCommonParams(onSuccess.getActivity(), paramsToAdd);
        paramsToAdd.put(decodeKey(""), "recent_winners");
        paramsToAdd.put("device_info", AppSession.getInstance().getDeviceInfo().toString());
        signParams(paramsToAdd);
        onSuccess.setRequestTag(paramsToAdd.get(decodeKey("")));
        onSuccess.setParams(paramsToAdd);
        ApiRequest request = new ApiRequest(onSuccess, false);
        enqueue(request);
    }

    public static void getAppsInstalled(HashMap<String, String> paramsToAdd, ApiCallback onSuccess)
    {
        addCommonParams(onSuccess.getActivity(), paramsToAdd);
        paramsToAdd.put(decodeKey(""), "apps_installed");
        paramsToAdd.put("device_info", AppSession.getInstance().getDeviceInfo().toString());
        signParams(paramsToAdd);
        onSuccess.setRequestTag(paramsToAdd.get(decodeKey("")));
        onSuccess.setParams(paramsToAdd);
        ApiRequest request = new ApiRequest(onSuccess, false);
        enqueue(request);
    }

    public static void declineInvite(HashMap<String, String> paramsToAdd, ApiCallback onSuccess)
    {
        addCommonParams(onSuccess.getActivity(), paramsToAdd);
        paramsToAdd.put(decodeKey(""), "decline_invite");
        paramsToAdd.put("device_info", AppSession.getInstance().getDeviceInfo().toString());
        signParams(paramsToAdd);
        onSuccess.setRequestTag(paramsToAdd.get(decodeKey("")));
        onSuccess.setParams(paramsToAdd);
        ApiRequest request = new ApiRequest(onSuccess);
        enqueue(request);
    }

    public static void blockUser(HashMap<String, String> paramsToAdd, ApiCallback onSuccess)
    {
        addCommonParams(onSuccess.getActivity(), paramsToAdd);
        paramsToAdd.put(decodeKey(""), "block_user");
        paramsToAdd.put("device_info", AppSession.getInstance().getDeviceInfo().toString());
        signParams(paramsToAdd);
        onSuccess.setRequestTag(paramsToAdd.get(decodeKey("")));
        onSuccess.setParams(paramsToAdd);
        ApiRequest request = new ApiRequest(onSuccess);
        enqueue(request);
    }

    public static void setupAccount(HashMap<String, String> paramsToAdd, ApiCallback onSuccess)
    {
        addCommonParams(onSuccess.getActivity(), paramsToAdd);
        paramsToAdd.put(decodeKey(""), "setup_account");
        paramsToAdd.put("device_info", AppSession.getInstance().getDeviceInfo().toString());
        signParams(paramsToAdd);
        onSuccess.setRequestTag(paramsToAdd.get(decodeKey("")));
        onSuccess.setParams(paramsToAdd);
        // The cache buster is refreshed after the map is signed and stored but before the request
        // is queued. log_in and reset_password do the same, and no other action in this class
        // does.
        AppSession.getInstance().refreshCacheBuster();
        ApiRequest request = new ApiRequest(onSuccess);
        enqueue(request);
    }

    public static void logIn(HashMap<String, String> paramsToAdd, ApiCallback onSuccess)
    {
        // If a token is still held from an earlier session, addCommonParams sends it with log_in
        // as well.
        addCommonParams(onSuccess.getActivity(), paramsToAdd);
        paramsToAdd.put(decodeKey(""), "log_in");
        paramsToAdd.put("device_info", AppSession.getInstance().getDeviceInfo().toString());
        signParams(paramsToAdd);
        onSuccess.setRequestTag(paramsToAdd.get(decodeKey("")));
        onSuccess.setParams(paramsToAdd);
        AppSession.getInstance().refreshCacheBuster();
        ApiRequest request = new ApiRequest(onSuccess);
        enqueue(request);
    }

    public static void resetPassword(HashMap<String, String> paramsToAdd, ApiCallback onSuccess)
    {
        addCommonParams(onSuccess.getActivity(), paramsToAdd);
        paramsToAdd.put(decodeKey(""), "reset_password");
        paramsToAdd.put("device_info", AppSession.getInstance().getDeviceInfo().toString());
        signParams(paramsToAdd);
        onSuccess.setRequestTag(paramsToAdd.get(decodeKey("")));
        onSuccess.setParams(paramsToAdd);
        AppSession.getInstance().refreshCacheBuster();
        ApiRequest request = new ApiRequest(onSuccess);
        enqueue(request);
    }

    public static void rateApp(HashMap<String, String> paramsToAdd, ApiCallback onSuccess)
    {
        addCommonParams(onSuccess.getActivity(), paramsToAdd);
        paramsToAdd.put(decodeKey(""), "rate_app");
        paramsToAdd.put("device_info", AppSession.getInstance().getDeviceInfo().toString());
        signParams(paramsToAdd);
        onSuccess.setRequestTag(paramsToAdd.get(decodeKey("")));
        onSuccess.setParams(paramsToAdd);
        ApiRequest request = new ApiRequest(onSuccess);
        enqueue(request);
    }

    public static void reportVideoInterstitialFailed(HashMap<String, String> paramsToAdd, ApiCallback onSuccess)
    {
        addCommonParams(onSuccess.getActivity(), paramsToAdd);
        paramsToAdd.put(decodeKey(""), "video_interstitial_failed");
        paramsToAdd.put("device_info", AppSession.getInstance().getDeviceInfo().toString());
        signParams(paramsToAdd);
        onSuccess.setRequestTag(paramsToAdd.get(decodeKey("")));
        onSuccess.setParams(paramsToAdd);
        ApiRequest request = new ApiRequest(onSuccess, false);
        enqueue(request);
    }

    public static void facebookLogIn(HashMap<String, String> paramsToAdd, ApiCallback onSuccess)
    {
        addCommonParams(onSuccess.getActivity(), paramsToAdd);
        paramsToAdd.put(decodeKey(""), "facebook_log_in");
        paramsToAdd.put("device_info", AppSession.getInstance().getDeviceInfo().toString());
        signParams(paramsToAdd);
        onSuccess.setRequestTag(paramsToAdd.get(decodeKey("")));
        onSuccess.setParams(paramsToAdd);
        // This is the only action that passes a third argument, 60000, to ApiRequest.
        ApiRequest request = new ApiRequest(onSuccess, false, 60000);
        enqueue(request);
    }

    public static void getFacebookInvites(HashMap<String, String> paramsToAdd, ApiCallback onSuccess)
    {
        addCommonParams(onSuccess.getActivity(), paramsToAdd);
        paramsToAdd.put(decodeKey(""), "facebook_invites");
        paramsToAdd.put("device_info", AppSession.getInstance().getDeviceInfo().toString());
        signParams(paramsToAdd);
        onSuccess.setRequestTag(paramsToAdd.get(decodeKey("")));
        onSuccess.setParams(paramsToAdd);
        ApiRequest request = new ApiRequest(onSuccess);
        enqueue(request);
    }

    public static void getFacebookFriends(HashMap<String, String> paramsToAdd, ApiCallback onSuccess)
    {
        addCommonParams(onSuccess.getActivity(), paramsToAdd);
        paramsToAdd.put(decodeKey(""), "facebook_friends");
        paramsToAdd.put("device_info", AppSession.getInstance().getDeviceInfo().toString());
        signParams(paramsToAdd);
        onSuccess.setRequestTag(paramsToAdd.get(decodeKey("")));
        onSuccess.setParams(paramsToAdd);
        ApiRequest request = new ApiRequest(onSuccess, false);
        enqueue(request);
    }

    public static void resetProfilePic(HashMap<String, String> paramsToAdd, ApiCallback onSuccess)
    {
        addCommonParams(onSuccess.getActivity(), paramsToAdd);
        paramsToAdd.put(decodeKey(""), "reset_profile_pic");
        paramsToAdd.put("device_info", AppSession.getInstance().getDeviceInfo().toString());
        signParams(paramsToAdd);
        onSuccess.setRequestTag(paramsToAdd.get(decodeKey("")));
        onSuccess.setParams(paramsToAdd);
        ApiRequest request = new ApiRequest(onSuccess);
        enqueue(request);
    }

    public static void enablePushNotifications(HashMap<String, String> paramsToAdd, ApiCallback onSuccess)
    {
        addCommonParams(onSuccess.getActivity(), paramsToAdd);
        paramsToAdd.put(decodeKey(""), "enable_push_notifications");
        paramsToAdd.put("device_info", AppSession.getInstance().getDeviceInfo().toString());
        signParams(paramsToAdd);
        onSuccess.setRequestTag(paramsToAdd.get(decodeKey("")));
        onSuccess.setParams(paramsToAdd);
        ApiRequest request = new ApiRequest(onSuccess, false);
        enqueue(request);
    }

    public static void getReplayData(HashMap<String, String> paramsToAdd, ApiCallback onSuccess)
    {
        addCommonParams(onSuccess.getActivity(), paramsToAdd);
        paramsToAdd.put(decodeKey(""), "get_replay_data");
        paramsToAdd.put("device_info", AppSession.getInstance().getDeviceInfo().toString());
        signParams(paramsToAdd);
        onSuccess.setRequestTag(paramsToAdd.get(decodeKey("")));
        onSuccess.setParams(paramsToAdd);
        ApiRequest request = new ApiRequest(onSuccess);
        enqueue(request);
    }

    public static void getAvailableFunds(HashMap<String, String> paramsToAdd, ApiCallback onSuccess)
    {
        addCommonParams(onSuccess.getActivity(), paramsToAdd);
        paramsToAdd.put(decodeKey(""), "available_funds");
        paramsToAdd.put("device_info", AppSession.getInstance().getDeviceInfo().toString());
        signParams(paramsToAdd);
        onSuccess.setRequestTag(paramsToAdd.get(decodeKey("")));
        onSuccess.setParams(paramsToAdd);
        ApiRequest request = new ApiRequest(onSuccess);
        enqueue(request);
    }

    public static void getTournamentPlayers(HashMap<String, String> paramsToAdd, ApiCallback onSuccess)
    {
        addCommonParams(onSuccess.getActivity(), paramsToAdd);
        paramsToAdd.put(decodeKey(""), "get_tournament_players");
        paramsToAdd.put("device_info", AppSession.getInstance().getDeviceInfo().toString());
        signParams(paramsToAdd);
        onSuccess.setRequestTag(paramsToAdd.get(decodeKey("")));
        onSuccess.setParams(paramsToAdd);
        ApiRequest request = new ApiRequest(onSuccess);
        enqueue(request);
    }

    public static void recordPartnerWalletImpression(ApiCallback onSuccess)
    {
        // This is a fresh map like the one in getRecentWinners, but without device_info, so only
        // the common fields, the action and the signature entries are signed.
        HashMap<String, String> paramsToAdd = new HashMap<String, String>();
        addCommonParams(onSuccess.getActivity(), paramsToAdd);
        paramsToAdd.put(decodeKey(""), "partner_wallet_impression");
        signParams(paramsToAdd);
        onSuccess.setRequestTag(paramsToAdd.get(decodeKey("")));
        onSuccess.setParams(paramsToAdd);
        ApiRequest request = new ApiRequest(onSuccess, false);
        enqueue(request);
    }

    public static void getOpponents(HashMap<String, String> paramsToAdd, ApiCallback onSuccess)
    {
        addCommonParams(onSuccess.getActivity(), paramsToAdd);
        paramsToAdd.put(decodeKey(""), "get_opponents");
        paramsToAdd.put("device_info", AppSession.getInstance().getDeviceInfo().toString());
        signParams(paramsToAdd);
        onSuccess.setRequestTag(paramsToAdd.get(decodeKey("")));
        onSuccess.setParams(paramsToAdd);
        ApiRequest request = new ApiRequest(onSuccess);
        enqueue(request);
    }

    public static void getGameResults(HashMap<String, String> paramsToAdd, ApiCallback onSuccess)
    {
        addCommonParams(onSuccess.getActivity(), paramsToAdd);
        paramsToAdd.put(decodeKey(""), "get_game_results");
        paramsToAdd.put("device_info", AppSession.getInstance().getDeviceInfo().toString());
        signParams(paramsToAdd);
        onSuccess.setRequestTag(paramsToAdd.get(decodeKey("")));
        onSuccess.setParams(paramsToAdd);
        ApiRequest request = new ApiRequest(onSuccess);
        enqueue(request);
    }

    public static void cancelQueuedNotification(HashMap<String, String> paramsToAdd, ApiCallback onSuccess)
    {
        addCommonParams(onSuccess.getActivity(), paramsToAdd);
        paramsToAdd.put(decodeKey(""), "cancel_queued_notification");
        paramsToAdd.put("device_info", AppSession.getInstance().getDeviceInfo().toString());
        signParams(paramsToAdd);
        onSuccess.setRequestTag(paramsToAdd.get(decodeKey("")));
        onSuccess.setParams(paramsToAdd);
        ApiRequest request = new ApiRequest(onSuccess, false);
        enqueue(request);
    }

    public static void assignDepositAddress(ApiCallback onSuccess)
    {
        HashMap<String, String> paramsToAdd = new HashMap<String, String>();
        addCommonParams(onSuccess.getActivity(), paramsToAdd);
        paramsToAdd.put(decodeKey(""), "assign_deposit_address");
        paramsToAdd.put("device_info", AppSession.getInstance().getDeviceInfo().toString());
        signParams(paramsToAdd);
        onSuccess.setRequestTag(paramsToAdd.get(decodeKey("")));
        onSuccess.setParams(paramsToAdd);
        ApiRequest request = new ApiRequest(onSuccess);
        enqueue(request);
    }

    public static void withdrawBitcoin(HashMap<String, String> paramsToAdd, ApiCallback onSuccess)
    {
        // withdraw_bitcoin uses the one-argument ApiRequest and signs every entry the caller
        // supplied, together with the common fields.
        addCommonParams(onSuccess.getActivity(), paramsToAdd);
        paramsToAdd.put(decodeKey(""), "withdraw_bitcoin");
        paramsToAdd.put("device_info", AppSession.getInstance().getDeviceInfo().toString());
        signParams(paramsToAdd);
        onSuccess.setRequestTag(paramsToAdd.get(decodeKey("")));
        onSuccess.setParams(paramsToAdd);
        ApiRequest request = new ApiRequest(onSuccess);
        enqueue(request);
    }

    public static void getAvailableGames(HashMap<String, String> paramsToAdd, ApiCallback onSuccess)
    {
        addCommonParams(onSuccess.getActivity(), paramsToAdd);
        paramsToAdd.put(decodeKey(""), "get_available_games");
        paramsToAdd.put("device_info", AppSession.getInstance().getDeviceInfo().toString());
        signParams(paramsToAdd);
        onSuccess.setRequestTag(paramsToAdd.get(decodeKey("")));
        onSuccess.setParams(paramsToAdd);
        ApiRequest request = new ApiRequest(onSuccess);
        enqueue(request);
    }

    public static void getBitplayPromotions(ApiCallback onSuccess)
    {
        HashMap<String, String> paramsToAdd = new HashMap<String, String>();
        addCommonParams(onSuccess.getActivity(), paramsToAdd);
        paramsToAdd.put(decodeKey(""), "get_bitplay_promotions");
        paramsToAdd.put("device_info", AppSession.getInstance().getDeviceInfo().toString());
        signParams(paramsToAdd);
        onSuccess.setRequestTag(paramsToAdd.get(decodeKey("")));
        onSuccess.setParams(paramsToAdd);
        ApiRequest request = new ApiRequest(onSuccess);
        enqueue(request);
    }

    public static void checkForUpdates(ApiCallback onSuccess)
    {
        HashMap<String, String> paramsToAdd = new HashMap<String, String>();
        addCommonParams(onSuccess.getActivity(), paramsToAdd);
        paramsToAdd.put(decodeKey(""), "check_for_updates");
        paramsToAdd.put("device_info", AppSession.getInstance().getDeviceInfo().toString());
        signParams(paramsToAdd);
        onSuccess.setRequestTag(paramsToAdd.get(decodeKey("")));
        onSuccess.setParams(paramsToAdd);
        ApiRequest request = new ApiRequest(onSuccess);
        enqueue(request);
    }

    public static void updateEmail(HashMap<String, String> paramsToAdd, ApiCallback onSuccess)
    {
        // device_info is not added for this action, nor for update_password, enter_tournament,
        // start_tournament_game, end_tournament_game, partner_wallet_transfer_balance or
        // coinbase_connect. A device_info the caller already put in the map is still signed and
        // sent.
        addCommonParams(onSuccess.getActivity(), paramsToAdd);
        paramsToAdd.put(decodeKey(""), "update_email");

        signParams(paramsToAdd);
        onSuccess.setRequestTag(paramsToAdd.get(decodeKey("")));
        onSuccess.setParams(paramsToAdd);
        ApiRequest request = new ApiRequest(onSuccess);
        enqueue(request);
    }

    public static void updatePassword(HashMap<String, String> paramsToAdd, ApiCallback onSuccess)
    {
        addCommonParams(onSuccess.getActivity(), paramsToAdd);
        paramsToAdd.put(decodeKey(""), "update_password");
        signParams(paramsToAdd);
        onSuccess.setRequestTag(paramsToAdd.get(decodeKey("")));
        onSuccess.setParams(paramsToAdd);
        ApiRequest request = new ApiRequest(onSuccess);
        enqueue(request);
    }

    public static void logOut(Activity act, ApiCallback onSuccess)
    {
        // The in-memory session and the stored preferences are cleared before the request is
        // built, so the local logout stands whatever the server replies, or if the request fails.
        AppSession.getInstance().setLoginToken(null);
        AppSession.getInstance().setUserObject((JSONObject) null);
        // act is used only to reach the Application for PreferenceStore. The request's common
        // fields come from onSuccess.getActivity(), which may be a different activity.
        PreferenceStore prefs = new PreferenceStore(act.getApplication());
        prefs.putString("login_token", null);
        prefs.putJson("user_object", null);
        HashMap<String, String> paramsToAdd = new HashMap<String, String>();
        // This runs after setLoginToken(null), so a login_token is added only if AppSession still
        // returns one.
        addCommonParams(onSuccess.getActivity(), paramsToAdd);
        // device_info goes in before the action here, unlike in the other methods. Put order does
        // not change the signature because signParams sorts the keys.
        paramsToAdd.put("device_info", AppSession.getInstance().getDeviceInfo().toString());
        paramsToAdd.put(decodeKey(""), "log_out");

        signParams(paramsToAdd);
        onSuccess.setRequestTag(paramsToAdd.get(decodeKey("")));
        onSuccess.setParams(paramsToAdd);
        ApiRequest request = new ApiRequest(onSuccess);
        enqueue(request);
    }

    public static void enterTournament(HashMap<String, String> paramsToAdd, ApiCallback onSuccess)
    {
        // The tournament actions send no device_info and use the one-argument ApiRequest, so
        // whatever game data the server needs has to be in paramsToAdd already.
        addCommonParams(onSuccess.getActivity(), paramsToAdd);
        paramsToAdd.put(decodeKey(""), "enter_tournament");
        signParams(paramsToAdd);
        onSuccess.setRequestTag(paramsToAdd.get(decodeKey("")));
        onSuccess.setParams(paramsToAdd);
        ApiRequest request = new ApiRequest(onSuccess);
        enqueue(request);
    }

    public static void startTournamentGame(HashMap<String, String> paramsToAdd, ApiCallback onSuccess)
    {
        addCommonParams(onSuccess.getActivity(), paramsToAdd);
        paramsToAdd.put(decodeKey(""), "start_tournament_game");
        signParams(paramsToAdd);
        onSuccess.setRequestTag(paramsToAdd.get(decodeKey("")));
        onSuccess.setParams(paramsToAdd);
        ApiRequest request = new ApiRequest(onSuccess);
        enqueue(request);
    }

    public static void endTournamentGame(HashMap<String, String> paramsToAdd, ApiCallback onSuccess)
    {
        addCommonParams(onSuccess.getActivity(), paramsToAdd);
        paramsToAdd.put(decodeKey(""), "end_tournament_game");
        signParams(paramsToAdd);
        onSuccess.setRequestTag(paramsToAdd.get(decodeKey("")));
        onSuccess.setParams(paramsToAdd);
        ApiRequest request = new ApiRequest(onSuccess);
        enqueue(request);
    }

    public static void transferPartnerWalletBalance(HashMap<String, String> paramsToAdd, ApiCallback onSuccess)
    {
        addCommonParams(onSuccess.getActivity(), paramsToAdd);
        paramsToAdd.put(decodeKey(""), "partner_wallet_transfer_balance");
        signParams(paramsToAdd);
        onSuccess.setRequestTag(paramsToAdd.get(decodeKey("")));
        onSuccess.setParams(paramsToAdd);
        ApiRequest request = new ApiRequest(onSuccess);
        enqueue(request);
    }

    public static void connectCoinbase(HashMap<String, String> paramsToAdd, ApiCallback onSuccess)
    {
        // coinbase_connect follows the same steps as the tournament actions: no device_info and
        // the one-argument ApiRequest.
        addCommonParams(onSuccess.getActivity(), paramsToAdd);
        paramsToAdd.put(decodeKey(""), "coinbase_connect");
        signParams(paramsToAdd);
        onSuccess.setRequestTag(paramsToAdd.get(decodeKey("")));
        onSuccess.setParams(paramsToAdd);
        ApiRequest request = new ApiRequest(onSuccess);
        enqueue(request);
    }

    // Adds parameters that are common to all API requests
    public static void addCommonParams(Activity act, HashMap<String, String> paramsToAdd)
    {
        // json=raw goes into every map built here, overwriting any caller value.
        paramsToAdd.put("json", "raw");
        // AppSession values are put unchecked. A null id, code or version name becomes a null
        // value, which HashMap and the TreeMap copy in signParams both accept.
        paramsToAdd.put("device_id", AppSession.getInstance().getAndroidId());
        paramsToAdd.put("app_instance_code", AppSession.getInstance().getAppInstanceCode());
        paramsToAdd.put("app_version_name", AppSession.getInstance().getAppVersionName());
        // login_token is sent only while a token exists, so logged-out requests simply lack the
        // field rather than carrying an empty one.
        String loginToken = AppSession.getInstance().getLoginToken();
        if (loginToken != null)
        {
            paramsToAdd.put("login_token", loginToken);
        }

        // act may be null, in which case android_package is left out instead of failing.
        if (act != null)
        {
            paramsToAdd.put("android_package", act.getPackageName());
        }
    }

    // Decrypts a key
    public static String decodeKey(String key)
    {
        // On any exception the trace is printed and null is returned. Callers put that null
        // straight into their maps as a key or value, and a null key makes the TreeMap copy in
        // signParams throw NullPointerException.
        String result = null;
        try
        {
            result = CryptoUtil.decryptStored(key);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    // Add a request to the request queue
    public static void enqueue(ApiRequest request)
    {
        // The URL comes from decodeKey on every call, and the JSON body argument is null.
        // ApiJsonRequest receives both listeners of the ApiRequest plus the ApiRequest itself.
        ApiJsonRequest jsonObjReq = new ApiJsonRequest(Request.Method.POST, decodeKey(""), null, request.getSuccessListener(),
                request.getErrorListener(), request);
        // Timeout and retry count are read from each ApiRequest; the backoff multiplier is
        // Volley's default.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(request.getTimeoutMillis(), request.getMaxRetries(), DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to request queue
        FennoNiaApplication.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req");
    }

    // Signs parameters before sending a request
    public static void signParams(HashMap<String, String> params)
    {
        // This entry is added to the caller's map before the sorted copy is taken, so it is still
        // present in params after signing.
        params.put(decodeKey(""), decodeKey(""));
        // TreeMap orders keys by String.compareTo, which makes the signature independent of
        // HashMap iteration order. For example, app_instance_code sorts before device_id, and
        // uppercase letters sort before lowercase.
        Map<String, String> sorted = new TreeMap<String, String>();
        sorted.putAll(params);
        // The string starts with the shared signaturePrefix, so the digest depends on its value at
        // the moment of signing.
        String raw = signaturePrefix;
        for (Map.Entry<String, String> entry : sorted.entrySet())
        {
            String key = entry.getKey();
            String value = entry.getValue();
            // Any key equal to this decodeKey result is skipped; the final put below writes the
            // signature under a decodeKey result for the same argument.
            if (!key.equals(decodeKey("")))
            {
                // Keys and values are joined without separators: prefix P with sorted entries a=1
                // and b=2 gives raw = Pa1b2.
                raw = raw + key + value;
            }
        }
        // The digest is written back into the caller's map, which therefore carries the signature
        // alongside the fields it was computed from.
        String sig = Md5Hasher.md5(raw);
        params.put(decodeKey(""), sig);
    }
}
