/*
 * OK button of the dialog shown when the tournament reply cannot be parsed: it cancels the dialog,
 * then finishes the main menu activity behind the request callback.
 */
package com.fennonia;

import android.app.AlertDialog;
import android.content.DialogInterface;

class TournamentsParseErrorOkListener implements DialogInterface.OnClickListener {
   final TournamentsRequestCallback this$1;
   final AlertDialog val$dialog;

   TournamentsParseErrorOkListener(TournamentsRequestCallback this$1, AlertDialog dialog) {
      this.this$1 = this$1;
      this.val$dialog = dialog;
   }

   public void onClick(DialogInterface dialogInterface, int buttonId) {
      this.val$dialog.cancel();
      this.this$1.this$0.finish();
   }
}
