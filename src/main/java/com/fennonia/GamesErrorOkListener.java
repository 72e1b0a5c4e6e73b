/*
 * OK handler for the games request error dialog. It cancels the dialog and then finishes the main
 * menu activity reached through the callback's this$0, so the user leaves a screen whose games
 * could not load.
 */
package com.fennonia;

import android.app.AlertDialog;
import android.content.DialogInterface;

class GamesErrorOkListener implements DialogInterface.OnClickListener {
   final GamesRequestCallback this$0;
   final AlertDialog val$dialog;

   GamesErrorOkListener(GamesRequestCallback this$1, AlertDialog dialog) {
      this.this$0 = this$1;
      this.val$dialog = dialog;
   }

   public void onClick(DialogInterface dialogInterface, int buttonId) {
      this.val$dialog.cancel();
      this.this$0.this$0.finish();
   }
}
