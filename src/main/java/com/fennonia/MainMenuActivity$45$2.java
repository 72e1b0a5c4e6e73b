package com.fennonia;

import android.app.AlertDialog;
import android.content.DialogInterface;

class MainMenuActivity$45$2 implements DialogInterface.OnClickListener {
   final MainMenuActivity$45 this$0;
   final AlertDialog val$dialog;

   MainMenuActivity$45$2(MainMenuActivity$45 this$1, AlertDialog dialog) {
      this.this$0 = this$1;
      this.val$dialog = dialog;
   }

   /**
    * OK on the get-games error dialog closes it and finishes the activity.
    */
   public void onClick(DialogInterface dialogInterface, int buttonId) {
      this.val$dialog.cancel();
      this.this$0.this$0.finish();
   }
}
