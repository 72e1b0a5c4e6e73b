/*
 * Starts challenge mode, as a competition, for the second entry (index 1) of the activity's
 * proTournaments list.
 */
package com.fennonia;

import android.view.View;

import com.splunk.mint.Mint;

import org.json.JSONException;
import org.json.JSONObject;

class SecondCompetitionClickListener implements View.OnClickListener {
   final MainMenuActivity activity;

   SecondCompetitionClickListener(MainMenuActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      try {
         JSONObject tournament = (JSONObject)this.activity.proTournaments.get(1);
         this.activity.startChallengeMode(tournament, "competition");
      } catch (JSONException e) {
         Mint.logException(e);
      }

   }
}
