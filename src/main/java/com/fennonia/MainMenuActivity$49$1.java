package com.fennonia;

import android.app.AlertDialog;
import android.content.DialogInterface;

class MainMenuActivity$49$1 implements DialogInterface.OnClickListener {
   final MainMenuActivity$49 this$0;
   final AlertDialog val$dialog;

   MainMenuActivity$49$1(MainMenuActivity$49 this$1, AlertDialog dialog) {
      this.this$0 = this$1;
      this.val$dialog = dialog;
   }

   /**
    * OK on the no-updates dialog only closes it. The screen stays open.
    */
   public void onClick(DialogInterface dialogInterface, int buttonId) {
      this.val$dialog.cancel();
   }
}
