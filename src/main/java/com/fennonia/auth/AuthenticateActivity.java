/*
 * Shows the sign-in menu and runs the Facebook sign-in flow, finishing with RESULT_OK, or result
 * code 101 for a first Facebook sign-in, once an account is ready. onCreate builds a list with
 * create-account and login entries, plus a Facebook entry when the inherited flag is set. The
 * first two start child screens, and an OK result from either also closes this screen. For
 * Facebook, loginWithFacebook opens a session that reports to the shared callback, and asks for
 * the profile at once if the session is already open; requestFacebookProfile then passes name,
 * email and picture to registerFacebookUser. Throughout, setBlockerVisible and backPressEnabled
 * keep the screen locked until a success or error path releases it.
 */
package com.fennonia.auth;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fennonia.BaseListActivity;
import com.fennonia.DrawableIds;
import com.fennonia.Layout2;
import com.fennonia.AppSession;
import com.fennonia.StringIds;
import com.fennonia.ViewIds;
import com.fennonia.WebviewActivity;
import com.fennonia.adapter.IconListAdapter;
import com.fennonia.api.ApiCallback;
import com.fennonia.api.ServerApi;
import com.fennonia.core.NotificationHelper;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.Session.StatusCallback;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.parse.ParseAnalytics;
import com.splunk.mint.Mint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticateActivity extends BaseListActivity {

    /**
     * Set to false while a Facebook sign-in is running so that onBackPressed ignores the back key.
     * Every failure path sets it back to true. It is only ever assigned true or false, so unboxing
     * it in onBackPressed cannot meet null.
     */
    Boolean backPressEnabled = true;
    /**
     * One callback instance is shared by onStart, onStop and every open request. This lets
     * removeCallback in onStop detach the same object that onStart added.
     */
    private StatusCallback sessionCallback = new AuthenticateSessionCallback(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.activity_authenticate);
        ListView lvOptions = (ListView) findViewById(android.R.id.list);


        // The logo and background ids are inherited fields; a value of 0 leaves the layout's
        // default in place. These customisations are applied only when the launching intent
        // carried extras.
        if (getIntent().getExtras() != null) {

            if (logoResourceId != 0) {
                ImageView imgLogo = (ImageView) findViewById(ViewIds.imgLogo);
                imgLogo.setImageResource(logoResourceId);
            }
            if (backgroundResourceId != 0) {
                View outerContainer = findViewById(ViewIds.outer_auth_container);
                outerContainer.setBackgroundResource(backgroundResourceId);
            }

            if (gamelistBackgroundResourceId != 0) {
                lvOptions.setBackgroundResource(gamelistBackgroundResourceId);
            }
        }

        // Each entry pairs an icon id with a label. The order here fixes the click positions
        // handled below: 0 is create account, 1 is login, and 2 is Facebook. Position 2 exists
        // only when the Facebook flag is set.
        ArrayList<Pair<Integer, String>> items = new ArrayList<Pair<Integer, String>>();
        items.add(new Pair<Integer, String>(DrawableIds.ic_fa_user, getResources().getString(StringIds.create_account_label)));
        items.add(new Pair<Integer, String>(DrawableIds.ic_fa_sign_in, getResources().getString(StringIds.login_label)));
        if (enabledLoginTypes.getBoolean("FACEBOOK_LOGIN_KEY")) {

            items.add(new Pair<Integer, String>(DrawableIds.ic_fa_facebook_square, getResources().getString(StringIds.facebook_login_label)));
        }
        lvOptions.setAdapter(new IconListAdapter(this, items));
        lvOptions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The request codes 0 and 1 used here are the ones onActivityResult tests. Any
                // other request code is handed to the Facebook session, so these two must stay
                // distinct from the codes the Facebook login uses.
                if (position == 0) {
                    Intent intent = new Intent(AuthenticateActivity.this, CreateAccountActivity.class);
                    putStateExtras(intent);
                    startActivityForResult(intent, 0);
                }

                if (position == 1) {
                    Intent intent = new Intent(AuthenticateActivity.this, LoginActivity.class);
                    putStateExtras(intent);
                    startActivityForResult(intent, 1);
                }
                if (position == 2) {

                    loginWithFacebook();

                }

            }
        });


        View tvTerms = findViewById(ViewIds.terms_link);
        tvTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AuthenticateActivity.this, WebviewActivity.class);
                putStateExtras(intent);

                // The terms page opens in the shared web view screen, with its address taken from
                // AppSession and the action bar title passed as an extra.
                intent.putExtra("url", AppSession.getInstance().getTermsUrl());
                intent.putExtra("actionbar_title", getResources().getString(StringIds.submenu_terms_and_conditions));
                startActivity(intent);
            }
        });

        View tvForgotPassword = findViewById(ViewIds.forgot_password_link);
        tvForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AuthenticateActivity.this, ForgotPasswordActivity.class);
                putStateExtras(intent);

                startActivity(intent);
            }
        });


        // The app tray is shown only when AppSession has a result array; otherwise it keeps
        // its layout visibility.
        JSONArray results = AppSession.getInstance().getAppTray();
        if (results != null) {
            findViewById(ViewIds.app_tray_container).setVisibility(View.VISIBLE);
            NotificationHelper.addAppTrayItems(this, results, (LinearLayout) findViewById(ViewIds.app_tray_inner_container));
        }


    }


    @Override
    public void onStart() {
        super.onStart();
        // The shared callback is attached only if a session already exists. A session created
        // later in loginWithFacebook receives the callback through its open request instead.
        if (enabledLoginTypes.getBoolean("FACEBOOK_LOGIN_KEY")) {


            Session session = Session.getActiveSession();
            if (session != null) {
                session.addCallback(sessionCallback);
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if (enabledLoginTypes.getBoolean("FACEBOOK_LOGIN_KEY")) {
            Session session = Session.getActiveSession();
            if (session != null) {
                session.removeCallback(sessionCallback);
            }
        }

    }


    @Override
    protected void onDestroy() {
        // Each reference still to this screen is cleared so AppSession keeps no pointer to a
        // destroyed activity; one that another screen has taken since stays.
        AppSession.getInstance().releaseActivity(this);
        super.onDestroy();
    }

    /**
     * Clearing the foreground pointer and recording this screen as paused lets AppSession tell
     * which screen is visible. onResume reverses both steps.
     */
    @Override
    protected void onPause() {
        AppSession.getInstance().setForegroundActivity(null);
        AppSession.getInstance().setPausedActivity(AuthenticateActivity.this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        AppSession.getInstance().setForegroundActivity(this);
        AppSession.getInstance().setPausedActivity(null);
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        if (backPressEnabled) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful registration logs a registration event of type email before passing OK back
        // to the caller and closing.
        if (requestCode == 0 && resultCode == RESULT_OK)  { // finished registration


            setResult(RESULT_OK);
            Map<String, String> dimensions = new HashMap<String, String>();
            dimensions.put("type", "email");
            ParseAnalytics.trackEvent("registration", dimensions);

            finish();
        }
        // A successful login is passed straight through as OK, with no analytics event.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();

        }

        // The screen is locked again before the result reaches the active session, because sign-in
        // continues asynchronously from here.
        if (enabledLoginTypes.getBoolean("FACEBOOK_LOGIN_KEY")) {

            if (requestCode != 0 && requestCode != 1) { // only handle return for facebook
                setBlockerVisible(true);
                this.backPressEnabled = false;
                Session currentSession = Session.getActiveSession();
                if (currentSession != null)
                    currentSession.onActivityResult(this, requestCode, resultCode, data);
            }
        }
    }

    /**
     * Locks the screen, refreshes the cache buster and makes sure an active session exists before
     * choosing how to open it.
     */
    final void loginWithFacebook() {


        setBlockerVisible(true);
        this.backPressEnabled = false;
        AppSession.getInstance().refreshCacheBuster();
        Session session = Session.getActiveSession();
        if (session == null) {
            session = new Session(this);
            Session.setActiveSession(session);
        }

        // A session with a cached token, or one that is neither opened nor closed, is opened for
        // read with only the email permission. Any other session goes through openActiveSession
        // with login UI allowed, so the user may be prompted.
        if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
            session.openForRead(new Session.OpenRequest(this)
                    .setPermissions(Arrays.asList("email"))
                    .setCallback(sessionCallback));
        } else {
            if (!session.isOpened() && !session.isClosed()) {
                session.openForRead(new Session.OpenRequest(this)
                        .setPermissions(Arrays.asList("email"))
                        .setCallback(sessionCallback));
            } else {
                Session.openActiveSession(this, true, sessionCallback);
            }

            // This immediate check applies only outside the cached-token branch. If the session is
            // already open, the profile is requested now instead of waiting for the callback.
            if (session.isOpened()) {

                this.requestFacebookProfile(session);

            }
        }


    }

    /**
     * Asks the Graph API for the current user without blocking. When an email comes back, the
     * callback registers the user. Without an email, it closes and clears the session and unlocks
     * the screen without showing a message.
     */
    void requestFacebookProfile(final Session session) {
        Request request = Request.newMeRequest(session, new Request.GraphUserCallback() {


            @Override
            public void onCompleted(GraphUser user, Response response) {
                try {
                    JSONObject jsonObject = user.getInnerJSONObject();
                    if (jsonObject.has("email")) { // if user does not have a valid email or pushed undefined, we cannot process them!
                        // Both picture.data.url and name must be present. A missing key makes
                        // getJSONObject or getString throw JSONException, which leads into the
                        // catch block below and shows the authentication error.
                        String imgUrl = jsonObject.getJSONObject("picture").getJSONObject("data").getString("url");
                        String email = jsonObject.getString("email");
                        String name = jsonObject.getString("name");
                        // A null token or application id is turned into an exception, so it takes
                        // the same cleanup-and-dialog path as a parse failure.
                        if (session.getAccessToken() != null && session.getApplicationId() != null) {
                            registerFacebookUser(session, name, email, imgUrl);
                        } else {
                            Mint.leaveBreadcrumb("NULL access token or NULL application id on Facebook login");
                            throw new Exception("NULL access token or NULL application id");
                        }
                    } else {
                        setBlockerVisible(false);
                        backPressEnabled = true;
                        session.closeAndClearTokenInformation();
                        Session.setActiveSession(null);


                    }


                } catch (Exception e) {

                    // Any exception, including one caused by a null user, unlocks the screen and
                    // drops the active session, so the next attempt builds a new one, then shows
                    // an error dialog. Failures while building the dialog are swallowed so the
                    // callback itself cannot crash.
                    try {
                        setBlockerVisible(false);
                        backPressEnabled = true;
                        session.closeAndClearTokenInformation();
                        Session.setActiveSession(null);

                        final AlertDialog dialog = new AlertDialog.Builder(AuthenticateActivity.this).create();
                        dialog.setTitle(getResources().getString(StringIds.err_title_facebook_authentication));
                        dialog.setMessage(getResources().getString(StringIds.err_facebook_authentication));

                        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialog.cancel();

                            }
                        });
                        dialog.show();
                    } catch (Exception ignore) { // ignore failure
                    }

                }

            }
        });

        Bundle parameters = new Bundle();
        // Limits the profile response to the three fields read in the callback.
        parameters.putString("fields", "name, email, picture");
        request.setParameters(parameters);
        Request.executeBatchAsync(request);
    }

    /**
     * Sends the session's access token and app id, together with the profile values, to the
     * server's Facebook login endpoint.
     */
    final void registerFacebookUser(Session session, String userName, String email, String url) {
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("access_token", session.getAccessToken());
        parameters.put("facebook_app_id", session.getApplicationId());

        parameters.put("username", userName);
        parameters.put("email", email);
        parameters.put("profile_pic", url);


        ServerApi.facebookLogIn(parameters, new ApiCallback(AuthenticateActivity.this) {
            @Override
            public void onSuccess(JSONObject data) {
                AppSession.getInstance().setHeadToHeadGames(data);
                JSONObject user = AppSession.getInstance().getUserObject();
                try {

                    // The result code is read from AppSession's user object, not from the
                    // response. A first_time_facebook value of "true" gives result 101 and a
                    // facebook registration event; any other value gives RESULT_OK. If the key is
                    // missing, the exception is logged and no result is set before the screen
                    // finishes.
                    if (user.getString("first_time_facebook").compareTo("true") == 0) {
                        setResult(101);

                        Map<String, String> dimensions = new HashMap<String, String>();
                        dimensions.put("type", "facebook");

                        ParseAnalytics.trackEvent("registration", dimensions);
                    } else {
                        setResult(RESULT_OK);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                finish();
            }

            // If the server supplied a message, it is shown as is and the session is kept. If not,
            // the active session is closed and cleared, or a new blank session is created and
            // cleared when none exists, and a generic message is shown.
            @Override
            public void onError(String errorType, String errorMessage, Object data) {
                setBlockerVisible(false);
                backPressEnabled = true;
                if (errorMessage != null) {
                    try {
                        final AlertDialog dialog = new AlertDialog.Builder(AuthenticateActivity.this).create();
                        dialog.setTitle(getResources().getString(StringIds.err_title_facebook_login));
                        dialog.setMessage(errorMessage);

                        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialog.cancel();

                            }
                        });
                        dialog.show();
                    } catch (Exception ignore) { // ignore failure
                    }
                } else {
                    Session activeSession = Session.getActiveSession();
                    if (activeSession != null) {
                        if (!activeSession.isClosed()) {
                            activeSession.closeAndClearTokenInformation();
                        }

                    } else {
                        activeSession = new Session(AuthenticateActivity.this);
                        Session.setActiveSession(activeSession);
                        activeSession.closeAndClearTokenInformation();
                    }
                    final AlertDialog dialog = new AlertDialog.Builder(AuthenticateActivity.this).create();
                    dialog.setTitle(getResources().getString(StringIds.err_title_facebook_login));
                    dialog.setMessage(getResources().getString(StringIds.facebook_authenticate_error));

                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialog.cancel();

                        }
                    });
                    dialog.show();

                }

            }

        });
    }

    /**
     * Hides the blocker with GONE, so it takes no layout space while the form is usable.
     */
    void setBlockerVisible(boolean visible) {

        View uiBlocker = findViewById(ViewIds.ui_blocker);
        if (visible) {
            uiBlocker.setVisibility(View.VISIBLE);

        } else {
        	uiBlocker.setVisibility(View.GONE);
        }

    }


}
