/*
 * Handles the server's reply to the rate-app dialog. The dialog closes on either outcome. Only a
 * rating_action of rated opens the app's store page, found by package name. Errors are only
 * logged.
 */
package com.fennonia;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.fennonia.api.ApiCallback;
import com.fennonia.dialog.RateAppDialog;

import org.json.JSONObject;

class RateAppCallback extends ApiCallback {
   /**
    * The tournaments callback whose activity (this$0) starts the store intent.
    */
   final TournamentsRequestCallback this$1;
   final RateAppDialog val$dialog;

   RateAppCallback(TournamentsRequestCallback this$1, Activity activity, RateAppDialog dialog) {
      super(activity);
      this.this$1 = this$1;
      this.val$dialog = dialog;
   }

   @Override
   public void onError(String androidErrorStatus, String message, Object extra) {
      this.val$dialog.dismiss();
      // Log.e is skipped unless both the tag and the message are present.
      if(androidErrorStatus != null && message != null) {
         Log.e(androidErrorStatus, message);
      }

   }

   @Override
   public void onSuccess(JSONObject response) {
      this.val$dialog.dismiss();

      try {
         String ratingAction = response.getString("rating_action");
         if(ratingAction.compareTo("rated") == 0) {
            String appPackageName = this.this$1.this$0.getApplicationContext().getPackageName();

            Intent appstoreIntent = new Intent("android.intent.action.VIEW");
            appstoreIntent.setData(Uri.parse("market://details?id=" + appPackageName));
            this.this$1.this$0.startActivity(appstoreIntent);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
