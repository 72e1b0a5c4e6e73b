/*
 * A vertical LinearLayout that inflates the tournament payout layout into itself. setPlaceAndPrize
 * fills its place and prize text views.
 */
package com.fennonia.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennonia.Layout2;
import com.fennonia.ViewIds;

public class TournamentPayoutView extends LinearLayout {
	public TournamentPayoutView(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(Layout2.view_tournament_payout, this, true);
	}

	/**
	 * Both views must exist in the inflated layout, or findViewById returns null and setText
	 * throws.
	 */
	public void setPlaceAndPrize(String place, String prize) {
		((TextView) findViewById(ViewIds.place_label)).setText(place);
		((TextView) findViewById(ViewIds.prize_amount)).setText(prize);
	}
}
