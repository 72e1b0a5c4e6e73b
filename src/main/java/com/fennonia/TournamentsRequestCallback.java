/*
 * Handles the server's reply to the tournament list request for the main menu. Both outcomes
 * re-enable back press and mark the request finished. An error status can redirect to the updater,
 * a web view or the browser, or show a dialog whose OK closes the menu. A successful reply is
 * unwrapped into a list of tournament instances, may show a cross-promotion or rate-app prompt,
 * and fills the menu as free games, pro tournaments or a league picker with a game list.
 */
package com.fennonia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.fennonia.api.ApiCallback;
import com.fennonia.dialog.CrossPromotionView;
import com.fennonia.dialog.RateAppDialog;
import com.fennonia.view.ScreenOverlay;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TournamentsRequestCallback extends ApiCallback {
   final MainMenuActivity this$0;

   TournamentsRequestCallback(MainMenuActivity activity, Activity context) {
      super(context);
      this.this$0 = activity;
   }

   @Override
   public void onError(String androidErrorStatus, String message, Object extra) {
      // Every error hides the blocker here; on success it is hidden only when parsing fails.
      this.this$0.backPressEnabled = true;
      this.this$0.setUiBlockerVisible(false);
      this.this$0.requestFinished = true;
      // A null status only resets these flags and leaves the menu open.
      if(androidErrorStatus != null) {
         if(androidErrorStatus.compareTo("INSTALL_APK") == 0) {
            // For INSTALL_APK the extra is a string passed unchanged to the updater as
            // json_string, and the menu closes.
            String json = (String)extra;
            Intent intent = new Intent(this.this$0, AppUpdaterActivity.class);
            intent.putExtra("json_string", json);
            this.this$0.startActivity(intent);
            this.this$0.finish();
         } else if(androidErrorStatus.compareTo("LAUNCH_WEBVIEW") == 0) {
            try {
               // The extra must be a JSON string with url and webview_title; if parsing fails the
               // menu still closes.
               JSONObject webview = new JSONObject((String)extra);
               Intent webviewIntent = new Intent(this.this$0, WebviewActivity.class);
               this.this$0.putStateExtras(webviewIntent);
               webviewIntent.putExtra("url", webview.getString("url"));
               webviewIntent.putExtra("actionbar_title", webview.getString("webview_title"));
               this.this$0.startActivity(webviewIntent);
               this.this$0.finish();
            } catch (Exception e) {
               e.printStackTrace();
               this.this$0.finish();
            }
         } else if(androidErrorStatus.compareTo("LAUNCH_BROWSWER") == 0) {
            // Unlike the other redirects, the menu stays open here, and a parse failure is only
            // printed.
            try {
               JSONObject browser = new JSONObject((String)extra);
               String url = browser.getString("url");
               Intent browserIntent = new Intent("android.intent.action.VIEW");
               browserIntent.setData(Uri.parse(url));
               this.this$0.startActivity(browserIntent);
            } catch (JSONException e) {
               e.printStackTrace();
            }
         } else if(androidErrorStatus != null && this.this$0.state == ActivityState.RESUMED) {
            AlertDialog dialog = (new AlertDialog.Builder(this.this$0)).create();
            dialog.setTitle(this.this$0.getResources().getString(StringIds.err_title_get_tournamentss));
            dialog.setMessage(message);
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new TournamentsErrorOkListener(this, dialog));
            dialog.show();
         } else {
            this.this$0.finish();
         }
      }

   }

   @Override
   public void onSuccess(JSONObject response) {
      this.this$0.backPressEnabled = true;
      this.this$0.requestFinished = true;

      try {
         // outer_node names the wrapper object's key, and its instance_node_name names the key of
         // the instances; e.g. outer_node "league" with instance_node_name "tournaments" reads
         // response.league.tournaments.
         String outerNode = response.getString("outer_node");
         JSONObject outer = response.getJSONObject(outerNode);
         String instanceNodeName = outer.getString("instance_node_name");
         Object instances = null;

         RelativeLayout layout;
         // the instance node holds either a single object or an array of them
         try {
            JSONObject instance = outer.getJSONObject(instanceNodeName);
            // Wrapping a single object in a one-element array lets every later branch treat
            // instances as a list.
            instances = new JSONArray();
            ((JSONArray)instances).put(instance);
         } catch (JSONException e) {
            // Reached when the node is not an object; a missing key or a non-array here throws to
            // the parse-error dialog.
            instances = outer.getJSONArray(instanceNodeName);
         }

         // A cross promotion takes precedence: the rate-app dialog is offered only when none is
         // sent, and only when rate_app is the string true.
         if(response.has("cross_promotion")) {
            JSONObject crossPromotion = response.getJSONObject("cross_promotion");
            String imageUrl = crossPromotion.getString("image_url");
            String googlePlayUrl = crossPromotion.getString("google_play_url");
            new CrossPromotionView(this.this$0, imageUrl, googlePlayUrl);
         } else if(response.has("rate_app") && response.getString("rate_app").compareTo("true") == 0) {
            RateAppDialog rateDialog = new RateAppDialog(this.this$0);
            rateDialog.setListener(new RateAppCallback(this, this.this$0, rateDialog));
            rateDialog.show();
         }

         this.this$0.loadBackgroundImage(outer);
         // Free-only mode shows the first instance only, while pro mode takes the whole list; both
         // then add a new screen overlay to the winner display container, show the container and
         // show the overlay.
         if(response.has("free_only") && response.getString("free_only").compareTo("true") == 0) {
            this.this$0.showFreeGames(response.getString("free_only_theme"), (JSONObject)((JSONArray)instances).get(0));
            layout = (RelativeLayout)this.this$0.findViewById(ViewIds.winner_display_container);
            this.this$0.overlay = new ScreenOverlay(FennoNiaApplication.getInstance());
            layout.addView(this.this$0.overlay);
            this.this$0.findViewById(ViewIds.winner_display_container).setVisibility(View.VISIBLE);
            this.this$0.overlay.show(this.this$0, true);
         } else if(response.has("pro_app") && response.getString("pro_app").compareTo("true") == 0) {
            this.this$0.showProTournaments(response.getString("pro_app_theme"), (JSONArray)instances);
            layout = (RelativeLayout)this.this$0.findViewById(ViewIds.winner_display_container);
            this.this$0.overlay = new ScreenOverlay(FennoNiaApplication.getInstance());
            layout.addView(this.this$0.overlay);
            this.this$0.findViewById(ViewIds.winner_display_container).setVisibility(View.VISIBLE);
            this.this$0.overlay.show(this.this$0, true);
         } else {
            // With neither mode, the main menu layout bundle picks the league picker: a spinner if
            // it names a spinner resource, else a grid if it names a grid resource, else tabs.
            if(this.this$0.mainMenuView.containsKey("league_spinner_resource_id")) {
               this.this$0.showLeagueSpinner((JSONArray)instances);
            } else if(this.this$0.mainMenuView.containsKey("league_gridview_resource_id")) {
               this.this$0.showLeagueGrid((JSONArray)instances);
            } else {
               this.this$0.showLeagueTabs((JSONArray)instances);
            }

            this.this$0.showGameList((JSONObject)((JSONArray)instances).get(0));
         }

         Bundle extras = this.this$0.getIntent().getExtras();
         // The splash sets story_open after a new sign-up.
         if(extras.containsKey("story_open") && extras.getBoolean("story_open")) {
            // The action mode is kept on the activity so that other handlers can finish it.
            this.this$0.actionMode = this.this$0.startActionMode(new SetUsernameCallback(this.this$0));
         }
      } catch (JSONException e) {
         // On a parse failure the blocker is hidden, and the dialog's only button closes the menu.
         this.this$0.setUiBlockerVisible(false);
         AlertDialog dialog = (new AlertDialog.Builder(this.this$0)).create();
         dialog.setTitle(this.this$0.getResources().getString(StringIds.err_title_get_tournamentss));
         dialog.setMessage(this.this$0.getResources().getString(StringIds.err_get_games_failed));
         dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new TournamentsParseErrorOkListener(this, dialog));
         dialog.show();
      }

      // These run after both a parsed reply and a parse failure.
      this.this$0.refreshAccountView();
      this.this$0.fetchHomeData();
   }
}
