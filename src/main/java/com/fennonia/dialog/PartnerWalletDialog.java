/*
 * Builds the whole partner-wallet dialog in its constructor from a partner JSON object and an
 * action. SEND_LAUNCH hides the header and shows the send and launch buttons with the partner
 * logo. Any other action shows a title and body from the partner's "install" or "connect" object,
 * with one of the two matching buttons. Each button reports its own action to the listener through
 * notifyAction, and nothing here dismisses the dialog. A missing JSON key stops the rest of the
 * setup and is logged.
 */
package com.fennonia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.fennonia.FennoNiaApplication;
import com.fennonia.Layout2;
import com.fennonia.StringIds;
import com.fennonia.Styles;
import com.fennonia.ViewIds;
import com.fennonia.view.CircleButton;

import org.json.JSONException;
import org.json.JSONObject;

public class PartnerWalletDialog extends Dialog
{
	/**
	 * Null until setListener, and clicks made before then are dropped.
	 */
	private PartnerWalletListener listener = null;

	public PartnerWalletDialog(Context context, final PartnerWalletAction action, JSONObject partner)
	{
		super(context);
		// Must come before setContentView; the constructor does all the view setup itself because
		// the views exist as soon as the content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().getAttributes().windowAnimations = Styles.Animations_SmileWindow;

		setContentView(Layout2.dialog_partner_wallet);

		CircleButton installButton = (CircleButton) findViewById(ViewIds.install_button);
		CircleButton connectButton = (CircleButton) findViewById(ViewIds.connect_button);
		CircleButton maybeLaterButton = (CircleButton) findViewById(ViewIds.maybe_later_button);
		CircleButton sendButton = (CircleButton) findViewById(ViewIds.send_button);
		CircleButton launchButton = (CircleButton) findViewById(ViewIds.launch_button);

		TextView title = (TextView) findViewById(ViewIds.dialog_title);
		TextView body = (TextView) findViewById(ViewIds.dialog_body);
		
		TextView sendText = (TextView) findViewById(ViewIds.send_text);
		TextView launchText = (TextView) findViewById(ViewIds.launch_text);
		
		NetworkImageView sponsorImage = (NetworkImageView) findViewById(ViewIds.sponsor_image);

		View headerContainer = (View) findViewById(ViewIds.header_container);
		View installConnectButtonContainer = (View) findViewById(ViewIds.install_connect_button_container);
		View sendLaunchButtonContainer = (View) findViewById(ViewIds.send_launch_button_container);

		// Set onclick listeners
		installButton.setOnClickListener(new View.OnClickListener() {
			// The click listeners are attached before the JSON setup, so the buttons still report
			// clicks even if that setup stops partway.
			public void onClick(View v) {
				notifyAction(PartnerWalletAction.INSTALL);
			}
		});

		connectButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				notifyAction(PartnerWalletAction.CONNECT);
			}
		});

		maybeLaterButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				notifyAction(PartnerWalletAction.LATER);
			}
		});
		
		launchButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				notifyAction(PartnerWalletAction.LAUNCH);
			}
		});
		
		sendButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				notifyAction(PartnerWalletAction.SEND);
			}
		});

		try {
			// Color.parseColor takes forms such as "#RRGGBB", and the one color is applied to all
			// five buttons.
			int buttonColor = Color.parseColor(partner.getString("button_color"));
			// Each label fills a string resource's format slot with the name read from
			// "parnter_name".
			installButton.setLabel(String.format(context.getResources().getString(StringIds.partner_wallet_install), partner.getString("parnter_name")));
			installButton.setColor(buttonColor);
			connectButton.setColor(buttonColor);
			maybeLaterButton.setColor(buttonColor);
			
			sendButton.setColor(buttonColor);
			sendButton.setLabel(String.format(context.getResources().getString(StringIds.partner_wallet_send), partner.getString("parnter_name")));
			
			launchButton.setColor(buttonColor);
			launchButton.setLabel(String.format(context.getResources().getString(StringIds.partner_wallet_launch), partner.getString("parnter_name")));


			// Stays null unless a logo or image URL is found; the final block decides the image's
			// visibility from it.
			String imageUrl = null;
			
			if (action == PartnerWalletAction.SEND_LAUNCH)
			{
				// Hidden first, and shown again at the end only if "logo_image_url" supplies a
				// URL.
				sponsorImage.setVisibility(View.GONE);
				// Send and launch
				headerContainer.setVisibility(View.GONE);
				installConnectButtonContainer.setVisibility(View.GONE);
				sendLaunchButtonContainer.setVisibility(View.VISIBLE);
				
				sendText.setText(String.format(context.getResources().getString(StringIds.partner_wallet_send_text), partner.getString("parnter_name")));
				launchText.setText(String.format(context.getResources().getString(StringIds.partner_wallet_launch_text), partner.getString("parnter_name")));
				
				if (partner.has("logo_image_url")) 
				{
					imageUrl = partner.getString("logo_image_url");
				} 
				else 
				{
					sponsorImage.setVisibility(View.GONE);
				}

				
			}
			else
			{
				
				// Every action other than INSTALL, including CONNECT, LATER, SEND and LAUNCH,
				// takes this path: it hides the install button and reads the "connect" object.
				if (action == PartnerWalletAction.INSTALL)
				{
					connectButton.setVisibility(View.GONE);				
				}
				else
				{
					installButton.setVisibility(View.GONE);				
				}
				
				
				JSONObject view = null;
				if (action == PartnerWalletAction.INSTALL) 
				{ 
					// "install" or "connect" must be a nested object with "title" and "body";
					// without them, setup stops here.
					view = partner.getJSONObject("install"); 
				}
				else 
				{ 
					view = partner.getJSONObject("connect"); 
				}

				// Set the text in the header and body
				title.setText(view.getString("title"));
				body.setText(view.getString("body"));

				

				if (view.has("image_url")) 
				{
					imageUrl = view.getString("image_url");
				} 
				else 
				{
					sponsorImage.setVisibility(View.GONE);
				}
			}

			// Decides the image last and overrides earlier hiding. For example, SEND_LAUNCH with
			// "logo_image_url" is hidden first, then made visible here.
			if (imageUrl != null)
			{
				// The shared ImageLoader from the application fetches the image and fills the view
				// when it arrives.
				sponsorImage.setImageUrl(imageUrl, FennoNiaApplication.getInstance().getImageLoader());
				sponsorImage.setVisibility(View.VISIBLE);
			} else {
				sponsorImage.setVisibility(View.GONE);
			}			
			
		} catch (JSONException e) {
			// Views set before the missing key keep their new state, and those after it keep the
			// layout's defaults.
			Log.e("PartnerWalletDialog", e.getMessage());
		}
		
		
	}

	public void setListener(PartnerWalletListener listener)
	{
		this.listener = listener;
	}
	
	private void notifyAction(PartnerWalletAction action)
	{
		// Reports only; each listener decides whether to dismiss the dialog.
		if (this.listener != null)
		{
			this.listener.onAction(action);
		}
	}
	

}
