/*
 * Moves focus to the withdrawal amount field when run, passed as an animation action.
 */
package com.fennonia;

class WithdrawFocusTask extends ActivityAction {

	final WithdrawActionMode parent;

	WithdrawFocusTask(WithdrawActionMode parent) { 
		super(parent.activity);
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.findViewById(ViewIds.withdrawal_amount_edit).requestFocus();
	}
}
