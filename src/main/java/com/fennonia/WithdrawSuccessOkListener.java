/*
 * OK button of the withdrawal success dialog: it cancels the dialog, then finishes the activity's
 * withdraw action mode if one is open.
 */
package com.fennonia;

import android.app.AlertDialog;
import android.content.DialogInterface;

class WithdrawSuccessOkListener implements DialogInterface.OnClickListener {
   final WithdrawFundsCallback this$0;
   final AlertDialog val$dialog;

   WithdrawSuccessOkListener(WithdrawFundsCallback this$1, AlertDialog dialog) {
      this.this$0 = this$1;
      this.val$dialog = dialog;
   }

   public void onClick(DialogInterface dialog, int which) {
      this.val$dialog.cancel();
      // actionMode is null when no action mode has been started.
      if(this.this$0.this$0.actionMode != null) {
         this.this$0.this$0.actionMode.finish();
      }

   }
}
