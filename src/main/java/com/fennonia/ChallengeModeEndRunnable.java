/*
 * Runs when challenge mode ends. It enables the five main menu wallet and game buttons again, and
 * if insufficientFunds is set it opens the deposit screen.
 */
package com.fennonia;

class ChallengeModeEndRunnable extends ActivityRunnable {
   final MainMenuActivity this$0;

   ChallengeModeEndRunnable(MainMenuActivity activity) {
      super(activity);
      this.this$0 = activity;
   }

   @Override
   public void run() {
      this.this$0.findViewById(ViewIds.wallet_withdrwaw_button).setEnabled(true);
      this.this$0.findViewById(ViewIds.wallet_deposit_button).setEnabled(true);
      this.this$0.findViewById(ViewIds.pro_tournament_button).setEnabled(true);
      this.this$0.findViewById(ViewIds.free_headtohead_button).setEnabled(true);
      this.this$0.findViewById(ViewIds.free_tournament_button).setEnabled(true);
      if(this.this$0.insufficientFunds) {
         this.this$0.openDeposit();
         // Clearing the flag after opening deposit keeps a later run of this or another end
         // runnable from opening it a second time.
         this.this$0.insufficientFunds = false;
      }

   }
}
