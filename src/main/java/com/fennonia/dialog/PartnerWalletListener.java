/*
 * Abstract receiver of PartnerWalletDialog button actions, holding the dialog it was built for.
 */
package com.fennonia.dialog;

public abstract class PartnerWalletListener
{
	final PartnerWalletDialog dialog;
	
	public PartnerWalletListener(PartnerWalletDialog dialog) { this.dialog = dialog; }
	
	public abstract void onAction(PartnerWalletAction action);
}
