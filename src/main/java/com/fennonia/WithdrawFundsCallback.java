/*
 * Handles the server's reply to a withdrawal request. Both outcomes clear the in-progress flag,
 * mark the request finished, re-enable back press and hide the UI blocker. An error moves focus to
 * the field at fault and shows the message. Success refreshes the shown balance and shows a
 * confirmation whose OK closes the withdraw action mode.
 */
package com.fennonia;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.fennonia.api.ApiCallback;

import org.json.JSONObject;

class WithdrawFundsCallback extends ApiCallback {
   final MainMenuActivity this$0;

   WithdrawFundsCallback(MainMenuActivity activity, Activity context) {
      super(context);
      this.this$0 = activity;
   }

   @Override
   public void onError(String androidErrorStatus, String message, Object extra) {
      // The error dialog needs a non-null status and a resumed activity; otherwise only the flags
      // below are reset.
      if(androidErrorStatus != null && this.this$0.state == ActivityState.RESUMED) {
         View view;
         // INVALID_ADDRESS focuses the address field, INVALID_AMOUNT and UNEXPECTED_ERROR focus
         // the amount field, and any other status focuses nothing.
         if(androidErrorStatus.equals("INVALID_ADDRESS")) {
            view = this.this$0.findViewById(ViewIds.withdraw_to_address_edit);
         } else if(androidErrorStatus.equals("INVALID_AMOUNT") || androidErrorStatus.equals("UNEXPECTED_ERROR")) {
            view = this.this$0.findViewById(ViewIds.withdrawal_amount_edit);
         } else {
            view = null;
         }

         if(view != null) {
            view.requestFocus();
         }

         AlertDialog dialog = (new AlertDialog.Builder(this.this$0)).create();
         dialog.setTitle(this.this$0.getResources().getString(StringIds.err_title_withdraw_funds));
         // The server message may contain HTML, so it is converted to plain text for the dialog.
         dialog.setMessage(Html.fromHtml(message).toString());
         dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new WithdrawErrorOkListener(this, dialog));
         dialog.show();
      }

      this.this$0.withdrawInProgress = false;
      this.this$0.requestFinished = true;
      this.this$0.backPressEnabled = true;
      this.this$0.setUiBlockerVisible(false);
   }

   @Override
   public void onSuccess(JSONObject response) {
      this.this$0.withdrawInProgress = false;
      this.this$0.setUiBlockerVisible(false);
      this.this$0.requestFinished = true;
      this.this$0.backPressEnabled = true;
      // fetchBtcBalance returns a balance string, shown at once in the available balance view.
      String btc = AppSession.getInstance().fetchBtcBalance(this.this$0);
      ((TextView)this.this$0.findViewById(ViewIds.available_balance)).setText(btc);
      AlertDialog dialog = (new AlertDialog.Builder(this.this$0)).create();
      dialog.setTitle(this.this$0.getResources().getString(StringIds.withdraw_funds_success_title));
      dialog.setMessage(this.this$0.getResources().getString(StringIds.withdraw_funds_success_text));
      dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new WithdrawSuccessOkListener(this, dialog));
      dialog.show();
   }
}
