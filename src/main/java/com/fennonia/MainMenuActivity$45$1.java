package com.fennonia;

import android.app.AlertDialog;
import android.content.DialogInterface;

class MainMenuActivity$45$1 implements DialogInterface.OnClickListener {
   final MainMenuActivity$45 this$0;
   final AlertDialog val$dialog;

   MainMenuActivity$45$1(MainMenuActivity$45 this$1, AlertDialog dialog) {
      this.this$0 = this$1;
      this.val$dialog = dialog;
   }

   /**
    * OK after an unreadable games response closes the dialog and finishes the activity.
    */
   public void onClick(DialogInterface dialogInterface, int buttonId) {
      this.val$dialog.cancel();
      this.this$0.this$0.finish();
   }
}
