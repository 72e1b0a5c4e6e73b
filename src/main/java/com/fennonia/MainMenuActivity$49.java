package com.fennonia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.fennonia.api.ApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback for the update check.
 */
class MainMenuActivity$49 extends ApiCallback {
   final MainMenuActivity this$0;

   MainMenuActivity$49(MainMenuActivity activity2, Activity activity) {
      super(activity);
      this.this$0 = activity2;
   }

   @Override
   public void onError(String androidErrorStatus, String message, Object extra) {
      // Errors are only logged. No dialog is shown and no state is changed.
      if(message != null) {
         Log.e("MainMenuActivity", message);
      }

   }

   @Override
   public void onSuccess(JSONObject response) {
      try {
         // An update payload opens the updater without finishing this screen.
         if(response.has("update")) {
            String update = response.getString("update");
            Intent intent = new Intent(this.this$0, AppUpdaterActivity.class);
            intent.putExtra("json_string", update);
            this.this$0.startActivity(intent);
         } else {
            String version = AppSession.getInstance().getAppVersionName();
            AlertDialog dialog = (new AlertDialog.Builder(this.this$0)).create();
            dialog.setTitle(this.this$0.getResources().getString(StringIds.no_updates_title));
            // The no-updates text holds a ++version++ placeholder, which is replaced with the
            // value read above.
            dialog.setMessage(this.this$0.getResources().getString(StringIds.no_updates_message).replace("++version++", version));
            dialog.setButton(-1, "OK", new MainMenuActivity$49$1(this, dialog));
            dialog.show();
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }

   }
}
