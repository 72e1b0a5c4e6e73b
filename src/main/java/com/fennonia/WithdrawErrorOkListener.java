/*
 * OK button of the withdrawal error dialog. It only cancels the dialog, so the withdraw screen
 * stays open with focus where the error callback set it.
 */
package com.fennonia;

import android.app.AlertDialog;
import android.content.DialogInterface;

class WithdrawErrorOkListener implements DialogInterface.OnClickListener {
   final WithdrawFundsCallback this$0;
   final AlertDialog val$dialog;

   WithdrawErrorOkListener(WithdrawFundsCallback this$1, AlertDialog dialog) {
      this.this$0 = this$1;
      this.val$dialog = dialog;
   }

   public void onClick(DialogInterface dialogInterface, int buttonId) {
      this.val$dialog.cancel();
   }
}
