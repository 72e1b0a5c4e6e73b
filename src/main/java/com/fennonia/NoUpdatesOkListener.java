/*
 * OK-button handler for the dialog that reports no update is available. It cancels the dialog
 * given to its constructor rather than the one passed to onClick.
 */
package com.fennonia;

import android.app.AlertDialog;
import android.content.DialogInterface;

class NoUpdatesOkListener implements DialogInterface.OnClickListener {
   final UpdateCheckCallback this$0;
   final AlertDialog val$dialog;

   NoUpdatesOkListener(UpdateCheckCallback this$1, AlertDialog dialog) {
      this.this$0 = this$1;
      this.val$dialog = dialog;
   }

   public void onClick(DialogInterface dialogInterface, int buttonId) {
      this.val$dialog.cancel();
   }
}
