package com.fennonia;

import android.view.View;

class MainMenuActivity$5 implements View.OnClickListener {
   final MainMenuActivity this$0;

   MainMenuActivity$5(MainMenuActivity this$0) {
      this.this$0 = this$0;
   }

   /**
    * Every click goes straight to openDeposit with no checks.
    */
   public void onClick(View view) {
      this.this$0.openDeposit();
   }
}
