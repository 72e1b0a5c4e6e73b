/*
 * On click, reads whatever text the client seed field holds, without trimming or checking it, and
 * stores it through the app session together with the application context.
 */
package com.fennonia;

import android.view.View;
import android.widget.EditText;

class ClientSeedClickListener implements View.OnClickListener
{
	final MainMenuActivity activity;

	ClientSeedClickListener(MainMenuActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		EditText clientSeedInput = ((EditText) this.activity.findViewById(ViewIds.client_seed_edit));
		String clientSeed = clientSeedInput.getText().toString();
		
		AppSession.getInstance().setClientSeed(activity.getApplication(), clientSeed);
	}
}
