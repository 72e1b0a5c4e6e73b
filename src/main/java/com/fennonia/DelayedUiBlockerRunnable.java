/*
 * When run, shows or hides the main menu's UI blocker according to the flag captured at
 * construction, so the change can be posted to run later.
 */
package com.fennonia;

class DelayedUiBlockerRunnable implements Runnable {
   final MainMenuActivity this$0;
   final boolean val$loading;

   DelayedUiBlockerRunnable(MainMenuActivity this$0, boolean loading) {
      this.this$0 = this$0;
      this.val$loading = loading;
   }

   public void run() {
      this.this$0.setUiBlockerVisible(this.val$loading);
   }
}
