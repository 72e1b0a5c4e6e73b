/*
 * Runs the game's main menu screen: on creation it asks the server for the available games and
 * builds either a wager menu or a non-wager menu through the matching request callback. The
 * callbacks then call back into the package-visible methods here (showProTournaments,
 * showFreeGames, showGameList, the league views, refreshAccountView) to fill in the layout. Side
 * panels for deposit, withdrawal, provably-fair, tournament, invite, username and head-to-head sit
 * off screen and slide in through animateSubview. Other screens are started with request codes
 * that onActivityResult routes back. Shared state such as actionMode, uiBlocker, backPressEnabled
 * and the in-progress flags ties these paths together. onResume registers the activity with
 * AppSession and restarts the one-second pending-game poll, and onPause undoes both.
 */
package com.fennonia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.ClipboardManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.android.volley.toolbox.ImageLoader;
import com.fennonia.adapter.FeeAdapter;
import com.fennonia.adapter.GameAdapter;
import com.fennonia.adapter.OpenHeadToHeadAdapter;
import com.fennonia.api.ServerApi;
import com.fennonia.core.BusyTracker;
import com.fennonia.core.NotificationHelper;
import com.fennonia.dialog.PartnerWalletAction;
import com.fennonia.dialog.PartnerWalletDialog;
import com.fennonia.listener.JsonListener;
import com.fennonia.listener.GameEventListener;
import com.fennonia.listener.ResultListener;
import com.fennonia.view.ScreenOverlay;
import com.facebook.Session;
import com.facebook.SessionState;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.nineoldandroids.animation.ObjectAnimator;
import com.readystatesoftware.viewbadger.BadgeView;
import com.splunk.mint.Mint;
import com.vinayrraj.flipdigit.lib.Flipmeter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainMenuActivity extends BaseActivity implements
        JsonListener,
        GameEventListener {

    /**
     * Cleared by loadWagerMenu, loadNonWagerMenu, joinTournament and submitWithdrawal while a
     * server request is outstanding; onBackPressed ignores the back key whenever it is false.
     */
    protected boolean backPressEnabled = true;

    /**
     * Reset to zero by loadBackgroundImage just before the background and logo image requests
     * start; the image listeners receive this activity.
     */
    int backgroundLoadCount = 0;

    /**
     * Resolved by reflection from gameClassName in onCreate; stays null when no such class can be
     * loaded.
     */
    Class<?> activityClass = null;
    private ViewGroup mainMenuOuterView = null;
    ActionMode actionMode = null;
    /**
     * onCreate parks the panels at a fixed 2000-pixel offset because the outer view has not been
     * measured yet; the first options-menu selection re-parks them at the measured width and sets
     * this so that happens once.
     */
    private boolean subviewsHidden = false;
    OpenHeadToHeadAdapter h2hAdapter = null;
    /**
     * Set by startChallengeMode, or by joinTournament when it is given a tournament code;
     * joinTournament reads its "spec" entry fee and its "id".
     */
    JSONObject selectedTournament = null;
    /**
     * Taken from the opponent object of a head-to-head response in onJsonReceived, just before the
     * join request.
     */
    Integer opponentScore = null;
    /**
     * Set by showInsufficientFunds immediately before it finishes the open action mode.
     */
    boolean insufficientFunds = false;
    BadgeView h2hBadge = null;
    /**
     * Created on the main thread in onCreate, so the poll runnable runs on the UI thread; onPause
     * removes everything queued on it.
     */
    Handler handler = null;
    private Runnable refreshRunnable = null;
    BusyTracker uiBlocker = null;
    /**
     * Guards joinTournament against a second join while one is outstanding; it is set true only
     * after the location check passes.
     */
    boolean joiningTournament = false;
    /**
     * Becomes true at the end of the first refreshAccountView; until then onResume neither handles
     * notifications nor restarts the poll.
     */
    private Boolean balanceLoaded = false;
    /**
     * Filled from the result's instance-node array by showFreeGames or showGameList;
     * joinTournament scans it for the first head-to-head entry.
     */
    private JSONArray gamesList = null;
    /**
     * Set by showProTournaments: index 0 holds the head-to-head and classic nodes, index 1 the pro
     * competition.
     */
    JSONArray proTournaments = null;
    /**
     * showFreeGames sets practice mode and showProTournaments sets pro mode; the options menu and
     * the hide path of animateSubview read both flags.
     */
    Boolean practiceMode = false;
    Boolean proAppMode = false;
    private String accountUrl = null;
    /**
     * Kept while the video ad activity (request code 5) runs; a RESULT_OK return joins with these
     * codes and then clears them.
     */
    String pendingTournamentCode = null;
    String pendingOpponentCode = null;
    ScreenOverlay overlay = null;
    /**
     * Built by showFreeGames from the free tournament, or the free challenge when there is no
     * tournament; options item 11 reuses it.
     */
    private View.OnClickListener practiceClickListener = null;
    JSONObject cachedAccount = null;
    /**
     * Prevents loadInviteFriends from sending a second transfer request while one is outstanding.
     */
    Boolean claimInProgress = false;
    /**
     * Holds each receiver registered in registerReceivers so unregisterReceivers can release them
     * in onDestroy.
     */
    private ArrayList<BroadcastReceiver> receivers = new ArrayList<BroadcastReceiver>();
    /**
     * Set true whenever animateSubview starts a slide; while it is true, a hide request is retried
     * 250 ms later instead of starting a second animation.
     */
    boolean transitioning = false;
    /**
     * Prevents submitWithdrawal from sending a second withdrawal while one is outstanding.
     */
    Boolean withdrawInProgress = false;
    boolean requestFinished = false;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be in place before registerReceivers, setupClickListeners and the
        // findViewById calls below, since they look up its views.
        setContentView(Layout2.activity_main_menu);

        // Receivers are registered here and released in onDestroy, so they stay active while the
        // activity is paused as well.
        registerReceivers();
        setupClickListeners();

        accountUrl = "https://api.gameportal.example/website/my_account";

        mainMenuOuterView = (ViewGroup) findViewById(ViewIds.main_menu_outer_view);

        // Inflate and add the initial menu contents.
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The theme bundle supplies two layout resources; the short-device one is used when the
        // session reports a small screen. The result goes in at index 1, after the outer view's
        // first child in drawing order.
        ViewGroup inflatedView = (ViewGroup) layoutInflater.inflate(AppSession.getInstance().isSmallScreen() ? mainMenuView.getInt("inflate_short_device") : mainMenuView.getInt("inflate"), mainMenuOuterView, false);
        mainMenuOuterView.addView(inflatedView, 1);

        // Grab the instance code from the invoking intent.
        instanceCode = getIntent().getExtras().getString("instance_code");

        // Get the game activity class ready...
        try {
            // On ClassNotFoundException the trace is printed and activityClass stays null.
            activityClass = Class.forName(gameClassName);
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
        }

        // Move the subviews off screen.
        ObjectAnimator.ofFloat(findViewById(ViewIds.deposit_funds_view), "translationX", new float[]{2000.0f}).setDuration(0L).start();
        ObjectAnimator.ofFloat(findViewById(ViewIds.withdraw_funds_view), "translationX", new float[]{2000.0f}).setDuration(0L).start();
        ObjectAnimator.ofFloat(findViewById(ViewIds.provably_fair_view), "translationX", new float[]{2000.0f}).setDuration(0L).start();
        ObjectAnimator.ofFloat(findViewById(ViewIds.tournament_view), "translationX", new float[]{2000.0f}).setDuration(0L).start();
        ObjectAnimator.ofFloat(findViewById(ViewIds.invite_friends_view), "translationX", new float[]{2000.0f}).setDuration(0L).start();
        ObjectAnimator.ofFloat(findViewById(ViewIds.set_username_view), "translationX", new float[]{2000.0f}).setDuration(0L).start();
        ObjectAnimator.ofFloat(findViewById(ViewIds.open_head_to_head_view), "translationX", new float[]{2000.0f}).setDuration(0L).start();

        // Apply theme elements to subviews.
        if (mainMenuView.containsKey("subview_background_resource_id")) {
            // Applied only when the theme provides a subview background; otherwise each panel
            // keeps the background from its layout.
            findViewById(ViewIds.deposit_funds_view).setBackgroundDrawable(this.getResources().getDrawable(mainMenuView.getInt("subview_background_resource_id")));
            findViewById(ViewIds.withdraw_funds_view).setBackgroundDrawable(this.getResources().getDrawable(mainMenuView.getInt("subview_background_resource_id")));
            findViewById(ViewIds.provably_fair_view).setBackgroundDrawable(this.getResources().getDrawable(mainMenuView.getInt("subview_background_resource_id")));
            findViewById(ViewIds.tournament_view).setBackgroundDrawable(this.getResources().getDrawable(mainMenuView.getInt("subview_background_resource_id")));
            findViewById(ViewIds.invite_friends_view).setBackgroundDrawable(this.getResources().getDrawable(mainMenuView.getInt("subview_background_resource_id")));
            findViewById(ViewIds.set_username_view).setBackgroundDrawable(this.getResources().getDrawable(mainMenuView.getInt("subview_background_resource_id")));
            findViewById(ViewIds.open_head_to_head_view).setBackgroundDrawable(this.getResources().getDrawable(mainMenuView.getInt("subview_background_resource_id")));
        }

        // Likewise, the seven panel buttons get the themed button background only when the key is
        // present.
        if (mainMenuView.containsKey("subview_button_background_resource_id")) {
            findViewById(ViewIds.enter_tournament_button).setBackgroundDrawable(this.getResources().getDrawable(mainMenuView.getInt("subview_button_background_resource_id")));
            findViewById(ViewIds.practice_button).setBackgroundDrawable(this.getResources().getDrawable(mainMenuView.getInt("subview_button_background_resource_id")));
            findViewById(ViewIds.copy_address_button).setBackgroundDrawable(this.getResources().getDrawable(mainMenuView.getInt("subview_button_background_resource_id")));
            findViewById(ViewIds.scan_address).setBackgroundDrawable(this.getResources().getDrawable(mainMenuView.getInt("subview_button_background_resource_id")));
            findViewById(ViewIds.set_username_button).setBackgroundDrawable(this.getResources().getDrawable(mainMenuView.getInt("subview_button_background_resource_id")));
            findViewById(ViewIds.set_client_seed_button).setBackgroundDrawable(this.getResources().getDrawable(mainMenuView.getInt("subview_button_background_resource_id")));
            findViewById(ViewIds.invite_friends_button).setBackgroundDrawable(this.getResources().getDrawable(mainMenuView.getInt("subview_button_background_resource_id")));
        }

        ListView openHeadToHeadList = (ListView) findViewById(ViewIds.open_head_to_head_listview);
        // The adapter is built on the session's head-to-head list, so the notifyDataSetChanged
        // calls elsewhere show games added to that list.
        h2hAdapter = new OpenHeadToHeadAdapter(this, AppSession.getInstance().getHeadToHeadGames());
        openHeadToHeadList.setAdapter(h2hAdapter);


        handler = new Handler();
        // This runnable is posted with a one-second delay by onResume and refreshAccountView, each
        // time after removing any pending copy.
        refreshRunnable = new PendingGamePollRunnable(this);
        uiBlocker = new BusyTracker();

        // The app tray container only becomes visible when the session holds a tray array;
        // otherwise it keeps its layout visibility.
        JSONArray appTray = AppSession.getInstance().getAppTray();
        if (appTray != null) {
            findViewById(ViewIds.app_tray_container).setVisibility(View.VISIBLE);
            LinearLayout appTrayContainer = (LinearLayout) findViewById(ViewIds.app_tray_inner_container);
            NotificationHelper.addAppTrayItems(this, appTray, appTrayContainer);
        }

        try {
			// Tags crash reports with the user's instance code; a missing key only prints the
			// JSONException.
			Mint.setUserIdentifier(AppSession.getInstance().getUserObject().getString("instance_code"));
		} catch (JSONException e2) {
			e2.printStackTrace();
		}

        // The game type picks which request callback will build the menu, so only one of the two
        // menu loads runs per creation.
        if (isWagerGame()) {
			loadWagerMenu();
    	}
        else {
        	loadNonWagerMenu();
        }
    }

    @Override
    protected void onDestroy() {
        // Each receiver is released and the session drops this activity and its event listener, so
        // broadcasts and session events stop reaching a destroyed screen.
        unregisterReceivers();
        AppSession.getInstance().releaseActivity(this);
        AppSession.getInstance().setEventListener(null);

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Mint.leaveBreadcrumb("MainMenuActivity.onPause()");
        // Passing null removes every callback and message on this handler, which stops the
        // pending-game poll while the screen is hidden.
        handler.removeCallbacksAndMessages(null);

        // The session now treats this activity as paused; the event and wallet-install listeners
        // are cleared so session events do not drive a hidden screen.
        AppSession.getInstance().setForegroundActivity(null);
        AppSession.getInstance().setPausedActivity(this);
        AppSession.getInstance().setEventListener(null);
        AppSession.getInstance().setWalletInstallListener(null);
        if (overlay != null)
        	overlay.show(this, false);
        super.onPause();
    }

    @Override
    protected void onResume() {
        Mint.leaveBreadcrumb("MainMenuActivity.onResume()");
        AppSession.getInstance().setForegroundActivity(this);
        AppSession.getInstance().setPausedActivity(null);
        AppSession.getInstance().setEventListener(this);

        // The stored auth code is cleared before the connect request is sent, so a later resume
        // does not send the same code again.
        String connectionCode = AppSession.getInstance().getCoinbaseAuthCode();
        if (connectionCode != null) {
        	AppSession.getInstance().setCoinbaseAuthCode(null);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("code", connectionCode);
			ServerApi.connectCoinbase(params, new CoinbaseConnectCallback(this, this));

        }

        // Re-installed on each resume because onPause clears it.
        AppSession.getInstance().setWalletInstallListener(new WalletInstallListener(this));

        // A wallet installed while the user was away launches the game with the stored partner
        // wallet payload; resetting the flag afterwards keeps this to one launch.
        if (AppSession.getInstance().isWalletInstalled()) {
        	launchGame(AppSession.getInstance().getPartnerWalletJson());
        	AppSession.getInstance().resetWalletInstall();
        }

        if (overlay != null)
            overlay.show(this, true);

        // Removing before posting keeps a single poll chain even when onResume runs several times.
        synchronized (balanceLoaded) {
        	if (balanceLoaded) {
        		NotificationHelper.handleNotification(this, uiBlocker, StringIds.open_head_to_head_action_title, this);
        		handler.removeCallbacks(refreshRunnable);
        		handler.postDelayed(refreshRunnable, 1000);
        	}
		}

        // Picks up head-to-head games added to the shared list while the screen was paused.
        if (h2hAdapter != null) {
            h2hAdapter.notifyDataSetChanged();
        }

        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	// Cleared so updateH2hBadge builds a fresh badge on the new action view each time the menu
    	// is rebuilt.
    	h2hBadge = null;
    	// Locking the shared list keeps the count the same between the check and the badge update.
    	synchronized (AppSession.getInstance().getHeadToHeadGames()) {
	    	if (AppSession.getInstance().getHeadToHeadCount() > 0) {
				getSupportMenuInflater().inflate(MenuResourceIds.head_to_head, menu);
	            MenuItem h2hMenuItem = menu.findItem(ViewIds.head_to_head_menu_item);
				this.updateH2hBadge(h2hMenuItem, AppSession.getInstance().getHeadToHeadCount());
			}

		}

		// Item ids added here are matched in onOptionsItemSelected: 16 account, 11 practice, 2
		// provably fair, 6 my games, 3 preferences, 10 terms, 8 contact, 1 logout, 15 update
		// check.
		SubMenu drop_down_menu = menu.addSubMenu(this.getResources().getString(StringIds.submenu_label)); 

		if (accountUrl != null)
			drop_down_menu.add(Menu.NONE, 16, Menu.NONE, this.getResources().getString(StringIds.submenu_my_account));

		// The practice entry appears only in practice mode, and the update check (below) only
		// outside it; showFreeGames invalidates the menu so the change takes effect.
		if (practiceMode)
			drop_down_menu.add(Menu.NONE, 11, Menu.NONE, this.getResources().getString(StringIds.submenu_practice_game));

		if (this.isWagerGame())
			drop_down_menu.add(Menu.NONE, 2, Menu.NONE, this.getResources().getString(StringIds.submenu_provably_fair));
		else
			drop_down_menu.add(Menu.NONE, 6, Menu.NONE, this.getResources().getString(StringIds.submenu_my_games));

        drop_down_menu.add(Menu.NONE, 3, Menu.NONE, this.getResources().getString(StringIds.submenu_preferences));
        drop_down_menu.add(Menu.NONE, 10, Menu.NONE, this.getResources().getString(StringIds.submenu_terms_and_conditions));
        drop_down_menu.add(Menu.NONE, 8, Menu.NONE, this.getResources().getString(StringIds.submenu_contact_us));
        drop_down_menu.add(Menu.NONE, 1, Menu.NONE, this.getResources().getString(StringIds.submenu_logout));

        if (!practiceMode)
        	drop_down_menu.add(Menu.NONE, 15, Menu.NONE, this.getResources().getString(StringIds.submenu_check_for_update));

        // getItem returns the submenu's own entry, which is shown always as the overflow icon with
        // text.
        MenuItem subMenu1Item = drop_down_menu.getItem();
        subMenu1Item.setIcon(DrawableIds.ic_action_overflow);
        subMenu1Item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
    	// Back is swallowed while a menu load, tournament join or withdrawal request has cleared
    	// backPressEnabled.
    	if (backPressEnabled)
			super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Runs on the first selection only: the panels move from the 2000-pixel parking offset to
        // the measured width of the outer view.
        if (subviewsHidden == false) {
	        ObjectAnimator.ofFloat(findViewById(ViewIds.deposit_funds_view), "translationX", new float[]{mainMenuOuterView.getWidth()}).setDuration(0L).start();
	        ObjectAnimator.ofFloat(findViewById(ViewIds.withdraw_funds_view), "translationX", new float[]{mainMenuOuterView.getWidth()}).setDuration(0L).start();
	        ObjectAnimator.ofFloat(findViewById(ViewIds.provably_fair_view), "translationX", new float[]{mainMenuOuterView.getWidth()}).setDuration(0L).start();
	        ObjectAnimator.ofFloat(findViewById(ViewIds.tournament_view), "translationX", new float[]{mainMenuOuterView.getWidth()}).setDuration(0L).start();
	        ObjectAnimator.ofFloat(findViewById(ViewIds.invite_friends_view), "translationX", new float[]{mainMenuOuterView.getWidth()}).setDuration(0L).start();
	        ObjectAnimator.ofFloat(findViewById(ViewIds.set_username_view), "translationX", new float[]{mainMenuOuterView.getWidth()}).setDuration(0L).start();
	        ObjectAnimator.ofFloat(findViewById(ViewIds.open_head_to_head_view), "translationX", new float[]{mainMenuOuterView.getWidth()}).setDuration(0L).start();
	        subviewsHidden = true;
        }

        // An item titled "H2H" is treated like a tap on the head-to-head icon, with a null view,
        // before the id switch is consulted.
        if (item.getTitle().toString().compareTo("H2H") == 0) {
        	new HeadToHeadIconClickListener(this).onClick(null);
            return true;
        }

	    switch(item.getItemId()) {
	        case 1: {
	        	confirmLogout();
	            return true;
	        }
	        case 2: {
	        	// Stored so dismissActionMode, onJsonReceived and showInsufficientFunds can finish
	        	// it later.
	        	actionMode = startActionMode(new ProvablyFairCallback(this));
	            return true;
	        }
	        case 3: {
        		// The busy state set here is cleared in onActivityResult when request code 2 comes
        		// back.
        		uiBlocker.setBusy(true);
        		Intent intent = new Intent(this, PreferenceActivity.class);
	        	startActivityForResult(intent, 2);
	            return true;
	        }
	        case 4: {
	        	openDeposit();
	            return true;
	        }
	        case 5: {
	        	actionMode = startActionMode(new WithdrawActionMode(this));
	            return true;
	        }
	        // View my games
	        case 6: {
	        	// Returns through request code 4, which clears the busy state and re-runs
	        	// notification handling.
	        	Intent intent =  new Intent(this, MyGamesActivity.class);
	        	this.putStateExtras(intent);
	        	uiBlocker.setBusy(true);
	    		startActivityForResult(intent, 4);
	            return true;
	        }
	        case 8: {
				try {
					// Any exception while building the email, such as a missing user field, lands
					// in the dialog below, which names the site address instead.
					JSONObject userObject = AppSession.getInstance().getUserObject();
					String instanceCode = userObject.getString("instance_code");
					String username = userObject.getString("username");
					Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
					emailIntent.setType("text/html");
					
					emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { AppSession.getInstance().getSiteEmailAddress() });
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "App: [" + this.getAppInstanceCode() + "] From: " + username + " (" + instanceCode + ")");
					startActivity(Intent.createChooser(emailIntent,"Send Email"));
				} catch (Exception e) {
					final AlertDialog dialog = new AlertDialog.Builder(this).create();
		        	dialog.setTitle (this.getResources().getString(StringIds.err_title_no_email_client));
		        	dialog.setMessage (String.format(this.getResources().getString(StringIds.err_no_email_client), AppSession.getInstance().getSiteEmailAddress()));
					dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new EmailErrorOkListener(this, dialog));
					dialog.show();
		    	}

	            return true;
	        }
	        case 9: {
	        	// Returns through request code 3; a chosen opponent code then starts a join with
	        	// no tournament code.
	        	Intent intent =  new Intent(this, OpponentActivity.class);
	    		intent.putExtra("title", this.getResources().getString(StringIds.choose_opponent_activity_label));
	        	this.putStateExtras(intent);
	    		startActivityForResult(intent, 3);
	            return true;
	        }
	        case 10: {
	        	Intent intent =  new Intent(this, WebviewActivity.class);
	    		this.putStateExtras(intent);
	    		intent.putExtra("url", AppSession.getInstance().getTermsUrl());
	    		intent.putExtra("actionbar_title", this.getResources().getString(StringIds.submenu_terms_and_conditions));
	    		startActivity(intent);
	            return true;
	        }
	        case 11: {
	    		// Nothing happens when showFreeGames has not built the practice listener;
	    		// otherwise it runs as if the practice button itself were tapped.
	    		if (this.practiceClickListener != null)
	    			this.practiceClickListener.onClick(findViewById(ViewIds.free_practice_button));
	    		return true;
	        }
	        case 15: {
	        	checkForUpdate();
	    		return true;
	        }
	        case 16: {
	            // The account page gets the login token, app instance code, device id and package
	            // name appended as query parameters.
	            String url = this.accountUrl + "?login_token=" + AppSession.getInstance().getLoginToken() + "&app_instance_code=" + this.getAppInstanceCode() + "&device_id=" + AppSession.getInstance().getAndroidId() + "&package_name=" + getPackageName(); 
	        	Intent intent =  new Intent(this, WebviewActivity.class);
	    		this.putStateExtras(intent);
	    		intent.putExtra("url", url);
	    		intent.putExtra("actionbar_title", this.getResources().getString(StringIds.submenu_my_account));
	    		startActivity(intent);
	            return true;
	        }
	        default: {
	            return super.onOptionsItemSelected(item);
	        }
	    }

    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    	// Checked first whatever the request code; the ZXing helper returns null for results that
    	// did not come from its scan request, so the other branches still run.
    	IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
    	if (scanResult != null && scanResult.getContents() != null) {
        	String withdrawToAddress = scanResult.getContents();
        	// Example: "bitcoin:ADDR?amount=1" loses the prefix to give "ADDR?amount=1", then is
        	// cut at "?" to give "ADDR". A bare "ADDR" passes through both steps unchanged.
        	if (withdrawToAddress.startsWith("bitcoin:"))
        		withdrawToAddress = withdrawToAddress.substring("bitcoin:".length());

        	// extract the address (between "bitcoin:" and "?")

        	Integer queryIndex = withdrawToAddress.indexOf("?");
        	if (queryIndex.intValue() >= 0)
        		withdrawToAddress = withdrawToAddress.substring(0, queryIndex.intValue());

        	EditText withdrawToAddressEdit = (EditText) findViewById(ViewIds.withdraw_to_address_edit);
        	withdrawToAddressEdit.setText(withdrawToAddress);
    	}
    	else if (requestCode == 0) {
            // Request code 0: the badge and list are refreshed first; RESULT_OK refreshes the
            // account view, 101 also opens the username action mode, and any other result closes
            // this screen.
            if (h2hAdapter != null) {
                this.getSherlock().dispatchInvalidateOptionsMenu();
                h2hAdapter.notifyDataSetChanged();
            }
        	if (resultCode == RESULT_OK)
        		this.refreshAccountView();
        	else if (resultCode == 101) {
        		this.refreshAccountView();
            	actionMode = startActionMode(new SetUsernameCallback(this));
        	}
        	else
    			finish();
    	}
    	else if (requestCode == 1) {
    		// Request code 1 comes from startActivityWithLoading: the busy state is cleared and
    		// the balance refetched; 100 opens deposit and 101 dismisses any open action mode.
    		uiBlocker.setBusy(false);
    		AppSession.getInstance().fetchBtcBalance(this);
    		if (resultCode == 100) {
    			this.openDeposit();
    		}

            if (h2hAdapter != null) {
                this.getSherlock().dispatchInvalidateOptionsMenu();
                h2hAdapter.notifyDataSetChanged();
            }

            if (resultCode == 101)
            	this.dismissActionMode();
    	}
    	else if (requestCode == 2) {
    		// Request code 2 returns from preferences; 100 reloads the profile picture.
    		uiBlocker.setBusy(false);

    		NotificationHelper.handleNotification(this, uiBlocker, StringIds.open_head_to_head_action_title, this);

    		if (resultCode == 100) {
    			loadProfilePic();
    		}
    	}
    	else if (requestCode == 4) {
    		uiBlocker.setBusy(false);
    		NotificationHelper.handleNotification(this, uiBlocker, StringIds.open_head_to_head_action_title, this);
    	}
    	else if (requestCode == 3) {
    		// Request code 3 returns from the opponent picker. The join has no tournament code, so
    		// joinTournament uses whatever selectedTournament already holds.
    		uiBlocker.setBusy(false);
    		if (resultCode == RESULT_OK && intent != null) {
    			String opponentCode = intent.getStringExtra("user_instance_code");
    			if (opponentCode != null)
   					this.joinTournament(null, opponentCode);
    		}
    	}
       	else if (requestCode == 5) {
    		// Request code 5 returns from the video ad; only RESULT_OK joins with the saved codes,
    		// and they are cleared after the join call either way it ends.
    		Log.i("VIDEO_AD_ACTIVITY", "Returned from VIDEO_AD_ACTIVITY");
    		uiBlocker.setBusy(false);
    		if (resultCode == RESULT_OK) {
        		Log.i("VIDEO_AD_ACTIVITY", "RESULT WAS OK");
        		this.joinTournament(pendingTournamentCode, pendingOpponentCode);
    	    	pendingTournamentCode = null;
    	    	pendingOpponentCode = null;
    		}
    		else {
        		Log.i("VIDEO_AD_ACTIVITY", "RESULT WAS NOT OK");
    		}
    	}
	}

	// Handles a head-to-head response: joins the tournament unless it was declined or blocked.
	@Override
	public synchronized void onJsonReceived(JSONObject response) {
    	if (response != null) {

	    	// Any open action mode is closed before the response is acted on, whichever branch
	    	// follows.
	    	if (actionMode != null)
	    		actionMode.finish();

	    	// A declined or blocked challenge only refreshes the badge and list and clears the
	    	// busy state; no join is attempted.
	    	if (response.has("declined") || response.has("blocked")) {

	            if (h2hAdapter != null) {
	                this.getSherlock().dispatchInvalidateOptionsMenu();
	                h2hAdapter.notifyDataSetChanged();
	            }

	    		uiBlocker.setBusy(false);
	    		return;
	    	}

	        try {
	        	// A missing opponent or tournament field only prints the exception, so no join
	        	// starts.
	        	opponentScore = response.getJSONObject("opponent").getInt("score");
	        	joinTournament(response.getString("tournament_ic"), null);
			} catch (JSONException e) {
				e.printStackTrace();
			}
    	}
		else {
    		// A null response just clears the busy state.
    		uiBlocker.setBusy(false);
        }
	}

	/**
	 * Nulling the field matters because startChallengeMode refuses to start while actionMode is
	 * non-null.
	 */
	public void dismissActionMode() {
		if (actionMode != null) {
			actionMode.finish();
			actionMode = null;
		}
	}

	public boolean isWagerGame() {
		// Only an exact, case-sensitive "wager" counts as a wager game.
		return gameType.compareTo("wager") == 0;
	}

	private void loadProfilePic() {
		NotificationHelper.loadRoundedImage(this, (ImageView) findViewById(ViewIds.profile_pic), AppSession.getInstance().getProfilePicUrl(), 2, 30, -1);
	}

	/**
	 * The action view is replaced each time. A badge is created when none exists and the count is
	 * positive, updated when one exists, and hidden when the count is zero.
	 */
	private void updateH2hBadge(MenuItem h2hMenuItem, int count) {
        h2hMenuItem.setActionView(Layout2.head_to_head_badge);
        if (h2hMenuItem.getActionView().findViewById(ViewIds.img_head_to_head_icon) != null) {
	        ImageView headToHeadIcon = (ImageView) h2hMenuItem.getActionView().findViewById(ViewIds.img_head_to_head_icon);
	        headToHeadIcon.setOnClickListener(new HeadToHeadIconClickListener(this));

	        if (h2hBadge == null && count > 0) {
	            h2hBadge = new BadgeView(this, headToHeadIcon);
	            h2hBadge.setBadgePosition(2);
	            h2hBadge.setBadgeMargin(0);
	            h2hBadge.setTextSize(10);
	            h2hBadge.setText(String.valueOf(count));
	            h2hBadge.show();
	        }
	        else if (h2hBadge != null && count > 0) {
	            h2hBadge.setText(String.valueOf(count));
	            h2hBadge.show();
	        }
	        else if (h2hBadge != null && count == 0) {
	        	h2hBadge.hide();
	        }
        }
	}

	/**
	 * Back is disabled and the blocker shown until the tournaments callback answers; the request
	 * carries the instance code and game type.
	 */
	private void loadWagerMenu() {

		backPressEnabled = false;

		// Block the UI until the menu data arrives.
		setUiBlockerVisible(true);

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("instance_code", instanceCode);
		params.put("game_type", gameType);

		ServerApi.getAvailableGames(params, new TournamentsRequestCallback(this, this));
	 }

	/**
	 * Same request as the wager path, but answered by the games callback instead.
	 */
	private void loadNonWagerMenu() {
		backPressEnabled = false;

		// Block the UI until the menu data arrives.
		setUiBlockerVisible(true);

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("instance_code", instanceCode);
		params.put("game_type", gameType);

		ServerApi.getAvailableGames(params, new GamesRequestCallback(this, this));
	 }

	/**
	 * The new Handler binds to the calling thread's looper, so this must be called from a thread
	 * that has one, such as the UI thread.
	 */
	void setUiBlockerDelayed(final boolean visible, int delay) {
		new Handler().postDelayed(new DelayedUiBlockerRunnable(this, visible), delay);
	}

	/**
	 * GONE rather than INVISIBLE, so the hidden blocker takes no layout space and receives no
	 * touches.
	 */
	void setUiBlockerVisible(boolean visible) {
		View blocker = findViewById(ViewIds.ui_blocker);
		if (visible)
			blocker.setVisibility(View.VISIBLE);
		else
			blocker.setVisibility(View.GONE);
	}

	private void checkForUpdate() {
		ServerApi.checkForUpdates(new UpdateCheckCallback(this, this));
	}

	/**
	 * The home-data callback receives this activity as its target.
	 */
	final void fetchHomeData() {
		ServerApi.getBitplayPromotions(new HomeDataCallback(this, this));
	}

	/**
	 * Reads the stored balance string, shows it in the flip meter, and fills in the username and
	 * profile picture. It then starts notification handling and the poll, the Facebook login and
	 * the installed-apps report.
	 */
	final void refreshAccountView() {

		JSONObject userObject = AppSession.getInstance().getUserObject();
        try {

        	// The balance is stored as a string and parsed here, so onAccountBalanceUpdated must
        	// store a parseable number.
        	double balance = Double.parseDouble(userObject.getString("btc_account_balance"));
			Flipmeter accountBalanceView = (Flipmeter) findViewById(ViewIds.account_balance);
			accountBalanceView.a(balance, true);
        	String username = AppSession.getInstance().getUsername();
            String usernameFmt = String.format(getText(StringIds.account_text_fmt).toString(), username);
            TextView usernameText = (TextView) findViewById(ViewIds.username_text);
            usernameText.setText(usernameFmt);
            loadProfilePic();

	        // Setting balanceLoaded here, after the first successful refresh, is what lets later
	        // onResume calls restart the poll.
	        synchronized (balanceLoaded) {
	        	NotificationHelper.handleNotification(this, uiBlocker, StringIds.open_head_to_head_action_title, MainMenuActivity.this);
        		// Only one poll chain: a pending tick is dropped before the next is posted.
        		handler.removeCallbacks(refreshRunnable);
        		handler.postDelayed(refreshRunnable, 1000);
        		balanceLoaded = true;
			}

            // Facebook login starts only for a stored, non-empty Facebook id.
            if (userObject.has("facebook_id")) {
            	String facebookId = userObject.getString("facebook_id");
            	if (facebookId.length() > 0) {
            		openFacebookLogin(facebookId);
            	}
            }
            
            // Sends the installed subset of the session's tournament apps; when the filter returns
            // null the request still goes out, just without "installed_apps".
            JSONArray tournaments = AppSession.getInstance().getTournaments();
            if (tournaments != null) {
				HashMap<String, String> params = new HashMap<String, String>();
            	JSONArray filteredApps = NotificationHelper.filterInstalledPackages(this, tournaments);
            	if (filteredApps != null) {
	            	params.put("installed_apps", filteredApps.toString());
            	}
				ServerApi.getAppsInstalled(params, new InstalledAppsCallback(this, this));
            }

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

   	/**
   	 * Reuses the active Facebook session or creates and registers one. A cached token is opened
   	 * for read with email permission. A session neither open nor closed is opened the same way;
   	 * otherwise openActiveSession runs with the login UI allowed. The forwarder passes status
   	 * changes to the friends callback.
   	 */
   	private void openFacebookLogin(String instanceCode) {
    	final SessionStatusForwarder statusForwarder = new SessionStatusForwarder(this);
    	statusForwarder.setListener(new FacebookFriendsCallback(this, instanceCode, statusForwarder));

    	Session session = Session.getActiveSession();
    	if (session == null) {
    		session = new Session(this);
    		Session.setActiveSession(session);
    	}

    	if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
    		session.openForRead(new Session.OpenRequest(this).setPermissions(Arrays.asList("email")).setCallback(statusForwarder));
    	}
    	else {
    		if (!session.isOpened() && !session.isClosed()) {
    			session.openForRead(new Session.OpenRequest(this).setPermissions(Arrays.asList("email")).setCallback(statusForwarder));
    		}
    		else {
    			Session.openActiveSession(this, true, statusForwarder);
    		}
    	}
    }

    /**
     * Switches to pro mode and inflates the double-row layout into the pro container. Button
     * labels come from the first-finish payouts of the classic and pro competitions and of the
     * head-to-head.
     */
    void showProTournaments(String logoKey, JSONArray tournaments) {

    	proTournaments = tournaments;
    	practiceMode = false;
    	proAppMode = true;

    	RelativeLayout proAppContainer = (RelativeLayout) findViewById(ViewIds.pro_app_container);
    	proAppContainer.setVisibility(View.VISIBLE);

    	try {

    		// Index 0 is read as the head-to-head/classic group and index 1 as the pro group;
    		// fewer than two entries throws into the catch below.
    		JSONObject h2hTournament = (JSONObject) proTournaments.get(0);
    		JSONObject proTournament = (JSONObject) proTournaments.get(1);
            int ll = Layout2.theme_pro_app_double_row;

            findViewById(ViewIds.pro_app_container).setVisibility(View.VISIBLE);

	        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        RelativeLayout inflatedView = (RelativeLayout) layoutInflater.inflate(ll, proAppContainer, false);
	        proAppContainer.addView(inflatedView);

        	JSONObject instanceNode = findNode(proTournament, "competition");
        	JSONObject spec = new JSONObject(instanceNode.getString("spec"));
        	// Label example: a resource "Win*%s" becomes "Win<br>%s", is formatted with the payout
        	// amount, and is rendered as HTML on two lines.
        	JSONObject payout = findPayout(spec, "1");
        	((TextView) inflatedView.findViewById(ViewIds.pro_tournament_button_label)).setText(Html.fromHtml(String.format(this.getResources().getString(StringIds.pro_tournament_button_label).replace("*", "<br>"), NotificationHelper.formatBtc(payout.getDouble("amount")))));

        	instanceNode = findNode(h2hTournament, "competition");
        	spec = new JSONObject(instanceNode.getString("spec"));
        	payout = findPayout(spec, "1");
        	((TextView) inflatedView.findViewById(ViewIds.classic_tournament_button_label)).setText(Html.fromHtml(String.format(this.getResources().getString(StringIds.classic_tournament_button_label).replace("*", "<br>"), NotificationHelper.formatBtc(payout.getDouble("amount")))));

        	instanceNode = findNode(h2hTournament, "headtohead");
        	spec = new JSONObject(instanceNode.getString("spec"));
        	payout = findPayout(spec, "1");
        	((TextView) inflatedView.findViewById(ViewIds.challenge_friend_button_label)).setText(Html.fromHtml(String.format(this.getResources().getString(StringIds.challenge_friend_button_label).replace("*", "<br>"), NotificationHelper.formatBtc(payout.getDouble("amount")))));

        } catch (Exception e) {
        	// Any failure while building labels is logged, and the button listeners below are
        	// still attached.
        	Mint.logException(e);
        }

        findViewById(ViewIds.wallet_withdrwaw_button).setOnClickListener(new WalletWithdrawClickListener(this));

        findViewById(ViewIds.wallet_deposit_button).setOnClickListener(new WalletDepositClickListener(this));

        findViewById(ViewIds.pro_tournament_button).setOnClickListener(new SecondCompetitionClickListener(this));

        findViewById(ViewIds.free_tournament_button).setOnClickListener(new FirstCompetitionClickListener(this));

        findViewById(ViewIds.free_headtohead_button).setOnClickListener(new FirstHeadToHeadClickListener(this));
    }

    /**
     * Ignored while any action mode is open. Otherwise the selected node is stored, the five
     * wallet and tournament buttons are disabled, and the tournament action mode starts with an
     * end runnable.
     */
    void startChallengeMode(JSONObject node, String type) throws JSONException {
    	if (actionMode != null)
    		return;
    	this.selectedTournament = findNode(node, type);
    	findViewById(ViewIds.wallet_withdrwaw_button).setEnabled(false);
    	findViewById(ViewIds.wallet_deposit_button).setEnabled(false);
    	findViewById(ViewIds.pro_tournament_button).setEnabled(false);
    	findViewById(ViewIds.free_headtohead_button).setEnabled(false);
    	findViewById(ViewIds.free_tournament_button).setEnabled(false);
    	this.selectedTournament = findNode(node, type);
    	actionMode = startActionMode(new TournamentActionMode(this, this.selectedTournament, new ChallengeModeEndRunnable(this)));
    }

    /**
     * Looks up the array named by the collection's own "instance_node_name" value and returns the
     * first entry whose type matches case-insensitively, or null. Example: with name "items" and
     * items typed "competition" and "HeadToHead", type "headtohead" returns the second.
     */
    private JSONObject findNode(JSONObject collection, String type) throws JSONException {
    	JSONArray outer = NotificationHelper.optJsonArray(collection, collection.getString("instance_node_name"));
		for (int i = 0; i < outer.length(); i++) {
			JSONObject inner = outer.getJSONObject(i);
			if (inner.getString("type").equalsIgnoreCase(type)) {
				return inner;
			}
		}
		return null;
    }

    /**
     * Returns the first payout whose "finish" string matches case-insensitively, or null when none
     * does.
     */
    private JSONObject findPayout(JSONObject collection, String finish) throws JSONException {
    	JSONArray payoutArray = NotificationHelper.optJsonArray(collection, "payout");
		for (int i = 0; i < payoutArray.length(); i++) {
			JSONObject payout = payoutArray.getJSONObject(i);
			if (payout.getString("finish").equalsIgnoreCase(finish)) {
				return payout;
			}
		}
		return null;
    }

    /**
     * Switches to practice mode and invalidates the options menu so the practice and update
     * entries flip. It inflates the free-games layout, then wires the free tournament,
     * head-to-head, practice and wallet buttons from the result's tournament list.
     */
    void showFreeGames(String backgroundId, JSONObject result) {
    	practiceMode = true;
    	proAppMode = false;
        this.getSherlock().dispatchInvalidateOptionsMenu();
    	
    	JSONObject freeChallenge = null;
    	JSONObject freeTournament = null;

        try {
			// The game list kept here is what joinTournament later scans for a head-to-head entry.
			gamesList = NotificationHelper.optJsonArray(result, result.getString("instance_node_name"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		int layoutId;
    	if (backgroundId.compareTo("white_text") == 0)
    		layoutId = Layout2.theme_free_only_wt;
    	else if (backgroundId.compareTo("black_text") == 0)
    		layoutId = Layout2.theme_free_only_bt;
    	// The single-row layout is used whatever the text colour.
		layoutId = Layout2.theme_free_only_single_row;

    	findViewById(ViewIds.free_only_container).setVisibility(View.VISIBLE);

    	RelativeLayout rl = (RelativeLayout) findViewById(ViewIds.free_only_container);

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout inflatedView = (RelativeLayout) layoutInflater.inflate(layoutId, rl, false);
        rl.addView(inflatedView);

        try {
			JSONArray tournamentList = NotificationHelper.optJsonArray(result, "tournament");
			// Keeps the first free four-player and the first free two-player tournament. Example:
			// specs (4 players, 0.5), (2, 0), (4, 0) give the challenge from the second and the
			// tournament from the third.
			for (int i = 0; i < tournamentList.length(); i++) {
				JSONObject tournament = tournamentList.getJSONObject(i);
				JSONObject spec = new JSONObject(tournament.getString("spec"));
				double entryFee = spec.getDouble("entry_fee");
				int playerCount = spec.getInt("player_count");
				if (playerCount == 4 && entryFee == 0.0 && freeTournament == null)
					freeTournament = tournament;
				else if (playerCount == 2 && entryFee == 0.0 && freeChallenge == null)
					freeChallenge = tournament;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

        // A missing free tournament or free challenge hides its button instead of leaving it
        // without a listener.
        if (freeTournament != null) {
        	final JSONObject tournament = freeTournament;
	        findViewById(ViewIds.free_tournament_button).setOnClickListener(new FreeTournamentClickListener(this, tournament));
        }
        else
        	findViewById(ViewIds.free_tournament_button).setVisibility(View.GONE);

        if (freeChallenge != null) {
        	final JSONObject challenge = freeChallenge;
	        findViewById(ViewIds.free_headtohead_button).setOnClickListener(new FreeHeadToHeadClickListener(this, challenge));
        }
        else
        	findViewById(ViewIds.free_headtohead_button).setVisibility(View.GONE);

        if (freeTournament == null && freeChallenge == null) {
        	findViewById(ViewIds.free_practice_button).setVisibility(View.GONE);
        }
        else {
        	// Practice prefers the free tournament and falls back to the free challenge; with
        	// neither, the practice button is hidden above.
        	JSONObject offerModeTournament = freeTournament == null ? freeChallenge : freeTournament;
        	this.practiceClickListener = new FreePracticeClickListener(this, offerModeTournament);
	    	findViewById(ViewIds.free_practice_button).setOnClickListener(practiceClickListener);
        }

        findViewById(ViewIds.free_wallet_button).setOnClickListener(new FreeWalletClickListener(this));
    }

    /**
     * Picks the partner wallet dialog action: a payload whose "connected" reads "true" in any case
     * sends a launch; otherwise an installed package gets a connect and a missing one an install.
     * Any JSON or dialog failure is logged.
     */
    final void launchGame(JSONObject payload) {
    	try {
    		String packageName = payload.getString("package");
    		boolean connected = payload.getString("connected").equalsIgnoreCase("true");
    		PartnerWalletDialog dialog;
    		if (connected)
    			dialog = new PartnerWalletDialog(this, PartnerWalletAction.SEND_LAUNCH, payload);
    		else {
    			if (NotificationHelper.isAppInstalled(this, packageName))
    				dialog = new PartnerWalletDialog(this, PartnerWalletAction.CONNECT, payload);
    			else
    				dialog = new PartnerWalletDialog(this, PartnerWalletAction.INSTALL, payload);
    		}

    		if (dialog != null) {
		    	dialog.setListener(new PartnerWalletActionListener(this, dialog, packageName, payload, dialog));
				dialog.show();
			}
    	} catch (Exception e) {
        	Mint.logException(e);
    	}
	}

    /**
     * The flag blocks repeat taps while the partner wallet transfer request is outstanding; the
     * request is sent with an empty parameter map.
     */
    final void loadInviteFriends() {
		if (!claimInProgress) {
    		claimInProgress = true;
    		setUiBlockerVisible(true);
	    	HashMap<String, String> params = new HashMap<String, String>();
	    	ServerApi.transferPartnerWalletBalance(params, new PartnerTransferCallback(this, this));
		}
    }

    /**
     * The list view id comes from the theme bundle; the league container is shown only when the
     * theme names one. Item taps go through the adapter's listener.
     */
    final void showGameList(JSONObject result) {
        try {
			gamesList = NotificationHelper.optJsonArray(result, result.getString("instance_node_name"));
			final ListView gameList = (ListView) findViewById(mainMenuView.getInt("game_list"));
			final GameAdapter gameAdapter = new GameAdapter(this, mainMenuView, gamesList);
			gameList.setAdapter(gameAdapter);
        	if (mainMenuView.containsKey("league_container_resource_id")) {
        		findViewById(mainMenuView.getInt("league_container_resource_id")).setVisibility(View.VISIBLE);
        	}
        	gameList.setOnItemClickListener(new GameListItemClickListener(this, gameAdapter));
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }

    /**
     * Request code 1 routes the return to the branch that clears the busy state and refetches the
     * balance.
     */
    void startActivityWithLoading (Intent intent) {
		uiBlocker.setBusy(true);
    	startActivityForResult(intent, 1);
    }

    // Starts the game screen once its extras are set; it carries the menu state like every launch.
    final void startGame(Intent intent) {
    	putStateExtras(intent);
    	startActivityWithLoading(intent);
    }

	/**
	 * An empty deposit address asks the server to assign one; otherwise the deposit action mode
	 * opens. A missing address field is logged.
	 */
	final void openDeposit() {
		JSONObject userObject = AppSession.getInstance().getUserObject();
		try {
			String depositAddress = userObject.getString("btc_deposit_address");
			if (depositAddress.isEmpty()) {
				ServerApi.assignDepositAddress(new DepositAddressCallback(this, this));
			}
			else {
				actionMode = startActionMode(new DepositFundsActionModeCallback(this));
			}
		} catch (JSONException e) {
			Mint.logException(e);
		}
	}

	/**
	 * Shows the first league's name in the fee text when the theme has that view; the grid uses
	 * four columns on large screens and two otherwise. An empty array gives an empty grid.
	 */
	void showLeagueGrid(JSONArray leagues) throws JSONException {
    	final FeeAdapter leagueAdapter = new FeeAdapter(this, leagues);
    	leagueAdapter.setListener(new LeagueGridSelectionListener(this, leagueAdapter));
		if (leagues.length() > 0) {
			JSONObject league = leagues.getJSONObject(0);
        	if (mainMenuView.containsKey("leage_entry_fee_text")) {
            	String fee = league.getString("name");
            	((TextView) findViewById(mainMenuView.getInt("leage_entry_fee_text"))).setText(fee);
        	}
		}
		GridView leagueGrid = (GridView) findViewById(mainMenuView.getInt("league_gridview_resource_id"));
        if (AppSession.getInstance().isLargeScreen())
        	leagueGrid.setNumColumns(4);
        else
        	leagueGrid.setNumColumns(2);
        leagueGrid.setAdapter(leagueAdapter);
    }

	@SuppressLint("NewApi")
	void showLeagueSpinner(JSONArray leagues) throws JSONException {
		ArrayList<String> leagueArray = new ArrayList<String>();
		for (int i = 0; i < leagues.length(); i++) {
			JSONObject league = leagues.getJSONObject(i);
        	leagueArray.add(league.getString("name"));
		}

    	ArrayAdapter<String> adapter = new ArrayAdapter<String> (MainMenuActivity.this, Layout2.spinner_simple_item, leagueArray);
    	
    	Spinner spinner = (Spinner) findViewById(mainMenuView.getInt("league_spinner_resource_id"));
    	spinner.setBackgroundResource(mainMenuView.getInt("button_background_resource_id"));
    	adapter.setDropDownViewResource(Layout2.spinner_simple_dropdown_item);

    	// The popup background is only set on Honeycomb and later; the lint suppression above
    	// covers this call.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
    		spinner.setPopupBackgroundDrawable(this.getResources().getDrawable(mainMenuView.getInt("spinner_background_resource_id")));

    	spinner.setAdapter(adapter);
    	spinner.setOnItemSelectedListener(new LeagueSpinnerSelectionListener(this, leagues));
    }

    /**
     * Tabs appear only for two or more leagues; each tab gets its own listener over the full
     * array.
     */
    void showLeagueTabs(JSONArray leagues) throws JSONException {
    	if (leagues.length() <= 1)
    		return;
		this.getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		for (int i = 0; i < leagues.length(); i++) {
			JSONObject league = leagues.getJSONObject(i);
			ActionBar.Tab tab = this.getSupportActionBar().newTab();
			tab.setText(league.getString("name"));
			tab.setIcon(DrawableIds.btc_icon);
			
			ActionBar.TabListener tabListener = new LeagueTabListener(this, leagues);
			tab.setTabListener(tabListener);
			
			this.getSupportActionBar().addTab(tab);
		}
    }

	@Override
	public void onAccountBalanceUpdated(JSONObject result) {
		try {
	    	String balance = result.getString("btc_account_balance");
			AppSession.getInstance().getUserObject().put("btc_account_balance", balance);
			AppSession.getInstance().fetchBtcBalance(this);
		} catch (JSONException e) {
			e.printStackTrace();
		}	
	}

	@Override
	public void onTournamentResults(JSONObject result) {
		try {
	    	String balance = result.getString("btc_account_balance");
			AppSession.getInstance().getUserObject().put("btc_account_balance", balance);
			AppSession.getInstance().fetchBtcBalance(this);
		} catch (JSONException e) {
			e.printStackTrace();
		}	
	}

	@Override
	public void onTournamentPlayersUpdated(JSONObject result) {
    }

	@Override
	public void onHeadToHeadChallenge(JSONObject result) {
		try {
			AppSession.getInstance().addHeadToHeadGame(result.getJSONObject("message_data"));
	    	AppSession.getInstance().addPendingGame(result.getJSONObject("message_data"));
            if (h2hAdapter != null) {
    	        this.getSherlock().dispatchInvalidateOptionsMenu();
                h2hAdapter.notifyDataSetChanged();
            }
		} catch (JSONException e) {
			e.printStackTrace();
		}	
	}

	@Override
	public void onTournamentPlayerAssigned(JSONObject result) {
    }

	/**
	 * A logo is requested only when the theme's logo resource is non-zero; the count is reset
	 * first so the listeners count from zero for this pair of requests.
	 */
	final void loadBackgroundImage(JSONObject result) throws JSONException {
    	boolean hasLogo = mainMenuView.getInt("logo_image") != 0;
    	ImageLoader imageLoader = FennoNiaApplication.getInstance().getImageLoader();

    	backgroundLoadCount = 0;

 		imageLoader.get(result.getString("background_url"), new BackgroundImageListener(this, hasLogo));
	    if (hasLogo) {
	 		imageLoader.get(result.getString("logo_url"), new LogoImageListener(this));
	    }
    }

    /**
     * Called from onCreate after setContentView, since it looks up views in the inflated layout.
     */
    private void setupClickListeners() {
    	((ListView)findViewById(ViewIds.open_head_to_head_listview)).setOnItemClickListener(new HeadToHeadItemClickListener(this));
    
    	findViewById(ViewIds.scan_address).setOnClickListener(new ScanAddressClickListener(this));
    
    	findViewById(ViewIds.set_client_seed_button).setOnClickListener(new ClientSeedClickListener(this));
    
    	findViewById(ViewIds.copy_address_button).setOnClickListener(new CopyAddressClickListener(this));
    
    	findViewById(ViewIds.withdraw_funds_button).setOnClickListener(new WithdrawFundsClickListener(this));
    
    	findViewById(ViewIds.provably_fair_text_link).setOnClickListener(new ProvablyFairLinkClickListener(this));

    	findViewById(ViewIds.enter_tournament_button).setOnClickListener(new EnterTournamentClickListener(this));
    
    	findViewById(ViewIds.practice_button).setOnClickListener(new PracticeClickListener(this));
   }

    /**
     * With an action mode open, the flag is set and the mode finished; with none, the deposit flow
     * opens directly.
     */
    void showInsufficientFunds(String tournamentTypeId) {
    	Toast.makeText(getBaseContext(), String.format(this.getResources().getString(StringIds.insufficient_funds_toast), tournamentTypeId), Toast.LENGTH_LONG).show();
		if (actionMode != null) {
			insufficientFunds = true;
			actionMode.finish();
		}
		else {
        	openDeposit();
		}
    }

    /**
     * The deposit receiver is always registered; the balance and tournament receivers only when
     * the session is not active. The permission argument limits delivery to senders holding that
     * permission.
     */
    private void registerReceivers() {
        BroadcastReceiver brReceiver = new DepositReceiver(this);
        registerReceiver(brReceiver, new IntentFilter("com.fennonia.RECEIVED_DEPOSIT"), "com.fennonia.permission.BROADCAST", null); 
        receivers.add(brReceiver);

        if (!AppSession.getInstance().isSessionActive()) {

	        brReceiver = new AccountBalanceReceiver(this);
	        registerReceiver(brReceiver, new IntentFilter("com.fennonia.UPDATE_ACCOUNT_BALANCE"), "com.fennonia.permission.BROADCAST", null); 
	        receivers.add(brReceiver);
	
	        brReceiver = new TournamentMessageReceiver(this);
	        registerReceiver(brReceiver, new IntentFilter("com.fennonia.TOURNAMENT_MESSAGE"), "com.fennonia.permission.BROADCAST", null); 
	        receivers.add(brReceiver);
        }
    }

    /**
     * Clearing the list afterwards makes a repeated call do nothing.
     */
    private void unregisterReceivers() {
    	for (int i = 0; i < receivers.size(); i++) {
    		this.unregisterReceiver(receivers.get(i));
    	}
    	receivers.clear();
    }

    /**
     * The null negative listener just dismisses the dialog; only the positive button reaches the
     * logout listener.
     */
    private void confirmLogout() {
		new AlertDialog.Builder(this)
        .setIcon(android.R.drawable.ic_dialog_alert)
        .setTitle(StringIds.confirm_logout_title)
        .setMessage(StringIds.confirm_logout)
        .setPositiveButton(StringIds.yes_button_label, new LogoutConfirmListener(this))
       .setNegativeButton(StringIds.no_button_label, null)
       .show();
    }

	/**
	 * Showing makes the panel and its children visible, slides it to 0 and the menu left by the
	 * outer width over 500 ms, then runs the forward action through the hide listener. Hiding
	 * while a slide runs is retried 250 ms later.
	 */
	final void animateSubview(final ViewGroup subview, boolean subviewVisible, final ActivityAction forwardAction, final ActivityRunnable reverseRunnable) {
		if (subviewVisible) {
        	int children = subview.getChildCount();
        	for (int i = 0; i < children; i++) {
        		subview.getChildAt(i).setVisibility(View.VISIBLE);
        	}
        	subview.setVisibility(View.VISIBLE);
	        ObjectAnimator.ofFloat(subview, "translationX", new float[]{0.0f}).setDuration(500L).start();
	        ObjectAnimator menuAnimator = ObjectAnimator.ofFloat(findViewById(mainMenuView.getInt("main_menu_view")), "translationX", new float[]{-mainMenuOuterView.getWidth()}).setDuration(500L);
			menuAnimator.addListener(new MainMenuHideListener(this, forwardAction));
			transitioning = true;
			menuAnimator.start();
		}
		else {
	        if (transitioning) {
	        	new Handler().postDelayed(new SubviewHideRunnable(this, subview, reverseRunnable), 250);
	        }
	        else {
	        	// In practice or pro mode the main menu children are not restored, since those
	        	// modes use their own containers.
	        	if (!practiceMode && !proAppMode) {
					ViewGroup menu = (ViewGroup) findViewById(mainMenuView.getInt("main_menu_view"));
			        int children = menu.getChildCount();
	            	for (int i = 0; i < children; i++) {
	            		menu.getChildAt(i).setVisibility(View.VISIBLE);
	            	}
	            	menu.setVisibility(View.VISIBLE);
	        	}
				ObjectAnimator.ofFloat(subview, "translationX", new float[]{mainMenuOuterView.getWidth()}).setDuration(500L).start();
		        ObjectAnimator menuAnimator = ObjectAnimator.ofFloat(findViewById(mainMenuView.getInt("main_menu_view")), "translationX", new float[]{0.0f}).setDuration(500L);
				menuAnimator.addListener(new SubviewHideListener(this, subview, reverseRunnable));
				transitioning = true;
				menuAnimator.start();
	        }
		}
	}

	/**
	 * Checks only that both fields are non-empty, amount first. Example: both empty reports the
	 * amount and focuses it. With both filled, a yes/no dialog with the amount in its message
	 * leads to the withdrawal.
	 */
	final void confirmWithdrawal() {
		String amount = ((EditText) findViewById(ViewIds.withdrawal_amount_edit)).getText().toString();
		String bitcoinAddress = ((EditText) findViewById(ViewIds.withdraw_to_address_edit)).getText().toString();

        String errorString = null;
		if (amount.length() == 0) {
			errorString = this.getResources().getString(StringIds.err_invalid_amount);
	    	findViewById(ViewIds.withdrawal_amount_edit).requestFocus();  
		}
		else if (bitcoinAddress.length() == 0) {
	    	findViewById(ViewIds.withdraw_to_address_edit).requestFocus();  
			errorString = this.getResources().getString(StringIds.err_invalid_bitcoin_address);
		}

		if (errorString != null) {
			final AlertDialog dialog = new AlertDialog.Builder(this).create();
        	dialog.setTitle (this.getResources().getString(StringIds.err_title_withdraw_funds));
        	dialog.setMessage (errorString);
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new WithdrawInputErrorOkListener(this, dialog));
			dialog.show();
		}
		else {
			String msg = String.format(getText(StringIds.confirm_withdraw_text_fmt).toString(), amount);
			new AlertDialog.Builder(this)
	        .setIcon(android.R.drawable.ic_dialog_alert)
	        .setTitle(StringIds.confirm_withdraw_title)
	        .setMessage(msg)
	        .setPositiveButton(StringIds.yes_button_label, new WithdrawConfirmListener(this))
	       .setNegativeButton(StringIds.no_button_label, null)
	       .show();
		}
	}

	 /**
	  * With a tournament code, the tournament is re-chosen: the first head-to-head in gamesList,
	  * or the head-to-head node of proTournaments[0] in pro mode. Without one, the current
	  * selectedTournament is used.
	  */
	 void joinTournament(String tournamentIc, String userInstanceCode) {
     	if (joiningTournament)
    		return;

		try {
	    	HashMap<String, String> params = new HashMap<String, String>();
			if (tournamentIc != null) {
				params.put("tournament_ic", tournamentIc);
				if (proTournaments == null) {
					// With neither a pro list nor a game list there is nothing to join, so the
					// call returns without sending.
					if (gamesList == null)
						return;
					for (int i = 0; i < gamesList.length(); i++) {
						JSONObject gameItem = gamesList.getJSONObject(i);
						if (NotificationHelper.isHeadToHead(gameItem)) {
							selectedTournament = gameItem;
							break;
						}
					}
				}
				else {
					selectedTournament = findNode((JSONObject) proTournaments.get(0), "headtohead");
				}
	    	}
    		
    		double entryFee = new JSONObject(selectedTournament.getString("spec")).getDouble("entry_fee");
    		// A paid entry only goes ahead when the location check returns false.
	    	if (entryFee > 0 && AppSession.getInstance().checkLocationRequirements(this)) {
	    		uiBlocker.setBusy(false);
	    		return;
	    	}

    		// The flag, blocker and back lock are set only once the request is certain to be sent.
    		joiningTournament = true;
			setUiBlockerVisible(true);
			backPressEnabled  = false;

			// The numeric id is sent as a string, for example 42 becomes "42"; the callback also
			// gets the entry fee and the original codes.
			params.put("tournament_type_id", Integer.valueOf(selectedTournament.getInt("id")).toString());

			ServerApi.enterTournament(params, new JoinTournamentCallback(this, this, tournamentIc, userInstanceCode, entryFee));
		} catch (JSONException e) {
			e.printStackTrace();
		}   		
    }

    /**
     * The flag blocks repeat submissions; the raw amount and address text go to the server as
     * entered.
     */
    final void submitWithdrawal() {
		if (withdrawInProgress)
			return;

    	withdrawInProgress = true;
    	String amount = ((EditText) findViewById(ViewIds.withdrawal_amount_edit)).getText().toString();
    	String bitcoinAddress = ((EditText) findViewById(ViewIds.withdraw_to_address_edit)).getText().toString();
		setUiBlockerVisible(true);
		backPressEnabled  = false;

    	HashMap<String, String> params = new HashMap<String, String>();
    	params.put("amount", amount);
    	params.put("bitcoin_address", bitcoinAddress);

		ServerApi.withdrawBitcoin(params, new WithdrawFundsCallback(this, this));

	}

	@Override
	public Activity getActivity() {
		return this;
	}
}
