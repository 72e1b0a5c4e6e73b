/*
 * Turns a home-data API response into navigation: a "webview" object opens the in-app web view
 * with its url and title, and a "browser" object sends its url to whatever app handles the view
 * action. The two keys are checked independently, so a response that carries both starts two
 * activities, the web view first. Errors are only logged, and only when a message is present.
 */
package com.fennonia;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.fennonia.api.ApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

class HomeDataCallback extends ApiCallback {
   final MainMenuActivity activity;

   HomeDataCallback(MainMenuActivity activity, Activity context) {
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
      // A missing "url" or "title" throws JSONException before startActivity, so nothing opens for
      // this key, but the "browser" check below still runs.
      if(response.has("webview")) {
         try {
            JSONObject webview = response.getJSONObject("webview");
            Intent webviewIntent = new Intent(this.activity, WebviewActivity.class);
            this.activity.putStateExtras(webviewIntent);
            webviewIntent.putExtra("url", webview.getString("url"));
            webviewIntent.putExtra("actionbar_title", webview.getString("title"));
            this.activity.startActivity(webviewIntent);
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

      if(response.has("browser")) {
         try {
            JSONObject browser = response.getJSONObject("browser");
            Intent browserIntent = new Intent("android.intent.action.VIEW");
            browserIntent.setData(Uri.parse(browser.getString("url")));
            this.activity.startActivity(browserIntent);
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

   }
}
