/*
 * Handles the reply to a manual update check. An update entry opens the updater with it as a JSON
 * string; otherwise a dialog reports that the installed version is current. Errors are only logged
 * under the MainMenuActivity tag.
 */
package com.fennonia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.fennonia.api.ApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateCheckCallback extends ApiCallback {
   final MainMenuActivity activity;

   UpdateCheckCallback(MainMenuActivity activity, Activity context) {
      super(context);
      this.activity = activity;
   }

   @Override
   public void onError(String androidErrorStatus, String message, Object extra) {
      if(message != null) {
         Log.e("MainMenuActivity", message);
      }

   }

   @Override
   public void onSuccess(JSONObject response) {
      try {
         if(response.has("update")) {
            String update = response.getString("update");
            // Unlike the tournament error path, the menu is not finished after the updater starts.
            Intent intent = new Intent(this.activity, AppUpdaterActivity.class);
            intent.putExtra("json_string", update);
            this.activity.startActivity(intent);
         } else {
            String version = AppSession.getInstance().getAppVersionName();
            AlertDialog dialog = (new AlertDialog.Builder(this.activity)).create();
            dialog.setTitle(this.activity.getResources().getString(StringIds.no_updates_title));
            // Each ++version++ placeholder in the message is replaced by the installed version
            // name; e.g. version name 1.4 turns "++version++" into "1.4".
            dialog.setMessage(this.activity.getResources().getString(StringIds.no_updates_message).replace("++version++", version));
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new NoUpdatesOkListener(this, dialog));
            dialog.show();
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }

   }
}
