/*
 * Dismisses the head-to-head dialog without setting a result, so ChallengeDismissListener forwards
 * whatever result the dialog already held.
 */
package com.fennonia.core;

import android.view.View;

class MaybeLaterClickListener implements View.OnClickListener {
	private final HeadToHeadShowListener headToHeadShowListener;

	MaybeLaterClickListener(HeadToHeadShowListener headToHeadShowListener) {
		this.headToHeadShowListener = headToHeadShowListener;
	}

	@Override
	public void onClick(View v) {
		headToHeadShowListener.headToHeadDialog.dismiss();
	}
}
