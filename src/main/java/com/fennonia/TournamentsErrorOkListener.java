/*
 * OK button of the tournament-loading error dialog: it cancels the dialog and then finishes the
 * main menu activity reached through the request callback.
 */
package com.fennonia;

import android.app.AlertDialog;
import android.content.DialogInterface;

class TournamentsErrorOkListener implements DialogInterface.OnClickListener {
   final TournamentsRequestCallback this$1;
   final AlertDialog val$dialog;

   TournamentsErrorOkListener(TournamentsRequestCallback this$1, AlertDialog dialog) {
      this.this$1 = this$1;
      this.val$dialog = dialog;
   }

   public void onClick(DialogInterface dialogInterface, int buttonId) {
      this.val$dialog.cancel();
      this.this$1.this$0.finish();
   }
}
