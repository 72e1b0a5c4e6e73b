/*
 * Handles the reply to the games list request for the main menu, and both outcomes first enable
 * back press again and set requestFinished. On error the blocker is hidden. If a status code is
 * present and the activity is resumed, a dialog whose OK finishes the activity is shown, and
 * otherwise the activity finishes at once. On success, the object named by outer_node fills the
 * game list and the background image, an optional cross promotion view is built, the account view
 * is refreshed, and the username prompt may start.
 */
package com.fennonia;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.fennonia.api.ApiCallback;
import com.fennonia.dialog.CrossPromotionView;

import org.json.JSONException;
import org.json.JSONObject;

class GamesRequestCallback extends ApiCallback {
   final MainMenuActivity this$0;

   GamesRequestCallback(MainMenuActivity activity, Activity context) {
      super(context);
      this.this$0 = activity;
   }

   @Override
   public void onError(String androidErrorStatus, String message, Object extra) {
      this.this$0.backPressEnabled = true;
      this.this$0.setUiBlockerVisible(false);
      this.this$0.requestFinished = true;
      // A dialog is shown only to a resumed activity. With no status code, or when the activity is
      // paused or stopped, the screen finishes without a message.
      if(androidErrorStatus != null && this.this$0.state == ActivityState.RESUMED) {
         AlertDialog dialog = (new AlertDialog.Builder(this.this$0)).create();
         dialog.setTitle(this.this$0.getResources().getString(StringIds.err_title_get_games));
         dialog.setMessage(message);
         dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new GamesErrorOkListener(this, dialog));
         dialog.show();
      } else {
         this.this$0.finish();
      }

   }

   @Override
   public void onSuccess(JSONObject response) {
      this.this$0.backPressEnabled = true;
      this.this$0.requestFinished = true;

      try {
         // outer_node names the key to read next. For example, if outer_node is "games", the list
         // and background come from response.games.
         String outerNode = response.getString("outer_node");
         JSONObject outer = response.getJSONObject(outerNode);
         this.this$0.showGameList(outer);
         this.this$0.loadBackgroundImage(outer);
         if(response.has("cross_promotion")) {
            JSONObject cp = response.getJSONObject("cross_promotion");
            String image_url = cp.getString("image_url");
            String google_play_url = cp.getString("google_play_url");
            new CrossPromotionView(this.this$0, image_url, google_play_url);
         }
      } catch (JSONException e) {
         // Only a parse failure hides the blocker directly here, and the success path leaves it as
         // it is.
         this.this$0.setUiBlockerVisible(false);
         AlertDialog dialog = (new AlertDialog.Builder(this.this$0)).create();
         dialog.setTitle(this.this$0.getResources().getString(StringIds.err_title_get_games));
         dialog.setMessage(this.this$0.getResources().getString(StringIds.err_get_games_failed));
         dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new GamesParseErrorOkListener(this, dialog));
         dialog.show();
      }

      // These steps run even after a parse failure, while the error dialog is open over the
      // screen.
      this.this$0.refreshAccountView();
      Bundle extras = this.this$0.getIntent().getExtras();
      // The username prompt starts only when the launch intent carries a true story_open flag,
      // which the splash sets after a new sign-up.
      if(extras.containsKey("story_open") && extras.getBoolean("story_open")) {
         this.this$0.actionMode = this.this$0.startActionMode(new SetUsernameCallback(this.this$0));
      }

   }
}
