/*
 * Click handler for the wallet's deposit control; it only calls the menu activity's openDeposit.
 */
package com.fennonia;

import android.view.View;

class WalletDepositClickListener implements View.OnClickListener {
   final MainMenuActivity this$0;

   WalletDepositClickListener(MainMenuActivity this$0) {
      this.this$0 = this$0;
   }

   public void onClick(View view) {
      this.this$0.openDeposit();
   }
}
