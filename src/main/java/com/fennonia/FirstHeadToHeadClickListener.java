/*
 * Starts head-to-head challenge mode with the first entry of the activity's proTournaments. If the
 * list is empty, get(0) throws JSONException, which is logged with Mint, and nothing starts.
 */
package com.fennonia;

import android.view.View;

import com.splunk.mint.Mint;

import org.json.JSONException;
import org.json.JSONObject;

class FirstHeadToHeadClickListener implements View.OnClickListener {
   final MainMenuActivity activity;

   FirstHeadToHeadClickListener(MainMenuActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      try {
         JSONObject tournament = (JSONObject)this.activity.proTournaments.get(0);
         this.activity.startChallengeMode(tournament, "headtohead");
      } catch (JSONException e) {
         Mint.logException(e);
      }

   }
}
