/*
 * Notified by InviteDialog after a decline or block succeeds on the server, and keeps the dialog's
 * reference.
 */
package com.fennonia.dialog;

public abstract class InviteCallback 
{
	final InviteDialog dialog;
	public InviteCallback(InviteDialog dialog) { this.dialog = dialog; }
	
	public abstract void onDeclined();
	public abstract void onBlocked();

}
