package com.fennonia;

import android.view.View;

import com.splunk.mint.Mint;

import org.json.JSONException;
import org.json.JSONObject;

class FirstHeadToHeadClickListener implements View.OnClickListener {
   final MainMenuActivity this$0;

   FirstHeadToHeadClickListener(MainMenuActivity this$0) {
      this.this$0 = this$0;
   }

   /**
    * Starts head-to-head mode with the first pro tournament. A JSONException is only logged
    * through Mint.
    */
   public void onClick(View view) {
      try {
         JSONObject tournament = (JSONObject)this.this$0.proTournaments.get(0);
         this.this$0.startChallengeMode(tournament, "headtohead");
      } catch (JSONException e) {
         Mint.logException(e);
      }

   }
}
