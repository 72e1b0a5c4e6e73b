package com.fennonia.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import com.android.volley.toolbox.NetworkImageView;
import com.fennonia.FennoNiaApplication;
import com.fennonia.Layout2;
import com.fennonia.ViewIds;

/**
 * Shows another game's promotion as soon as it is built: its image, a store button and a close
 * button. The image and the store button open googlePlayUrl.
 */
public class CrossPromotionView extends Dialog implements View.OnClickListener
{
	private final Activity activity;
	private final String googlePlayUrl;

	public CrossPromotionView(Activity activity, String imageUrl, String googlePlayUrl)
	{
		super(activity);
		this.activity = activity;
		this.googlePlayUrl = googlePlayUrl;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(Layout2.dialog_cross_promotion);
		((NetworkImageView) findViewById(ViewIds.promo_image)).setImageUrl(imageUrl, FennoNiaApplication.getInstance().getImageLoader());
		findViewById(ViewIds.promo_image).setOnClickListener(this);
		findViewById(ViewIds.google_play_button).setOnClickListener(this);
		findViewById(ViewIds.close_button).setOnClickListener(this);
		show();
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() != ViewIds.close_button)
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(googlePlayUrl)));
		dismiss();
	}
}
